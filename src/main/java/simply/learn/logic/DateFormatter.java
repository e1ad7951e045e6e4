package simply.learn.logic;

public class DateFormatter
{
	/**
	 * Both methods get their formatter from the same org.joda.time.format.ISODateTimeFormat.dateTime() call.
	 */
	public static String formatDate(org.joda.time.DateTime date)
	{
		return org.joda.time.format.ISODateTimeFormat.dateTime()
			.print(date);
	}

	public static org.joda.time.DateTime parseDate(String str)
	{
		return org.joda.time.format.ISODateTimeFormat.dateTime()
			.parseDateTime(str);
	}
}
