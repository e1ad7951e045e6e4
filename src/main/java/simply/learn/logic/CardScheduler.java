/*
 * Schedules spaced-repetition reviews for a Lesson from a ReviewQuality rating. processReview is
 * the entry point. It clears the new flag once a lesson has repetitions, then increments
 * repetitions, sets the next interval and adjusts the ease factor, in that order. Because of this
 * order, the interval is computed with the ease factor from before this review.
 */
package simply.learn.logic;

import simply.learn.model.Lesson;
import simply.learn.model.ReviewQuality;

public class CardScheduler
{
	public static void updateEaseFactor(Lesson lesson, ReviewQuality performance)
	{
		// The ease factor never drops below 1.3
		float result = Math.max(1.3F, lesson.getEaseFactor() + performance.getEaseAdjustment());
		lesson.setEaseFactor(result);
	}

	public static void scheduleNextReview(Lesson lesson, ReviewQuality performance)
	{
		int intervalDays = 1;
		org.joda.time.DateTime now = org.joda.time.DateTime.now();
		// New lessons rated good or easy get fixed first intervals. A new lesson rated hard falls
		// through to computeInterval.
		if (lesson.isNew() && performance == ReviewQuality.GOOD_QUALITY)
		{
			// On the first successful review, wait 1 day
			intervalDays = 1;
		}
		else if (lesson.isNew() && performance == ReviewQuality.EASY_QUALITY)
		{
			// On the first successful review, if the user knows the word, make it
			// appear later
			intervalDays = 4;
		}
		else if (performance == ReviewQuality.BAD_QUALITY)
		{
			// A bad review keeps the one-day default interval and resets repetitions to 1, undoing
			// the increment made in processReview.
			lesson.setRepetitions(1);
		}
		else
		{
			intervalDays = computeInterval(lesson, performance, now);
		}

		lesson.setInterval(intervalDays);
		lesson.setLastReview(now);
	}

	private static int computeInterval(Lesson lesson, ReviewQuality performance, org.joda.time.DateTime now)
	{
		// Counts the days past the due date and never goes below zero, so an early review counts
		// as on time. For example, an interval of 4 with the last review 7 days ago gives 3.
		float lateByDays = org.joda.time.Days.daysBetween(lesson.getLastReview(), now).getDays() - lesson.getInterval();
		lateByDays = Math.max(0, lateByDays);
		float result = 0;
		switch (performance)
		{
			case HARD_QUALITY:
				// Hard multiplies by 1.2 and counts a quarter of the lateness. For example,
				// interval 4 and 3 days late gives (4+0.75)*1.2 = 5.7, which rounds up to 6.
				result = (lesson.getInterval() + (lateByDays / 4.0F)) * 1.2F;
				break;
			case GOOD_QUALITY:
				// Good counts half the lateness and multiplies by the ease factor. For example,
				// interval 4, 3 days late and ease 2.5 gives (4+1.5)*2.5 = 13.75, which rounds up
				// to 14.
				result = (lesson.getInterval() + (lateByDays / 2.0F)) * lesson.getEaseFactor();
				break;
			case EASY_QUALITY:
				result = (lesson.getInterval() + lateByDays) * lesson.getEaseFactor() * 1.3F;
				break;
		}

		// Rounding up means any fractional day becomes a whole extra day.
		return (int) Math.ceil(result);
	}

	public static void processReview(Lesson lesson, ReviewQuality performance)
	{
		// A lesson counts as new until it has at least one repetition.
		if (lesson.getRepetitions() > 0)
		{
			lesson.setNew(false);
		}

		// A failed review of a new lesson changes nothing: repetitions, interval and ease factor
		// all stay as they were.
		if (lesson.isNew() && performance == ReviewQuality.BAD_QUALITY)
		{
			// Do nothing
		}
		else
		{
			lesson.incrementRepetitions();
			scheduleNextReview(lesson, performance);
			updateEaseFactor(lesson, performance);
		}
	}
}
