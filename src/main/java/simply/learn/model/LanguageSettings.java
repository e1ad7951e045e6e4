/*
 * Keyed by ProgressStats in a HashMap, so matching depends on its equals and hashCode, and
 * attaching to the same key replaces the earlier phrase.
 */
package simply.learn.model;

import java.util.HashMap;
import java.util.Map;

import simply.learn.language.realm.ProgressStats;

/**
 * Links each ProgressStats of the course to the Phrase built from it.
 */
public class LanguageSettings {
    private final Map<ProgressStats, Phrase> phrases = new HashMap<>();

    public void attachPhrase(ProgressStats progress, Phrase phrase) {
        phrases.put(progress, phrase);
    }
}
