/*
 * Loads game audio from the app's assets. Short effects go into one shared SoundPool and come back
 * wrapped as SoundPoolPlayer. Each music file gets its own MusicPlayer built on the asset's file
 * descriptor. The constructor also routes the hardware volume keys to the music stream. An
 * IOException from opening an asset becomes an unchecked RuntimeException naming the file.
 */
package one.radionenko.engine;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import one.radionenko.engine2.AudioLoader;
import one.radionenko.engine2.Music;
import one.radionenko.engine2.SoundEffect;

public class AudioLoaderImpl implements AudioLoader {
    private AssetManager assets;

    private SoundPool soundPool;

    public AudioLoaderImpl(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 streams play at once, and every effect loaded by this loader shares this
        // pool.
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public SoundEffect newSound(String fileName) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
            // The second argument is the load priority. The returned sound id is what the
            // SoundPoolPlayer is bound to.
            int soundId = soundPool.load(assetDescriptor, 0);
            return new SoundPoolPlayer(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Невозможно загрузить звук '" + fileName + "'");
        }
    }

    @Override
    public Music newMusic(String fileName) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
            return new MusicPlayer(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Невозможно загрузить музыку '" + fileName + "'");
        }
    }
}
