/*
 * Exposes a ShareController from whatever object holds one.
 */
package simply.learn.logic;

public interface ShareControllerHolder
{
	public ShareController getController();
}
