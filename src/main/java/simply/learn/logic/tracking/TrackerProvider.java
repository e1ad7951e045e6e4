/*
 * Lets QuizController and Badge reach the screen's tracker without keeping one of their own.
 */
package simply.learn.logic.tracking;

/**
 * Implemented by screens that own an EventTracker and hand it to others.
 */
public interface TrackerProvider {
    EventTracker getEventTracker();
}
