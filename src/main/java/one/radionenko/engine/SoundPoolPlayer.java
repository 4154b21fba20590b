package one.radionenko.engine;

import android.media.SoundPool;

import one.radionenko.engine2.SoundEffect;

/**
 * A sound loaded into the SoundPool that AudioLoaderImpl shares.
 */
public class SoundPoolPlayer implements SoundEffect {
    private final SoundPool soundPool;
    private final int soundId;

    public SoundPoolPlayer(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    /**
     * Both channels play at the given volume; pan is not used.
     */
    @Override
    public void play(float volume, float pan) {
        // The same volume goes to the left and right channels, with priority 0, no loop (0) and
        // normal rate (1).
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
