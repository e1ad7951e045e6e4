/*
 * Reads and writes the default SharedPreferences for sound, romanization, text size, language,
 * reminders, premium status and card types. It also turns a Phrase into the text shown on a card.
 * Card types are stored as strings and parsed to ints 1 to 6. pref_flashcards drives the front
 * face and pref_quiz the back face, in both getFlashcardText and getQuizText. When nothing is
 * stored, the type falls back to "5" if AppLanguage.defaultLanguage has romanization, otherwise
 * "1". initializeDefaults writes the XML defaults once, guarded by a flag.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.Locale;

import simply.learn.AppLanguage;
import simply.learn.french.R;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.model.Language;
import simply.learn.model.Phrase;

/**
 * Wrapper class for ad-hoc preference logic.
 */
public class AppPreferences {
    private SharedPreferences preferences;
    private Context context;

    public AppPreferences(Context context) {
        // The context is kept for initializeDefaults, which needs it for
        // PreferenceManager.setDefaultValues.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public boolean isPlaySoundEnabled() {
        return preferences.getBoolean("pref_play_sound", true);
    }

    public boolean isSlowSoundEnabled() {
        return preferences.getBoolean("pref_slowSound", false);
    }

    public boolean isRomanEnabled() { return preferences.getBoolean("pref_roman", true); }

    public String getQuizType() { return preferences.getString("pref_quiz", getDefaultTypeValue()); }

    public String getFlashcardType() { return preferences.getString("pref_flashcards", getDefaultTypeValue()); }

    public int getTextSize() { return preferences.getInt("pref_textsize", 18); }

    public String getLanguageCode() {
        // With no stored value this falls back to the current locale's language.
        // initializeDefaults stores that same value on first run.
        return preferences.getString("pref_language", LocaleHelper.getCurrentLanguage());
    }

    public Language getLanguage() {
        return LocaleHelper.getLanguageByCode(getLanguageCode());
    }

    public Locale getLocale() {
        return LocaleHelper.getLocaleForCode(getLanguageCode());
    }

    public boolean isMaleSpeaker() {
        return preferences.getBoolean("pref_male_speaker", false);
    }

    public boolean isLearningReminderEnabled() {
        return preferences.getBoolean("pref_learning_reminder", false);
    }

    public void enableLearningReminder() {
        setLearningReminder(true);
    }

    public void disableLearningReminder() {
        setLearningReminder(false);
    }

    private void setLearningReminder(boolean isSet) {
        savePreferenceBoolean("pref_learning_reminder", isSet);
    }

    private void savePreferenceBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background. It
        // reports no success or failure.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean isPremium() {
        // Either flag alone makes the user premium; both default to false.
        return preferences.getBoolean("isPremium", false) ||
                preferences.getBoolean("isPremiumCoupon", false);
    }

    public String getDefaultTypeValue() {
        return AppLanguage.defaultLanguage.hasRomanization() ? "5" : "1";
    }

    /**
     * True for flashcard types 5, 1 and 2, whose front shows the translation in getFlashcardText.
     * FlashcardButtonController uses this to put the audio button on the back for these types.
     */
    public boolean hasValidFlashcardType() {
        return Arrays.asList(5, 1, 2).contains(getFlashcardTypeInt());
    }

    private int getFlashcardTypeInt() {
        return getIntPreference("pref_flashcards");
    }

    public int getQuizTypeInt() {
        return getIntPreference("pref_quiz");
    }

    private int getIntPreference(String key) {
        return parseIntPreference(key, getDefaultTypeValue());
    }

    private int parseIntPreference(String key, String defaultValue) {
        // Integer.parseInt throws NumberFormatException if the stored string is not a number.
        return Integer.parseInt(preferences.getString(key, defaultValue));
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Uses the same key and default as getTextSize.
     */
    public int getTextSizeOrDefault() {
        return getIntOrDefault("pref_textsize", 18);
    }

    public String formatPhrase(Phrase phrase) {
        return formatPhraseWithSeparator(phrase, false);
    }

    public String formatPhraseWithSeparator(Phrase phrase, boolean flipped) {
        // Given romanization R and text T with romanization active, an unflipped card gives
        // "R\n\nT" and a flipped one gives "R - T". If the default language has no romanization,
        // or pref_roman is off, the result is just "T".
        String separator = flipped ? " - " : "\n\n";
        return String.format("%s%s",
                AppLanguage.defaultLanguage.hasRomanization() && isRomanEnabled() ?
                        String.format("%s" + separator, phrase.getRomanization()) : "",
                phrase.getText());
    }

    public String getQuizText(Phrase phrase, boolean flipped) {
        int cardType = getActiveCardType(flipped);
        String result;

        // For every type the quiz text is the opposite side of what getFlashcardText shows on the
        // same face. Types 1, 2 and 5 give text, romanization or both. Types 3, 4 and 6 give the
        // translation.
        switch (cardType) {
            case 1: result = phrase.getText(); break;
            case 2: result = phrase.getRomanization(); break;
            case 5: result = formatPhrase(phrase); break;
            case 3: //fall-through
            case 4: //fall-through
            case 6: result = phrase.getTranslation(); break;
            // Any other stored number, for example "7", ends here and throws.
            default: throw new IllegalArgumentException("LanguagePref cannot have the value " + cardType);
        }

        return result;
    }

    /**
     * true reads pref_quiz and false reads pref_flashcards, so a flashcard's back face follows the
     * quiz preference.
     */
    private int getActiveCardType(boolean backContent) {
        return backContent ? getQuizTypeInt() : getFlashcardTypeInt();
    }

    public String getDefaultFlashcardText(Phrase phrase) {
        return getFlashcardText(phrase, false);
    }

    public String getFlashcardText(Phrase phrase, boolean backContent) {
        int cardType = getActiveCardType(backContent);
        String result;

        switch (cardType) {
            case 1: result = phrase.getTranslation(); break;
            case 2: result = phrase.getTranslation(); break;
            case 5: result = phrase.getTranslation(); break;
            case 3: result = phrase.getText(); break;
            case 4: result = phrase.getRomanization(); break;
            // The back face uses the " - " separator and the front uses two newlines.
            case 6: result = formatPhraseWithSeparator(phrase, backContent); break;
            default: throw new IllegalArgumentException("LanguagePref cannot have the value " + cardType);
        }

        return result;
    }

    /**
     * Checks the same set as hasValidFlashcardType, but for a type passed in by the caller.
     */
    public boolean isValidCardType(int type) {
        return Arrays.asList(5, 1, 2).contains(type);
    }

    public void initializeDefaults() {
        // The flag makes this whole block run only once, so later user changes are never
        // overwritten.
        boolean defaultsSet = preferences.getBoolean("pref_default_values_set", false);
        if (!defaultsSet) {
            // With readAgain false, setDefaultValues does not overwrite values that already exist.
            PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
            SharedPreferences.Editor editor = preferences.edit();
            // These puts come after setDefaultValues, so for a romanized default language they
            // override the XML values.
            if (AppLanguage.defaultLanguage.hasRomanization()) {
                editor.putString("pref_quiz", "5");
                editor.putString("pref_flashcards", "5");
                editor.putBoolean("pref_roman", true);
            }
            editor.putString("pref_language", LocaleHelper.getCurrentLanguage());
            editor.putBoolean("pref_default_values_set", true);
            editor.apply();
        }
    }
}
