/*
 * Runs one round of the game as a Scene: update advances the simulation and reads touches, present
 * draws the playfield, the pause overlay or the game over overlay, and pause, resume and dispose
 * handle the lifecycle and the music. Enemy sprites come from a reusable pool. When the player and
 * an enemy of a different colour collide, the smaller one shrinks and the other grows, and enemies
 * that are finished off turn into top or bottom obstacles. Catching two obstacles of one kind
 * starts a sweep that drags qualifying enemies off the screen. Elapsed whole seconds, counted from
 * startTimeNanos and shifted forward past pauses, drive spawning, the bonus cycle and the score.
 * When the player disappears a daemon timer is scheduled, and once gameOver is set the score is
 * reported and restart or back leads out.
 */
package one.radionenko.limita.game;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import one.radionenko.engine2.GameHost;
import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.Music;
import one.radionenko.engine2.Picture;
import one.radionenko.engine2.Scene;
import one.radionenko.engine.TouchEvent;
import one.radionenko.limita.GameAssets;
import one.radionenko.limita.GameState;
import one.radionenko.limita.GameUtils;
import one.radionenko.limita.LetterTable;
import one.radionenko.limita.MovingObstacle;
import one.radionenko.limita.RandomUtil;
import one.radionenko.limita.Settings;
import one.radionenko.limita.Shatter;
import one.radionenko.limita.Sprite;
import one.radionenko.limita.Tween;

public class GameplayScene extends Scene{

    private Picture restartButton;
    private Picture backButton;
    private Picture rateButton;
    private Picture pauseButton;
    private Picture continueButton;
    private Music music;
    /**
     * Re-read from the input each frame. Entries are cast to TouchEvent, and action 0 is treated
     * as a touch down and 1 as a touch up.
     */
    private List touchEvents;
    /**
     * The single player circle. initPlayer replaces it on construction and on restart rather than
     * resetting it.
     */
    private Sprite player;
    private Shatter playerShatter;
    private Shatter enemyShatter;
    private long startTimeNanos;
    private long gameTimeNanos;
    private long elapsedTime;
    private long lastElapsed;
    private Timer timer;
    private int maxSpawn = 2;
    private int minSpawn = 1;
    /**
     * Backdrop grid of 10 columns by 5 rows. initBackdrop, update and present all loop over
     * exactly these bounds, so resizing it means changing all three.
     */
    private Sprite[][] cloud = new Sprite[10][5];
    /**
     * Pool of enemy sprites. Inactive entries are reused by spawnSprites before new ones are
     * appended, so the list only grows during a game and is emptied only by restart.
     */
    private List<Sprite> dataCatalog = new ArrayList<>();
    /**
     * Pools of obstacles made when enemies leave play. Dead entries are restarted in place before
     * the lists grow, and neither list is cleared on restart.
     */
    private List<MovingObstacle> topObstable = new ArrayList<>();
    private List<MovingObstacle> bottomObstacle = new ArrayList<>();
    /**
     * Only ever 0 or 1. A touch down flips it, and update calls speedUp on the player while it is
     * 1 and slowDown while it is 0.
     */
    private int gravity = 0;
    /**
     * Set by spawnBonus and cleared in update once the cursor's level no longer equals
     * GameState.getLevelType(). While set, cycleLevel spawns no further bonus and present draws
     * the bonus track.
     */
    private volatile boolean bonusJustSpawned = false;
    /**
     * Level given to the next bonus, cycling 1, 2, 3 and back to 1.
     */
    private int nextBonus = 1;
    /**
     * Package-private, so other code in the package can set it. Nothing in this class sets it to
     * true.
     */
    boolean gameOver = false;
    /**
     * Obstacles of each kind caught since the last sweep of that kind. Reaching 2 starts the sweep
     * and resets the count to 0.
     */
    private int topObstacleHits = 0;
    private int bottomObstacleHits = 0;
    private boolean gameOverShown = false;
    private boolean paused = false;
    private int blinkFrame = 0;
    private Graphics graphics;
    private GameState bonusCursor;
    /**
     * Radius of the flash drawn around the player at the start of a game. It starts at the screen
     * width and shrinks by 50 per running frame until it is 2 or less.
     */
    private int defeatRadius;
    /**
     * Baseline for the speed indicator. Its nine dots are spaced 2 * TEXT_WIDTH apart upward from
     * here.
     */
    private int exitLineY;
    private Tween topSweep;
    private Tween bottomSweep;
    /**
     * Seconds between enemy spawns. It starts at 10 and is lowered one step at a time, never going
     * below 5.
     */
    private long spawnInterval;
    /**
     * Time of the last pause in nanoseconds. Continue and resume add the gap since this moment to
     * startTimeNanos.
     */
    private long pauseTimeNanos;
    /**
     * Top-left corners of the overlay buttons. update recomputes them every frame for the current
     * state, and hitTest reads the same values.
     */
    private int continueX;
    private int continueY;
    private int restartX;
    private int restartY;
    private int backX;
    private int backY;

