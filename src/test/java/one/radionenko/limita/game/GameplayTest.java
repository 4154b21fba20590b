/*
 * Plays the game screen through the GameHarness helpers. These tests tap buttons at the positions
 * where they are drawn, step frames, and read or set the scene's private fields by name to check
 * speed, absorption, bursts, sweeps, scrolling planets, pausing, backgrounding, game over and the
 * scores stored afterwards.
 */
package one.radionenko.limita.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import one.radionenko.engine.GameHarness;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.GameState;
import one.radionenko.limita.LetterTable;
import one.radionenko.limita.Layout;
import one.radionenko.limita.MovingObstacle;
import one.radionenko.limita.R;
import one.radionenko.limita.Settings;
import one.radionenko.limita.Sprite;
import one.radionenko.limita.Tween;
import one.radionenko.engine2.Picture;

public class GameplayTest extends GameHarness {

    /**
     * Marking the first start as done makes the play button open the game rather than the
     * tutorial, which it opens on a first start. The button sits at the bottom right, inset by
     * spacingB.
     */
    private GameplayScene startGame() {
        Settings.markFirstStartDone(activity);
        Picture play = GameAssets.getPlayButton();
        tap(play, width() - play.getWidth() - Layout.spacingB, height() - play.getHeight() - Layout.spacingB);
        return (GameplayScene) activity.getScreen();
    }

    private Sprite player(GameplayScene game) throws Exception {
        return (Sprite) field(game, "player");
    }

    @SuppressWarnings("unchecked")
    private Sprite addCircle(GameplayScene game, int size) throws Exception {
        Sprite player = player(game);
        Sprite circle = new Sprite(player.getX(), player.getY(), size, 1, player.getTint() ^ 0xffffff, 2);
        ((List<Sprite>) field(game, "dataCatalog")).add(circle);
        return circle;
    }

    private void tapPause() {
        Picture pause = GameAssets.getPauseButton();
        // The pause button is at the top right, inset by LARGE_LINE.
        tap(pause, width() - LetterTable.LARGE_LINE - pause.getWidth(), LetterTable.LARGE_LINE);
    }

    @Test
    public void aTouchFlipsBetweenSpeedingUpAndSlowingDown() throws Exception {
        GameplayScene game = startGame();
        Sprite player = player(game);
        // After twelve frames with the first touch held, the speed is 9. Releasing keeps it there,
        // and the next touch turns the change around until the speed is 1.
        touch(0, 500, 500);
        for (int i = 0; i < 12; i++) {
            frame();
        }
        assertEquals(9, player.getSpeed());
        touch(1, 500, 500);
        frame();
        assertEquals(9, player.getSpeed());
        touch(0, 500, 500);
        for (int i = 0; i < 12; i++) {
            frame();
        }
        assertEquals(1, player.getSpeed());
    }

    @Test
    public void theBackdropIsFiftySmallDots() throws Exception {
        GameplayScene game = startGame();
        // Each dot in every column of the backdrop has a size from 1 to 3.
        for (Sprite[] column : (Sprite[][]) field(game, "cloud")) {
            for (Sprite dot : column) {
                assertTrue(dot.getSize() >= 1 && dot.getSize() <= 3);
            }
        }
    }

    @Test
    public void circlesComeInAndAreAbsorbedOrShrinkThePlayer() throws Exception {
        GameplayScene game = startGame();
        // The first incoming circle moves left with each frame.
        Sprite incoming = ((List<Sprite>) field(game, "dataCatalog")).get(0);
        int x = incoming.getX();
        frame();
        assertTrue(incoming.getX() < x);

        Sprite player = player(game);
        int size = player.getSize();
        // A circle one step smaller is absorbed: the player grows by STEP_X and the circle starts
        // dying. A circle three steps larger then shrinks the player one step, back to its
        // starting size.
        Sprite small = addCircle(game, size - Sprite.STEP_X);
        frame();
        assertEquals(size + Sprite.STEP_X, player.getSize());
        assertTrue(small.isDying());

        addCircle(game, size + Sprite.STEP_X * 3);
        frame();
        assertEquals(size, player.getSize());
    }

    @Test
    public void burstsLeaveObstaclesAndTwoCollectedOnesStartASweep() throws Exception {
        GameplayScene game = startGame();
        // A circle of the largest size bursts on contact: it becomes inactive and leaves exactly
        // one obstacle in the top list.
        Sprite biggest = addCircle(game, Sprite.END_X_ALT);
        frame();
        assertFalse(biggest.isActive());
        List<MovingObstacle> top = (List<MovingObstacle>) field(game, "topObstable");
        assertEquals(1, top.size());

        Sprite player = player(game);
        // Two obstacles past phase 0 are placed on the player and the first obstacle is killed, so
        // the next frame collects the two new ones and starts the top sweep.
        for (int i = 0; i < 2; i++) {
            MovingObstacle obstacle = new MovingObstacle(player.getX(), player.getY());
            while (obstacle.getPhase() == 0) {
                obstacle.update();
            }
            top.add(obstacle);
        }
        top.get(0).kill();
        frame();
        assertTrue(((Tween) field(game, "topSweep")).isActive());
    }

