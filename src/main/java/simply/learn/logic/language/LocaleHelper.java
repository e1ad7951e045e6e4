/*
 * Maps between Language values, their codes and their Locales, and chooses which languages the
 * interface can use. getLocaleForCode, getLanguageByCode and getLanguageCode scan
 * Language.values() in order and return the first match, or null when the input is null or
 * unmatched. The interface language the user picked is stored in AppPreferences and read again on
 * each getSelectedLocale call; that locale also sets the language of the display names and their
 * sort order. getCurrentLocale instead starts from the device default and falls back to English.
 */
package simply.learn.logic.language;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import simply.learn.AppLanguage;
import simply.learn.language.LanguageInfo;
import simply.learn.logic.AppPreferences;
import simply.learn.model.Language;

public class LocaleHelper {
    /**
     * True only when some Language has exactly this code. The match is case-sensitive, and a null
     * code never matches.
     */
    public static boolean containsLanguageCode(String code) {
        boolean found = false;
        Language[] values = Language.values();
        for (Language language : values) {
            if (language.getCode().equals(code)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Built from the same list, in the same order, as getLanguageCodes, so entry i here names the
     * code at index i there; each name is written in the selected interface locale.
     */
    public static CharSequence[] getDisplayNames(Context context) {
        List<CharSequence> names = new ArrayList<>();
        for (Locale locale : getAvailableLocales(context)) {
            names.add(locale.getDisplayName(getSelectedLocale(context)));
        }
        return names.toArray(new CharSequence[names.size()]);
    }

    public static CharSequence[] getLanguageCodes(Context context) {
        List<CharSequence> codes = new ArrayList<>();
        for (Locale locale : getAvailableLocales(context)) {
            codes.add(getLanguageCode(locale));
        }
        return codes.toArray(new CharSequence[codes.size()]);
    }

    public static List<Locale> getAvailableLocales(final Context context) {
        List<Locale> locales = new ArrayList<>();
        for (Language language : Language.values()) {
            Locale locale = language.getLocale();
            // A locale is kept only if it is set, the device reports one with the same language
            // and country, and its language is not the one being taught.
            if (!(locale == null || !isLocaleAvailable(locale) || language.equals(AppLanguage.defaultLanguage))) {
                locales.add(locale);
            }
        }
        // Norwegian is offered even if the device does not list it, but once and never when taught
        if (!locales.contains(Language.NORWEGIAN.getLocale()) && !Language.NORWEGIAN.equals(AppLanguage.defaultLanguage)) {
            locales.add(Language.NORWEGIAN.getLocale());
        }
        // Sorts case-insensitively by the name shown to the user; getSelectedLocale is called for
        // each side of every comparison, so the stored preference is read many times per sort.
        Collections.sort(locales, new Comparator<Locale>() {
            @Override
            public int compare(Locale first, Locale second) {
                return compareByDisplayName(first, second);
            }

            public int compareByDisplayName(Locale first, Locale second) {
                return first.getDisplayName(LocaleHelper.getSelectedLocale(context)).compareToIgnoreCase(second.getDisplayName(LocaleHelper.getSelectedLocale(context)));
            }
        });
        return locales;
    }

    /**
     * Enum values compare by identity; passing null keeps every available language.
     */
    public static List<Language> getLanguagesExcept(Language language) {
        List<Language> languages = new ArrayList<>();
        for (Language candidate : Language.values()) {
            if ((candidate.isAvailable()) && candidate != language) {
                languages.add(candidate);
            }
        }
        return languages;
    }

    /**
     * The variant is ignored, and an empty country matches only device locales whose country is
     * also empty.
     */
    private static boolean isLocaleAvailable(Locale locale) {
        boolean found = false;
        for (Locale available : Locale.getAvailableLocales()) {
            if (available != null && available.getLanguage().equals(locale.getLanguage()) && available.getCountry().equals(locale.getCountry())) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static Locale getLocaleForCode(String code) {
        if (code != null) {
            for (Language language : Language.values()) {
                if (code.equals(language.getCode())) {
                    return language.getLocale();
                }
            }
        }
        return null;
    }

    public static Language getLanguageByCode(String code) {
        if (code != null) {
            for (Language language : Language.values()) {
                if (code.equals(language.getCode())) {
                    return language;
                }
            }
        }
        return null;
    }

    /**
     * The realm file of the course in that code's language.
     */
    public static String databaseName(String code) {
        return LanguageInfo.findByModel(getLanguageByCode(code)).getRealmFileName();
    }

    /**
     * Relies on Locale.equals, so language, country and variant must all match; an unmatched
     * locale yields null, which getLanguageCodes would place in its array.
     */
    public static String getLanguageCode(Locale locale) {
        if (locale != null) {
            for (Language language : Language.values()) {
                if (locale.equals(language.getLocale())) {
                    return language.getCode();
                }
            }
        }
        return null;
    }

    public static Locale getCurrentLocale() {
        Locale locale = Locale.getDefault();
        // Read from the device default before the Chinese override. The checks below test this
        // value, not locale.
        String language = locale.getLanguage();
        // Taiwan, Hong Kong and Macau use traditional Chinese
        if (Language.CHINESE.getCode().equals(locale.getLanguage())) {
            if ((Arrays.asList("TW", "HK", "MO").contains(locale.getCountry()))) {
                locale = Locale.TRADITIONAL_CHINESE;
            }
        }
        // Example: a device language with no Language entry, whatever its country, yields English.
        if (!containsLanguageCode(language)) {
            locale = Locale.ENGLISH;
        }
        // The language being taught is never used as the interface language
        if (language.equals(AppLanguage.defaultLanguage.getCode())) {
            // This check runs last, so it wins even over the Chinese swap above when Chinese is
            // the taught language.
            return Locale.ENGLISH;
        }
        return locale;
    }

    public static String getCurrentLanguage() {
        // Only the language part is returned, so traditional and other Chinese forms give the same
        // value.
        return getCurrentLocale().getLanguage();
    }

    public static String getSelectedLanguageCode(Context context) {
        // A fresh AppPreferences is created on each call, so the stored code is read every time.
        return new AppPreferences(context).getLanguageCode();
    }

    public static Locale getSelectedLocale(Context context) {
        // Null when the stored code is null or matches no Language.
        return getLocaleForCode(getSelectedLanguageCode(context));
    }

    public static String withFlavorPrefix(String key) {
        // Only the amazon flavour prefixes keys with the taught language code
        return "google".equals("amazon") ? AppLanguage.defaultLanguage.getCode() + "_" + key : key;
    }
}