    public GameplayScene(GameHost engine){
        super(engine);

        graphics = engine.getGraphics();

        // The backdrop, pool and player need graphics set first. loadAssets must run before the
        // button positions below, because they read continueButton and restartButton sizes.
        initBackdrop();
        spawnSprites(3);
        initPlayer();
        initShatters();

        loadAssets();

        bonusCursor = GameState.getInstance();

        defeatRadius = graphics.getWidth();
        // Places the speed indicator so it is roughly centred. With TEXT_WIDTH = 10 and height
        // 1000, exitLineY is 580, so the dots run from y = 590 up to 590 - 160 = 430, around the
        // midline plus 10.
        exitLineY = graphics.getHeight() / 2 + LetterTable.TEXT_WIDTH * 16 / 2;
        topSweep = new Tween();
        bottomSweep = new Tween();

        spawnInterval = 10;
        topObstacleHits = 0;
        bottomObstacleHits = 0;
        gameOverShown = false;
        // startTimeNanos is never set here and stays 0, so a first resume() with both values at
        // zero moves startTimeNanos to the current nanoTime.
        pauseTimeNanos = 0;
        gravity = 0;

        // These starting positions match the paused layout. The first update overwrites them
        // anyway.
        continueX = graphics.getWidth() / 2 - continueButton.getWidth() / 2;
        continueY = graphics.getHeight() / 2 - continueButton.getHeight() / 2;
        restartX = graphics.getWidth() - restartButton.getWidth() - LetterTable.MEDIUM_LINE;
        restartY = LetterTable.MEDIUM_LINE;
        backX = LetterTable.MEDIUM_LINE;
        backY = LetterTable.MEDIUM_LINE;
    }

    /**
     * Activates numberNeeded enemies. It first revives inactive pool entries with a fresh random
     * size and position, then appends new sprites for any shortfall. For example, with
     * numberNeeded 3 and one inactive entry, one is reused and two are added. With 0 nothing
     * happens.
     */
    private void spawnSprites(int numberNeeded){
        int count = 0;
        for (int spawn = 0; spawn < dataCatalog.size() && count < numberNeeded; spawn++){
            if (!dataCatalog.get(spawn).isActive()){
                dataCatalog.get(spawn).setSize(RandomUtil.randomCircleSize());
                dataCatalog.get(spawn).setActive(true);
                // Revived sprites start just past the right edge, at a random height kept
                // END_X_ALT + 20 away from the top and bottom.
                dataCatalog.get(spawn).setPosition(this.graphics.getWidth() + dataCatalog.get(spawn).getSize(), RandomUtil.randomBetween(Sprite.END_X_ALT + 20, this.graphics.getHeight() - Sprite.END_X_ALT - 20));
                count++;
            }
        }
        // New sprites start at width + END_X_ALT instead of width + size. Their other constructor
        // arguments are also random.
        if (count < numberNeeded){
            for (int c2 = 0; c2 < numberNeeded - count; c2++){
                dataCatalog.add(new Sprite(graphics.getWidth() + Sprite.END_X_ALT, RandomUtil.randomBetween(Sprite.END_X_ALT + 20, this.graphics.getHeight() - Sprite.END_X_ALT - 20), RandomUtil.randomCircleSize(), RandomUtil.randomBetween(4, 9), 2));
            }
        }
    }

    /**
     * Starts the first dead top obstacle at the given point. A new one is appended only when every
     * pooled obstacle is alive.
     */
    private void addTopObstacle(int posX, int posY){

        for (int a = 0; a < topObstable.size(); a++){
            if (!topObstable.get(a).isAlive()){
                topObstable.get(a).start(posX, posY);
                return;
            }
        }
        topObstable.add(new MovingObstacle(posX, posY));
    }

    /**
     * The comparisons are strict, so the border pixels do not count. For x = 100 and width = 50,
     * only ev.x from 101 to 148 hits.
     */
    private boolean hitTest(TouchEvent ev, int x, int y, int width, int height){
        return(ev.x > x && ev.x < x + width - 1 && ev.y > y && ev.y < y + height - 1);
    }

    /**
     * Same reuse-then-append scheme as addTopObstacle, for the bottom pool.
     */
    private void addBottomObstacle(int posX, int posY){

        for (int a = 0; a < bottomObstacle.size(); a++){
            if (!bottomObstacle.get(a).isAlive()){
                bottomObstacle.get(a).start(posX, posY);
                return;
            }
        }
        bottomObstacle.add(new MovingObstacle(posX, posY));
    }

    /**
     * Called every running frame from update. It gives the shared GameState a level and spawns a
     * bonus whenever the scaled time is a multiple of 10 and no bonus is pending.
     */
    private void cycleLevel() {

        // The bonusJustSpawned guard stops the same qualifying second from spawning a bonus on
        // every frame. The flag is cleared only when the level check in update passes.
        if (GameUtils.scaledProduct(elapsedTime, 300000L) % 10L == 0L && !bonusJustSpawned) {

            switch (nextBonus) {

                case 1:
                    bonusCursor.setLevel(1);
                    break;
                case 2:
                    bonusCursor.setLevel(2);
                    break;
                case 3:
                    bonusCursor.setLevel(3);
                    break;
                default:
                    break;
            }
            spawnBonus();

            // Advances the cycle after each spawn. With nextBonus at 3, level 3 is set and
            // nextBonus wraps to 1.
            if (nextBonus < 3) {
                nextBonus += 1;
            } else {
                nextBonus = 1;
            }
        }
    }

    /**
     * Sets the flag before moving the cursor, so the next cycleLevel call already sees the bonus
     * as pending.
     */
    private void spawnBonus() {
        bonusJustSpawned = true;
        bonusCursor.setPosition(graphics.getWidth());
        // Starts the track at the right edge. Its vertical position is random between minus half
        // the track height and the screen height minus that half, so the track's centre line stays
        // on screen. present draws the track at (position, target).
        bonusCursor.setTarget(RandomUtil.randomBetween(-bonusCursor.getTrack().getHeight() / 2, graphics.getHeight() - bonusCursor.getTrack().getHeight() / 2));
    }

