/*
 * Moves a sprite one step per call along the direction code held in index. When the sprite leaves
 * the bounds passed in, it respawns with a fresh random size, colour and speed. moveHorizontal and
 * moveVertical each handle one axis and are called separately: codes 5 and 6 move only
 * horizontally, 3 and 4 only vertically, and 7 to 14 on both axes, some at double speed. grow()
 * enlarges the sprite slowly over many frames.
 */
package one.radionenko.limita;

public class Meteor extends Sprite {
    /**
     * Static, so every meteor shares it; grow() counts this many calls between size steps.
     */
    private static int frameLimit = 5;
    private int frameCount;

    public Meteor(int x, int y, int size, int speed, int color, int index) {
        super(x, y, size, speed, color, index);
    }

    /**
     * The respawn point is half of each given coordinate, and randomBetween(1, 3) sets the new
     * speed to 1, 2 or 3 per step.
     */
    private void reposition(int x, int y) {
        this.x = x / 2;
        this.y = y / 2;
        this.size = RandomUtil.randomParticleSize();
        this.colorCode = RandomUtil.randomColor();

        applyTint();

        this.speed = RandomUtil.randomBetween(1, 3);
    }

    public void moveHorizontal(int x, int y, int spriteHeight, int level) {
        // The level argument acts as the lower bound and x as the upper bound, each widened by the
        // sprite's size, so the sprite must be fully past an edge before it respawns.
        if (this.x < (level - this.size) || this.x > (this.size + x)) {
            reposition(x, y);
        }

        switch (index) {
            case 5:
                this.x += this.speed;
                break;
            case 6:
                this.x -= this.speed;
                break;
            case 7:
                this.x -= this.speed;
                break;
            case 8:
                this.x -= this.speed;
                break;
            case 9:
                this.x += this.speed;
                break;
            case 10:
                this.x += this.speed;
                break;
            case 11:
                this.x -= this.speed * 2;
                break;
            case 12:
                this.x -= this.speed;
                break;
            case 13:
                this.x += this.speed * 2;
                break;
            case 14:
                this.x += this.speed * 2;
                break;
            default:
                break;
        }
    }

    public void moveVertical(int x, int y, int level, int spriteWidth) {
        if (this.y < level - this.size || this.y > (this.size + y)) {
            reposition(x, y);
        }


        // Codes with no case here, 5 and 6, leave y unchanged, so those meteors travel purely
        // sideways.
        switch (index) {
            case 3:
                this.y -= this.speed;
                break;
            case 4:
                this.y += this.speed;
                break;
            case 7:
                this.y -= this.speed;
                break;
            case 8:
                this.y += this.speed;
                break;
            case 9:
                this.y -= this.speed;
                break;
            case 10:
                this.y += this.speed;
                break;
            case 11:
                this.y -= this.speed;
                break;
            case 12:
                this.y += this.speed * 2;
                break;
            case 13:
                this.y -= this.speed;
                break;
            case 14:
                this.y += this.speed;
                break;
            default:
                break;
        }
    }

    @Override
    public void grow() {
        // With frameCount starting at 0, five calls count it up to 5 and the sixth resets it and
        // adds one to size, so size grows on every sixth call.
        if (frameCount >= frameLimit) {
            frameCount = 0;
            this.size++;
        } else {
            frameCount++;
        }
    }
}
