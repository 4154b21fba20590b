package one.radionenko.engine2;

/**
 * Instances come from AudioLoader.newMusic, one per asset file.
 */
public interface Music {
    void play();

    void stop();

    void pause();

    void setLooping(boolean looping);
}
