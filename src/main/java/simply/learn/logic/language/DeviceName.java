package simply.learn.logic.language;

import android.os.Build;

public class DeviceName {
    /**
     * Uses the model alone when it already begins with the manufacturer, so the name is not
     * doubled. The test is case-sensitive.
     */
    public String getDeviceName() {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        if (str2.startsWith(str)) {
            return capitalize(str2);
        }
        return capitalize(str) + " " + str2;
    }

    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char charAt = str.charAt(0);
        if (!Character.isUpperCase(charAt)) {
            return Character.toUpperCase(charAt) + str.substring(1);
        }
        return str;
    }
}
