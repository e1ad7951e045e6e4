/*
 * Applies a locale both as the JVM default and to the context's resources configuration.
 */
package simply.learn.logic.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleSetter {
    public void setLocale(Context context, Locale locale) {
        // The default covers formatting outside resources, such as String.format without a locale.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
