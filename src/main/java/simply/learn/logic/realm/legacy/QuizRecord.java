package simply.learn.logic.realm.legacy;

import org.a.a.b_2;

import simply.learn.language.realm.StudySession;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;

public class QuizRecord {
    private b_2 date;
    private QuizCategoryType category;
    private int correctAnswers;

    public QuizRecord(b_2 date, QuizCategoryType category, int correctAnswers) {
        this.date = date;
        this.category = category;
        this.correctAnswers = correctAnswers;
    }

    public QuizRecord(StudySession session) {
        this.category = QuizCategory.fromId(session.getInterval());
        this.correctAnswers = session.getEase();
        this.date = new b_2(session.getDueDate());
    }

    public QuizCategoryType getCategory() {
        return category;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public b_2 getDate() {
        return date;
    }
}
