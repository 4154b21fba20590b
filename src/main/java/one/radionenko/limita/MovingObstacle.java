package one.radionenko.limita;

/**
 * Left where a circle burst or shrank away. Phase 0: it grows in; phase 1: it can be collected;
 * phase 2: it shrinks away and dies.
 */
public class MovingObstacle {
    private static final int RADIUS = Sprite.CELL_X;
    private static final int HOLD_FRAMES = 300;

    private int x;
    private int y;
    private int radius;
    private int phase;
    private int frames;
    private boolean alive;

    public MovingObstacle(int x, int y) {
        start(x, y);
    }

    /**
     * Brings the obstacle back at the given point, so a dead one can be reused.
     */
    public void start(int x, int y) {
        this.x = x;
        this.y = y;
        radius = 0;
        phase = 0;
        frames = 0;
        alive = true;
    }

    public void update() {
        switch (phase) {
            case 0:
                // The obstacle grows one pixel per update, so it reaches full size after RADIUS
                // (20) updates.
                if (++radius >= RADIUS) {
                    phase = 1;
                }
                break;
            case 1:
                // An obstacle can be collected for 300 updates before it starts shrinking.
                if (++frames >= HOLD_FRAMES) {
                    phase = 2;
                }
                break;
            default:
                // Shrinking from 20 also takes 20 updates, and alive turns false when the radius
                // reaches 0.
                if (--radius <= 0) {
                    alive = false;
                }
                break;
        }
    }

    /**
     * This ends the obstacle in any phase. update does not check alive, so it still changes the
     * radius afterwards.
     */
    public void kill() {
        alive = false;
    }

    public boolean isAlive() {
        return alive;
    }

    public int getPhase() {
        return phase;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRadius() {
        return radius;
    }
}
