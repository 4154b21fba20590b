/*
 * Drives the menu, the tutorial and the activity through the GameHarness helpers. The tests cover
 * asset loading for the screen's height band, scores and animation on the menu, the music and
 * sound toggles and their stored preferences, how play and tutorial route on and after a first
 * start, the author panel, leaderboard sign-in and its error dialog, and leaving the app from the
 * menu.
 */
package one.radionenko.limita.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

import one.radionenko.engine.GameHarness;
import one.radionenko.engine2.Picture;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.Layout;
import one.radionenko.limita.Meteor;
import one.radionenko.limita.R;
import one.radionenko.limita.Settings;
import one.radionenko.limita.Sprite;

public class MenuTest extends GameHarness {

    /**
     * The preference file and keys are read as the game stores them, so the tests check what is
     * written to disk, not only what is held in memory.
     */
    private SharedPreferences prefs() {
        return activity.getSharedPreferences("org.clever.clover.pref.name", Context.MODE_PRIVATE);
    }

    private void tapPlay() {
        Picture play = GameAssets.getPlayButton();
        tap(play, width() - play.getWidth() - Layout.spacingB, height() - play.getHeight() - Layout.spacingB);
    }

    /**
     * The tutorial button is at the bottom, left of the play and leaderboard buttons.
     */
    private void tapTutorial() {
        Picture tutorial = GameAssets.getTutorialButton();
        tap(tutorial, width() - GameAssets.getPlayButton().getWidth() - Layout.spacingB
                        - GameAssets.getLeaderboardButton().getWidth() - Layout.spacingA,
                height() - GameAssets.getLeaderboardButton().getHeight() - Layout.spacingA);
    }

    @Test
    public void startLoadsTheHeightBandAndHandsOverToTheMenu() {
        // A height of 1080 falls in the band from 1000 to 1400, and the button widths below are
        // the ones loaded for that band.
        assertTrue(height() >= 1000 && height() < 1400);
        // A landscape phone's navigation bar sits at the side: it widens the buffer.
        assertEquals(1080, height());
        assertTrue(width() > 2220);
        assertTrue(activity.getScreen() instanceof GameScreen);
        assertEquals(200, GameAssets.getPlayButton().getWidth());
        assertEquals(160, GameAssets.getTutorialButton().getWidth());
        assertEquals(100, GameAssets.getPauseButton().getWidth());
        assertEquals(480, GameAssets.getContinueButton().getWidth());
        assertNotNull(GameAssets.getJupiter());
        assertNotNull(GameAssets.getDeadSound());
        assertNotNull(GameAssets.getDownSound());
    }

    @Test
    public void menuAnimatesAndShowsTheStoredScores() throws Exception {
        // The saved results 40 and 25 give a total of 65 and a best of 40. Opening the tutorial
        // and going back builds a new menu, which reads the stored scores.
        activity.getScores().saveResult(40);
        activity.getScores().saveResult(25);
        tapTutorial();
        activity.onBackPressed();
        GameScreen menu = (GameScreen) activity.getScreen();
        assertEquals(65L, field(menu, "fullScore"));
        assertEquals(40L, field(menu, "bestScore"));

        Meteor particle = ((Meteor[]) field(menu, "particles"))[0];
        int x = particle.getX();
        int y = particle.getY();
        Set<Object> logos = new HashSet<>();
        // About 1.3 s of frames at 50 ms intervals must show both sun images and move the first
        // particle.
        long end = System.currentTimeMillis() + 1300;
        while (System.currentTimeMillis() < end) {
            frame();
            logos.add(field(menu, "animatedLogo"));
            Thread.sleep(50);
        }
        assertTrue(logos.contains(GameAssets.getSun1()) && logos.contains(GameAssets.getSun2()));
        assertTrue(particle.getX() != x || particle.getY() != y);
    }

