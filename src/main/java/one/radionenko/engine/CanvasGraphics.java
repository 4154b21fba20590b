package one.radionenko.engine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.ImageInfo;
import one.radionenko.engine2.Picture;

/**
 * Everything draws into the target bitmap, which GameView copies to the screen. The single Paint
 * is shared, so settings such as antialiasing, once enabled by a circle, stay on for later
 * rectangles and text.
 */
public class CanvasGraphics implements Graphics {

    private AssetManager assets;
    private Bitmap target;
    private Canvas canvas;
    private Paint paint;

    // палитра шрифтов
    private Typeface typeface;

    private Rect clipRect = new Rect();
    private Rect bounds = new Rect();

    public CanvasGraphics(AssetManager assets, Bitmap target) {
        this.assets = assets;
        this.target = target;
        this.canvas = new Canvas(target);
        this.paint = new Paint();
        // The font file is read once here and reused for every drawText call.
        typeface = Typeface.createFromAsset(assets, "BloggerSans.ttf");
    }

    @Override
    public int getWidth() {
        return target.getWidth();
    }

    @Override
    public Picture newPicture(String fileName, ImageInfo imageInfo) {
        Config config;
        // Any ImageInfo other than RGB565 or ARGB4444 falls back to ARGB_8888.
        if(imageInfo == ImageInfo.RGB565)
            config = Config.RGB_565;
        else if(imageInfo == ImageInfo.ARGB4444)
            config = Config.ARGB_4444;
        else
            config = Config.ARGB_8888;

        // inPreferredConfig is only a preference, because the decoder may choose another config.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream gives null for data it cannot decode rather than throwing.
            if(bitmap == null)
                throw new RuntimeException("Не могу загрузить bitmap из asset '"
                        + fileName +"'");
        } catch (IOException e) {
            throw new RuntimeException("Не могу загрузить bitmap из asset '"
                    + fileName +"'");
        } finally {
            // The stream is closed on every path, and errors while closing are ignored.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        // The ImageInfo is taken from the decoded bitmap's real config, not from the request. Any
        // config other than these two, including null, maps to ARGB8888.
        if(bitmap.getConfig() == Config.RGB_565)
            imageInfo = ImageInfo.RGB565;
        else if(bitmap.getConfig() == Config.ARGB_4444)
            imageInfo = ImageInfo.ARGB4444;
        else
            imageInfo = ImageInfo.ARGB8888;

        return new BitmapImage(bitmap, imageInfo);
    }

    /**
     * Очищает все поле указанным цветом
     * @param color цвет
     */
    @Override
    public void clear(int color) {
        // Alpha is dropped and the fill is opaque. Example: 0x80FF8000 gives drawRGB(255, 128, 0).
        canvas.drawRGB((color & 0xff0000) >> 16,
                (color & 0xff00) >> 8,
                (color & 0xff));
    }

    /**
     * Рисует незаполненный круг
     * @param x x-координаты центра
     * @param y y-координаты центра
     * @param radius радиус окружности
     * @param color цвет окружности
     */
    @Override
    public void drawCircle(int x, int y, int radius, int color) {

        paint.setColor(color);
        paint.setAntiAlias(true); // Для круга make 'сглаживание' (может быть использован для текста)
        paint.setStyle(Paint.Style.STROKE); // контур определяется как будто вы рисуете палочкой
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * Рисует незакрашенный прямоугольник
     * @param x начальная точка - x-координата левого верхнего угла
     * @param y начальная точка - y-координата левого верхнего угла
     * @param width ширина
     * @param height высота
     * @param color цвет
     */
    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The right and bottom edges are inclusive. Example: x=10, width=5 passes 14 as the right
        // edge.
        canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
    }

    /**
     * Рисует текст с заданными координатами, цветом и размером шрифта.
     *
     * @param text текст
     * @param x начальная точка для отрисовки, по х-координатам
     * @param y начальная точка для отрисовки, по y-координатам
     * @param color цвет текста
     * @param size размер шрифта
     */
    @Override
    public void drawText(String text, int x, int y, int color, int size) {
        // The color is used as ARGB, so its alpha is kept, unlike clear.
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        // y is the text baseline, not the top, and the size is in buffer pixels.
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Рисует указанное изображение по заданным координатам.
     */
    @Override
    public void drawPicture(Picture picture, int x, int y) {
        // No Paint is used, so the shared paint's color and style do not affect images.
        canvas.drawBitmap(picture.getBitmap(), x, y, null);
    }

    /**
     * Возвращает высоту view
     */
    @Override
    public int getHeight() {
        return target.getHeight();
    }

    /**
     * Рисует заполненный круг
     * @param x x-координаты центра
     * @param y y-координаты центра
     * @param radius радиус окружности
     * @param color цвет окружности
     */
    @Override
    public void fillCircle(int x, int y, int radius, int color) {

        paint.setColor(color);
        // Antialiasing left on here also applies to later rectangles and text.
        paint.setAntiAlias(true); // сглаживание (может быть использован для текста)
        paint.setStyle(Paint.Style.FILL); // внутренняя часть фигуры
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * Рисует заполненный прямоугольник
     * @param x начальная точка - x-координата левого верхнего угла
     * @param y начальная точка - y-координата левого верхнего угла
     * @param width ширина
     * @param height высота
     * @param color цвет
     */
    @Override
    public void fillRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Same inclusive edges as drawRect.
        canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
    }
}
