package simply.learn.logic;

public class DateFormatter
{
	/**
	 * Both methods get their formatter from the same org.a.a.e.j.c() call.
	 */
	public static String formatDate(org.a.a.b_2 date)
	{
		return org.a.a.e.j.c()
			.a(date);
	}

	public static org.a.a.b_2 parseDate(String str)
	{
		return org.a.a.e.j.c()
			.b(str);
	}
}
