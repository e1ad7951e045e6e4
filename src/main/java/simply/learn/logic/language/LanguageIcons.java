/*
 * Loads the drawable whose resource name is icon_ followed by a language code, resolved by name at
 * runtime in the app's package; getLanguageIcon does this for the taught default language. A
 * missing name gives identifier 0, for which ResourcesCompat.getDrawable throws
 * Resources.NotFoundException.
 */
package simply.learn.logic.language;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import simply.learn.AppLanguage;
import simply.learn.model.Language;

public class LanguageIcons {
    public static Drawable getLanguageIcon(Context context) {
        return getIconForLanguage(AppLanguage.defaultLanguage, context);
    }

    public static Drawable getIconForLanguage(Language language, Context context) {
        Resources resources = context.getResources();
        return ResourcesCompat.getDrawable(resources, resources.getIdentifier("icon_" + language.getCode(), "drawable", context.getPackageName()), null);
    }
}