    /**
     * Fills the cloud grid with small randomly tinted sprites laid out on an even lattice.
     */
    private void initBackdrop() {
        // Dividing by 9 and 4 puts the last column and row on the right and bottom edges. With a
        // width of 1080 the spacing is 120, so column 9 sits at x = 1080.
        int spacingX = graphics.getWidth() / 9;
        int spacingY = graphics.getHeight() / 4;

        for (int x = 0; x < 10; x++){
            for (int y = 0; y < 5; y++){
                int xShift = 0, yShift = 0;
                // Each point is nudged horizontally and vertically by up to SMALL_LINE in a random
                // direction, so the lattice does not look regular.
                if (RandomUtil.randomBoolean()){
                    xShift = RandomUtil.randomBetween(0, LetterTable.SMALL_LINE);
                }else {
                    xShift = -RandomUtil.randomBetween(0, LetterTable.SMALL_LINE);
                }
                if (RandomUtil.randomBoolean()){
                    yShift += RandomUtil.randomBetween(0, LetterTable.SMALL_LINE);
                }else {
                    yShift -= RandomUtil.randomBetween(0, LetterTable.SMALL_LINE);
                }
                cloud[x][y] = new Sprite(xShift + x * spacingX, yShift + y * spacingY, RandomUtil.randomBetween(1, 3), 1, RandomUtil.randomWhite(), 0);
            }
        }
    }

    /**
     * The player starts at one third of the width and half the height.
     */
    private void initPlayer(){
        player = (new Sprite(graphics.getWidth() / 3, graphics.getHeight() / 2, Sprite.CELL_X + Sprite.STEP_X * 3, 6, 1));
    }


    private void initShatters() {
        playerShatter = new Shatter();
        enemyShatter = new Shatter();

    }

    /**
     * Clears the sprite pool and restarts the clock before respawning, so the three new sprites
     * are the only live ones. A pending defeat timer is cancelled, so it cannot end the new game.
     * The obstacle pools, the sweeps and the cloud are left as they are.
     */
    private void restart(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        // Old sprites are dropped instead of deactivated, so spawnSprites appends three fresh
        // ones.
        dataCatalog.clear();
        startTimeNanos = System.nanoTime();
        spawnSprites(3);

        initPlayer();
        GameState.resetLevelType();
        gameOver = false;

        // Restores the full-screen flash so it shrinks again at the start of the new game.
        defeatRadius = this.graphics.getWidth();

        spawnInterval = 10;
        topObstacleHits = 0;
        bottomObstacleHits = 0;

        gameOverShown = false;
        pauseTimeNanos = 0;

        gravity = 0;
    }

    /**
     * Caches the button pictures. Their sizes are used for both layout and hit testing.
     */
    private void loadAssets(){
        pauseButton = GameAssets.getPauseButton();
        restartButton = GameAssets.getRetryButton();
        backButton = GameAssets.getBackButton();
        rateButton = GameAssets.getRateButton();
        continueButton = GameAssets.getContinueButton();
    }

    /**
     * Saves the same scaled value that the HUD and the game over overlay display.
     */
    private void reportScore(){

        game.getScores().saveResult(GameUtils.scaledProduct(elapsedTime, 300000L));
    }

    @Override
    public void pause() {
        // Records the moment of pausing so that resume or the continue button can move
        // startTimeNanos forward by the time spent paused.
        pauseTimeNanos = System.nanoTime();
        paused = true;
        // Discards touches that are already queued, so taps made while pausing are not acted on by
        // the next update.
        game.getInput().getTouchEvents().clear();
        // music stays null until resume creates it with music enabled, hence the check.
        if(music != null) {
            music.pause();
        }
    }

