/*
 * Checks the game's rules directly on the model objects, with no activity: circle and obstacle
 * collisions, the player's size and speed limits, spawn sizes, pooled sprites, obstacle phases,
 * shatter pieces, tweens, planet levels and value tokens. Most tests call an object's update or
 * step method in a loop until its state changes, then assert how many calls that took or what
 * values resulted.
 */
package one.radionenko.limita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

import one.radionenko.engine2.Picture;

public class RulesTest {

    /**
     * The player starts three size steps above the smallest size CELL_X. The size test finds that
     * six grows carry it past END_X and four shrinks take it below CELL_X.
     */
    private static Sprite player() {
        return new Sprite(300, 500, Sprite.CELL_X + Sprite.STEP_X * 3, 6, 1);
    }

    @Test
    public void circlesTouchOnlyWhenCloserThanTheirRadii() {
        // The radii are 30 and 20, which sum to 50. Centres 49 apart touch, while (30, 40) is
        // exactly 50 away and does not, so contact needs a strictly smaller distance.
        Sprite a = new Sprite(0, 0, 30, 1, 2);
        assertTrue(GameUtils.hitsSprite(a, new Sprite(49, 0, 20, 1, 2)));
        assertFalse(GameUtils.hitsSprite(a, new Sprite(30, 40, 20, 1, 2)));
        // The obstacle sits 45 from the sprite's centre and does not hit while in phase 0; it hits
        // once it has moved past that phase.
        MovingObstacle obstacle = new MovingObstacle(0, 45);
        assertFalse(GameUtils.hitsObstacle(a, obstacle));
        while (obstacle.getPhase() == 0) {
            obstacle.update();
        }
        assertTrue(GameUtils.hitsObstacle(a, obstacle));

        Tween sweep = new Tween();
        // With its second argument at 20 the band contains the radius-30 sprite at the origin; at
        // 31 it does not.
        sweep.begin(0, 20, 0, 1000, 2);
        assertTrue(GameUtils.inBand(a, sweep));
        sweep.begin(0, 31, 0, 1000, 2);
        assertFalse(GameUtils.inBand(a, sweep));
    }

    @Test
    public void thePlayerBurstsAboveTheLargestSizeAndIsLostBelowTheSmallest() {
        Sprite grower = player();
        int grows = 0;
        // The loop stops at the first size above END_X, so the count includes the grow that bursts
        // the player.
        while (grower.getSize() <= Sprite.END_X) {
            grower.grow();
            grows++;
        }
        assertEquals(6, grows);
        Sprite shrinker = player();
        int shrinks = 0;
        while (shrinker.getSize() >= Sprite.CELL_X) {
            shrinker.shrink();
            shrinks++;
        }
        assertEquals(4, shrinks);
        // Shrinking further once the player is below the smallest size leaves the size at 0, not
        // negative.
        for (int i = 0; i < 10; i++) {
            shrinker.shrink();
        }
        assertEquals(0, shrinker.getSize());
    }

    @Test
    public void incomingSizesStayWithinTheSpawnMarginsAndTheLargestBursts() {
        boolean largest = false;
        // 500 draws are enough for the largest size END_X_ALT to turn up; the test requires both
        // that every size stays in range and that the largest one appears.
        for (int i = 0; i < 500; i++) {
            int size = RandomUtil.randomCircleSize();
            assertTrue(size >= Sprite.CELL_X && size <= Sprite.END_X_ALT);
            largest |= size == Sprite.END_X_ALT;
        }
        assertTrue(largest);
        assertTrue(Sprite.startY - Sprite.STEP_X < Sprite.CELL_X_ALT);
    }

