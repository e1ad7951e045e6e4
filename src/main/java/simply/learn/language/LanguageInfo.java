/*
 * Maps each Language value to fixed metadata: a schema version, a lesson count and a code string.
 * It also derives the Realm file name from the model's id. Each constant passes version first,
 * then lesson count, then code, which differs from the order the fields are declared in. Every
 * constant here uses version 1. findByModel scans values() in declaration order and returns the
 * first constant holding the given model.
 */
package simply.learn.language;

import simply.learn.model.Language;

public enum LanguageInfo {
    GERMAN(Language.GERMAN, 1, 7, "german"), THAI(Language.THAI, 1, 20, "thai"),
    CHINESE(Language.CHINESE, 1, 8, "chinese"), SPANISH(Language.SPANISH, 1, 6, "spanishMex"),
    JAPANESE(Language.JAPANESE, 1, 13, "japanese"), KOREAN(Language.KOREAN, 1, 13, "korean"),
    BURMESE(Language.BURMESE, 1, 11, "burmese"),
    ENGLISH(Language.ENGLISH, 1, 11, "english"), RUSSIAN(Language.RUSSIAN, 1, 13, "russian"),
    KHMER(Language.KHMER, 1, 8, "khmer"), TURKISH(Language.TURKISH, 1, 11, "turkish"),
    VIETNAMESE(Language.VIETNAMESE, 1, 8, "vietnamese"), FRENCH(Language.FRENCH, 1, 10, "french"),
    TAGALOG(Language.TAGALOG, 1, 11, "tagalog"),
    ITALIAN(Language.ITALIAN, 1, 4, "italian"),
    PORTUGUESE(Language.PORTUGUESE, 1, 2, "portuguese"),
    BRAZILIANPORTUGUESE(Language.BRAZILIAN_PORTUGUESE, 1, 2, "brazilianportuguese"),
    INDONESIAN(Language.INDONESIAN, 1, 7, "indonesian"),
    DUTCH(Language.DUTCH, 1, 2, "dutch"),
    SWEDISH(Language.SWEDISH, 1, 5, "swedish"),
    HINDI(Language.HINDI, 1, 8, "hindi"),
    ARABIC(Language.ARABIC, 1, 6, "arabic"),
    NORWEGIAN(Language.NORWEGIAN, 1, 4, "norwegian"),
    POLISH(Language.POLISH, 1, 5, "polish"),
    GREEK(Language.GREEK, 1, 4, "greek"),
    MALAY(Language.MALAY, 1, 5, "malay"),
    TAMIL(Language.TAMIL, 1, 3, "tamil"),
    BENGALI(Language.BENGALI, 1, 5, "bengali"),
    PUNJABI(Language.PUNJABI, 1, 4, "punjabi"),
    URDU(Language.URDU, 1, 7, "urdu"),
    CZECH(Language.CZECH, 1, 6, "czech"),
    BULGARIAN(Language.BULGARIAN, 1, 2, "bulgarian"),
    DANISH(Language.DANISH, 1, 3, "danish"),
    HUNGARIAN(Language.HUNGARIAN, 1, 5, "hungarian"),
    HEBREW(Language.HEBREW, 1, 5, "hebrew"),
    CANTONESE(Language.CANTONESE, 1, 6, "cantonese"),
    FINNISH(Language.FINNISH, 1, 2, "finnish"),
    SLOVAK(Language.SLOVAK, 1, 5, "slovak"),
    FARSI(Language.FARSI, 1, 1, "farsi"),
    CROATIAN(Language.CROATIAN, 1, 7, "croatian"),
    AFRIKAANS(Language.AFRIKAANS, 1, 3, "afrikaans"),
    SWAHILI(Language.SWAHILI, 1, 3, "swahili"),
    UKRAINIAN(Language.UKRAINIAN, 1, 2, "ukrainian"),
    MONGOLIAN(Language.MONGOLIAN, 1, 4, "mongolian"),
    SPANISH_SPAIN(Language.SPANISH_SPAIN, 1, 3, "spanish"),
    ROMANIAN(Language.ROMANIAN, 1, 2, "romanian"),
    SERBIAN(Language.SERBIAN, 1, 4, "serbian"),
    LITHUANIAN(Language.LITHUANIAN, 1, 2, "lithuanian"),
    KANNADA(Language.KANNADA, 1, 2, "kannada"),
    NEPALI(Language.NEPALI, 1, 4, "nepali"),
    HOKKIEN(Language.HOKKIEN, 1, 1, "hokkien"),
    LAO(Language.LAO, 1, 1, "lao"),
    ESTONIAN(Language.ESTONIAN, 1, 1, "estonian");

    private Language model;
    private long version;
    private String languageCode;
    private long lessonCount;

    /**
     * The arguments are (model, version, lessonCount, languageCode). For example,
     * FRENCH(Language.FRENCH, 1, 10, "french") has version 1 and 10 lessons. Swapping the two
     * longs would still compile, so keep this order when adding a language.
     */
    LanguageInfo(Language model, long version, long lessonCount, String languageCode) {
        this.model = model;
        this.version = version;
        this.languageCode = languageCode;
        this.lessonCount = lessonCount;
    }

    public Language getModel() {
        return model;
    }

    public long getVersion() {
        return version;
    }

    public long getLessonCount() {
        return lessonCount;
    }

    /**
     * The name is built from model.getId(), not from languageCode, with ".realm" appended to
     * whatever getId returns.
     */
    public String getRealmFileName() {
        return model.getId() + ".realm";
    }

    /**
     * Compares by reference (==), so it matches only the exact Language instance stored in a
     * constant. It returns null when no constant holds that model, and callers must handle that.
     */
    public static LanguageInfo findByModel(Language model) {
        LanguageInfo result = null;

        for(LanguageInfo lang : values()) {
            if (lang.getModel() == model) {
                result = lang;
                break;
            }
        }

        return result;
    }

}