    @Override
    public void update(float deltaTime) {

        // When paused, the continue button is centred, restart sits at the top right and back at
        // the top left. In every other state, restart and back flank the screen centre. hitTest
        // reads these same fields, so the touch areas follow the drawn layout.
        if (paused && !gameOver) {

            continueX = graphics.getWidth() / 2 - continueButton.getWidth() / 2;
            continueY = graphics.getHeight() / 2 - continueButton.getHeight() / 2;
            restartX = graphics.getWidth() - restartButton.getWidth() - LetterTable.MEDIUM_LINE;
            restartY = LetterTable.MEDIUM_LINE;
            backX = LetterTable.MEDIUM_LINE;
            backY = LetterTable.MEDIUM_LINE;
        } else {
            // game is running or game over, put the buttons on the left and right
            restartX = graphics.getWidth() / 2 + LetterTable.SMALL_LINE;
            restartY = graphics.getHeight() / 2 - restartButton.getHeight() / 2;
            backX = graphics.getWidth() / 2 - backButton.getWidth() - LetterTable.SMALL_LINE;
            backY = graphics.getHeight() / 2 - backButton.getHeight() / 2;
        }

        // All simulation state, including backdrop, enemies, obstacles and sweeps, is frozen while
        // paused.
        if (!paused) {
            for (int x = 0; x < 10; x++){
                for (int y = 0; y < 5; y++){
                    cloud[x][y].update(graphics.getWidth(), graphics.getHeight());
                }
            }

            for (int a = 0; a < dataCatalog.size(); a++){
                if (dataCatalog.get(a).isActive()){
                    // A collision counts only when the player is visible, the colours differ, the
                    // shapes touch and the enemy is not already dying. startDying then marks it,
                    // so the same pair cannot collide again on later frames.
                    if ((player.isVisible() && player.getColor() != dataCatalog.get(a).getColor()) && GameUtils.hitsSprite(player, dataCatalog.get(a)) && !dataCatalog.get(a).isDying() && dataCatalog.get(a).isActive()){
                        dataCatalog.get(a).startDying();

                        // A larger player wins. The enemy shrinks and is marked hit once it is
                        // below CELL_X_ALT, and the hit marking makes it shrink further each frame
                        // below.
                        if (player.getSize() > dataCatalog.get(a).getSize()){
                            dataCatalog.get(a).shrink();

                            if (dataCatalog.get(a).getSize() < Sprite.CELL_X_ALT) {
                                dataCatalog.get(a).markHit();
                            }
                            if (Settings.isSoundOn()) {
                                GameAssets.getFailSound().play(1.0F, 1.0F);
                            }

                            player.grow();
                            // Growing past END_X ends the player. It is marked landed, shattered
                            // at its position and hidden, which later triggers the defeat timer.
                            if (player.getSize() > Sprite.END_X) {
                                player.markLanded();
                                playerShatter.start(player.getX(), player.getY());
                                player.hide();
                            }
                        } else {
                            // An enemy already at exactly END_X_ALT that is not smaller than the
                            // player leaves play. It is shattered, replaced by a top obstacle at
                            // its position, deactivated and parked past the right edge for reuse.
                            if (dataCatalog.get(a).getSize() == Sprite.END_X_ALT && dataCatalog.get(a).isActive()) {
                                dataCatalog.get(a).markLanded();
                                enemyShatter.start(dataCatalog.get(a).getX(), dataCatalog.get(a).getY());
                                addTopObstacle(dataCatalog.get(a).getX(), dataCatalog.get(a).getY());
                                dataCatalog.get(a).setActive(false);
                                dataCatalog.get(a).setPosition(this.graphics.getWidth() + dataCatalog.get(a).getSize(), RandomUtil.randomBetween(Sprite.END_X_ALT + 20, this.graphics.getHeight() - Sprite.END_X_ALT - 20));
                            }

                            dataCatalog.get(a).grow();
                            if (Settings.isSoundOn()) {
                                GameAssets.getFailSound().play(1.0F, 1.0F);
                            }

                            // The losing player shrinks. Below CELL_X it is marked hit and hidden,
                            // and from then on update shrinks it while it drifts.
                            player.shrink();
                            if (player.getSize() < Sprite.CELL_X) {
                                player.markHit();
                                player.hide();
                            }

                        }
                    }
                    // The update call receives the screen size, likely to handle leaving the
                    // screen.
                    dataCatalog.get(a).update(this.graphics.getWidth(), this.graphics.getHeight());
                    // Hit enemies shrink every frame. Once they reach STEP_X * 2 or less, a bottom
                    // obstacle is left in their place and the sprite is returned to the pool.
                    if (dataCatalog.get(a).isHit()){
                        dataCatalog.get(a).shrink();
                        if (dataCatalog.get(a).getSize() <= Sprite.STEP_X * 2 && dataCatalog.get(a).isActive()){
                            addBottomObstacle(dataCatalog.get(a).getX(), dataCatalog.get(a).getY());
                            dataCatalog.get(a).setActive(false);
                            dataCatalog.get(a).setPosition(this.graphics.getWidth() + dataCatalog.get(a).getSize(), RandomUtil.randomBetween(Sprite.END_X_ALT + 20, this.graphics.getHeight() - Sprite.END_X_ALT - 20));
                        }
                    }

                    // The top sweep drags only enemies smaller than the player that
                    // GameUtils.inBand places in its band. An enemy is removed once it is within
                    // END_X_ALT / 2 of the bottom edge.
                    if (topSweep.isActive()){
                        if (GameUtils.inBand(dataCatalog.get(a), topSweep)) {
                            if (dataCatalog.get(a).getSize() < player.getSize()) {
                                dataCatalog.get(a).setY(topSweep.getCurrent());
                                if (dataCatalog.get(a).getY() >= this.graphics.getHeight() - Sprite.END_X_ALT / 2){
                                    dataCatalog.get(a).setActive(false);
                                    dataCatalog.get(a).reset();
                                }
                            }
                        }
                    }
                    // The bottom sweep drags only enemies larger than the player, and removes them
                    // once their y reaches 0 or less.
                    if (bottomSweep.isActive()){
                        if (GameUtils.inBand(dataCatalog.get(a), bottomSweep)) {
                            if (dataCatalog.get(a).getSize() > player.getSize()) {
                                dataCatalog.get(a).setY(bottomSweep.getCurrent());
                                if (dataCatalog.get(a).getY() <= 0){
                                    dataCatalog.get(a).setActive(false);
                                    dataCatalog.get(a).reset();
                                }
                            }
                        }
                    }
                }
            }
            for (int a = 0; a < topObstable.size(); a++){
                // Only a live obstacle in phase 1 can be collected. Killing it right away stops it
                // from being counted again.
                if(GameUtils.hitsObstacle(player, topObstable.get(a))&& topObstable.get(a).isAlive() && topObstable.get(a).getPhase() == 1){
                    topObstable.get(a).kill();
                    topObstacleHits += 1;
                    if (Settings.isSoundOn()) {
                        GameAssets.getBonusSound().play(1.0F, 1.0F);
                    }
                }

            }
            for (int a = 0; a < bottomObstacle.size(); a++){
                if(GameUtils.hitsObstacle(player, bottomObstacle.get(a))&& bottomObstacle.get(a).isAlive() && bottomObstacle.get(a).getPhase() == 1){
                    bottomObstacle.get(a).kill();
                    bottomObstacleHits += 1;
                    if (Settings.isSoundOn()) {
                        GameAssets.getBonusSound().play(1.0F, 1.0F);
                    }
                }
            }
            // The second catch of a kind starts that sweep in the player's colour. For example,
            // after catches 1 and 2 the count returns to 0, and the sweep runs until Tween reports
            // it inactive.
            if (topObstacleHits >= 2){
                topObstacleHits = 0;
                topSweep.begin(0,0,player.getColor(), this.graphics.getHeight(), 2);
                if (Settings.isSoundOn()) {
                    GameAssets.getWiperSound().play(1.0F, 1.0F);
                }
            }
            if (bottomObstacleHits >= 2){
                bottomObstacleHits = 0;
                bottomSweep.begin(0, this.graphics.getHeight(), player.getColor(), this.graphics.getHeight(), 1);
                if (Settings.isSoundOn()) {
                    GameAssets.getWiperSound().play(1.0F, 1.0F);
                }
            }
            // Sweeps advance after the enemy loop, so enemies are dragged to the position of the
            // previous step.
            if (topSweep.isActive()){
                topSweep.advance();
            }
            if (bottomSweep.isActive()){
                bottomSweep.advance();
            }

        }

        // Unlike the simulation above, the speed change is applied whether or not the game is
        // paused.
        if (gravity == 1){
            player.speedUp();
        }else if (gravity == 0){
            player.slowDown();
        }


        // Every queued event is handled in order. A single touch up can trigger more than one of
        // the checks below.
        touchEvents = game.getInput().getTouchEvents();

        for (int eventCycle = 0; eventCycle < touchEvents.size(); eventCycle++) {
            TouchEvent event = (TouchEvent) touchEvents.get(eventCycle);

            // action 0 is a touch down, action 1 a touch up
            if (event.action == 0 && !gameOver) {
                // inversion
                if (gravity == 1){
                    gravity = 0;
                    if (Settings.isSoundOn()) {
                        GameAssets.getDownSound().play(1.0F, 1.0F);
                    }
                } else if (gravity == 0) {
                    gravity = 1;
                    if (Settings.isSoundOn()) {
                        GameAssets.getUpSound().play(1.0F, 1.0F);
                    }
                }
            } else if (event.action == 1){

                // option to unpause
                if (paused && hitTest(event, continueX, continueY, continueButton.getWidth(), continueButton.getHeight())) {

                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1.0F, 1.0F);
                    }
                    paused = false;
                    // Shifts the clock past the pause. For example, paused 30 s after start and
                    // continued 10 s later, startTimeNanos moves 10 s ahead, so elapsedTime picks
                    // up again from 30.
                    startTimeNanos += System.nanoTime() - pauseTimeNanos;

                }

                // restart options on gameOver or paused screens
                if (gameOver || paused) {

                    // restartX, restartY, backX and backY already hold the layout for the current
                    // state, computed at the top of update.
                    if (hitTest(event, restartX, restartY, restartButton.getWidth(), restartButton.getHeight())) {

                        if (Settings.isSoundOn()) {
                            GameAssets.getClickSound().play(1.0F, 1.0F);
                        }
                        // paused is cleared first so the new game starts running straight away.
                        paused = false;
                        restart();

                    }

                    if (hitTest(event, backX, backY, backButton.getWidth(), backButton.getHeight())) {
                        if (Settings.isSoundOn()) {
                            GameAssets.getClickSound().play(1.0F, 1.0F);
                        }
                        paused = false;
                        backPressed();
                    }
                }

                // The rate button exists only on the game over overlay, at the same spot present
                // draws it.
                if (gameOver && !paused && hitTest(event, graphics.getWidth() - rateButton.getWidth() - LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE, rateButton.getWidth(), rateButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1.0F, 1.0F);
                    }

                    // Hands an ACTION_VIEW intent for a fixed address to the activity to open.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    game.getActivity().startActivity(intent);
                }

