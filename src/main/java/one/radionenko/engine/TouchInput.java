package one.radionenko.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches arrive on the UI thread and are drained on the render thread, so both sides lock this
 * object.
 */
public class TouchInput implements View.OnTouchListener {
    private final List<TouchEvent> pending = new ArrayList<>();
    private final List<TouchEvent> events = new ArrayList<>();
    private final float scaleX;
    private final float scaleY;

    /**
     * scaleX and scaleY turn display pixels into frame-buffer pixels.
     */
    public TouchInput(View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = 0;
                break;
            case MotionEvent.ACTION_UP:
                action = 1;
                break;
            default:
                // Moves and other actions are dropped but still reported as handled, so the view
                // keeps delivering the rest of the gesture.
                return true;
        }
        TouchEvent event = new TouchEvent();
        event.action = action;
        // The cast truncates toward zero. A touch at 10,40 with scales 2 and 0.5 becomes 20,20.
        event.x = (int) (motionEvent.getX() * scaleX);
        event.y = (int) (motionEvent.getY() * scaleY);
        synchronized (this) {
            pending.add(event);
        }
        return true;
    }

    /**
     * Refills and returns the same list on every call, so a screen that clears it while another
     * one still loops over it ends that loop.
     */
    public synchronized List<TouchEvent> drainEvents() {
        // Events are copied out under the lock, so the UI thread only ever adds to pending while
        // the frame reads events.
        events.clear();
        events.addAll(pending);
        pending.clear();
        return events;
    }
}
