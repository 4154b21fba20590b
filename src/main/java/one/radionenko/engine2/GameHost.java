/*
 * Services that a Scene reaches through its game field, plus replacing the current scene.
 */
package one.radionenko.engine2;

import one.radionenko.engine.GameActivity;
import one.radionenko.limita.db.StatsDatabase;

public interface GameHost {
    AudioLoader getAudio();
    GameActivity getActivity();
    Graphics getGraphics();
    StatsDatabase getScores();
    ViewListProvider getInput();
    void setScreen(Scene screen);
}
