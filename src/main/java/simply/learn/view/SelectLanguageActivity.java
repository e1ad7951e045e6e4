/*
 * Lets the user pick a native language and a course language before a course is downloaded.
 * onCreate loads the stored codes, falling back to the device language and the app's default
 * language. It then draws each row as an image plus a locale display name and wires both rows to
 * LanguagePickerActivity. The picker's result comes back through onActivityResult under request
 * code 1 and updates one row. Both codes live in languageSelection, which every method shares, and
 * onResume turns the continue button active once both are set. applyLanguageAndRestart commits the
 * native code, starts the course download into a Realm, switches the locale and hands over to
 * StartTabActivity.
 */
package simply.learn.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.realm.Realm;

import simply.learn.AppLanguage;
import simply.learn.language.config.RealmConfigFactory;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.french.R;
import simply.learn.logic.DownloadListener;
import simply.learn.logic.download.DataDownloader;
import simply.learn.logic.logging.AppLog;
import simply.learn.logic.util.DrawableResolver;
import simply.learn.logic.util.LanguageCatalog;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.logic.util.LocaleSetter;
import simply.learn.logic.util.PhraseStore;
import simply.learn.logic.util.PreferenceStore;
import simply.learn.model.DownloadState;
import simply.learn.model.Language;
import simply.learn.model.LanguageSelection;

