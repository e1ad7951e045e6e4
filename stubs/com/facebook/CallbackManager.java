// Stand-in for the Facebook SDK's CallbackManager: routes activity results to the dialog
// that started the activity.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** True if a registered handler took the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
