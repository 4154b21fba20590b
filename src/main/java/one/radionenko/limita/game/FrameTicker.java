/*
 * Background loop that moves GameScreen.logoFrame through 0, 1, 2 and back every 500 ms while
 * running stays true; GameScreen.update turns the frame into one of three sun pictures. An
 * interrupt is printed and the loop goes on.
 */
package one.radionenko.limita.game;

import java.util.concurrent.TimeUnit;

class FrameTicker implements Runnable {
    final GameScreen gameScreen;

    FrameTicker(GameScreen screen) {
        gameScreen = screen;
    }

    @Override
    public void run() {
        while (gameScreen.running) {
            gameScreen.logoFrame++;
            if (gameScreen.logoFrame > 2) {
                gameScreen.logoFrame = 0;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
