/*
 * Stores and totals quiz results as StudySession rows in a Realm. Each answer becomes a new
 * StudySession whose interval holds the quiz category id and whose ease holds the number of
 * correct answers, and getCorrectAnswerCounts sums ease per category. saveQuiz, recordAnswer and
 * recordAnswerAt all lead into writeAnswer, which commits each answer in its own transaction.
 */
package simply.learn.logic.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import simply.learn.language.realm.StudySession;
import simply.learn.logic.realm.legacy.QuizRecord;
import simply.learn.model.QuizCategory;
import simply.learn.model.QuizCategoryType;

public class QuizStatistics {

    private Realm realm;

    public QuizStatistics(Realm realm) {

        this.realm = realm;
    }

    /**
     * Returns an entry for every QuizCategory value, with 0 for categories that have no sessions.
     * For example, two sessions in one category with ease 3 and 4 give 7.
     */
    public Map<QuizCategoryType, Integer> getCorrectAnswerCounts() {

        Map<QuizCategoryType, Integer> counts =
                new HashMap<QuizCategoryType, Integer>();

        QuizCategory[] types = QuizCategory.values();

        for (QuizCategoryType qct : types) {

            RealmResults<StudySession> results =
                    realm.where(StudySession.class).equalTo("interval", qct.getCategoryId()).findAll();

            // The sum can come back null, which is mapped to 0 below; intValue drops any
            // fractional part.
            Number lsum = results.sum("ease");

            counts.put(qct, lsum == null ? 0 : lsum.intValue());

        }

        return counts;
    }

    public void saveQuiz(QuizRecord qr) {

        writeAnswer(qr.getCategory(), qr.getCorrectAnswers(), qr.getDate());
    }

    public void recordAnswer(QuizCategoryType cat, int correct) {

        // Stamps the answer with the current time; recordAnswerAt lets callers supply the time
        // instead.
        recordAnswerAt(cat, correct, DateTime.now());
    }

    public void recordAnswerAt(
            QuizCategoryType cat, int correct, DateTime time) {

        writeAnswer(cat, correct, time);
    }

    /**
     * Every call runs its own executeTransaction, so a list of records is committed one row at a
     * time.
     */
    private void writeAnswer(final QuizCategoryType category,
                             final int correctAnswers,
                             final DateTime date) {

        this.realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {

                // A new row is created on every call; nothing looks up or replaces an earlier
                // session.
                StudySession sess = realm.createObject(StudySession.class);
                if (sess != null) {
                    sess.setInterval(category.getCategoryId());
                    sess.setEase(correctAnswers);
                    sess.setDueDate(date.toDate());
                }
            }
        });
    }

}
