/*
 * Runs the game loop on its own thread while started. Each pass measures the seconds since the
 * previous pass and updates and presents the activity's current scene into the shared frame
 * bitmap. It then scales that bitmap onto the whole surface canvas. stop joins the thread created
 * by the last start, so the two must alternate.
 */
package one.radionenko.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements Runnable {
    private GameActivity activity;
    private Bitmap frame;
    private SurfaceHolder holder;
    private Thread thread = null;
    /**
     * Volatile so the loop thread sees the write made by stop.
     */
    private volatile boolean running = false;

    public GameView(GameActivity activity, Bitmap frame) {
        super(activity);
        this.activity = activity;
        this.frame = frame;
        this.holder = getHolder();
    }

    public void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Retries the join after each interrupt, so it returns only once run has exited.
     */
    public void stop() {
        running = false;
        while (true) {
            try {
                thread.join();
                break;
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // While the surface is invalid the loop spins without advancing startTime, so the next
            // dt includes the wait.
            if (!holder.getSurface().isValid())
                continue;

            // Nanoseconds to seconds, so 16,666,667 ns gives dt ≈ 0.0167.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            // Update then present, both on this thread. Scene methods must cope with setScreen
            // being called from the UI thread.
            activity.getScreen().update(deltaTime);
            activity.getScreen().present(deltaTime);

            Canvas canvas = holder.lockCanvas();
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(frame, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
