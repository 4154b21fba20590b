/*
 * Holds compile-time constants only; as static final ints they are inlined into the classes that
 * read them, so changing a value needs those classes rebuilt.
 */
package one.radionenko.limita;

/**
 * Fixed HUD sizes of the game screen, in frame-buffer pixels.
 */
public final class LetterTable {
    public static final int TEXT_WIDTH = 30;
    public static final int TEXT_SIZE = 48;
    public static final int FIFTH_LINE = 5;
    public static final int MAJOR_LINE = 8;
    public static final int SHADOW_LINE = 16;
    public static final int SMALL_LINE = 20;
    public static final int LARGE_LINE = 40;
    public static final int MEDIUM_LINE = 100;
    public static final int MINOR_LETTER_WIDTH = 3;
    public static final int LARGE_LETTER_WIDTH = 15;
    public static final int COUNTER_GAP = 60;
    public static final int SMALL_SYMBOL = 180;
    public static final int LARGE_SYMBOL = 120;
}
