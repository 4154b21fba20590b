package one.radionenko.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The display part that Robolectric lacks, for the launcher and the tests: a valid surface whose
 * canvas is a bitmap, paced like a display, and media info so that MediaPlayer takes the asset
 * files.
 */
public final class Screen implements SurfaceHolder {
    /**
     * This is static because the shadow's getHolder can reach the screen only this way. Every
     * SurfaceView gets the screen opened last.
     */
    private static Screen current;

    /**
     * The lock is held from lockCanvas to unlockCanvasAndPost, so resize and save never swap or
     * read the bitmap in the middle of a frame.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * The surface always reports itself valid, so drawing code that checks isValid goes on to
     * lockCanvas.
     */
    private final Surface surface = new Surface() {
        @Override
        public boolean isValid() {
            return true;
        }
    };
    private Bitmap bitmap;
    private long nextFrame;

    private Screen(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Call before the activity is built; the game's view then draws into this screen.
     */
    public static Screen open(int width, int height) {
        // The audio loader leaves its asset descriptors open by design; their leak reports are
        // switched off.
        dalvik.system.CloseGuard.setEnabled(false);
        // Every media source reports 60000 ms of length and no preparation delay, so MediaPlayer
        // accepts the asset files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        current = new Screen(width, height);
        return current;
    }

    public static GameView gameView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This expects content's first child to be a ViewGroup whose first child is the GameView;
        // any other layout throws ClassCastException.
        return (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * In immersive mode the game's view covers the navigation bar too, so a phone's screen is as
     * big as the frame buffer; this makes the screen that size.
     */
    public void resize(int width, int height) {
        lock.lock();
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } finally {
            lock.unlock();
        }
    }

    public void save(File file) throws IOException {
        lock.lock();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            lock.unlock();
        }
    }

    @Implements(SurfaceView.class)
    public static class Shadow extends ShadowSurfaceView {
        @Implementation
        protected SurfaceHolder getHolder() {
            return current;
        }
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    /**
     * Like a phone's display, hands out a canvas at most sixty times a second.
     */
    @Override
    public Canvas lockCanvas() {
        // The frame period is 1000000000 / 60 = 16666666 ns. A call 5 ms after the previous frame
        // sleeps about 11.7 ms.
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) {
            try {
                // The nanoseconds are split into milliseconds and a remainder below 1000000, which
                // fits the int argument of Thread.sleep.
                Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Taking the later of the old deadline and now means a late frame earns no credit. After a
        // long gap the next deadline is now + 16.7 ms, with no burst of catch-up frames.
        nextFrame = Math.max(nextFrame, System.nanoTime()) + 1000000000L / 60;
        // The lock is taken after the sleep, so pacing never blocks save or resize. Every
        // lockCanvas must be paired with unlockCanvasAndPost.
        lock.lock();
        return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        lock.unlock();
    }

    @Override
    public Rect getSurfaceFrame() {
        // The frame follows the current bitmap, so it reports the new size after resize.
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Callbacks are ignored because this surface is never created or destroyed.
     */
    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
