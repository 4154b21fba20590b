package one.radionenko.engine2;

public interface SoundEffect {
    /**
     * Plays one instance of a sound obtained from AudioLoader.newSound.
     */
    void play(float volume, float pan);
}
