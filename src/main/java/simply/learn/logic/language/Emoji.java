/*
 * Each constant holds a Unicode code point above 0xFFFF, so getSymbol returns a two-char surrogate
 * pair, not a single char.
 */
package simply.learn.logic.language;

/**
 * Emoji appended to dialog texts.
 */
public enum Emoji {
    HAPPY(0x1F60A),
    CELEBRATING(0x1F389);

    private final int codePoint;

    Emoji(int codePoint) {
        this.codePoint = codePoint;
    }

    public String getSymbol() {
        return new String(Character.toChars(codePoint));
    }
}
