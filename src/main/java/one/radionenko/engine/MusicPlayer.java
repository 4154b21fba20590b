/*
 * Loads one asset into a MediaPlayer and prepares it synchronously in the constructor, so play can
 * start it at once. The released flag guards every later call: once stop has released the player,
 * play, pause, setLooping and stop itself return without touching it.
 */
package one.radionenko.engine;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import one.radionenko.engine2.Music;

/**
 * Plays one asset file through a MediaPlayer. stop releases the player, after which the other
 * calls do nothing.
 */
public class MusicPlayer implements Music {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean released;

    public MusicPlayer(AssetFileDescriptor assetDescriptor) {
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            throw new RuntimeException("Невозможно загрузить музыку");
        }
    }

    @Override
    public void play() {
        // The isPlaying check makes a second play while sounding a no-op. After stop, nothing
        // restarts the player, so further music needs a new MusicPlayer.
        if (!released && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (!released) {
            // The flag is set before release, so a repeated stop never releases the player twice.
            released = true;
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void pause() {
        if (!released && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (!released) {
            mediaPlayer.setLooping(looping);
        }
    }
}
