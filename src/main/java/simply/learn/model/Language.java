/*
 * Each constant carries six constructor values: realm id, resource code, locale, romanization
 * flag, fan-track flag and availability. Most queries are plain field reads. hasPronunciation
 * reuses the romanization flag, fallback and alternate are decided in code rather than stored, and
 * requiresEntriesWith combines two languages' flags.
 */
package simply.learn.model;

import java.util.Locale;

/**
 * Every language the apps teach or speak. The code names resources (icon_<code>, flag_<code>,
 * raw/<code>); the id names the realm file. Every language but English falls back to English
 * where a phrase has no translation in it.
 */
public enum Language {
    GERMAN("german", "de", new Locale("de"), false, false, true),
    /**
     * THAI is one of only four languages, with CHINESE, JAPANESE and KOREAN, whose fan-track flag
     * is true.
     */
    THAI("thai", "th", new Locale("th"), true, true, true),
    /**
     * Uses the library's simplified-Chinese constant, a locale with country CN, rather than a bare
     * language tag.
     */
    CHINESE("chinese", "zh", Locale.SIMPLIFIED_CHINESE, true, true, true),
    /**
     * Its id is spanishMex while SPANISH_SPAIN uses spanish; the two are told apart by code, es
     * versus es_es, and by locale country.
     */
    SPANISH("spanishMex", "es", new Locale("es", "MX"), false, false, true),
    JAPANESE("japanese", "ja", new Locale("ja"), true, true, true),
    KOREAN("korean", "ko", new Locale("ko"), true, true, true),
    BURMESE("burmese", "my", new Locale("my"), true, false, true),
    ENGLISH("english", "en", new Locale("en"), false, false, true),
    RUSSIAN("russian", "ru", new Locale("ru"), true, false, true),
    KHMER("khmer", "km", new Locale("km"), true, false, true),
    TURKISH("turkish", "tr", new Locale("tr"), false, false, true),
    VIETNAMESE("vietnamese", "vi", new Locale("vi"), false, false, true),
    FRENCH("french", "fr", new Locale("fr"), false, false, true),
    TAGALOG("tagalog", "tl", new Locale("tl"), false, false, true),
    ITALIAN("italian", "it", new Locale("it"), false, false, true),
    PORTUGUESE("portuguese", "pt", new Locale("pt", "PT"), false, false, true),
    /**
     * The code pt_br differs from PORTUGUESE's pt although both locales have language pt, and only
     * the country, BR or PT, separates them.
     */
    BRAZILIAN_PORTUGUESE("brazilianportuguese", "pt_br", new Locale("pt", "BR"), false, false, true),
    INDONESIAN("indonesian", "id", new Locale("id"), false, false, true),
    DUTCH("dutch", "nl", new Locale("nl"), false, false, true),
    SWEDISH("swedish", "sv", new Locale("sv"), false, false, true),
    HINDI("hindi", "hi", new Locale("hi"), true, false, true),
    ARABIC("arabic", "ar", new Locale("ar"), true, false, true),
    NORWEGIAN("norwegian", "nb", new Locale("nb"), false, false, true),
    POLISH("polish", "pl", new Locale("pl"), false, false, true),
    GREEK("greek", "el", new Locale("el"), true, false, true),
    MALAY("malay", "ms", new Locale("ms"), false, false, true),
    TAMIL("tamil", "ta", new Locale("ta"), true, false, true),
    BENGALI("bengali", "bn", new Locale("bn"), true, false, true),
    PUNJABI("punjabi", "pa", new Locale("pa"), true, false, true),
    URDU("urdu", "ur", new Locale("ur"), true, false, true),
    CZECH("czech", "cs", new Locale("cs"), false, false, true),
    BULGARIAN("bulgarian", "bg", new Locale("bg"), true, false, true),
    DANISH("danish", "da", new Locale("da"), false, false, true),
    HUNGARIAN("hungarian", "hu", new Locale("hu"), false, false, true),
    HEBREW("hebrew", "he", new Locale("he"), true, false, true),
    /**
     * Resources use the code yue, while the locale is zh with country HK.
     */
    CANTONESE("cantonese", "yue", new Locale("zh", "HK"), true, false, true),
    FINNISH("finnish", "fi", new Locale("fi"), false, false, true),
    SLOVAK("slovak", "sk", new Locale("sk"), false, false, true),
    FARSI("farsi", "fa", new Locale("fa"), true, false, true),
    CROATIAN("croatian", "hr", new Locale("hr"), false, false, true),
    AFRIKAANS("afrikaans", "af", new Locale("af"), false, false, true),
    SWAHILI("swahili", "sw", new Locale("sw"), false, false, true),
    UKRAINIAN("ukrainian", "uk", new Locale("uk"), true, false, true),
    MONGOLIAN("mongolian", "mn", new Locale("mn"), true, false, true),
    SPANISH_SPAIN("spanish", "es_es", new Locale("es", "ES"), false, false, true),
    ROMANIAN("romanian", "ro", new Locale("ro"), false, false, true),
    SERBIAN("serbian", "sr", new Locale("sr"), true, false, true),
    LITHUANIAN("lithuanian", "lt", new Locale("lt"), false, false, true),
    KANNADA("kannada", "kn", new Locale("kn"), true, false, true),
    NEPALI("nepali", "ne", new Locale("ne"), true, false, true),
    HOKKIEN("hokkien", "nan", new Locale("nan"), true, false, true),
    LAO("lao", "lo", new Locale("lo"), true, false, true),
    ESTONIAN("estonian", "et", new Locale("et"), false, false, true),
    /**
     * UNIVERSAL has a null locale, no fallback, and is the only constant marked unavailable, so
     * code that calls getLocale must leave it out.
     */
    UNIVERSAL("universal", "universal", null, false, false, false);

    /**
     * Names the realm file, and lowercased it forms the sibling app's package name in MoreAppItem.
     */
    private final String id;
    private final String code;
    private final Locale locale;
    /**
     * Also answers hasPronunciation, so both report the same for every language.
     */
    private final boolean romanization;
    private final boolean fanTrack;
    private final boolean available;

    Language(String id, String code, Locale locale, boolean romanization, boolean fanTrack, boolean available) {
        this.id = id;
        this.code = code;
        this.locale = locale;
        this.romanization = romanization;
        this.fanTrack = fanTrack;
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean hasRomanization() {
        return romanization;
    }

    /**
     * Languages written in another script are taught with a pronunciation beside the romanization.
     */
    public boolean hasPronunciation() {
        return romanization;
    }

    /**
     * No language of this build has a second spoken variant.
     */
    public boolean hasAlternate() {
        return getAlternate() != null;
    }

    public Language getAlternate() {
        return null;
    }

    public boolean hasFallback() {
        return getFallback() != null;
    }

    public Language getFallback() {
        // UNIVERSAL is excluded too, and since ENGLISH has no fallback itself, a chain ends after
        // one step.
        return this == ENGLISH || this == UNIVERSAL ? null : ENGLISH;
    }

    /**
     * Word entries (front/back pairs with romanization) are only read when one side is written in
     * another script.
     */
    public boolean requiresEntriesWith(Language other) {
        // Symmetric. For example, THAI with FRENCH gives true because THAI is romanized, and
        // FRENCH with GERMAN gives false.
        return romanization || other.romanization;
    }

    public boolean supportsFanTrack() {
        return fanTrack;
    }

    /**
     * False only for UNIVERSAL among the constants here.
     */
    public boolean isAvailable() {
        return available;
    }
}
