/*
 * A button that stays square by using its width constraint for both dimensions.
 */
package simply.learn.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class GridButton extends AppCompatButton {

	public GridButton(Context context) {
		super(context);
	}

	public GridButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the button dimensions to always be square.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed in place of the height spec, so a cell measured exactly 120px
		// wide yields a button 120px tall.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
