/*
 * Holds every phrase in one static list shared by the whole process, and answers the list screens'
 * queries by scanning that list on each call. Nothing is indexed, so each query costs one pass
 * over all phrases. Each query returns a new list, but the phrases in it are the cached objects
 * themselves.
 */
package simply.learn.model;

import android.content.Context;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All phrases of the course in memory, filled by PhraseInitializer. getCache gives the list
 * itself, getInstance the queries over it.
 */
public class PhraseCache {
    private static final List<Phrase> cache = new ArrayList<>();
    private static final PhraseCache instance = new PhraseCache();

    public static List<Phrase> getCache() {
        // Returns the live list, not a copy, so anything callers add or clear changes every later
        // query.
        return cache;
    }

    public static PhraseCache getInstance() {
        return instance;
    }

    public int size() {
        return cache.size();
    }

    public List<Phrase> getPhrases(QuizCategoryType category, Context context) {
        List<Phrase> result = new ArrayList<>();
        for (Phrase phrase : cache) {
            // Compares by identity against the enum constant; a phrase with a null category never
            // matches.
            if (phrase.getCategory() == category) {
                result.add(phrase);
            }
        }
        return result;
    }

    /**
     * Phrases whose text or translation contains the query, ignoring case. An empty query finds
     * nothing.
     */
    public List<Phrase> search(String query) {
        List<Phrase> result = new ArrayList<>();
        // Locale.ROOT keeps case folding independent of the device language; "  Bon " becomes
        // "bon" and finds "Bonjour".
        String needle = query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return result;
        }
        for (Phrase phrase : cache) {
            if (phrase.getText().toLowerCase(Locale.ROOT).contains(needle)
                    || phrase.getTranslation().toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(phrase);
            }
        }
        return result;
    }

    public List<Lesson> getDueLessons(Track track) {
        List<Lesson> result = new ArrayList<>();
        // Taken once, so every lesson is judged against the same instant.
        DateTime now = DateTime.now();
        for (Phrase phrase : cache) {
            // A phrase whose progress count matched no category has a null category and is skipped
            // here.
            if (phrase.getCategory() != null && phrase.getCategory().getTrack() == track) {
                Lesson lesson = new Lesson(phrase);
                if (lesson.isDue(now)) {
                    result.add(lesson);
                }
            }
        }
        return result;
    }

    public int countDue(Track track) {
        return getDueLessons(track).size();
    }
}
