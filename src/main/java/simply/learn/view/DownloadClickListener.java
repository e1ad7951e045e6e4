/*
 * Handles the Continue tap by saving the chosen languages and then restarting with them.
 */
package simply.learn.view;

import android.view.View;

/**
 * The Continue button of SelectLanguageActivity: does nothing until both languages are chosen.
 */
public class DownloadClickListener implements View.OnClickListener {
    private final SelectLanguageActivity activity;

    public DownloadClickListener(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasBothLanguages()) {
            // Saved before applyLanguageAndRestart runs, so the stored choice is in place when the
            // restart happens.
            activity.saveLanguagePrefs();
            activity.applyLanguageAndRestart();
        }
    }
}
