/*
 * Main menu scene: it draws drifting particles, an animated sun logo, score totals and buttons,
 * and reacts to touches. The constructor takes its pictures from GameAssets, so MenuScreen must
 * have filled it first. resume starts a FrameTicker thread and, if enabled, the music, and caches
 * the score totals; dispose stops the ticker, waits for it, then stops the music. The ticker
 * writes logoFrame on its own thread while update reads it. Each button's tap box in update
 * repeats the coordinates present draws it at, so moving a button means changing both.
 */
package one.radionenko.limita.game;

import java.util.List;

import one.radionenko.engine2.GameHost;
import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.Music;
import one.radionenko.engine2.Picture;
import one.radionenko.engine2.Scene;
import one.radionenko.engine.TouchEvent;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.Layout;
import one.radionenko.limita.Meteor;
import one.radionenko.limita.R;
import one.radionenko.limita.RandomUtil;
import one.radionenko.limita.Settings;
import one.radionenko.limita.Sprite;

public class GameScreen extends Scene {
    /**
     * Grows from size 2 while expanded. Its size decides when present swaps the circle for the
     * author panel, and its speed sets how far the panel slides per update when collapsing.
     */
    private Sprite tween;
    /**
     * Top-left of the author panel. Any position past the width or height hides it in present and
     * stops its slide in update.
     */
    private int panelX;
    private int panelY;
    private boolean expanded = false;
    private Picture musicButton;
    private Picture soundButton;
    private Picture tutorialButton;
    private Picture leaderboardButton;
    private Picture playButton;
    private Picture exitButton;

    private Picture authorPanel;

    private Music music;
    private Graphics graphics;
    /**
     * Fifty meteors, all spawned at the screen centre and moved and grown on every update.
     */
    private Meteor[] particles = new Meteor[50];
    private long fullScore;

    private long bestScore;
    private Picture animatedLogo;

    /**
     * The thread made in the constructor is never started; resume replaces it with a fresh one,
     * since a Java thread can be started only once.
     */
    private Thread ticker;
    /**
     * Shared with the FrameTicker thread: running is set here and read there, and logoFrame goes
     * the other way. volatile makes each write visible across the threads.
     */
    volatile boolean running = false;
    volatile int logoFrame;

    public GameScreen(GameHost game) {
        super(game);
        graphics = game.getGraphics();
        ticker = new Thread(new FrameTicker(this));
        initParticles();
        loadButtons();
        initPanel();
    }

