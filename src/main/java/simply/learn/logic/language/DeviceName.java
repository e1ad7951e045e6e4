/*
 * Builds a readable device label from the build manufacturer and model, upper-casing the first
 * letter. The manufacturer is dropped when the model already starts with it (case-sensitive):
 * "abc" with "X1" gives "Abc X1", and "abc" with "abc X1" also gives "Abc X1".
 */
package simply.learn.logic.language;

import android.os.Build;

public class DeviceName {
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (!Character.isUpperCase(first)) {
            return Character.toUpperCase(first) + str.substring(1);
        }
        return str;
    }
}