    @Test
    public void musicAndSoundTogglesAreSavedAndSwapTheirIcons() throws Exception {
        GameScreen menu = (GameScreen) activity.getScreen();
        MediaPlayer playing = (MediaPlayer) field(field(menu, "music"), "mediaPlayer");
        assertTrue(playing.isPlaying());
        // Pausing and resuming ends the old media player and plays a new one.
        controller.pause().resume();
        view.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        playing = (MediaPlayer) field(field(menu, "music"), "mediaPlayer");
        assertTrue(playing.isPlaying());

        Picture music = GameAssets.getMusicOn();
        // The music toggle is at the bottom left. Turning it off stores false, swaps in the off
        // icon and ends the player, and turning it on again stores true and plays a new player.
        tap(music, Layout.spacingA, height() - music.getHeight() - Layout.spacingA);
        assertFalse(Settings.isMusicOn());
        assertFalse(prefs().getBoolean("org.clever.clover.pref.music", true));
        assertSame(GameAssets.getMusicOff(), field(menu, "musicButton"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        tap(music, Layout.spacingA, height() - music.getHeight() - Layout.spacingA);
        assertTrue(prefs().getBoolean("org.clever.clover.pref.music", false));
        assertSame(GameAssets.getMusicOn(), field(menu, "musicButton"));
        assertTrue(((MediaPlayer) field(field(menu, "music"), "mediaPlayer")).isPlaying());

        Picture sound = GameAssets.getSoundOn();
        // The sound toggle sits right of the music toggle, separated by spacingA.
        tap(sound, sound.getWidth() + Layout.spacingA * 2, height() - sound.getHeight() - Layout.spacingA);
        assertFalse(Settings.isSoundOn());
        assertFalse(prefs().getBoolean("org.clever.clover.pref.sound", true));
        assertSame(GameAssets.getSoundOff(), field(menu, "soundButton"));
        // Near the drawn button's top edge.
        tap(sound.getWidth() * 3 / 2 + Layout.spacingA * 2, height() - sound.getHeight() - Layout.spacingA + 2);
        assertSame(GameAssets.getSoundOn(), field(menu, "soundButton"));
    }

    @Test
    public void playOpensTheTutorialOnFirstStartAndTheGameAfterIt() {
        // On a first start, play opens the tutorial. After that, play opens the game, while the
        // tutorial button still opens the tutorial.
        assertTrue(Settings.isFirstStart());
        tapPlay();
        assertTrue(activity.getScreen() instanceof NextLevelScreen);
        activity.onBackPressed();
        tapPlay();
        assertTrue(activity.getScreen() instanceof GameplayScene);
        activity.onBackPressed();
        tapTutorial();
        assertTrue(activity.getScreen() instanceof NextLevelScreen);
    }

    @Test
    public void tutorialTurnsFourPagesThenStartsTheGame() throws Exception {
        // Opening the tutorial clears the first-start preference. Three taps reach stage 4, and a
        // fourth starts the game.
        tapTutorial();
        NextLevelScreen tutorial = (NextLevelScreen) activity.getScreen();
        assertFalse(prefs().getBoolean("org.clever.clover.pref.first.start", true));
        tap(100, 100);
        tap(100, 100);
        tap(100, 100);
        assertEquals(4, field(tutorial, "stage"));
        tap(100, 100);
        assertTrue(activity.getScreen() instanceof GameplayScene);

        // Back from the game, then the tutorial, then back, ends on the menu without finishing the
        // activity.
        activity.onBackPressed();
        tapTutorial();
        activity.onBackPressed();
        assertTrue(activity.getScreen() instanceof GameScreen);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTapInTheMiddleOpensAndClosesTheAuthorPanel() throws Exception {
        GameScreen menu = (GameScreen) activity.getScreen();
        // A tap in the centre sets expanded. After 30 frames the panel's tween has reached a size
        // of at least 200, and a second tap clears the flag.
        tap(width() / 2, height() / 2);
        assertEquals(true, field(menu, "expanded"));
        for (int i = 0; i < 30; i++) {
            frame();
        }
        assertTrue(((Sprite) field(menu, "tween")).getSize() >= 200);
        tap(width() / 2, height() / 2);
        assertEquals(false, field(menu, "expanded"));
    }

    @Test
    public void leaderboardButtonSignsInAndOpensTheLeaderboards() {
        // The leaderboard tap starts the leaderboard activity for a result with request code 5001
        // and leaves the API connected. A full lifecycle cycle afterwards starts nothing more.
        Picture board = GameAssets.getLeaderboardButton();
        tap(board, width() - board.getWidth() - Layout.spacingA, height() - GameAssets.getPlayButton().getHeight()
                - Layout.spacingB - board.getHeight() - Layout.spacingA);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(com.google.android.gms.games.internal.c_2.ACTION_LEADERBOARDS, started.intent.getAction());
        assertTrue(activity.isApiConnected());
        controller.pause().stop().restart().start().resume();
        view.stop();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A failed connection shows a dialog with the signin_other_error text.
        activity.a(new ConnectionResult(4, null));
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exitButtonLeavesTheApp() {
        // The exit button is at the top right, inset by spacingA.
        Picture exit = GameAssets.getExitButton();
        tap(exit, width() - exit.getWidth() - Layout.spacingA, Layout.spacingA);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOnTheMenuLeavesTheApp() {
        // The back key on the menu finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
