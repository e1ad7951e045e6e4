package simply.learn;

import simply.learn.model.Language;

/**
 * Contains the default language of the app.
 */
public final class AppLanguage {
    /**
     * Read wherever defaults depend on whether the language has romanization.
     */
    public static final Language defaultLanguage = Language.FRENCH;
}
