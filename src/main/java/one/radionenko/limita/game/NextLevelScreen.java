/*
 * The stage counter is the only state that changes: update raises it on each qualifying touch, and
 * present draws the matching page, adding a play button on the last one. Building the screen marks
 * first start done, so GameScreen's play button skips the tutorial from then on, even when the
 * tutorial was opened from the tutorial button. Back returns to a fresh GameScreen.
 */
package one.radionenko.limita.game;

import android.content.res.Resources;

import java.util.List;

import one.radionenko.engine2.GameHost;
import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.Picture;
import one.radionenko.engine2.Scene;
import one.radionenko.engine.TouchEvent;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.Layout;
import one.radionenko.limita.R;
import one.radionenko.limita.Settings;

/**
 * A four-page tutorial: any released touch advances one page, and a tap on the last page opens
 * GameplayScene.
 */
public class NextLevelScreen extends Scene {
    private int textX;
    private int textY;
    /**
     * Raw list; each element is cast to TouchEvent when read.
     */
    private List touchEvents;
    private Graphics graphics;
    private Picture playButton;
    private Resources resources;
    /**
     * Page number from 1 to maxStage; drawStage maps it to one of the four tutorial pictures.
     */
    private int stage;
    private int maxStage;

    public NextLevelScreen(GameHost game) {
        super(game);
        resources = game.getActivity().getResources();
        stage = 1;
        maxStage = 4;
        graphics = game.getGraphics();
        loadPlayButton();
        // On a 1080 by 1920 screen this gives textX 410 and textY 480.
        textX = graphics.getWidth() / 3 + 50;
        textY = graphics.getHeight() / 4;
        if (Settings.isFirstStart()) {
            Settings.markFirstStartDone(game.getActivity());
        }
    }

    /**
     * Centres the page picture on screen: a 600-wide page on a 1080-wide screen lands at x = 240.
     * Numbers other than 1 to 4 draw nothing.
     */
    private void drawStage(int number) {
        switch (number) {
            case 1:
                graphics.drawPicture(GameAssets.getTutorialPage1(),
                        graphics.getWidth() / 2 - GameAssets.getTutorialPage1().getWidth() / 2,
                        graphics.getHeight() / 2 - GameAssets.getTutorialPage1().getHeight() / 2);
                break;
            case 2:
                graphics.drawPicture(GameAssets.getTutorialPage2(),
                        graphics.getWidth() / 2 - GameAssets.getTutorialPage2().getWidth() / 2,
                        graphics.getHeight() / 2 - GameAssets.getTutorialPage2().getHeight() / 2);
                break;
            case 3:
                graphics.drawPicture(GameAssets.getTutorialPage3(),
                        graphics.getWidth() / 2 - GameAssets.getTutorialPage3().getWidth() / 2,
                        graphics.getHeight() / 2 - GameAssets.getTutorialPage3().getHeight() / 2);
                break;
            case 4:
                graphics.drawPicture(GameAssets.getTutorialPage4(),
                        graphics.getWidth() / 2 - GameAssets.getTutorialPage4().getWidth() / 2,
                        graphics.getHeight() / 2 - GameAssets.getTutorialPage4().getHeight() / 2);
                break;
            default:
                break;
        }
    }

    /**
     * Stage stays between 1 and maxStage. A tap while on the last stage switches to GameplayScene
     * instead of incrementing.
     */
    private void advanceStage() {
        if (stage < maxStage) {
            stage++;
        } else {
            game.setScreen(new GameplayScene(game));
        }
    }

    private void loadPlayButton() {
        playButton = GameAssets.getPlayButton();
    }

    @Override
    public void dispose() {
        // Clears queued touches so the next scene starts without taps left over from here.
        game.getInput().getTouchEvents().clear();
    }

    @Override
    public void update(float deltaTime) {
        touchEvents = game.getInput().getTouchEvents();
        // size is re-read each pass: switching screens clears the list
        for (int i = 0; i < touchEvents.size(); i++) {
            TouchEvent event = (TouchEvent) touchEvents.get(i);
            // Only action 1 advances the page, wherever it lands on screen. The play button is
            // drawn but is not hit-tested.
            if (event.action != 0 && event.action == 1) {
                // The click plays before the page changes or the scene switches.
                if (Settings.isSoundOn()) {
                    GameAssets.getClickSound().play(1, 1);
                }
                advanceStage();
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        graphics.clear(0xff212121);
        graphics.fillRect(0, 0, graphics.getWidth(), graphics.getHeight(), 0xff212121);

        // The play button is shown only on the last page, as a cue that the next tap leaves the
        // tutorial.
        if (stage >= maxStage) {
            graphics.drawPicture(playButton,
                    graphics.getWidth() - playButton.getWidth() - Layout.spacingB,
                    graphics.getHeight() - playButton.getHeight() - Layout.spacingB);
        }

        // The R.string.next prompt is drawn at top-left on every page.
        graphics.drawText(resources.getString(R.string.next),
                Layout.spacingB,
                Layout.spacingC,
                0xe600bcd4,
                Layout.sizeMin);
        // The page is drawn last, so a large page picture covers the button and text where they
        // overlap.
        drawStage(stage);

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Reloads stored settings so the sound check in update uses the saved values.
        Settings.loadSettings(game.getActivity());
    }

    @Override
    public void backPressed() {
        // Back opens a new GameScreen rather than returning to an earlier one, so menu state such
        // as the expanded panel starts over.
        game.setScreen(new GameScreen(game));
    }
}
