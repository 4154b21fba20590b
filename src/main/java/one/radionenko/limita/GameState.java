/*
 * Holds one shared game session: the chosen level, its track picture and a scroll position.
 * update() moves the position left by speed on each call until the whole track width has passed,
 * and then advances the static levelType. setLevel must be called with 1, 2 or 3 before update(),
 * because update reads the track's width and compares level with levelType.
 */
package one.radionenko.limita;

import one.radionenko.engine2.Picture;

/**
 * GameState
 * Collect and share some information.
 */
public class GameState {
    private Picture track;
    private int level = -1;
    private int speed = 2;
    private int position = -1;
    private int target = -1;

    /**
     * Static, so it lives apart from the instance fields; update() only scrolls while this equals
     * level.
     */
    private static int levelType = 0;


    private static GameState instance;

    private GameState() {
    }

    /**
     * levelType starts at 0 with the first instance; later calls keep the level progress that
     * setLevel and update() recorded.
     */
    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
            levelType = 0;
        }
        return instance;
    }

    public static int getLevelType() {
        return levelType;
    }

    public static void resetLevelType() {
        levelType = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * Values other than 1 to 3 store level but leave track and levelType unchanged.
     */
    public void setLevel(int level) {
        this.level = level;

        switch (level) {
            case 1:
                this.track = GameAssets.getMercury();
                levelType = 1;

                break;
            case 2:
                this.track = GameAssets.getPluton();
                levelType = 2;
                break;
            case 3:
                this.track = GameAssets.getJupiter();
                levelType = 3;
                break;
        }
    }

    public Picture getTrack() {
        return track;
    }


    public int getLevel() {
        return level;
    }


    public int getPosition() {
        return position;
    }

    public int getTarget() {
        return target;
    }


    /**
     * Example with track width 100, speed 2 and position 0: the 51st call moves position from -100
     * to -102, the second test then raises levelType, and later calls change nothing because level
     * no longer equals levelType.
     */
    public void update() {
        if (position >= -track.getWidth() && level == levelType) {
            position-=speed;
        }
        if (position < -track.getWidth() && level == levelType) {
            levelType++;
        }
    }
}
