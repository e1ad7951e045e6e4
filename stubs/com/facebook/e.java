// Stand-in for the Facebook SDK's CallbackManager (e): routes activity results to the dialog
// that started the activity.
package com.facebook;

import android.content.Intent;

public interface e {
    /** a = onActivityResult; true if a registered handler took the result. */
    boolean a(int requestCode, int resultCode, Intent data);

    /** a_2 = Factory. */
    public static class a_2 {
        /** a = create. */
        public static e a() {
            return new CallbackManagerImpl();
        }
    }
}
