package one.radionenko.limita;

/**
 * Menu spacings and text sizes, set from the frame buffer height before any scene exists.
 */
public final class Layout {
    public static int spacingA;
    public static int spacingB;
    public static int spacingC;
    public static int sizeMin;
    public static int sizeLow;
    public static int sizeMid;

    /**
     * Example: a height of 1080 gives spacings 30, 40 and 90 and text sizes 45, 54 and 77.
     */
    public static void computeLayout(int bufferHeight) {
        // Integer division truncates: a height of 1000 gives spacingA 27. Every value is 0 until
        // this runs.
        spacingA = bufferHeight / 36;
        spacingB = bufferHeight / 27;
        spacingC = bufferHeight / 12;
        sizeMin = bufferHeight / 24;
        sizeLow = bufferHeight / 20;
        sizeMid = bufferHeight / 14;
    }
}
