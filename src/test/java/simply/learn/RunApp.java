/*
 * Boots the app under Robolectric with native graphics. It picks an activity from system
 * properties or from the manifest's launcher, starts it, and keeps following the activities that
 * each finishing screen starts. It then saves a PNG of the last screen and prints its visible
 * texts, both through Screens.
 */
package simply.learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": launches the manifest's LAUNCHER activity under Robolectric (or the activity
 * named by -Dactivity=..., with string extras from -Dextras=KEY=VALUE,KEY=VALUE), follows the
 * activities it starts, writes the PNG named by -Dscreenshot (default target/screenshots/app.png)
 * and prints the texts on screen. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            // Without -Dactivity, the first launcher match from the package manager is taken; a
            // package with no launcher activity fails here on an empty list.
            ResolveInfo ri = ctx.getPackageManager().queryIntentActivities(launch, 0).get(0);
            name = ri.activityInfo.name;
        } else if (!name.contains(".")) {
            name = "simply.learn.view." + name;
        }
        launch.setClassName(ctx, name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            // Each pair splits at its first '=', so "A=b=c" gives key A and value "b=c". Pieces
            // without '=', including the empty default, are skipped, and every extra is a string.
            if (pair.contains("=")) launch.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity a = start(launch);
        // follow the screens the app opens by itself (the launcher hands on to the start tabs)
        for (Intent next; a.isFinishing() && (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            a = start(next);
        }
        View decor = a.getWindow().getDecorView();
        System.out.println("Launched " + a.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        System.out.println("Screenshot: " + Screens.writePng(decor, System.getProperty("screenshot", "app")).getAbsolutePath());
        for (String t : Screens.visibleTexts(decor)) System.out.println("  text: " + t);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling the main looper runs posted work before the caller reads the window, so sizes and
        // texts reflect the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