    @Test
    public void speedStaysWithinTheNineDotsAndBobTurnsAtItsLimits() {
        Sprite player = player();
        // Twenty calls go beyond the range, so the speed is shown to clamp at 9 and at 1.
        for (int i = 0; i < 20; i++) {
            player.speedUp();
        }
        assertEquals(9, player.getSpeed());
        for (int i = 0; i < 20; i++) {
            player.slowDown();
        }
        assertEquals(1, player.getSpeed());

        for (int i = 0; i < 20; i++) {
            player.speedUp();
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // With speed 9 the bob may pass the limits 10 and 1000 by at most one step, so the lowest
        // top edge lies in 1..10 and the highest bottom edge in 1000..1009.
        for (int i = 0; i < 1000; i++) {
            player.bob(10, 1000);
            min = Math.min(min, player.getY() - player.getSize());
            max = Math.max(max, player.getY() + player.getSize());
        }
        assertTrue(min >= 10 - 9 && min <= 10);
        assertTrue(max <= 1000 + 9 && max >= 1000);
    }

    @Test
    public void incomingCirclesLeaveThePoolAndComeBackFresh() {
        Sprite circle = new Sprite(30, 500, 20, 9, 2);
        // A hit circle that is dying becomes inactive within six updates. Reactivating it clears
        // both flags, so a pooled circle comes back fresh.
        circle.markHit();
        circle.startDying();
        for (int i = 0; i < 6; i++) {
            circle.update(1000, 1000);
        }
        assertFalse(circle.isActive());
        circle.setActive(true);
        assertFalse(circle.isHit() || circle.isDying());

        // A dot at x 2 that moves 5 to the left wraps to 2 - 5 + 1000 = 997 on a width of 1000,
        // and it stays active.
        Sprite dot = new Sprite(2, 500, 2, 5, 0x40ffffff, 0);
        dot.update(1000, 1000);
        assertEquals(997, dot.getX());
        assertTrue(dot.isActive());
        assertEquals(0x40ffffff, dot.getTint());
        assertEquals(0xe6ffffff, dot.getColor());
    }

    @Test
    public void obstaclesGrowInCanBeCollectedThenGo() {
        MovingObstacle obstacle = new MovingObstacle(5, 5);
        int updates = 0;
        while (obstacle.isAlive()) {
            obstacle.update();
            updates++;
            // The obstacle has reached phase 1 after CELL_X updates, is in phase 2 when it stops
            // being alive, and start resets it to phase 0.
            if (updates == Sprite.CELL_X) {
                assertEquals(1, obstacle.getPhase());
            }
        }
        assertEquals(2, obstacle.getPhase());
        obstacle.start(7, 7);
        assertTrue(obstacle.isAlive());
        assertEquals(0, obstacle.getPhase());
    }

    @Test
    public void aShatterEndsOnceEveryPieceHasLeftTheScreen() {
        Shatter shatter = new Shatter();
        // With the second argument at 200, the shatter ends after seven advances, when its fourth
        // piece is at y 205.
        shatter.start(100, 100);
        int steps = 0;
        while (shatter.isAlive()) {
            shatter.advance(1000, 200);
            steps++;
        }
        assertEquals(7, steps);
        assertEquals(205, shatter.getY4());
    }

    @Test
    public void tweenCountsTowardsItsEndAndThenStops() {
        Tween down = new Tween();
        // The tween stops once it passes its end: counting down from 25 it stops at -5 after four
        // advances, and counting up towards 25 it stops at 30.
        down.begin(0, 25, 0, 100, 1);
        int calls = 0;
        while (down.isActive()) {
            down.advance();
            calls++;
        }
        assertEquals(4, calls);
        assertEquals(-5, down.getCurrent());

        Tween up = new Tween();
        up.begin(0, 0, 0, 25, 2);
        while (up.isActive()) {
            up.advance();
        }
        assertEquals(30, up.getCurrent());
    }

    @Test
    public void aPlanetEndsItsLevelOnceScrolledOff() {
        // A 10-by-10 picture with no bitmap stands in for the planet, so the level can scroll
        // without loading images.
        GameAssets.setMercury(new Picture() {
            public Bitmap getBitmap() {
                return null;
            }

            public int getWidth() {
                return 10;
            }

            public int getHeight() {
                return 10;
            }
        });
        GameState state = GameState.getInstance();
        state.setLevel(1);
        GameState.getInstance();
        assertEquals(1, GameState.getLevelType());
        // Starting at position 10, the planet level ends after 11 updates, and the level type then
        // differs from the level number.
        state.setPosition(10);
        int updates = 0;
        while (GameState.getLevelType() == 1) {
            state.update();
            updates++;
        }
        assertEquals(11, updates);
        assertNotEquals(state.getLevel(), GameState.getLevelType());
    }

    @Test
    public void aLabelVerifiesOnlyTheValueItWasMadeFor() {
        // A token checks true only for the value it was made for; another value or a null token
        // checks false.
        assertTrue(GameUtils.verifyToken(42, GameUtils.tokenFor(42)));
        assertFalse(GameUtils.verifyToken(43, GameUtils.tokenFor(42)));
        assertFalse(GameUtils.verifyToken(42, null));
    }
}
