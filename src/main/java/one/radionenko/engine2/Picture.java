/*
 * Exposes an image's Bitmap, drawn by CanvasGraphics.drawPicture, and its size.
 */
package one.radionenko.engine2;

import android.graphics.Bitmap;

public interface Picture {
    Bitmap getBitmap();

    int getWidth();

    int getHeight();
}
