/*
 * Builds in-memory Phrase objects for every ProgressStats row in a Realm and registers each in the
 * shared PhraseCache and in the LanguageSettings. initialize clears the cache and loads
 * PhraseTranslation rows for the source language, the target language, and the source's alternate
 * and fallback languages into maps keyed by their ProgressStats. It optionally loads PhraseLink
 * rows, then hands each progress row plus its lookups from every map to PhraseBuilder. The maps
 * are fields that createPhrase reads, so loadTranslations and loadEntries must finish before the
 * build loop runs.
 */
package simply.learn.logic.realm;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.AppLanguage;
import simply.learn.language.realm.LessonHolder;
import simply.learn.language.realm.PhraseLink;
import simply.learn.language.realm.PhraseTranslation;
import simply.learn.language.realm.ProgressStats;
import simply.learn.logic.AppPreferences;
import simply.learn.model.Language;
import simply.learn.model.LanguageSettings;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseBuilder;
import simply.learn.model.PhraseCache;

public class PhraseInitializer {

    /**
     * Each map is keyed by the ProgressStats a row points at; they start empty so that, for a
     * language that is never loaded, lookups yield null instead of failing.
     */
    private Map<ProgressStats, PhraseTranslation> originalTranslations = new HashMap<ProgressStats, PhraseTranslation>();
    private Map<ProgressStats, PhraseTranslation> fallbackTranslations = new HashMap<ProgressStats, PhraseTranslation>();
    private Map<ProgressStats, PhraseTranslation> translatedTranslations = new HashMap<ProgressStats, PhraseTranslation>();
    private Map<ProgressStats, PhraseTranslation> alternateTranslations = new HashMap<ProgressStats, PhraseTranslation>();
    private Map<ProgressStats, PhraseTranslation> sourceTranslations = new HashMap<ProgressStats, PhraseTranslation>();
    /**
     * Holds PhraseLink rows from source to target, filled only when
     * targetLanguage.requiresEntriesWith(sourceLanguage) is true.
     */
    private Map<ProgressStats, PhraseLink> phraseEntries = new HashMap<ProgressStats, PhraseLink>();

    private Realm realm;
    private LanguageSettings settings;
    private boolean useAltLanguage;
    Language targetLanguage;
    private Language sourceLanguage;

    private PhraseBuilder phraseBuilder;

    /**
     * Preferences are read once here, so later changes to speaker or language are not seen by this
     * instance.
     */
    public PhraseInitializer(Context ctx, Realm realm, LanguageSettings settings,
                             AppPreferences prefs) {

        this.realm = realm;
        this.settings = settings;
        this.useAltLanguage = prefs.isMaleSpeaker();
        this.targetLanguage = prefs.getLanguage();
        // The source is always AppLanguage.defaultLanguage, while the target comes from the user's
        // preferences.
        this.sourceLanguage = AppLanguage.defaultLanguage;
        this.phraseBuilder = new PhraseBuilder(ctx, useAltLanguage, sourceLanguage, targetLanguage);
    }

    public void initialize() {

        // Clearing first means the cache ends up holding only this run's phrases, so a second call
        // to initialize does not duplicate entries.
        PhraseCache.getCache().clear();
        Log.d("PhraseInitializer", "Cleared Phrases");

        RealmResults<ProgressStats> results =
                this.realm.where(ProgressStats.class).findAll();

        Log.d("PhraseInitializer", "Loaded all Phrases from Realm");

        // the translation maps have to be filled before the phrases are built from them
        loadTranslations();

        Log.d("PhraseInitializer", "Initialized all Phrases");

        // load entries only if necessary
        loadEntries();

        Log.d("PhraseInitializer", "Initialized all Words");

        // create a phrase for every progress entry and attach it to the settings
        for (ProgressStats progr : results) {

            Phrase p = createPhrase(progr);
            // Each phrase is attached to the settings and also added to the cache, which
            // RealmInitializer later passes to LegacyMigrator.writePhrases.
            settings.attachPhrase(progr, p);

            PhraseCache.getCache().add(p);
        }

        Log.d("PhraseInitializer", "All Phrases initialized");
    }

    /**
     * Any lookup is null when no row in that language points at this progress object. Matching
     * relies on the ProgressStats from the query equalling, by equals and hashCode, the one
     * returned by getProgress on each translation row.
     */
    private Phrase createPhrase(ProgressStats progr) {

        return phraseBuilder.build(progr,
                originalTranslations.get(progr),
                translatedTranslations.get(progr),
                alternateTranslations.get(progr),
                sourceTranslations.get(progr),
                fallbackTranslations.get(progr),
                phraseEntries.get(progr));
    }

    /**
     * fallbackTranslations is filled only when the source has an alternate and that alternate has
     * a fallback, whereas sourceTranslations holds the source's own fallback. For example, a
     * source with a fallback but no alternate leaves the alternate and fallback maps empty.
     */
    private void loadTranslations() {

        // Each call replaces the whole map rather than merging into it.
        originalTranslations = loadTranslationsFor(sourceLanguage);
        translatedTranslations = loadTranslationsFor(targetLanguage);

        if (sourceLanguage.hasAlternate()) {
            Language alt = sourceLanguage.getAlternate();

            alternateTranslations = loadTranslationsFor(alt);

            if (alt.hasFallback()) {
                fallbackTranslations = loadTranslationsFor(alt.getFallback());
            }
        }

        if (sourceLanguage.hasFallback()) {

            Language native_ = sourceLanguage.getFallback();
            sourceTranslations = loadTranslationsFor(native_);
        }
    }

    private void loadEntries() {

        // load entries only if necessary
        if (targetLanguage.requiresEntriesWith(sourceLanguage)) {
            phraseEntries = queryEntries();
        }
    }

    /**
     * indexByPhrase returns a wildcard-typed map, so it is cast back to the concrete value type
     * here and in loadTranslationsFor.
     */
    private Map<ProgressStats, PhraseLink> queryEntries() {

        return (Map<ProgressStats, PhraseLink>) indexByPhrase(
                queryEntryPairs(sourceLanguage, targetLanguage));
    }

    private Map<ProgressStats, PhraseTranslation> loadTranslationsFor(
            Language l) {

        return (Map<ProgressStats, PhraseTranslation>) indexByPhrase(
                queryTranslations(l));
    }

    /**
     * When two rows share a progress object, the later row in list order overwrites the earlier
     * one; an empty list gives an empty map.
     */
    private Map<ProgressStats, ? extends LessonHolder> indexByPhrase(
            List<? extends LessonHolder> lessons) {

        // A raw map lets LessonHolder values go into a map that is returned under the wildcard
        // type.
        Map map = new HashMap<>();
        for (LessonHolder lt : lessons) {
            map.put(lt.getProgress(), lt);
        }

        return map;
    }

    private RealmResults<? extends LessonHolder> queryTranslations(
            Language l) {

        // "langCode" is the Realm model field name as a string, so it must match the
        // PhraseTranslation field exactly.
        return realm.where(PhraseTranslation.class).
                equalTo("langCode", l.getCode()).findAll();
    }

    private RealmResults<PhraseLink> queryEntryPairs(Language l1, Language l2) {

        // The direction is fixed: l1 must be the original language and l2 the translated one, so
        // swapping the arguments selects the reverse pairs.
        return realm.where(PhraseLink.class).
                equalTo("originalLangCode", l1.getCode()).
                equalTo("translatedLangCode", l2.getCode()).findAll();
    }

}
