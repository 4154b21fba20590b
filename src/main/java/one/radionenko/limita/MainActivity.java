/*
 * Starts the game on a MenuScreen built around this activity, returned from createScreen.
 */
package one.radionenko.limita;

import one.radionenko.engine.GameActivity;
import one.radionenko.engine2.Scene;
import one.radionenko.limita.game.MenuScreen;

public class MainActivity extends GameActivity {
    @Override
    public Scene createScreen() {
        return new MenuScreen(this);
    }
}
