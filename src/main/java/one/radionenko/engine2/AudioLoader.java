/*
 * Creates music and sound effect objects from asset file names.
 */
package one.radionenko.engine2;

public interface AudioLoader {
    Music newMusic(String fileName);

    SoundEffect newSound(String fileName);
}
