/*
 * Hosts the game. onCreate sizes an off-screen ARGB_8888 frame buffer from the display and builds
 * the graphics, audio, input and score services on it. It then asks the subclass for the first
 * Scene through createScreen. While the activity is resumed, GameView's thread updates and
 * presents the current scene, and setScreen swaps scenes. The activity also drives a games API
 * client through the three a callbacks. Flags let it open the leaderboards after a deferred
 * connection and keep at most one sign-in resolution pending. It shows an interstitial on every
 * fourth maybeShowAd call.
 */
package one.radionenko.engine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.common.api.t;
import com.google.android.gms.games.c_2;

import one.radionenko.engine2.AssetProvider;
import one.radionenko.engine2.AudioLoader;
import one.radionenko.engine2.GameHost;
import one.radionenko.engine2.Graphics;
import one.radionenko.engine2.Scene;
import one.radionenko.engine2.ViewListProvider;
import one.radionenko.limita.Layout;
import one.radionenko.limita.R;
import one.radionenko.limita.db.StatsDatabase;
import one.radionenko.limita.game.GameplayScene;
import one.radionenko.limita.game.NextLevelScreen;
import one.radionenko.limita.ads.ErrorResolver;
import one.radionenko.limita.ads.InterstitialAds;

/**
 * Implements s and t so that connectApiClient can pass this activity itself to both builder a()
 * calls.
 */
public abstract class GameActivity extends FragmentActivity implements s, t, GameHost {

    /**
     * Static, so the count survives activity re-creation within the process. Only maybeShowAd
     * raises it and only AdLoader.run resets it.
     */
    static int interstitialCount = 0;
    /**
     * Package-private so AdLoader can assign it on the UI thread.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    private com.google.android.gms.common.api.q apiClient;
    /**
     * True while a resolution started by a(ConnectionResult) is pending. It is cleared in
     * onActivityResult for code 9001, or at once when ErrorResolver.resolve returns false.
     */
    private boolean resolvingError = false;
    private boolean signInRequested = false;
    /**
     * Lets the first connection failure start resolution without a request. a(ConnectionResult)
     * clears it, so this happens once per activity instance.
     */
    private boolean autoSignIn = true;
    /**
     * Set by showLeaderboards when it must connect first, and consumed by a(Bundle).
     */
    private boolean leaderboardsRequested = false;

    /**
     * Получить устройство ввода
     */
    private ViewListProvider viewList;
    /**
     * Получить текущий холст
     */
    private Graphics graphics;
    /**
     * Получить доступ к Asset
     */
    private AssetProvider assetProvider;
    /**
     * Получить доступ к  загрузчику аудио
     */
    private AudioLoader audioLoader;
    /**
     * Текущее состояние сцены
     * (сцена - это экран меню, игровой экран и пр)
     */
    private Scene screen;

    private GameView gameView;
    private PowerManager.WakeLock wakeLock;
    private StatsDatabase scores;
    private FrameLayout rootLayout;

