/*
 * Four grades of how well a card was recalled, each carrying a fixed shift of the ease factor.
 */
package simply.learn.model;

/**
 * How well a flashcard was remembered. The ease adjustment is added to the lesson's ease factor
 * after each review (CardScheduler keeps it at 1.3 or more).
 */
public enum ReviewQuality {
    /**
     * Example: an ease of 2.5 becomes 2.3 after BAD, while GOOD leaves it unchanged.
     */
    BAD_QUALITY(-0.2F),
    HARD_QUALITY(-0.15F),
    GOOD_QUALITY(0F),
    EASY_QUALITY(0.15F);

    private final float easeAdjustment;

    ReviewQuality(float easeAdjustment) {
        this.easeAdjustment = easeAdjustment;
    }

    public float getEaseAdjustment() {
        return easeAdjustment;
    }
}
