/*
 * Holds every shared picture and sound in static fields, each with a plain getter and setter, so
 * any screen reaches them without passing references around. Nothing here loads, checks or frees
 * an asset: a setter replaces the reference, and a getter returns whatever was last set. Static
 * fields start as null, so a getter called before its setter returns null. The values outlive any
 * one activity or screen and last as long as the class stays loaded in the process.
 */
package one.radionenko.limita;

import one.radionenko.engine2.Picture;
import one.radionenko.engine2.SoundEffect;

/**
 * The pictures and sounds that MenuScreen loads for the screen's height band and the screens read.
 */
public final class GameAssets {
    /**
     * Twenty-five Picture fields follow, down to jupiter, then seven SoundEffect fields; none is
     * final, so any class can replace any of them at any time.
     */
    private static Picture gameLogo;
    private static Picture author;
    private static Picture playButton;
    private static Picture musicOn;
    private static Picture musicOff;
    private static Picture soundOn;
    private static Picture soundOff;
    private static Picture retryButton;
    private static Picture tutorialButton;
    private static Picture backButton;
    private static Picture rateButton;
    private static Picture leaderboardButton;
    private static Picture exitButton;
    private static Picture pauseButton;
    private static Picture continueButton;
    /**
     * The tutorial pages are four separate fields, not an array; no method here maps a page number
     * to a picture, so each page has its own getter.
     */
    private static Picture tutorialPage1;
    private static Picture tutorialPage2;
    private static Picture tutorialPage3;
    private static Picture tutorialPage4;
    /**
     * The three sun pictures are likewise separate fields; another frame needs its own field,
     * getter and setter.
     */
    private static Picture sun1;
    private static Picture sun2;
    private static Picture sun3;
    private static Picture mercury;
    private static Picture pluton;
    private static Picture jupiter;
    /**
     * Sounds are held only through the SoundEffect interface, so whatever implementation was set
     * decides how volume and pan are used.
     */
    private static SoundEffect failSound;
    private static SoundEffect deadSound;
    private static SoundEffect clickSound;
    private static SoundEffect bonusSound;
    private static SoundEffect wiperSound;
    private static SoundEffect upSound;
    private static SoundEffect downSound;

    /**
     * Every getter is a bare field read with no lazy loading, so a screen that draws these must
     * run after the code that calls the setters.
     */
    public static Picture getGameLogo() {
        return gameLogo;
    }

    /**
     * Every setter takes the reference as given, null included; the replaced picture is not
     * disposed of here, and code still holding the old reference keeps drawing it.
     */
    public static void setGameLogo(Picture gameLogo) {
        GameAssets.gameLogo = gameLogo;
    }

    public static Picture getAuthor() {
        return author;
    }

    public static void setAuthor(Picture author) {
        GameAssets.author = author;
    }

    public static Picture getPlayButton() {
        return playButton;
    }

    public static void setPlayButton(Picture playButton) {
        GameAssets.playButton = playButton;
    }

    public static Picture getMusicOn() {
        return musicOn;
    }

    public static void setMusicOn(Picture musicOn) {
        GameAssets.musicOn = musicOn;
    }

    public static Picture getMusicOff() {
        return musicOff;
    }

    public static void setMusicOff(Picture musicOff) {
        GameAssets.musicOff = musicOff;
    }

    public static Picture getSoundOn() {
        return soundOn;
    }

    public static void setSoundOn(Picture soundOn) {
        GameAssets.soundOn = soundOn;
    }

    public static Picture getSoundOff() {
        return soundOff;
    }

    public static void setSoundOff(Picture soundOff) {
        GameAssets.soundOff = soundOff;
    }

    public static Picture getRetryButton() {
        return retryButton;
    }

    public static void setRetryButton(Picture retryButton) {
        GameAssets.retryButton = retryButton;
    }

    public static Picture getTutorialButton() {
        return tutorialButton;
    }

    public static void setTutorialButton(Picture tutorialButton) {
        GameAssets.tutorialButton = tutorialButton;
    }

    public static Picture getBackButton() {
        return backButton;
    }

    public static void setBackButton(Picture backButton) {
        GameAssets.backButton = backButton;
    }

    public static Picture getRateButton() {
        return rateButton;
    }

    public static void setRateButton(Picture rateButton) {
        GameAssets.rateButton = rateButton;
    }

