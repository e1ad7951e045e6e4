/*
 * One list screen serves two pickers: the tag decides whether native languages or available
 * courses are listed. A tap returns the code found at the same index as the tapped row.
 */
package simply.learn.view;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import simply.learn.language.LanguageInfo;
import simply.learn.logic.language.LocaleHelper;
import simply.learn.model.Language;

/**
 * Lists the native languages (extra "TAG" = "NativeLanguage") or the courses; a tap returns the
 * picked code, with the tag as "viewTAG".
 */
public class LanguagePickerActivity extends ListActivity {

    private String viewTag;
    /**
     * Runs parallel to the shown names: index i of codes belongs to row i, so both lists are
     * always filled together.
     */
    private List<CharSequence> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewTag = getIntent().getStringExtra("TAG");
        List<CharSequence> names = new ArrayList<>();
        if ("NativeLanguage".equals(viewTag)) {
            names.addAll(List.of(LocaleHelper.getDisplayNames(this)));
            codes.addAll(List.of(LocaleHelper.getLanguageCodes(this)));
        } else {
            // Only languages that LanguageInfo knows are offered; the name and the code are
            // skipped together, which keeps the two lists aligned.
            for (Language language : LocaleHelper.getLanguagesExcept(null)) {
                if (LanguageInfo.findByModel(language) != null) {
                    names.add(language.getLocale().getDisplayName());
                    codes.add(language.getCode());
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Example: under the tag NativeLanguage, a tap on row 2 returns codes[2] as
        // selectedNativeLanguageCode; any other tag uses selectedCourseLanguageCode instead.
        String codeKey = "NativeLanguage".equals(viewTag) ? "selectedNativeLanguageCode" : "selectedCourseLanguageCode";
        setResult(RESULT_OK, new Intent().putExtra("viewTAG", viewTag).putExtra(codeKey, codes.get(position).toString()));
        finish();
    }
}
