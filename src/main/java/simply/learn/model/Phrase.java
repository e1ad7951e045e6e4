/*
 * Content fields are final and set once by the constructor, and only timesViewed, favorite and
 * toReview change afterwards, through setters. The ProgressStats is held by reference, so a Lesson
 * built on this phrase writes its flashcard state into the same object. Phrase keeps Object
 * equality, so two phrases with equal fields are still different keys or list elements.
 */
package simply.learn.model;

import simply.learn.language.realm.ProgressStats;

/**
 * One phrase of the course in memory: its text in the taught language, the translation in the
 * user's language, its category and its progress. Built by PhraseBuilder.
 */
public class Phrase {
    /**
     * The phrase's identifier; equality does not use it.
     */
    private final int id;
    private final String text;
    private final String translation;
    private final String romanization;
    private final String pronunciation;
    private final int soundResId;
    private final QuizCategoryType category;
    private final ProgressStats progressStats;
    private int timesViewed;
    private boolean favorite;
    private boolean toReview;

    public Phrase(int id, String text, String translation, String romanization, String pronunciation,
                  int soundResId, QuizCategoryType category, ProgressStats progressStats) {
        this.id = id;
        this.text = text;
        this.translation = translation;
        this.romanization = romanization;
        this.pronunciation = pronunciation;
        this.soundResId = soundResId;
        this.category = category;
        this.progressStats = progressStats;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTranslation() {
        return translation;
    }

    public String getRomanization() {
        return romanization;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public int getSoundResId() {
        return soundResId;
    }

    public QuizCategoryType getCategory() {
        return category;
    }

    public ProgressStats getProgressStats() {
        return progressStats;
    }

    /**
     * These three setters change in-memory state only, and nothing here writes them to
     * ProgressStats.
     */
    public void setTimesViewed(int timesViewed) {
        this.timesViewed = timesViewed;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setToReview(boolean toReview) {
        this.toReview = toReview;
    }
}
