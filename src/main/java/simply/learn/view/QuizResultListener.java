/*
 * Implemented by the quiz screen; the quiz calls it to close, share, freeze the screen, show a
 * footer or grant the badge.
 */
package simply.learn.view;

/**
 * What a running quiz asks of its screen.
 */
public interface QuizResultListener {
	void closeQuiz();

	void shareResult();

	void freezeScreen();

	void showFooterDialog(String quizFooter);

	/**
	 * True when the quiz master badge was granted and the screen closed.
	 */
	boolean showMasterBadge();
}
