/*
 * Reports a feature as disabled; isEnabled returns false on every call.
 */
package simply.learn.logic;

public class StubChecker
{
	public boolean isEnabled()
	{
		return false;
	}
}
