package one.radionenko.engine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import one.radionenko.engine2.Picture;
import one.radionenko.limita.MainActivity;

/**
 * Starts the launcher activity on a 2220x1080 landscape display, stops its render thread and steps
 * frames the way GameView.run does, so that each test drives the game by touches and frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screen.Shadow.class, qualifiers = "w2220dp-h1080dp-land-mdpi")
public abstract class GameHarness {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GameView view;

    @Before
    public void launch() {
        // The display size is set before the activity is built, so the game starts with a
        // 2220x1080 frame buffer.
        Screen.open(2220, 1080);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = Screen.gameView(activity);
        // With the render thread stopped, only frame() advances the game, so each test controls
        // exactly how many frames run.
        view.stop();
        frame();
    }

    @After
    public void close() {
        activity.finish();
        controller.pause().stop().destroy();
    }

    protected void frame() {
        // A fixed 1/60 s step, update then present, like one pass of the render loop.
        activity.getScreen().update(1 / 60f);
        activity.getScreen().present(1 / 60f);
        // Idling the main looper runs anything posted to the UI thread during the frame, such as
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int width() {
        return activity.getGraphics().getWidth();
    }

    protected int height() {
        return activity.getGraphics().getHeight();
    }

    /**
     * Touches the view at a point; in landscape its pixels are the frame buffer's. Actions 0 and
     * 1.
     */
    protected void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now,
                action == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A press and release at the point, then one frame. */
    protected void tap(int x, int y) {
        touch(0, x, y);
        touch(1, x, y);
        frame();
    }

    /** Taps the middle of a picture drawn with its top-left corner at x, y. */
    protected void tap(Picture picture, int x, int y) {
        // Halves are integer divisions: a picture 101 pixels wide drawn at x 0 is tapped at x 50.
        tap(x + picture.getWidth() / 2, y + picture.getHeight() / 2);
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only finds fields declared on the runtime class itself, not inherited
        // ones. setAccessible is needed for private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
