/*
 * Steps an integer value by stepSize on each advance() after begin(). Direction 1 counts current
 * down until it drops below 0, direction 2 counts it up until it passes limit, and any other
 * direction does nothing.
 */
package one.radionenko.limita;

public class Tween {
    private int start;
    private int current;
    private int end;

    private int stepSize = 10;
    /**
     * Starts at -1, so advance() has no effect until begin() sets a direction.
     */
    private int direction = -1;
    private boolean active = false;
    private int limit;

    public void advance() {
        switch (this.direction) {
            case 1:
                // Example with current 25 and direction 1: successive advances give 15, 5 and -5,
                // and the next call clears active.
                if (active && this.current < 0) {
                    active = false;
                } else if (this.current >= 0) {
                    this.current -= stepSize;
                }
                break;
            case 2:
                // Example with current 25, limit 30 and direction 2: one advance gives 35, and the
                // next call clears active.
                if (active && this.current > limit) {
                    active = false;
                } else if (this.current <= limit) {
                    this.current += stepSize;
                }
                break;
            default:
                break;
        }
    }

    public void begin(int start, int current, int end, int limit, int direction) {
        this.start = start;
        this.current = current;
        this.end = end;
        this.limit = limit;
        this.direction = direction;
        this.active = true;
    }

    public boolean isActive() {
        return active;
    }

    public int getStart() {
        return start;
    }

    public int getCurrent() {
        return current;
    }

}
