/*
 * Helpers that render a laid-out view tree. writePng draws the tree into an ARGB bitmap and saves
 * it as a PNG, and distinctColours counts sampled pixel colours. visibleTexts walks the tree
 * depth-first, collecting the texts and hints of shown views. All three need a view that has
 * already been measured and laid out.
 */
package simply.learn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: draw a view tree into a PNG, list the texts a user can see. */
final class Screens {
    private Screens() {}

    static File writePng(View root, String name) throws IOException {
        int w = root.getWidth(), h = root.getHeight();
        // A zero width or height means the view never got a layout pass, so the method fails
        // loudly here instead of writing an empty picture.
        if (w <= 0 || h <= 0) throw new IllegalStateException("view not laid out: " + w + "x" + h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The directory comes from -Dscreenshots.dir, else target/screenshots, and is created when
        // absent. ".png" is appended to the name, so "app" becomes app.png.
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Number of distinct colours in the drawn bitmap: 1 means a blank picture. */
    static int distinctColours(View root) {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        java.util.HashSet<Integer> seen = new java.util.HashSet<>();
        // Only every third pixel in each direction is sampled, so thin features can be missed; a
        // 9x9 view reads 9 pixels.
        for (int y = 0; y < bmp.getHeight(); y += 3)
            for (int x = 0; x < bmp.getWidth(); x += 3) seen.add(bmp.getPixel(x, y));
        return seen.size();
    }

    static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden or clipped view ends the walk for its whole subtree, children included.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;  // off screen
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            CharSequence hint = ((TextView) v).getHint();
            // A hint is listed, prefixed "[hint] ", only when the field has no text of its own.
            if ((t == null || t.length() == 0) && hint != null) out.add("[hint] " + hint);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