    /**
     * Strict comparisons on both sides leave the box's outer edge pixels outside the hit area:
     * with x = 100 and width = 50, only event.x from 101 to 148 is accepted.
     */
    private boolean hitTest(TouchEvent event, int x, int y, int width, int height) {

        if (event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each meteor starts at the screen centre with a random size, colour and direction from
     * RandomUtil.
     */
    private void initParticles() {
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new Meteor(graphics.getWidth() / 2, graphics.getHeight() / 2, RandomUtil.randomParticleSize(),
                    RandomUtil.randomBetween(1, 3), RandomUtil.randomColor(), RandomUtil.randomDirection());
        }
    }

    /**
     * Picks the music and sound pictures from the settings as they stand at construction; update
     * swaps them when the buttons are toggled.
     */
    private void loadButtons() {
        playButton = GameAssets.getPlayButton();
        exitButton = GameAssets.getExitButton();
        tutorialButton = GameAssets.getTutorialButton();
        leaderboardButton = GameAssets.getLeaderboardButton();

        if (Settings.isMusicOn()) {
            musicButton = GameAssets.getMusicOn();
        } else {
            musicButton = GameAssets.getMusicOff();
        }

        if (Settings.isSoundOn()) {
            soundButton = GameAssets.getSoundOn();
        } else {
            soundButton = GameAssets.getSoundOff();
        }
    }

    private void initPanel() {
        authorPanel = GameAssets.getAuthor();
        tween = new Sprite(graphics.getWidth() / 2, graphics.getHeight() / 2,
                2, 20, 0xff009688, 1);
        // One pixel past the bottom-right corner fails the bounds checks in update and present, so
        // the panel stays hidden until the first centre tap.
        panelX = graphics.getWidth() + 1;
        panelY = graphics.getHeight() + 1;
    }

    private void startMusic() {
        // Releases the earlier player, paused by pause(), before a new one is made.
        stopMusic();
        music = game.getAudio().newMusic("main_theme_1.mp3");
        music.setLooping(true);
        music.play();
    }

    /**
     * The reference is kept after stopping. music stays null until the first startMusic, so this
     * does nothing before then.
     */
    private void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    @Override
    public void dispose() {
        // Ends the ticker's loop once its current 500 ms sleep finishes. The join below blocks
        // until then, so logoFrame has stopped changing before the music is stopped.
        running = false;
        while (true) {
            try {
                ticker.join();
                break;
            } catch (InterruptedException ex) {
                // retry until ticker dies
            }
        }

        stopMusic();
    }

    @Override
    public void update(float deltaTime) {
        // Every box below is tested for each event with no early exit, so a touch inside
        // overlapping boxes fires each of them.
        List<TouchEvent> touches = game.getInput().getTouchEvents();
        int len = touches.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touches.get(i);
            // Only events with action 1 are handled; all others are skipped.
            if (event.action == 1) {
                if (hitTest(event, graphics.getWidth() - playButton.getWidth() - Layout.spacingB,
                        graphics.getHeight() - playButton.getHeight() - Layout.spacingB,
                        playButton.getWidth(),
                        playButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                    // On first start the tutorial is shown first. NextLevelScreen clears the flag,
                    // so later taps go straight to GameplayScene.
                    if (Settings.isFirstStart()) {
                        game.setScreen(new NextLevelScreen(game));
                    } else {
                        game.setScreen(new GameplayScene(game));
                    }
                }

                // The box uses the leaderboard button's height for y and the tutorial button's size.
                // This matches where present draws the tutorial button.
                if (hitTest(event, graphics.getWidth() - playButton.getWidth() - Layout.spacingB - leaderboardButton.getWidth() - Layout.spacingA,
                        graphics.getHeight() - leaderboardButton.getHeight() - Layout.spacingA,
                        tutorialButton.getWidth(),
                        tutorialButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                    game.setScreen(new NextLevelScreen(game));
                }

                // Music toggle at bottom-left. The setting is saved through the activity before
                // the player is started or stopped, and the click plays afterwards if sound is on.
                if (hitTest(event, Layout.spacingA,
                        graphics.getHeight() - musicButton.getHeight() - Layout.spacingA,
                        musicButton.getWidth(),
                        musicButton.getHeight())) {
                    if (Settings.isMusicOn()) {
                        Settings.setMusicOn(game.getActivity(), false);
                        musicButton = GameAssets.getMusicOff();
                        stopMusic();
                    } else {
                        Settings.setMusicOn(game.getActivity(), true);
                        musicButton = GameAssets.getMusicOn();
                        startMusic();
                    }
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                }

                // Sound toggle just right of the music button: with a width of 100 and spacingA of
                // 20 its box starts at x = 140. The click check runs after the toggle, so
                // switching sound on clicks and switching it off stays silent.
                if (hitTest(event, soundButton.getWidth() + Layout.spacingA + Layout.spacingA,
                        graphics.getHeight() - soundButton.getHeight() - Layout.spacingA,
                        soundButton.getWidth(),
                        soundButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        Settings.setSoundOn(game.getActivity(), false);
                        soundButton = GameAssets.getSoundOff();
                    } else {
                        Settings.setSoundOn(game.getActivity(), true);
                        soundButton = GameAssets.getSoundOn();
                    }
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                }

                // The leaderboard box sits above the play button, right-aligned with a spacingA
                // margin.
                if (hitTest(event, graphics.getWidth() - leaderboardButton.getWidth() - Layout.spacingA,
                        graphics.getHeight() - playButton.getHeight() - Layout.spacingB - leaderboardButton.getHeight() - Layout.spacingA,
                        leaderboardButton.getWidth(),
                        leaderboardButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                    game.getActivity().showLeaderboards();
                }

                // The center target is 160 px square while collapsed and the author panel's width
                // while expanded. For example, on a 1080-wide screen the collapsed box spans x
                // from 461 to 618.
                int r = 160;
                if (expanded) {
                    r = authorPanel.getWidth();
                }

                if (hitTest(event, graphics.getWidth() / 2 - r / 2,
                        graphics.getHeight() / 2 - r / 2,
                        r,
                        r)) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                    // Every toggle resets the tween to size 2 and recentres the panel. When
                    // collapsing, update then slides the panel from the centre toward the
                    // bottom-right.
                    expanded = !expanded;
                    tween.setSize(2);
                    panelX = graphics.getWidth() / 2 - authorPanel.getWidth() / 2;
                    panelY = graphics.getHeight() / 2 - authorPanel.getHeight() / 2;
                }

                if (hitTest(event, graphics.getWidth() - exitButton.getWidth() - Layout.spacingA,
                        Layout.spacingA,
                        exitButton.getWidth(),
                        exitButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1, 1);
                    }
                    backPressed();
                }
            }
        }

        // logoFrame is read once here; any value outside 0 to 2 keeps the previous picture.
        switch (logoFrame) {
            case 0:
                animatedLogo = GameAssets.getSun1();
                break;
            case 1:
                animatedLogo = GameAssets.getSun2();
                break;
            case 2:
                animatedLogo = GameAssets.getSun3();
                break;
            default:
                break;
        }

        // Each meteor gets the screen size and two zeros for both moves, then grows, every frame.
        for (int i = 0; i < particles.length; i++) {
            particles[i].moveHorizontal(graphics.getWidth(), graphics.getHeight(), 0, 0);
            particles[i].moveVertical(graphics.getWidth(), graphics.getHeight(), 0, 0);
            particles[i].grow();
        }

        // Expanded: the tween grows one step per update until its size reaches 200. Collapsed: the
        // panel shifts right and down by the tween's speed each update while it is still on
        // screen. The <= test lets it take one last step past the edge.
        if (expanded) {
            if (tween.getSize() < 200)
                tween.grow();
        } else if (!expanded) {
            if (panelX <= graphics.getWidth() && panelY <= graphics.getHeight()) {
                panelX += tween.getSpeed();
                panelY += tween.getSpeed();
            }
        }
    }

    @Override
    public void resume() {
        // Settings are reloaded first so the music check below and later toggles see the stored
        // values.
        Settings.loadSettings(game.getActivity());

        running = true;
        ticker = new Thread(new FrameTicker(this));
        ticker.start();

        if (Settings.isMusicOn()) {
            startMusic();
        }

        // Index 0 of getTotals is taken as the full score and index 1 as the best score.
        long[] boardScore = game.getScores().getTotals();
        fullScore = boardScore[0];
        bestScore = boardScore[1];
    }

    @Override
    public void present(float deltaTime) {
        graphics.clear(0xff212121);
        graphics.fillRect(0, 0, graphics.getWidth(), graphics.getHeight(), 0xff212121);

        // All three sun frames are centred using Sun1's size.
        graphics.drawPicture(animatedLogo, graphics.getWidth() / 2 - GameAssets.getSun1().getWidth() / 2,
                graphics.getHeight() / 2 - GameAssets.getSun1().getHeight() / 2);
        graphics.drawPicture(GameAssets.getGameLogo(),
                Layout.spacingA,
                Layout.spacingA);

        // Expanded: a circle with the author name grows until its size reaches half the panel
        // width, then the panel picture replaces it. With a 300-wide panel the circle shows for
        // sizes below 150.
        if (expanded) {
            if (tween.getSize() >= authorPanel.getWidth() / 2) {
                graphics.drawPicture(authorPanel,
                        panelX,
                        panelY);
            } else {
                graphics.fillCircle(tween.getX() , tween.getY(), tween.getSize(), 0xff009688);
                graphics.drawText(game.getActivity().getString(R.string.app_author),
                        tween.getX() - 17 , tween.getY() + 17, 0xe6ffffff, 34);
            }
        } else if (!expanded) {
            // Collapsed: the panel is drawn only while it is still on screen, by the same test
            // update uses to move it.
            if (panelX <= graphics.getWidth() && panelY <= graphics.getHeight()) {
                graphics.drawPicture(authorPanel,
                        panelX,
                        panelY);
            }
        }

        graphics.drawPicture(playButton, graphics.getWidth() - playButton.getWidth() - Layout.spacingB,
                graphics.getHeight() - playButton.getHeight() - Layout.spacingB);

        graphics.drawPicture(musicButton, Layout.spacingA,
                graphics.getHeight() - musicButton.getHeight() - Layout.spacingA);

        graphics.drawPicture(soundButton, soundButton.getWidth() + Layout.spacingA + Layout.spacingA,
                graphics.getHeight() - soundButton.getHeight() - Layout.spacingA);

        graphics.drawPicture(leaderboardButton, graphics.getWidth() - leaderboardButton.getWidth() - Layout.spacingA,
                graphics.getHeight() - playButton.getHeight() - Layout.spacingB - leaderboardButton.getHeight() - Layout.spacingA);

        graphics.drawPicture(tutorialButton, graphics.getWidth() - playButton.getWidth() - Layout.spacingB - leaderboardButton.getWidth() - Layout.spacingA,
                graphics.getHeight() - leaderboardButton.getHeight() - Layout.spacingA);

        graphics.drawPicture(exitButton, graphics.getWidth() - exitButton.getWidth() - Layout.spacingA,
                Layout.spacingA);

        // A halo circle 6 larger, in the tint colour, is drawn first, then the meteor's body over
        // it.
        for (int i = 0; i < particles.length; i++) {
            graphics.fillCircle(particles[i].getX(), particles[i].getY(), particles[i].getSize() + 6, particles[i].getTint());
            graphics.fillCircle(particles[i].getX(), particles[i].getY(), particles[i].getSize(), particles[i].getColor());
        }

        // Scores come from the values cached in resume, not read each frame.
        graphics.drawText("Best Score: " + String.valueOf(bestScore),
                Layout.spacingA, graphics.getHeight() / 2, 0xe6ffffff, Layout.sizeMid);
        graphics.drawText("Full Score: " + String.valueOf(fullScore),
                Layout.spacingA, graphics.getHeight() / 2 + Layout.sizeLow, 0xe6ffeb3b, Layout.sizeLow);
    }

    @Override
    public void pause() {
        if (music != null) {
            music.pause();
        }
    }

    @Override
    public void backPressed() {
        // Posted through runOnUiThread so the activity's onBackPressed runs on the UI thread.
        game.getActivity().runOnUiThread(new ExitRunnable(this));
    }
}
