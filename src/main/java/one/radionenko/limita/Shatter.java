package one.radionenko.limita;

/**
 * Four pieces that fly apart diagonally from one point; the effect ends once all four have left
 * the screen.
 */
public class Shatter {
    private static final int STEP = 15;

    private final int[] xs = new int[4];
    private final int[] ys = new int[4];
    /**
     * False until start is called, so a new Shatter is not alive.
     */
    private boolean alive;

    public void start(int x, int y) {
        for (int i = 0; i < 4; i++) {
            xs[i] = x;
            ys[i] = y;
        }
        alive = true;
    }

    /**
     * Pieces 1 to 4 go up-left, up-right, down-left and down-right.
     */
    public void advance(int width, int height) {
        boolean onScreen = false;
        for (int i = 0; i < 4; i++) {
            // Even indexes move left and odd ones right. The first two move up and the last two
            // down, 15 pixels per step on each axis.
            xs[i] += (i % 2 == 0) ? -STEP : STEP;
            ys[i] += (i < 2) ? -STEP : STEP;
            // Edges count as on screen. The effect stays alive while any single piece is still
            // inside.
            if (xs[i] >= 0 && xs[i] <= width && ys[i] >= 0 && ys[i] <= height) {
                onScreen = true;
            }
        }
        alive = onScreen;
    }

    public boolean isAlive() {
        return alive;
    }

    public int getX1() {
        return xs[0];
    }

    public int getY1() {
        return ys[0];
    }

    public int getX2() {
        return xs[1];
    }

    public int getY2() {
        return ys[1];
    }

    public int getX3() {
        return xs[2];
    }

    public int getY3() {
        return ys[2];
    }

    public int getX4() {
        return xs[3];
    }

    public int getY4() {
        return ys[3];
    }
}
