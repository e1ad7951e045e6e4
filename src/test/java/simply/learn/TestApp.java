/*
 * Drives the app in Robolectric tests the way the system would. newProcess wipes static state that
 * survives between tests in one JVM, and start runs the splash screen and returns the start tabs
 * it opens. next and launch build whichever activity the previous one started. touch sends a real
 * tap through the window, and idle drains the main looper; tests call newProcess before start.
 */
package simply.learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.vending.billing.StoreBilling;
import com.facebook.AccessToken;
import com.facebook.Profile;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import simply.learn.model.PhraseCache;
import simply.learn.view.SplashActivity;
import simply.learn.view.StartTabActivity;

/**
 * Starts the app in a test as Android would: the launcher first, then the screens it opens.
 */
public final class TestApp {
    private TestApp() {
    }

    /**
     * A new process: no realm open in memory, no phrase cached, nothing initialized, nobody signed in, the store
     * answers "not purchased".
     */
    public static void newProcess() {
        try {
            // Reflection empties Realm's static OPEN map and the splash screen's static
            // phraseRealm, so the next start opens the realm again as a fresh process would.
            Field open = Class.forName("io.realm.ObjectStore").getDeclaredField("OPEN");
            open.setAccessible(true);
            ((Map<?, ?>) open.get(null)).clear();
            Field phraseRealm = SplashActivity.class.getDeclaredField("phraseRealm");
            phraseRealm.setAccessible(true);
            phraseRealm.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PhraseCache.getCache().clear();
        // With the flag false, SplashActivity runs its initialization again on the next start.
        SplashActivity.initialized = false;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        StoreBilling.setPurchaseAnswer(false);
    }

    /**
     * Runs SplashActivity and returns the start tabs it opens.
     */
    public static StartTabActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cast fails if the splash screen opens anything other than StartTabActivity.
        return (StartTabActivity) next(splash);
    }

    /**
     * Starts the screen that the given one started last, and returns it.
     */
    public static Activity next(Activity from) {
        // Each call takes the intent off the shadow's queue, so two calls on one screen read two
        // different starts. A screen that started nothing gives null, and launch then fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling after setup lets work the new screen posted run before the caller inspects
            // it.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A finger's tap on the view: down and up at its centre, through its window as Android delivers it.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates: a 100x40 view at (20, 300) is
        // tapped at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, so the view sees a short tap. Idling a second
        // afterwards lets posted click handlers and short delays run.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
