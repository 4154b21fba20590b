/*
 * Sets the given GameplayScene's gameOver flag, then cancels itself so it runs no more.
 */
package one.radionenko.limita.game;

import java.util.TimerTask;

class ExpireTask extends TimerTask {
    final GameplayScene intro;

    ExpireTask(GameplayScene intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        intro.gameOver = true;
        this.cancel();
    }
}
