package one.radionenko.engine2;

public interface SoundEffect {
    /**
     * Plays one instance of a sound obtained from AudioLoader.loadSound.
     */
    void play(float volume, float pan);
}
