/*
 * Starts the app's main activity under Robolectric, drawing into a bitmap-backed Screen of a
 * chosen size, and drives it from a script read from system properties. Each script step is a word
 * plus arguments: tap, press and release send touch events at x y to the game view, wait runs the
 * main looper for some milliseconds, back sends the back key, and shot saves the screen as a PNG
 * under target/shots. After each step the main looper is idled, and the current screen class and
 * any started activities are printed. Screen.open must run before the activity is built so that
 * the game view draws into that screen.
 */
package one.radionenko.engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import one.radionenko.limita.MainActivity;

/**
 * Starts the game under Robolectric and plays a script of user actions (README, "Start"). Not
 * run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screen.Shadow.class)
public class Play {

    @Test
    public void play() throws Exception {
        // The play.size value has the form WIDTHxHEIGHT, for example 2220x1080; a value with no x
        // makes size[1] throw.
        String[] size = System.getProperty("play.size", "2220x1080").split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        // The size is given in dp at mdpi, so dp and pixels match: 2220x1080 becomes
        // "+w2220dp-h1080dp-land-mdpi".
        RuntimeEnvironment.setQualifiers("+w" + width + "dp-h" + height + "dp-land-mdpi");
        Screen screen = Screen.open(width, height);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GameView view = Screen.gameView(activity);
        // The screen is resized only after setup, because the game's frame buffer can be larger
        // than the display; both sizes are printed below.
        screen.resize(activity.getGraphics().getWidth(), activity.getGraphics().getHeight());
        System.out.println("display " + width + "x" + height + ", screen with the navigation bar "
                + activity.getGraphics().getWidth() + "x" + activity.getGraphics().getHeight());
        File shots = new File("target/shots");
        shots.mkdirs();

        // Steps are separated by semicolons or newlines; an empty script gives one empty step,
        // which case "" skips without idling or printing.
        for (String step : System.getProperty("play.script", "").split("[;\n]")) {
            // "tap 100 200" becomes ["tap", "100", "200"], so word[1] is x and word[2] is y.
            String[] word = step.trim().split("\\s+");
            switch (word[0]) {
                case "tap":
                    touch(view, MotionEvent.ACTION_DOWN, word);
                    touch(view, MotionEvent.ACTION_UP, word);
                    break;
                case "press":
                    touch(view, MotionEvent.ACTION_DOWN, word);
                    break;
                case "release":
                    touch(view, MotionEvent.ACTION_UP, word);
                    break;
                case "wait":
                    // Waiting is measured in wall-clock time, with the main looper idled about
                    // every 5 ms so that messages posted during the wait still run.
                    long end = System.currentTimeMillis() + Long.parseLong(word[1]);
                    while (System.currentTimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(5);
                    }
                    break;
                case "back":
                    activity.onBackPressed();
                    break;
                case "shot":
                    File file = new File(shots, word[1] + ".png");
                    screen.save(file);
                    System.out.println("shot: " + file.getAbsolutePath());
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            // Idling after every step runs the work the step posted before the state is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("after '" + step.trim() + "': screen "
                    + activity.getScreen().getClass().getSimpleName()
                    + (activity.isFinishing() ? ", the activity is finishing" : ""));
            Intent started;
            // Draining the started-activity queue prints each intent once, so it is not reported
            // again after a later step.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("  started " + started + " " + started.getExtras());
            }
        }
        // The activity is finished only when it is not already finishing, and then it is taken
        // down through pause, stop and destroy.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        controller.pause().stop().destroy();
    }

    /**
     * Builds an event at the step's x and y with no meta state; a step without both coordinates
     * throws. The event is recycled once dispatch returns.
     */
    private static void touch(GameView view, int action, String[] word) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