public class SelectLanguageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag and codes last returned by the picker, kept only as the most recent values; the live
     * selection is in languageSelection.
     */
    private String returnedViewTag = "";
    private String selectedNativeLanguageCode = "";
    private String selectedCourseLanguageCode = "";
    private String nativeFlagName;
    private String nativeLanguageDisplayName;
    private String courseIconName;
    private String courseLanguageDisplayName;

    private String defaultNativeLanguage;
    /**
     * Preferences file "pref_language", read directly for the stored course code; writes in this
     * class go through preferenceStore instead.
     */
    private SharedPreferences languagePrefs;
    LinearLayout nativeLanguageView;
    LinearLayout courseLanguageView;
    Button btnDownload;
    ImageView nativeLanguageViewImage;
    ImageView courseLanguageViewImage;

    TextView nativeLanguageViewText;
    TextView courseLanguageViewText;

    TextView txtChooseCourseTitle;

    LanguageSelection languageSelection;
    private DrawableResolver drawableResolver;
    LanguageCatalog languageCatalog;
    private LocaleSetter localeSetter;
    PhraseStore phraseStore;
    private PreferenceStore preferenceStore;


    /**
     * An empty string marks a code that has not been chosen, since the course loader defaults to
     * "".
     */
    final boolean hasBothLanguages() { return !languageSelection.getNativeLanguageCode().isEmpty() && !languageSelection.getCourseLanguageCode().isEmpty(); }
    /**
     * Native code goes under "pref_language", and the course code under the key that
     * loadSavedLanguages reads back.
     */
    final void saveLanguagePrefs() {
        preferenceStore.savePreference("pref_language", languageSelection.getNativeLanguageCode());
        preferenceStore.savePreference("current_target_course_language", languageSelection.getCourseLanguageCode());
    }

    private void initHelpers() {
        languageSelection = new LanguageSelection();
        drawableResolver = new DrawableResolver();
        phraseStore = new PhraseStore();
        languagePrefs = getSharedPreferences("pref_language", MODE_PRIVATE);
        localeSetter = new LocaleSetter();
        preferenceStore = new PreferenceStore(this);
        languageCatalog = new LanguageCatalog(this);
    }


    /**
     * Looks up, by the same ids, views that ButterKnife already bound in onCreate; the two row
     * layouts and txtChooseCourseTitle are left to the binding.
     */
    private void bindViews() {
        btnDownload = (Button) findViewById(R.id.btnStartDownload);
        nativeLanguageViewImage = (ImageView) findViewById(R.id.native_select_language_image);
        nativeLanguageViewText = (TextView) findViewById(R.id.txt_native_select_language_title);
        courseLanguageViewImage = (ImageView) findViewById(R.id.course_select_language_image);
        courseLanguageViewText = (TextView) findViewById(R.id.txt_select_learning_language_title);
    }

    private void openStartTab() {
        Intent intent = new Intent(this, StartTabActivity.class);
        startActivity(intent);
    }

    private void startDownload() {
        // The database name is derived from the course code, so each course code maps to its own
        // Realm configuration.
        RealmConfigFactory realmConfigFactory = RealmConfigFactory.forDatabase(LocaleHelper.databaseName(languageSelection.getCourseLanguageCode()));
        Realm realm = Realm.getInstance(new RealmInitializer(this).createConfiguration(realmConfigFactory));
        // The Realm instance is handed to the downloader and is not closed here.
        new DataDownloader(this, realm,new DownloadState(), new DownloadListener(this)).start();
    }

    /**
     * Leaves the row as laid out when no course is chosen. For code "fr" it looks for drawable
     * "icon_fr" and shows the French locale's display name in the default locale. A zero id from
     * the resolver means no such drawable, and the row stays unchanged.
     */
    private void updateCourseLanguageView() {
        if (!languageSelection.getCourseLanguageCode().isEmpty()) {
            courseIconName = "icon_" + languageSelection.getCourseLanguageCode();
            courseLanguageDisplayName = LocaleHelper.getLocaleForCode(languageSelection.getCourseLanguageCode()).getDisplayName();
            if (drawableResolver.resolve(this, courseIconName) != 0) {
                bindLanguage(courseLanguageViewImage,courseLanguageViewText, courseIconName, courseLanguageDisplayName);
            }
        }
    }

    /**
     * Uses the native code, not the course code, so the interface follows the learner's own
     * language.
     */
    private void applyLocale() {
        AppLog.log("SelectLanguageActivity", "setLocale: " + LocaleHelper.getLocaleForCode(languageSelection.getNativeLanguageCode()));
        AppLog.log("SelectLanguageActivity", "lang: " + languagePrefs.getString("pref_language", "" ));
        localeSetter.setLocale(this, LocaleHelper.getLocaleForCode(languageSelection.getNativeLanguageCode()));
    }

    /**
     * Works like the course row but with a "flag_" prefix and no empty check; in onCreate,
     * loadNativeLanguage fills the code first.
     */
    private void updateNativeLanguageView() {
        nativeFlagName = "flag_" + languageSelection.getNativeLanguageCode();
        nativeLanguageDisplayName = LocaleHelper.getLocaleForCode(languageSelection.getNativeLanguageCode()).getDisplayName();
        if (drawableResolver.resolve(this, nativeFlagName) != 0) {
            bindLanguage(nativeLanguageViewImage, nativeLanguageViewText, nativeFlagName, nativeLanguageDisplayName);
        }
    }

    /**
     * The course code comes from the stored preference, or "" if it was never saved. When the
     * app's default language is UNIVERSAL, the stored value is used as is, even if empty;
     * otherwise an empty value falls back to that default's code.
     */
    private void loadSavedLanguages() {
        languageSelection.setCourseLanguageCode(languagePrefs.getString("current_target_course_language", ""));
        if (AppLanguage.defaultLanguage != Language.UNIVERSAL) {
            if (languageSelection.getCourseLanguageCode().isEmpty()) {
                AppLog.log("SelectLanguageActivity", "verifyCauseLanguageData: " + AppLanguage.defaultLanguage.getCode());
                languageSelection.setCourseLanguageCode(AppLanguage.defaultLanguage.getCode());

                // Course language falls back to the app's own language
                updateContinueButton();
            } else {
                // The key holds a non-empty value on this branch, so the default argument is not
                // reached and the stored code is kept.
                languageSelection.setCourseLanguageCode(languagePrefs.getString("current_target_course_language", AppLanguage.defaultLanguage.getCode()));
            }
        }
    }

    /**
     * Falls back to LocaleHelper's current language when the store yields an empty code.
     */
    private void loadNativeLanguage() {
        languageSelection.setNativeLanguageCode(preferenceStore.loadNativeLanguageCode());

        AppLog.log("SelectLanguageActivity", "assignData tempSelectedLanguageArray[0]: (check) " + languageSelection.getNativeLanguageCode());
        // No stored native language: use the default one
        if (languageSelection.getNativeLanguageCode().isEmpty()){
            defaultNativeLanguage = LocaleHelper.getCurrentLanguage();
            languageSelection.setNativeLanguageCode(defaultNativeLanguage);
        }
        AppLog.log("SelectLanguageActivity", "assignData verifyNativeLanguageData " + languageSelection.getNativeLanguageCode());
    }

    /**
     * Only switches the button to its active drawable; nothing in this class sets it back, so it
     * stays active once both codes have been present.
     */
    private void updateContinueButton() {
        if (hasBothLanguages()) {
            btnDownload.setBackground(getResources().getDrawable(R.drawable.continue_button_active));
        }
    }

    /**
     * Android delivers this before onResume, so the continue button is refreshed there after a
     * pick. Any tag other than "NativeLanguage" is handled as the course row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            returnedViewTag = data.getStringExtra("viewTAG");
            AppLog.log("SelectLanguageActivity", "returnedViewTAG: " +returnedViewTag);
            if(returnedViewTag.equals("NativeLanguage")){
                selectedNativeLanguageCode = data.getStringExtra("selectedNativeLanguageCode");
                AppLog.log("SelectLanguageActivity", "selectedNativeLanguageCode: " +selectedNativeLanguageCode);
                languageSelection.setNativeLanguageCode(selectedNativeLanguageCode);

                updateNativeLanguageView();
            } else {
                selectedCourseLanguageCode = data.getStringExtra("selectedCourseLanguageCode");
                AppLog.log("SelectLanguageActivity", "selectedCourseLanguageCode: " +selectedCourseLanguageCode);
                languageSelection.setCourseLanguageCode(selectedCourseLanguageCode);

                updateCourseLanguageView();
            }
        }
    }

    /**
     * The tag on the clicked row picks which list the picker shows, and request code 1 must match
     * the check in onActivityResult. An unknown tag still opens the picker, just without a "TAG"
     * extra.
     */
    @Override
    public void onClick(View v) {
        final String viewTAG = v.getTag().toString();
        final Intent intent = new Intent(this, LanguagePickerActivity.class);
        if(viewTAG.equals("NativeLanguage")){
            intent.putExtra("TAG", "NativeLanguage");
            AppLog.log("SelectLanguageActivity", "getSelectedNativeLangCode: " + languageSelection.getNativeLanguageCode());
        } else if(viewTAG.equals("CourseLanguage")){
            intent.putExtra("TAG", "CourseLanguage");
            AppLog.log("SelectLanguageActivity", "getSelectedCourseLangCode: " + languageSelection.getCourseLanguageCode());
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Order matters here. Helpers must exist before the loaders read preferences, and both codes
     * must be loaded before the rows are drawn. As the first screen of a process it runs the app's
     * start first, which may copy the bundled course over the realm file and writes the first
     * run's preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SplashActivity.initialized) {
            SplashActivity.start(this);
        }
        setContentView(R.layout.select_language_view);
        // The generated binding fills the row layouts and the button, which receive their click
        // listeners below.
        ButterKnife.bind(this);

        initHelpers();
        loadNativeLanguage();
        loadSavedLanguages();
        bindViews();

        // Set native language icon and text
        updateNativeLanguageView();

        // Set course language icon and text
        updateCourseLanguageView();

        hasBothLanguages();

        nativeLanguageView.setOnClickListener(this);
        courseLanguageView.setOnClickListener(this);
        btnDownload.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Continue Button Active State
        updateContinueButton();
    }

    /**
     * Order: the native code is committed first, then the course download starts, the locale is
     * switched and StartTabActivity opens. finish then removes this screen from the back stack.
     */
    public void applyLanguageAndRestart(){
        AppLog.log("SelectLanguageActivity", "updateLocaleAndResetAllPhrases " + languageSelection.getNativeLanguageCode());
        preferenceStore.commitPreference("pref_language", languageSelection.getNativeLanguageCode());
        startDownload();
        applyLocale();
        openStartTab();
        this.finish();
    }

    /**
     * "#8a000000" is black with alpha 0x8A (138 of 255, about 54% opacity), applied once a row
     * shows a resolved choice.
     */
    private void bindLanguage(ImageView imageView, TextView titleView, String name, String title) {
        imageView.setImageResource(drawableResolver.resolve(this, name));
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#8a000000"));
    }

}