                // pause the game and clock on running state
                if (!paused && hitTest(event, graphics.getWidth() - LetterTable.LARGE_LINE - pauseButton.getWidth(), LetterTable.LARGE_LINE, pauseButton.getWidth(), pauseButton.getHeight())) {
                    if (Settings.isSoundOn()) {
                        GameAssets.getClickSound().play(1.0F, 1.0F);
                    }
                    paused = true;
                    pauseTimeNanos = System.nanoTime();
                }
            }
        }

        // Nothing below runs while paused, so the clock, spawning, the bonus and the defeat timer
        // all wait.
        if (!paused){
            if (gameOver) {
                // Setting timer to null means the score report, sound and best score submission
                // run once for each scheduled timer, even though update keeps running while
                // gameOver.
                if (timer != null){
                    timer = null;
                    reportScore();
                    if (Settings.isSoundOn()) {
                        GameAssets.getDeadSound().play(1.0F, 1.0F);
                    }
                    game.getActivity().submitBestScores();
                }
            } else {

                gameTimeNanos = System.nanoTime() - startTimeNanos;
                // Truncates to whole seconds. For example, 12.7 s of game time gives elapsedTime
                // 12.
                elapsedTime = (long) (gameTimeNanos / 1000000000.0f);

                // lastElapsed changes only when a spawn happens. It stops one qualifying second
                // from spawning on every frame within it.
                if (elapsedTime > 0 && lastElapsed != elapsedTime){
                    // Spawns on multiples of spawnInterval and shortens the interval on multiples
                    // of twice it. With an interval of 10: spawn at 10; at 20 spawn and the
                    // interval drops to 9; next spawns at 27 and at 36, where it drops to 8; then
                    // at 40 and at 48, where it drops to 7; and so on down to 5.
                    if (elapsedTime % spawnInterval == 0){
                        spawnSprites(RandomUtil.randomBetween(minSpawn, maxSpawn));

                        lastElapsed = elapsedTime;

                        if (elapsedTime % (spawnInterval * 2) == 0){

                            if (spawnInterval > 5){
                                spawnInterval -= 1;
                            }
                        }
                    }
                }
                // A visible player bobs between y = 10 and height - 10. A hidden player that was
                // hit keeps shrinking and drifting, and is hidden once its size is 2 or less.
                if (player.isVisible()){
                    player.bob(10, graphics.getHeight() - 10);
                }else if (player.isHit()){
                    if (player.getSize() <= 2){
                        player.hide();
                    }
                    player.shrink();
                    player.bob(10, graphics.getHeight() - 10);
                }
                // Each shatter is advanced only while alive, and present draws only live ones.
                if (playerShatter.isAlive()){
                    playerShatter.advance(graphics.getWidth(), graphics.getHeight());
                }
                if (enemyShatter.isAlive()){
                    enemyShatter.advance(graphics.getWidth(), graphics.getHeight());
                }

                // Obstacles move only while alive. Dead ones stay in their pool for reuse.
                for (int cycle = 0; cycle < topObstable.size(); cycle++){
                    if (topObstable.get(cycle).isAlive()){
                        topObstable.get(cycle).update();
                    }
                }
                for (int cycle = 0; cycle < bottomObstacle.size(); cycle++){
                    if (bottomObstacle.get(cycle).isAlive()){
                        bottomObstacle.get(cycle).update();
                    }
                }
                cycleLevel();

                // While a bonus is pending the cursor moves. The flag is released when the level
                // it holds differs from GameState.getLevelType().
                if (bonusJustSpawned) {
                    bonusCursor.update();
                    if (bonusCursor.getLevel() != GameState.getLevelType()) {
                        bonusJustSpawned = false;
                    }
                }
                // A missing player schedules ExpireTask on a daemon Timer after 2000 ms. Checking
                // timer for null keeps a second task from being scheduled on later frames.
                if (!player.isVisible() && timer == null){
                    timer = new Timer(true);
                    timer.schedule(new ExpireTask(this), 2000L);
                }

                // Shrinks the opening flash by 50 per frame. Starting from 1080 it reaches 30
                // after 21 frames and -20 on the 22nd, after which it is neither shrunk nor drawn.
                if (defeatRadius > 2){
                    defeatRadius -= 50;
                }
            }

        }
    }

    @Override
    public void resume() {
        // Moves the clock forward by the time spent in the background, then marks the pause anew,
        // so the continue button leaves out only the time paused since. Music is created again only
        // if it is enabled in the reloaded settings.
        startTimeNanos += System.nanoTime() - pauseTimeNanos;
        pauseTimeNanos = System.nanoTime();
        Settings.loadSettings(game.getActivity());
        // The player paused by pause() is released before a new one is made.
        if(music != null) {
            music.stop();
        }
        if (Settings.isMusicOn()) {
            music = game.getAudio().newMusic("main_theme_2.mp3");
            music.setLooping(true);
            music.play();
        }
    }

    @Override
    public void present(float delta) {
        // Clears the screen and then fills it again with the same colour, so every frame starts
        // from a blank background.
        graphics.clear(0xff212121);

        graphics.fillRect(0, 0, graphics.getWidth(), graphics.getHeight(), 0xff212121);    // wipe the screen

        // The bonus track is drawn first, so everything else appears over it.
        if (bonusJustSpawned) {
            graphics.drawPicture(bonusCursor.getTrack(), bonusCursor.getPosition(), bonusCursor.getTarget());
        }

        for (int cycle = 0; cycle < 10; cycle++){
            for (int in = 0; in < 5; in++){
                graphics.fillCircle(cloud[cycle][in].getX(), cloud[cycle][in].getY(), cloud[cycle][in].getSize(), cloud[cycle][in].getColor());
            }
        }
        for (int c = 0; c < dataCatalog.size(); c++){
            if(dataCatalog.get(c).isActive()) {
                // Each enemy is drawn as a tinted halo 6 larger than its body, with the body on
                // top.
                graphics.fillCircle(dataCatalog.get(c).getX(), dataCatalog.get(c).getY(), dataCatalog.get(c).getSize() + 6, dataCatalog.get(c).getTint());
                graphics.fillCircle(dataCatalog.get(c).getX(), dataCatalog.get(c).getY(), dataCatalog.get(c).getSize(), dataCatalog.get(c).getColor());
            }
        }

        // The game over overlay shows the final scaled score and the restart, back and rate
        // buttons. The playfield under it is not redrawn.
        if (gameOver) {
            graphics.fillRect(LetterTable.LARGE_LINE, LetterTable.LARGE_LINE, graphics.getWidth() - LetterTable.LARGE_LINE * 2, graphics.getHeight() - LetterTable.LARGE_LINE * 2, 0xe6212121);

            graphics.drawRect(LetterTable.LARGE_LINE, LetterTable.LARGE_LINE, graphics.getWidth() - LetterTable.LARGE_LINE * 2, graphics.getHeight() - LetterTable.LARGE_LINE * 2, 0xe6ffffff);

            // The overlay shows the same scaled score that reportScore saves.
            graphics.drawText(String.valueOf(GameUtils.scaledProduct(elapsedTime, 300000L)), LetterTable.LARGE_SYMBOL * 2 + LetterTable.SMALL_LINE, LetterTable.LARGE_SYMBOL * 2 + LetterTable.LARGE_LINE, 0xe6ffffff, LetterTable.LARGE_SYMBOL);

            graphics.drawPicture(restartButton, restartX, restartY);

            graphics.drawPicture(backButton, backX, backY);

            graphics.drawPicture(rateButton, graphics.getWidth() - rateButton.getWidth() - LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE);
            // gameOverShown makes maybeShowAd run once per game over. restart clears it.
            if (!gameOverShown){
                gameOverShown = true;
                game.getActivity().maybeShowAd();
            }
        } else {
            if (!paused) {

                // speed indicator
                for (int speedTestLoop = 0; speedTestLoop < 9; speedTestLoop++) {
                    if (speedTestLoop < player.getSpeed()) {

                        graphics.fillCircle(LetterTable.SMALL_LINE + LetterTable.TEXT_WIDTH / 2, exitLineY - speedTestLoop * 2 * LetterTable.TEXT_WIDTH + 10, LetterTable.TEXT_WIDTH / 3, player.getColor());
                    } else {
                        graphics.drawCircle(LetterTable.SMALL_LINE + LetterTable.TEXT_WIDTH / 2, exitLineY - speedTestLoop * 2 * LetterTable.TEXT_WIDTH + 10, LetterTable.TEXT_WIDTH / 3, player.getColor());
                    }
                }

                // draw the game boundaries
                graphics.fillRect(0, 0, graphics.getWidth(), LetterTable.SHADOW_LINE / 2, player.getTint());
                // The top and bottom strips are drawn in the player's tint under its colour, so
                // the borders change with the player.
                graphics.fillRect(0, 0, graphics.getWidth(), LetterTable.MAJOR_LINE / 2, player.getColor());
                graphics.fillRect(0, graphics.getHeight() - LetterTable.SHADOW_LINE / 2, graphics.getWidth(), graphics.getHeight(), player.getTint());
                graphics.fillRect(0, graphics.getHeight() - LetterTable.MAJOR_LINE / 2, graphics.getWidth(), graphics.getHeight(), player.getColor());

                if (player.isVisible()) {
                    graphics.fillCircle(player.getX(), player.getY(), player.getSize() + 6, player.getTint());
                    graphics.fillCircle(player.getX(), player.getY(), player.getSize(), player.getColor());

                    // the eyes
                    graphics.fillCircle(player.getX() - player.getSize() / 3 + blinkFrame, player.getY(), LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX() - player.getSize() / 2 + blinkFrame, player.getY() - player.getSize() / 2 + blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX() + player.getSize() / 3 - blinkFrame, player.getY(), LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX() + player.getSize() / 2 - blinkFrame, player.getY() - player.getSize() / 2 + blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);

                    graphics.fillCircle(player.getX(), player.getY() + player.getSize() / 3 - blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX() - player.getSize() / 2 + blinkFrame, player.getY() + player.getSize() / 2 - blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX() + player.getSize() / 2 - blinkFrame, player.getY() + player.getSize() / 2 - blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);
                    graphics.fillCircle(player.getX(), player.getY() - player.getSize() / 3 + blinkFrame, LetterTable.FIFTH_LINE, 0x33ffffff);
                    // blinkFrame steps 0, 1, 2, 3 and back to 0 once per drawn frame. It shifts
                    // each eye dot inward or outward by that many pixels.
                    if (blinkFrame < 3) {
                        blinkFrame += 1;
                    } else {
                        blinkFrame = 0;
                    }

                } else if (player.isHit()) {
                    // A hit player is drawn without halo or eyes while it shrinks away.
                    graphics.fillCircle(player.getX(), player.getY(), player.getSize(), player.getColor());
                }


                // A shatter draws four pieces, each as a larger translucent circle of radius 24
                // under an opaque one of radius 20.
                if (playerShatter.isAlive()) {

                    graphics.fillCircle(playerShatter.getX1(), playerShatter.getY1(), 24, 0x40ff8f00);
                    graphics.fillCircle(playerShatter.getX1(), playerShatter.getY1(), 20, 0xe6ff8f00);

                    graphics.fillCircle(playerShatter.getX2(), playerShatter.getY2(), 24, 0x40f44336);
                    graphics.fillCircle(playerShatter.getX2(), playerShatter.getY2(), 20, 0xe6f44336);

                    graphics.fillCircle(playerShatter.getX3(), playerShatter.getY3(), 24, 0x404caf50);
                    graphics.fillCircle(playerShatter.getX3(), playerShatter.getY3(), 20, 0xe64caf50);

                    graphics.fillCircle(playerShatter.getX4(), playerShatter.getY4(), 24, 0x400277bd);
                    graphics.fillCircle(playerShatter.getX4(), playerShatter.getY4(), 20, 0xe60277bd);
                }

                if (enemyShatter.isAlive()) {
                    graphics.fillCircle(enemyShatter.getX1(), enemyShatter.getY1(), 24, 0x40ff8f00);
                    graphics.fillCircle(enemyShatter.getX1(), enemyShatter.getY1(), 20, 0xe6ff8f00);

                    graphics.fillCircle(enemyShatter.getX2(), enemyShatter.getY2(), 24, 0x40f44336);
                    graphics.fillCircle(enemyShatter.getX2(), enemyShatter.getY2(), 20, 0xe6f44336);

                    graphics.fillCircle(enemyShatter.getX3(), enemyShatter.getY3(), 24, 0x404caf50);
                    graphics.fillCircle(enemyShatter.getX3(), enemyShatter.getY3(), 20, 0xe64caf50);

                    graphics.fillCircle(enemyShatter.getX4(), enemyShatter.getY4(), 24, 0x400277bd);
                    graphics.fillCircle(enemyShatter.getX4(), enemyShatter.getY4(), 20, 0xe60277bd);
                }

                // Top obstacles are drawn as four rings that shrink inward by MINOR_LETTER_WIDTH.
                // Bottom obstacles use the same shape with their own second pair of colours.
                for (int cycle = 0; cycle < topObstable.size(); cycle++){
                    if (topObstable.get(cycle).isAlive()){
                        graphics.fillCircle(topObstable.get(cycle).getX(), topObstable.get(cycle).getY(), topObstable.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH * 3, 0x40ffffff);
                        graphics.fillCircle(topObstable.get(cycle).getX(), topObstable.get(cycle).getY(), topObstable.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH * 2, 0xe6ffffff);
                        graphics.fillCircle(topObstable.get(cycle).getX(), topObstable.get(cycle).getY(), topObstable.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH, 0x40ff8a65);
                        graphics.fillCircle(topObstable.get(cycle).getX(), topObstable.get(cycle).getY(), topObstable.get(cycle).getRadius(), 0xe6ff8a65);
                    }
                }
                for (int cycle = 0; cycle < bottomObstacle.size(); cycle++){
                    if (bottomObstacle.get(cycle).isAlive()){
                        graphics.fillCircle(bottomObstacle.get(cycle).getX(), bottomObstacle.get(cycle).getY(), bottomObstacle.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH * 3, 0x40ffffff);
                        graphics.fillCircle(bottomObstacle.get(cycle).getX(), bottomObstacle.get(cycle).getY(), bottomObstacle.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH * 2, 0xe6ffffff);
                        graphics.fillCircle(bottomObstacle.get(cycle).getX(), bottomObstacle.get(cycle).getY(), bottomObstacle.get(cycle).getRadius() + LetterTable.MINOR_LETTER_WIDTH, 0x4080cbc4);
                        graphics.fillCircle(bottomObstacle.get(cycle).getX(), bottomObstacle.get(cycle).getY(), bottomObstacle.get(cycle).getRadius(), 0xe680cbc4);
                    }
                }

                // topSweep line
                if (topSweep.isActive()){
                    // A sweep line is drawn across the full width at the sweep's current y, with a
                    // tinted shadow starting half a line above it.
                    graphics.fillRect(topSweep.getStart(), topSweep.getCurrent() - LetterTable.MAJOR_LINE / 2, graphics.getWidth(), LetterTable.SHADOW_LINE, player.getTint());
                    graphics.fillRect(topSweep.getStart(), topSweep.getCurrent(), graphics.getWidth(), LetterTable.MAJOR_LINE, player.getColor());
                }
                if(bottomSweep.isActive()){
                    graphics.fillRect(bottomSweep.getStart(), bottomSweep.getCurrent() - LetterTable.MAJOR_LINE / 2, graphics.getWidth(), LetterTable.SHADOW_LINE, player.getTint());
                    graphics.fillRect(bottomSweep.getStart(), bottomSweep.getCurrent(), graphics.getWidth(), LetterTable.MAJOR_LINE, player.getColor());

                }

                // draw player circle sitting to the left of the time score
                graphics.fillCircle(LetterTable.MEDIUM_LINE - Sprite.CELL_X * 2, LetterTable.MEDIUM_LINE - Sprite.CELL_X, Sprite.CELL_X + Sprite.STEP_Y / 4, player.getTint());
                // The small player-coloured circle beside the score uses the same
                // tint-under-colour pair as the player.
                graphics.fillCircle(LetterTable.MEDIUM_LINE - Sprite.CELL_X * 2, LetterTable.MEDIUM_LINE - Sprite.CELL_X, Sprite.CELL_X, player.getColor());

                // elapsed time
                graphics.drawText(String.valueOf(GameUtils.scaledProduct(elapsedTime, 300000L)), LetterTable.MEDIUM_LINE, LetterTable.MEDIUM_LINE, 0xe6ffffff, LetterTable.TEXT_SIZE);

                // top obstacle hits
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH * 3, 0x40ffffff);
                // The two hit counters reuse the colours of their obstacles, so each count matches
                // the obstacle kind it tracks.
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH * 2, 0xe6ffffff);
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH, 0x40ff8a65);
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH, 0xe6ff8a65);
                // Shows 0 or 1 in practice, because update resets the count as soon as it reaches
                // 2.
                graphics.drawText(String.valueOf(topObstacleHits), LetterTable.SMALL_LINE + LetterTable.LARGE_LETTER_WIDTH * 4, LetterTable.SMALL_SYMBOL, 0xe6ff8a65, LetterTable.TEXT_SIZE);

                // bottom obstacles hits
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4 + LetterTable.COUNTER_GAP * 2, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH * 3, 0x40ffffff);
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4 + LetterTable.COUNTER_GAP * 2, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH * 2, 0xe6ffffff);
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4 + LetterTable.COUNTER_GAP * 2, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH + LetterTable.MINOR_LETTER_WIDTH, 0x4080cbc4);
                graphics.fillCircle(LetterTable.LARGE_LETTER_WIDTH * 4 + LetterTable.COUNTER_GAP * 2, LetterTable.SMALL_SYMBOL - LetterTable.LARGE_LETTER_WIDTH * 2, LetterTable.LARGE_LETTER_WIDTH, 0xe680cbc4);
                graphics.drawText(String.valueOf(bottomObstacleHits), LetterTable.SMALL_LINE + LetterTable.LARGE_LETTER_WIDTH * 4 + LetterTable.COUNTER_GAP * 2, LetterTable.SMALL_SYMBOL, 0xe680cbc4, LetterTable.TEXT_SIZE);


                // Draws the opening flash around the player while defeatRadius is still above 2.
                if (defeatRadius > 2) {
                    graphics.fillCircle(player.getX(), player.getY(), defeatRadius, 0xe6ffeb3b);
                }

                // pause button
                graphics.drawPicture(pauseButton, graphics.getWidth() - LetterTable.LARGE_LINE - pauseButton.getWidth(), LetterTable.LARGE_LINE);
                // Returning here means the pause overlay below is drawn only when paused and not
                // game over.
                return;
            }
            // The pause overlay has the same panel as game over, plus the continue button used to
            // resume.
            graphics.fillRect(LetterTable.LARGE_LINE, LetterTable.LARGE_LINE, graphics.getWidth() - LetterTable.LARGE_LINE * 2, graphics.getHeight() - LetterTable.LARGE_LINE * 2, 0xe6212121);
            graphics.drawRect(LetterTable.LARGE_LINE, LetterTable.LARGE_LINE, graphics.getWidth() - LetterTable.LARGE_LINE * 2, graphics.getHeight() - LetterTable.LARGE_LINE * 2, 0xe6ffffff);

            // Uses the paused layout update set for this frame: restart at the top right, back at
            // the top left and continue in the centre.
            graphics.drawPicture(restartButton, restartX, restartY);

            graphics.drawPicture(backButton, backX, backY);

            graphics.drawPicture(continueButton, continueX, continueY);
        }

    }

    @Override
    public void dispose() {
        // Music exists only when resume created it with music enabled.
        if(music != null) {
            music.stop();
        }
    }

    @Override
    public void backPressed() {
        // Leaves the round by putting a new GameScreen on the host. This method is also called
        // from the back button on the overlays.
        game.setScreen(new GameScreen(game));
    }

}
