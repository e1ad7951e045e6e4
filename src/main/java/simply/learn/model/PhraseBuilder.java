/*
 * Turns one ProgressStats row and its looked-up translations into an in-memory Phrase, numbering
 * phrases in the order they are built. The caller passes every candidate translation. build picks
 * the shown text and its translation by null checks and the alt-language flag, then resolves the
 * sound resource from the label. The same ProgressStats object is wrapped in the Phrase.
 */
package simply.learn.model;

import android.content.Context;

import simply.learn.language.realm.PhraseLink;
import simply.learn.language.realm.PhraseTranslation;
import simply.learn.language.realm.ProgressStats;

/**
 * Builds a Phrase from a ProgressStats and the translations that point at it. The label of the
 * ProgressStats names the phrase's sound (raw/<label>), its count the quiz category. A missing
 * translation in the user's language falls back to the taught language's fallback language.
 */
public class PhraseBuilder {
    private final Context context;
    private final boolean useAltLanguage;
    /**
     * Id of the next Phrase: it starts at 0 and rises by one per build, so ids are unique only
     * within one builder.
     */
    private int nextId;

    public PhraseBuilder(Context context, boolean useAltLanguage, Language sourceLanguage, Language targetLanguage) {
        this.context = context;
        this.useAltLanguage = useAltLanguage;
    }

    public Phrase build(ProgressStats progress, PhraseTranslation original, PhraseTranslation translated,
                        PhraseTranslation alternate, PhraseTranslation source, PhraseTranslation fallback,
                        PhraseLink entry) {
        // The alternate text is used only when the flag is set and the alternate exists. Otherwise
        // the other text argument is used, and if that is null the title is empty.
        PhraseTranslation text = useAltLanguage && alternate != null ? alternate : original;
        // Order: translated, then source, then fallback. If all three are null the translation is
        // empty.
        PhraseTranslation translation = translated != null ? translated : source != null ? source : fallback;
        // getIdentifier gives 0 when no raw resource has that name.
        int soundResId = context.getResources().getIdentifier(
                "raw/" + progress.getLabel(), null, context.getPackageName());

        return new Phrase(nextId++,
                titleOf(text),
                titleOf(translation),
                entry != null ? entry.realmGet$romanization() : text != null ? text.realmGet$description() : "",
                entry != null ? entry.realmGet$back() : "",
                soundResId,
                QuizCategory.fromId(progress.getCount()),
                progress);
    }

    private static String titleOf(PhraseTranslation translation) {
        return translation != null ? translation.getDisplayTitle() : "";
    }
}
