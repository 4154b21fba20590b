package one.radionenko.limita;

/**
 * A circle on screen. index tells what it is: 0 a backdrop dot, 1 the player or a menu circle, 2
 * an incoming circle, 3 to 14 a menu particle's direction (see Meteor).
 */
public class Sprite {
    /** Smallest player size; a player shrunk below it is lost. */
    public static final int CELL_X = 20;
    /** How much a circle grows or shrinks at a time. */
    public static final int STEP_X = 10;
    public static final int STEP_Y = 20;
    /** A player grown above it bursts. */
    public static final int END_X = 100;
    /** Largest incoming circle: one hit at this size bursts into a top obstacle. */
    public static final int END_X_ALT = 100;
    /** An incoming circle shrunk below it is marked hit and becomes a bottom obstacle. */
    public static final int CELL_X_ALT = 30;

    /**
     * Menu particle sizes: half of areaWidth plus 0 to 7 stepX steps
     * (RandomUtil.randomParticleSize).
     */
    public static int areaWidth = 10;
    public static int stepX = 2;
    /** Incoming sizes: startY plus 0 to 8 stepY steps, the largest being END_X_ALT. */
    public static int startY = 20;
    public static int stepY = 10;

    /**
     * Through speedUp and slowDown the speed stays between 1 and this value. The constructor does
     * not clamp the speed it is given.
     */
    private static final int MAX_SPEED = 9;

    protected int x;
    protected int y;
    protected int size;
    protected int speed;
    protected int colorCode;
    protected int index;

    private int color;
    private int tint;
    /**
     * Starts at 1, so bob first moves y toward max.
     */
    private int direction = 1;
    private boolean active = true;
    private boolean visible = true;
    private boolean dying;
    private boolean hit;
    private boolean landed;

    public Sprite(int x, int y, int size, int speed, int color, int index) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.speed = speed;
        this.colorCode = color;
        this.index = index;
        applyTint();
    }

    public Sprite(int x, int y, int size, int speed, int index) {
        this(x, y, size, speed, RandomUtil.randomColor(), index);
    }

    /**
     * The halo (tint) keeps colorCode as it is; the circle itself gets the same hue at 0xE6 alpha.
     */
    protected void applyTint() {
        tint = colorCode;
        // Example: colorCode 0x80FF0000 gives a tint of 0x80FF0000 and a color of 0xE6FF0000.
        color = (colorCode & 0x00ffffff) | 0xe6000000;
    }

    /**
     * Incoming circles move left and leave the pool past the left edge; backdrop dots drift left
     * and come back on the right. A landed circle stays where it is.
     */
    public void update(int width, int height) {
        // A landed circle skips all movement. Indexes 1 and 3 to 14 are never moved here.
        if (landed) {
            return;
        }
        if (index == 2) {
            x -= speed;
            // x is the centre, so the circle leaves once its right edge has passed the left edge.
            if (x < -size) {
                active = false;
            }
        } else if (index == 0) {
            x -= speed;
            if (x < 0) {
                // Width is added only once, so a speed larger than the width would leave x still
                // negative.
                x += width;
            }
        }
    }

    /**
     * Moves up or down by the speed, turning back when the circle's edge reaches min or max.
     */
    public void bob(int min, int max) {
        y += direction * speed;
        // The edge test runs after the move, so a circle can pass min or max by up to one speed
        // step before it turns.
        if (y - size <= min) {
            direction = 1;
        } else if (y + size >= max) {
            direction = -1;
        }
    }

    public void speedUp() {
        if (speed < MAX_SPEED) {
            speed++;
        }
    }

    public void slowDown() {
        if (speed > 1) {
            speed--;
        }
    }

    public void grow() {
        size += STEP_X;
    }

    public void shrink() {
        // The size never drops below 0. grow has no upper cap of its own.
        size = Math.max(0, size - STEP_X);
    }

    /**
     * Clears what a past life left: dying, hit, landed and hidden.
     */
    public void reset() {
        dying = false;
        hit = false;
        landed = false;
        visible = true;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Only activation clears the flags. Deactivating keeps dying, hit, landed and hidden as
        // they are.
        if (active) {
            reset();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void startDying() {
        dying = true;
    }

    public boolean isDying() {
        return dying;
    }

    public void markHit() {
        hit = true;
    }

    public boolean isHit() {
        return hit;
    }

    public void markLanded() {
        landed = true;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public int getSpeed() {
        return speed;
    }

    public int getColor() {
        return color;
    }

    public int getTint() {
        return tint;
    }
}
