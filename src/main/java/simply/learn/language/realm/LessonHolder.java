/*
 * Common read access to the ProgressStats attached to a lesson item.
 */
package simply.learn.language.realm;

public interface LessonHolder {
    ProgressStats getProgress();
}
