/*
 * Wraps ButterKnife's static bind calls in instance methods, each returning the Unbinder that
 * releases the bound views.
 */
package simply.learn.logic;

import android.app.Activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterKnifeHelper
{
	/**
	 * Looks views up in source and binds them into the fields of a separate target object.
	 */
	public Unbinder bind(Object target, Activity source)
	{
		return ButterKnife.bind(target, source);
	}

	public Unbinder bind(Activity target)
	{
		return ButterKnife.bind(target);
	}
}
