/*
 * Calls the activity's onBackPressed; GameScreen.backPressed posts it with runOnUiThread.
 */
package one.radionenko.limita.game;

class ExitRunnable implements Runnable {
    final GameScreen gameScreen;

    ExitRunnable(GameScreen screen) {
        gameScreen = screen;
    }

    @Override
    public void run() {
        gameScreen.game.getActivity().onBackPressed();
    }
}
