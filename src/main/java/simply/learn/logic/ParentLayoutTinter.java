/*
 * Paints the view with id parentLayout teal when enabled is true. When enabled is false the
 * background is left as it is, not reset.
 */
package simply.learn.logic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import simply.learn.french.R;

public class ParentLayoutTinter {

    private Context context;

    public ParentLayoutTinter(Context context) {
        this.context = context;
    }

    public void tintParentLayout(View layout, boolean enabled) {

        if (enabled) {
            // The layout must contain a parentLayout that is a ViewGroup; otherwise the cast or
            // the next line fails.
            ViewGroup parent = (ViewGroup) layout.findViewById(R.id.parentLayout);
            parent.setBackgroundColor(context.getResources().getColor(R.color.teal500));
        }
    }
}