    public static Picture getLeaderboardButton() {
        return leaderboardButton;
    }

    public static void setLeaderboardButton(Picture leaderboardButton) {
        GameAssets.leaderboardButton = leaderboardButton;
    }

    public static Picture getExitButton() {
        return exitButton;
    }

    public static void setExitButton(Picture exitButton) {
        GameAssets.exitButton = exitButton;
    }

    public static Picture getPauseButton() {
        return pauseButton;
    }

    public static void setPauseButton(Picture pauseButton) {
        GameAssets.pauseButton = pauseButton;
    }

    public static Picture getContinueButton() {
        return continueButton;
    }

    public static void setContinueButton(Picture continueButton) {
        GameAssets.continueButton = continueButton;
    }

    /**
     * Returns null until setTutorialPage1 has run, like every other getter here.
     */
    public static Picture getTutorialPage1() {
        return tutorialPage1;
    }

    public static void setTutorialPage1(Picture tutorialPage1) {
        GameAssets.tutorialPage1 = tutorialPage1;
    }

    public static Picture getTutorialPage2() {
        return tutorialPage2;
    }

    public static void setTutorialPage2(Picture tutorialPage2) {
        GameAssets.tutorialPage2 = tutorialPage2;
    }

    public static Picture getTutorialPage3() {
        return tutorialPage3;
    }

    public static void setTutorialPage3(Picture tutorialPage3) {
        GameAssets.tutorialPage3 = tutorialPage3;
    }

    public static Picture getTutorialPage4() {
        return tutorialPage4;
    }

    public static void setTutorialPage4(Picture tutorialPage4) {
        GameAssets.tutorialPage4 = tutorialPage4;
    }

    /**
     * Returns the first of the three sun pictures; choosing between them is left to the caller.
     */
    public static Picture getSun1() {
        return sun1;
    }

    public static void setSun1(Picture sun1) {
        GameAssets.sun1 = sun1;
    }

    public static Picture getSun2() {
        return sun2;
    }

    public static void setSun2(Picture sun2) {
        GameAssets.sun2 = sun2;
    }

    public static Picture getSun3() {
        return sun3;
    }

    public static void setSun3(Picture sun3) {
        GameAssets.sun3 = sun3;
    }

    public static Picture getMercury() {
        return mercury;
    }

    public static void setMercury(Picture mercury) {
        GameAssets.mercury = mercury;
    }

    public static Picture getPluton() {
        return pluton;
    }

    public static void setPluton(Picture pluton) {
        GameAssets.pluton = pluton;
    }

    public static Picture getJupiter() {
        return jupiter;
    }

    public static void setJupiter(Picture jupiter) {
        GameAssets.jupiter = jupiter;
    }

    /**
     * Playing a sound that was never set calls play on null and throws a NullPointerException in
     * the caller.
     */
    public static SoundEffect getFailSound() {
        return failSound;
    }

    public static void setFailSound(SoundEffect failSound) {
        GameAssets.failSound = failSound;
    }

    public static SoundEffect getDeadSound() {
        return deadSound;
    }

    public static void setDeadSound(SoundEffect deadSound) {
        GameAssets.deadSound = deadSound;
    }

    public static SoundEffect getClickSound() {
        return clickSound;
    }

    public static void setClickSound(SoundEffect clickSound) {
        GameAssets.clickSound = clickSound;
    }

    public static SoundEffect getBonusSound() {
        return bonusSound;
    }

    public static void setBonusSound(SoundEffect bonusSound) {
        GameAssets.bonusSound = bonusSound;
    }

    public static SoundEffect getWiperSound() {
        return wiperSound;
    }

    public static void setWiperSound(SoundEffect wiperSound) {
        GameAssets.wiperSound = wiperSound;
    }

    public static SoundEffect getUpSound() {
        return upSound;
    }

    public static void setUpSound(SoundEffect upSound) {
        GameAssets.upSound = upSound;
    }

    public static SoundEffect getDownSound() {
        return downSound;
    }

    /**
     * Last of the paired accessors; a new asset needs its own field, getter and setter in this
     * same pattern, since there is no map or list to register it in.
     */
    public static void setDownSound(SoundEffect downSound) {
        GameAssets.downSound = downSound;
    }
}
