/*
 * Robolectric tests driven through GameHarness on the launched activity: the interstitial counter,
 * touch scaling and draining, and the sign-in error paths of ErrorResolver and onActivityResult.
 * Each test begins after the harness has stopped the render thread and stepped one frame.
 */
package one.radionenko.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

import one.radionenko.limita.R;
import one.radionenko.limita.ads.ErrorResolver;

public class EngineTest extends GameHarness {

    /**
     * Reads the message of the most recent AlertDialog, which is the one ErrorResolver builds for
     * its message.
     */
    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void everyFourthGameOverShowsAnInterstitial() {
        GameActivity game = activity;
        GameActivity.interstitialCount = 0;
        game.interstitialAd = null;
        // The first three calls only count: the counter climbs to 3 and no ad object is made. The
        // fourth call resets the counter to 0, and after one frame an ad object exists.
        for (int i = 0; i < 3; i++) {
            activity.maybeShowAd();
        }
        assertEquals(3, GameActivity.interstitialCount);
        assertNull(game.interstitialAd);
        activity.maybeShowAd();
        frame();
        assertEquals(0, GameActivity.interstitialCount);
        assertNotNull(game.interstitialAd);
        assertFalse(game.interstitialAd.a());
    }

    @Test
    public void touchInputScalesToTheBufferAndDrainsIntoOneList() {
        View target = new View(activity);
        TouchInput input = new TouchInput(target, 2f, 0.5f);
        // onTouch drops MOVE, so three dispatches leave two events. With scales 2 and 0.5, the
        // point (10, 40) becomes (20, 20).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 40, 0);
            target.dispatchTouchEvent(event);
            event.recycle();
        }
        List<TouchEvent> events = input.drainEvents();
        assertEquals(2, events.size());
        assertEquals(0, events.get(0).action);
        assertEquals(1, events.get(1).action);
        assertEquals(20, events.get(0).x);
        assertEquals(20, events.get(0).y);
        // A second drain returns the same list object, cleared because nothing new was pending, so
        // the reference from the first drain is now empty.
        assertSame(events, input.drainEvents());
        assertTrue(events.isEmpty());
    }

    @Test
    public void errorResolverStartsAResolutionOrShowsTheMessage() {
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("sign-in"),
                PendingIntent.FLAG_IMMUTABLE);
        // A result with a PendingIntent has a resolution, so resolve starts it with request code
        // 9001 and returns true; the null client is not touched on this path.
        assertTrue(ErrorResolver.resolve(activity, null, new ConnectionResult(4, resolution), 9001, "no"));
        assertEquals(9001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // Without a PendingIntent there is no resolution, so the given message is shown in a
        // dialog and false is returned.
        assertFalse(ErrorResolver.resolve(activity, null, new ConnectionResult(4, null), 9001, "Sign-in failed"));
        assertEquals("Sign-in failed", dialogMessage());
    }

    @Test
    public void aCancelledSignInShowsTheMessage() {
        // The activity is expected to answer a cancelled result for 9001 with the
        // signin_other_error string in a dialog.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.signin_other_error), dialogMessage());
    }
}
