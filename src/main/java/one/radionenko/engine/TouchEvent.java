package one.radionenko.engine;

/**
 * One touch in frame-buffer pixels. action is 0 for a press and 1 for a release.
 */
public class TouchEvent {
    /**
     * 0 is a press and 1 a release. TouchInput never records moves or other actions.
     */
    public int action;
    public int x;
    public int y;
}
