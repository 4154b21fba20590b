/*
 * Wraps a decoded Android Bitmap and its ImageInfo as a Picture; width and height are read from
 * the bitmap on every call rather than stored.
 */
package one.radionenko.engine;

import android.graphics.Bitmap;

import one.radionenko.engine2.ImageInfo;
import one.radionenko.engine2.Picture;

/**
 * A decoded asset picture; imageInfo is the format the bitmap really has.
 */
public class BitmapImage implements Picture {
    private final Bitmap bitmap;
    private final ImageInfo imageInfo;

    /**
     * Both references are kept as given, with no null check, so a null bitmap fails only when
     * getWidth or getHeight is called.
     */
    public BitmapImage(Bitmap bitmap, ImageInfo imageInfo) {
        this.bitmap = bitmap;
        this.imageInfo = imageInfo;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