    /**
     * Looks up the platform dimension navigation_bar_height by name. getIdentifier returns 0 when
     * that resource does not exist, which gives a height of 0.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Uses SYSTEM_UI_FLAG_IMMERSIVE, available from API 19, so onCreate calls this only in that
     * branch.
     */
    private void enableImmersiveMode() {
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public ViewListProvider getInput() {
        return viewList;
    }

    @Override
    public void a(int cause) {
        // Ignores cause and calls e() on the current client again.
        apiClient.e();
    }

    /**
     * Opens the leaderboards only when the user asked for them before this connection, so the
     * reconnection in onStart does not open them again.
     */
    @Override
    public void a(Bundle connectionHint) {
        if (leaderboardsRequested) {
            leaderboardsRequested = false;
            showLeaderboards();
        }
    }

    @Override
    public void a(ConnectionResult result) {
        // Acts only when no resolution is pending and either a sign-in was requested or the single
        // automatic attempt is unused. Both flags are cleared first, so later failures are ignored
        // unless signInRequested is set again.
        if (!resolvingError && (signInRequested || autoSignIn)) {
            autoSignIn = false;
            signInRequested = false;
            resolvingError = true;
            // 9001 is the request code that onActivityResult checks.
            if (!ErrorResolver.resolve(GameActivity.this, apiClient, result,
                    9001, getString(R.string.signin_other_error))) {
                resolvingError = false;
            }
        }
    }


    @Override
    public void setScreen(Scene screen) {
        if (screen == null) {
            throw new IllegalArgumentException("Screen must not be null");
        }
        // The old scene is paused and disposed before the new one is resumed and updated once with
        // dt 0. The field is assigned last, so getScreen, which GameView's thread reads each
        // frame, still returns the old scene until then.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public AudioLoader getAudio() {
        return audioLoader;
    }

    @Override
    public StatsDatabase getScores() {
        return scores;
    }

    @Override
    public GameActivity getActivity() {
        return this;
    }

    public void connectApiClient() {
        // Builds a new client on every call, replacing any previous one. c_2.c_3 and c_2.b are
        // added before b() returns the client, and e() is then called on it.
        apiClient = new r(this)
                .a((s)this).a((t)this)
                .a(c_2.c_3)
                .a(c_2.b)
                .b();
        apiClient.e();
    }

    /**
     * Calls 1 to 3 raise the static count from 0 to 3. The fourth call finds 3 and posts AdLoader,
     * which sets the count back to 0.
     */
    public void maybeShowAd() {
        // межстраничная реклама показывается при каждом четвёртом вызове
        if (interstitialCount < 3)
            interstitialCount++;
        else
            runOnUiThread(new AdLoader(this));
    }

    /**
     * Sends getBestScore to leaderboard_best and getAllDistance to leaderboard_max. When not
     * connected, nothing is sent or kept for later.
     */
    public void submitBestScores() {
        if (isApiConnected()) {
            c_2.j.a(apiClient,
                    getString(R.string.leaderboard_best), scores.getBestScore());
            c_2.j.a(apiClient,
                    getString(R.string.leaderboard_max), scores.getAllDistance());
        }
    }

    /**
     * False until connectApiClient first runs, since apiClient starts as null.
     */
    public boolean isApiConnected() {
        return (apiClient != null && apiClient.i());
    }

    /**
     * When not connected it records the request and builds a fresh client, and a(Bundle) opens the
     * leaderboards later. Request code 5001 is not handled in onActivityResult, so that result
     * only reaches super.
     */
    public void showLeaderboards() {
        if (isApiConnected()) {
            startActivityForResult(c_2.j.
                        a(apiClient), 5001);
        } else {
            leaderboardsRequested = true;
            connectApiClient();
        }
    }

    public Scene getScreen() {
        return screen;
    }

    /**
     * Создаем первую сцену
     * Игровое действие должно предоставлять рабочий класс {@link Scene},
     *  чтобы игра знала, в какое состояние входить
     *
     * @return возвращает первую сцену для игры.
     */
    public abstract Scene createScreen();

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only the sign-in resolution result is handled. Both flags are cleared, then RESULT_OK
        // calls e() on the client, and any other response shows the error with signin_other_error.
        if (requestCode == 9001) {
            signInRequested = false;
            resolvingError = false;
            if (responseCode == RESULT_OK)
                apiClient.e();
            else {
                ErrorResolver.showActivityResultError(GameActivity.this,
                        requestCode, responseCode, R.string.signin_other_error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Compares exact class names, so subclasses of GameplayScene or NextLevelScreen do not get
        // backPressed. They, like every other scene, fall through to the default activity
        // handling.
        if ((getScreen().getClass().getName().equals(GameplayScene.class.getName()))
                || (getScreen().getClass().getName().equals(NextLevelScreen.class.getName()))) {
            getScreen().backPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Вызов при первичном создании вашей деятельности
     *
     * @param savedInstanceState содержит Activity' состояние последнего инициирования, если сохранено,
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and fullscreen flag are set before setContentView below, as
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootLayout = new FrameLayout(GameActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);

        int frameBufferWidth;
        int frameBufferHeight;
        // From API 19 the navigation bar is hidden, so its size is added to the usable size: to the
        // width in landscape, where a phone's bar sits at the side, else to the height.
        // Example: getSize 1080x1920 with a 132-pixel bar gives 1080x2052.
        if (Build.VERSION.SDK_INT >= 19) {
            enableImmersiveMode();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            Point size = new Point();
            d.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            int navigationHeight = getNavigationBarHeight();
            boolean sideBar = screenWidth > screenHeight;
            frameBufferWidth = sideBar ? navigationHeight + screenWidth : screenWidth;
            frameBufferHeight = sideBar ? screenHeight : navigationHeight + screenHeight;
        } else {
            // Before API 19 the bars are only dimmed and the display size is used as is, with no
            // bar added.
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            frameBufferWidth = getWindowManager().getDefaultDisplay().getWidth();
            frameBufferHeight = getWindowManager().getDefaultDisplay().getHeight();
        }
        setContentView(rootLayout);

        boolean isLandscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        // In portrait the two sides are swapped, so 1080x2052 becomes a 2052x1080 buffer. In
        // landscape they are kept.
        int frameBufferWidthFinal = isLandscape ? frameBufferWidth : frameBufferHeight;
        int frameBufferHeightFinal = isLandscape ? frameBufferHeight : frameBufferWidth;
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidthFinal,
                frameBufferHeightFinal, Bitmap.Config.ARGB_8888);

        // Layout is computed from the buffer height, which is 1080 in that example.
        Layout.computeLayout(frameBuffer.getHeight());

        gameView = new GameView(this, frameBuffer);
        graphics = new CanvasGraphics(getAssets(), frameBuffer);
        assetProvider = new AssetsImpl(getAssets());
        audioLoader = new AudioLoaderImpl(this);
        // Touch coordinates are scaled by buffer size over measured size. That is 1 on both axes
        // in landscape, and 2052/1080 = 1.9 horizontally and 1080/2052 ≈ 0.53 vertically in the
        // portrait example.
        viewList = new ViewListImpl(this, gameView,
                (float)frameBufferWidthFinal/frameBufferWidth,
                (float)frameBufferHeightFinal/frameBufferHeight);
        scores = StatsDatabase.getInstance(this);
        // Runs after every service field is assigned, so the first scene's constructor can already
        // reach them through this host.
        screen = createScreen();
        // The view is attached here, but its loop thread starts only in onResume.
        rootLayout.addView(gameView);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Held only between onResume and onPause.
        wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).
                newWakeLock(PowerManager.FULL_WAKE_LOCK, "LimitaGame");
        InterstitialAds.requestReload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the StatsDatabase instance that onCreate obtained with getInstance.
        StatsDatabase.closeInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loop thread is stopped and joined before the scene pauses, so no update or present
        // runs on a paused scene. Dispose follows only when finishing.
        wakeLock.release();
        gameView.stop();
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        // The scene resumes before the loop thread starts, so its first frame sees a resumed
        // scene.
        screen.resume();
        gameView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // apiClient stays null until connectApiClient runs, so the first start calls nothing.
        if (apiClient != null)
            apiClient.e();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // g() is called only when isApiConnected reports true.
        if (isApiConnected())
            apiClient.g();
    }
}
