/*
 * One quiz result made of a category, a count of correct answers and a date. The StudySession
 * constructor reads back what QuizStatistics.writeAnswer stored: interval becomes the category id,
 * ease the correct count and dueDate the date.
 */
package simply.learn.logic.realm.legacy;

import org.joda.time.DateTime;

import simply.learn.language.realm.StudySession;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;

public class QuizRecord {
    private DateTime date;
    private QuizCategoryType category;
    private int correctAnswers;

    public QuizRecord(DateTime date, QuizCategoryType category, int correctAnswers) {
        this.date = date;
        this.category = category;
        this.correctAnswers = correctAnswers;
    }

    public QuizRecord(StudySession session) {
        // The category is rebuilt from the stored id through QuizCategory.fromId.
        this.category = QuizCategory.fromId(session.getInterval());
        this.correctAnswers = session.getEase();
        this.date = new DateTime(session.getDueDate());
    }

    public QuizCategoryType getCategory() {
        return category;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public DateTime getDate() {
        return date;
    }
}
