/*
 * Describes a sibling app by its Language: title from Locale display names, icon from
 * LanguageIcons, and package name derived from the language id.
 */
package simply.learn.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import simply.learn.logic.language.LanguageIcons;

/**
 * The app that teaches another language, as the other-apps grid shows it.
 */
public class MoreAppItem {
    private final Language language;
    private final Context context;

    public MoreAppItem(Language language, Context context) {
        this.language = language;
        this.context = context;
    }

    /**
     * The taught language's name in the given language.
     */
    public String getTitle(Language inLanguage) {
        // Neither language may be UNIVERSAL, whose locale is null.
        return language.getLocale().getDisplayName(inLanguage.getLocale());
    }

    public Drawable getIcon() {
        return LanguageIcons.getIconForLanguage(language, context);
    }

    public String getPackageName() {
        // For example, SPANISH's id spanishMex gives simply.learn.spanishmex.
        return "simply.learn." + language.getId().toLowerCase();
    }
}
