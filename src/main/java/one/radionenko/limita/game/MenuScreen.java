/*
 * Loading scene: its update loads pictures and sounds into GameAssets, choosing picture files by
 * screen height, then switches to a new GameScreen. The switch comes last because GameScreen's
 * constructor reads those pictures right away. Until then present shows a solid fill, and back
 * presses are ignored.
 */
package one.radionenko.limita.game;

import one.radionenko.engine2.GameHost;
import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.ImageInfo;
import one.radionenko.engine2.Scene;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.Settings;

public class MenuScreen extends Scene {
    private Graphics graphics;

    public MenuScreen(GameHost game) {
        super(game);
        graphics = game.getGraphics();
    }

    @Override
    public void update(float deltaTime) {
        // Logo tiers by height are below 500, 500 to 999, and 1000 up. A 720-high screen gets
        // logo_game_less1000.png.
        if (graphics.getHeight() < 500) {
            GameAssets.setGameLogo(graphics.newPicture("logo_game_less500.png", ImageInfo.ARGB8888));
        } else if (graphics.getHeight() >= 500 && graphics.getHeight() < 1000) {
            GameAssets.setGameLogo(graphics.newPicture("logo_game_less1000.png", ImageInfo.ARGB8888));
        } else if (graphics.getHeight() >= 1000) {
            GameAssets.setGameLogo(graphics.newPicture("logo_game_700.png", ImageInfo.ARGB8888));
        }
        // The author panel uses one picture for every screen height.
        GameAssets.setAuthor(graphics.newPicture("author.png", ImageInfo.ARGB8888));

        // Button tiers use other cut-offs than the logo: 1400 and up, 1000 to 1399, and below
        // 1000. A 1200-high screen thus gets logo_game_700.png but the 200-suffixed buttons, such
        // as play_active_200.png.
        if (graphics.getHeight() >= 1400) {
            GameAssets.setPlayButton(graphics.newPicture("play_active_600.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOn(graphics.newPicture("music_on_400.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOff(graphics.newPicture("music_off_400.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOn(graphics.newPicture("sound_on_400.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOff(graphics.newPicture("sound_off_400.png", ImageInfo.ARGB8888));
            GameAssets.setRetryButton(graphics.newPicture("retry_400.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialButton(graphics.newPicture("tutorial_400.png", ImageInfo.ARGB8888));
            GameAssets.setBackButton(graphics.newPicture("back_400.png", ImageInfo.ARGB8888));
            GameAssets.setRateButton(graphics.newPicture("star_400.png", ImageInfo.ARGB8888));
            GameAssets.setLeaderboardButton(graphics.newPicture("leader_board_400.png", ImageInfo.ARGB8888));
            GameAssets.setExitButton(graphics.newPicture("exit_400.png", ImageInfo.ARGB8888));
            GameAssets.setPauseButton(graphics.newPicture("pause_200.png", ImageInfo.ARGB8888));
            GameAssets.setContinueButton(graphics.newPicture("continue_680.png", ImageInfo.ARGB8888));
            // Screens 1000 high or more share the unsuffixed tutorial pages in both upper tiers.
            GameAssets.setTutorialPage1(graphics.newPicture("tutorial1.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage2(graphics.newPicture("tutorial2.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage3(graphics.newPicture("tutorial3.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage4(graphics.newPicture("tutorial4.png", ImageInfo.ARGB8888));
        } else if (graphics.getHeight() >= 1000 && graphics.getHeight() < 1400) {
            GameAssets.setPlayButton(graphics.newPicture("play_active_200.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOn(graphics.newPicture("music_on_200.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOff(graphics.newPicture("music_off_200.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOn(graphics.newPicture("sound_on_200.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOff(graphics.newPicture("sound_off_200.png", ImageInfo.ARGB8888));
            GameAssets.setRetryButton(graphics.newPicture("retry_200.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialButton(graphics.newPicture("tutorial_160.png", ImageInfo.ARGB8888));
            GameAssets.setBackButton(graphics.newPicture("back_200.png", ImageInfo.ARGB8888));
            GameAssets.setRateButton(graphics.newPicture("star_160.png", ImageInfo.ARGB8888));
            GameAssets.setLeaderboardButton(graphics.newPicture("leader_board_200.png", ImageInfo.ARGB8888));
            GameAssets.setExitButton(graphics.newPicture("exit_160.png", ImageInfo.ARGB8888));
            GameAssets.setPauseButton(graphics.newPicture("pause_100.png", ImageInfo.ARGB8888));
            GameAssets.setContinueButton(graphics.newPicture("continue_480.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage1(graphics.newPicture("tutorial1.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage2(graphics.newPicture("tutorial2.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage3(graphics.newPicture("tutorial3.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialPage4(graphics.newPicture("tutorial4.png", ImageInfo.ARGB8888));
        } else {
            GameAssets.setPlayButton(graphics.newPicture("play_active.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOn(graphics.newPicture("music_on.png", ImageInfo.ARGB8888));
            GameAssets.setMusicOff(graphics.newPicture("music_off.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOn(graphics.newPicture("sound_on.png", ImageInfo.ARGB8888));
            GameAssets.setSoundOff(graphics.newPicture("sound_off.png", ImageInfo.ARGB8888));
            GameAssets.setRetryButton(graphics.newPicture("retry.png", ImageInfo.ARGB8888));
            GameAssets.setTutorialButton(graphics.newPicture("tutorial.png", ImageInfo.ARGB8888));
            GameAssets.setBackButton(graphics.newPicture("back.png", ImageInfo.ARGB8888));
            GameAssets.setRateButton(graphics.newPicture("star.png", ImageInfo.ARGB8888));
            GameAssets.setLeaderboardButton(graphics.newPicture("leader_board.png", ImageInfo.ARGB8888));
            GameAssets.setExitButton(graphics.newPicture("exit.png", ImageInfo.ARGB8888));
            GameAssets.setPauseButton(graphics.newPicture("pause.png", ImageInfo.ARGB8888));
            GameAssets.setContinueButton(graphics.newPicture("continue.png", ImageInfo.ARGB8888));
            // Below 1000 the tutorial pages split again at 400: a 480-high screen loads the _400
            // pages, and a 320-high one loads the _200 pages.
            if (graphics.getHeight() >= 400) {
                GameAssets.setTutorialPage1(graphics.newPicture("tutorial1_400.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage2(graphics.newPicture("tutorial2_400.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage3(graphics.newPicture("tutorial3_400.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage4(graphics.newPicture("tutorial4_400.png", ImageInfo.ARGB8888));
            } else {
                GameAssets.setTutorialPage1(graphics.newPicture("tutorial1_200.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage2(graphics.newPicture("tutorial2_200.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage3(graphics.newPicture("tutorial3_200.png", ImageInfo.ARGB8888));
                GameAssets.setTutorialPage4(graphics.newPicture("tutorial4_200.png", ImageInfo.ARGB8888));
            }

        }

        // The rest loads the same files at every height. The three sun frames are what GameScreen
        // cycles through with logoFrame.
        GameAssets.setSun1(graphics.newPicture("sun_1.png", ImageInfo.ARGB8888));
        GameAssets.setSun2(graphics.newPicture("sun_2.png", ImageInfo.ARGB8888));
        GameAssets.setSun3(graphics.newPicture("sun_3.png", ImageInfo.ARGB8888));
        GameAssets.setMercury(graphics.newPicture("mercury.png", ImageInfo.ARGB8888));
        GameAssets.setPluton(graphics.newPicture("pluton.png", ImageInfo.ARGB8888));
        GameAssets.setJupiter(graphics.newPicture("jupiter.png", ImageInfo.ARGB8888));
        // Sounds come from the audio service rather than from graphics. GameScreen plays the click
        // sound on every button tap when sound is on.
        GameAssets.setFailSound(game.getAudio().newSound("fail1.wav"));
        GameAssets.setDeadSound(game.getAudio().newSound("dead.wav"));
        GameAssets.setClickSound(game.getAudio().newSound("tap.wav"));
        GameAssets.setBonusSound(game.getAudio().newSound("bonus.wav"));
        GameAssets.setWiperSound(game.getAudio().newSound("wiper.wav"));
        GameAssets.setUpSound(game.getAudio().newSound("up.wav"));
        GameAssets.setDownSound(game.getAudio().newSound("down.wav"));
        // Must follow every setter above, since GameScreen's constructor and initPanel read these
        // pictures immediately.
        game.setScreen(new GameScreen(game));
    }

    @Override
    public void present(float deltaTime) {
        // The full-screen fill right after clear covers it, so only the fill colour shows.
        graphics.clear(0xe64caf50);
        graphics.fillRect(0, 0, graphics.getWidth(), graphics.getHeight(), 0xff009688);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Loads stored settings into the static Settings, which GameScreen reads for its music and
        // sound choices.
        Settings.loadSettings(game.getActivity());
    }

    @Override
    public void dispose() {
        // Drops any touches still queued, so the next scene does not act on taps made here.
        game.getInput().getTouchEvents().clear();
    }

    /**
     * Back is ignored while assets load.
     */
    @Override
    public void backPressed() {
    }
}