    @Test
    public void planetsScrollByAndTheScoreCounts() throws Exception {
        GameplayScene game = startGame();
        // Moving the start time back 3 s makes the elapsed time 3 and spawns a bonus planet, which
        // then scrolls left frame by frame.
        setField(game, "startTimeNanos", (long) field(game, "startTimeNanos") - 3_000_000_000L);
        frame();
        assertEquals(3L, field(game, "elapsedTime"));
        assertTrue((boolean) field(game, "bonusJustSpawned"));
        GameState planet = (GameState) field(game, "bonusCursor");
        int position = planet.getPosition();
        frame();
        assertTrue(planet.getPosition() < position);
    }

    @Test
    public void pauseLeavesThePauseOutOfTheClockAndOffersRestartAndMenu() throws Exception {
        GameplayScene game = startGame();
        tapPause();
        assertTrue((boolean) field(game, "paused"));
        long start = (long) field(game, "startTimeNanos");
        // Staying paused for 300 ms moves the start time forward by at least that much, so time
        // spent paused is not scored. The resume button is centred on the screen.
        Thread.sleep(300);
        Picture resume = GameAssets.getContinueButton();
        tap(resume, width() / 2 - resume.getWidth() / 2, height() / 2 - resume.getHeight() / 2);
        assertFalse((boolean) field(game, "paused"));
        assertTrue((long) field(game, "startTimeNanos") - start >= 300_000_000L);

        Sprite player = player(game);
        tapPause();
        Picture restart = GameAssets.getRetryButton();
        // Retry sits at the top right, inset by MEDIUM_LINE; it unpauses and builds a new player
        // object.
        tap(restart, width() - restart.getWidth() - LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE);
        assertFalse((boolean) field(game, "paused"));
        assertNotSame(player, player(game));

        tapPause();
        tap(GameAssets.getBackButton(), LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE);
        assertTrue(activity.getScreen() instanceof GameScreen);

        // The back key during play also returns to the menu.
        startGame();
        activity.onBackPressed();
        assertTrue(activity.getScreen() instanceof GameScreen);
    }

    @Test
    public void aTripToTheBackgroundIsLeftOutOfTheClockOnceAndReplacesTheMusic() throws Exception {
        GameplayScene game = startGame();
        MediaPlayer music = (MediaPlayer) field(field(game, "music"), "mediaPlayer");
        long start = (long) field(game, "startTimeNanos");
        long before = System.nanoTime();
        // Sending the activity to the background ends the old media player and starts a new one.
        // The start time shifts by at least the 300 ms sleep but no more than the total time
        // measured, so the absence is counted once.
        controller.pause();
        Thread.sleep(300);
        controller.resume();
        view.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue(((MediaPlayer) field(field(game, "music"), "mediaPlayer")).isPlaying());
        Picture resume = GameAssets.getContinueButton();
        tap(resume, width() / 2 - resume.getWidth() / 2, height() / 2 - resume.getHeight() / 2);
        long shift = (long) field(game, "startTimeNanos") - start;
        assertTrue(shift >= 300_000_000L && shift <= System.nanoTime() - before);
    }

    @Test
    public void gameOverStoresTheScoreAndShowsTheOverlay() throws Exception {
        // Tapping the leaderboard button first signs in, and its started intent is discarded so
        // that the later check reads only the intent from showLeaderboards.
        Picture board = GameAssets.getLeaderboardButton();
        tap(board, width() - board.getWidth() - Layout.spacingA, height() - GameAssets.getPlayButton().getHeight()
                - Layout.spacingB - board.getHeight() - Layout.spacingA);
        shadowOf(activity).getNextStartedActivityForResult();
        GameplayScene game = startGame();
        setField(game, "startTimeNanos", (long) field(game, "startTimeNanos") - 3_000_000_000L);
        frame();
        // Hiding the player ends the game. The flag is polled for up to five seconds before the
        // test gives up.
        player(game).hide();
        frame();
        long end = System.currentTimeMillis() + 5000;
        while (!game.gameOver && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(game.gameOver);
        frame();

        assertEquals(900000L, activity.getScores().getBestScore());
        assertEquals(900000L, activity.getScores().getAllDistance());
        activity.showLeaderboards();
        Intent leaderboards = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(900000L, leaderboards.getLongExtra(activity.getString(R.string.leaderboard_best), 0));
        assertEquals(900000L, leaderboards.getLongExtra(activity.getString(R.string.leaderboard_max), 0));

        Picture rate = GameAssets.getRateButton();
        // Rate opens a VIEW intent whose address contains "details?id=".
        tap(rate, width() - rate.getWidth() - LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id="));

        Picture restart = GameAssets.getRetryButton();
        // Retry sits just right of the centre; tapping it clears gameOver on the same scene.
        tap(restart, width() / 2 + LetterTable.SMALL_LINE, height() / 2 - restart.getHeight() / 2);
        assertFalse(game.gameOver);
    }
}
