package one.radionenko.engine2;

/**
 * Coordinates are pixels of the fixed-size frame buffer, not of the display. getWidth and
 * getHeight give that buffer's size.
 */
public interface Graphics {

    /**
     * Очищает весь экран указанным цветом.
     */
    void clear(int color);

    /**
     * Рисует заполненный круг в указанных координатах.
     */
    void fillCircle(int x, int y, int radius, int color);

    /**
     * Рисует закрашенный прямоуголькик.
     */
    void fillRect(int x, int y, int width, int height, int color);

    /**
     * Рисует контур круга в указанных координатах.
     */
    void drawCircle(int x, int y, int radius, int color);

    /**
     * Рисует контур прямоугольника.
     */
    void drawRect(int x, int y, int width, int height, int color);

    /**
     * Рисует текст с указанными координатами.
     */
    void drawText(String text, int x, int y, int color, int fontSize);

    /**
     * Рисует указанное изображение с указанными координатами.
     */
    void drawPicture(Picture picture, int x, int y);

    /**
     * Возвращает ширину экрана
     */
    int getWidth();

    /**
     * Возвращает высоту экрана
     */
    int getHeight();

    /**
     * Загружает изображение из asset'a и возвращает {@link Picture}
     */
    Picture newPicture(String fileName, ImageInfo imageInfo);
}
