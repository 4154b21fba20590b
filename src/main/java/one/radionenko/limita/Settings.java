/*
 * Keeps three boolean options (first start, music and sound) in a private SharedPreferences file
 * and mirrors them in static fields. loadSettings must run first: until then the getters return
 * false, while loadSettings itself defaults any missing key to true. Each setter writes with
 * commit(), which saves synchronously, before it updates its cached field.
 */
package one.radionenko.limita;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings {
    private static boolean firstStart;
    private static boolean music;
    private static boolean sound;

    public static void loadSettings(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "org.clever.clover.pref.name", Context.MODE_PRIVATE);
        firstStart = sp.getBoolean("org.clever.clover.pref.first.start", true);
        music = sp.getBoolean("org.clever.clover.pref.music", true);
        sound = sp.getBoolean("org.clever.clover.pref.sound", true);
    }

    public static void setMusicOn(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(
                "org.clever.clover.pref.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("org.clever.clover.pref.music", value);
        editor.commit();
        music = value;
    }

    public static boolean isMusicOn() {
        return music;
    }

    /**
     * Only ever stores false, so once this has run, later loadSettings calls read isFirstStart as
     * false.
     */
    public static void markFirstStartDone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "org.clever.clover.pref.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("org.clever.clover.pref.first.start", false);
        editor.commit();
        firstStart = false;
    }

    public static void setSoundOn(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(
                "org.clever.clover.pref.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("org.clever.clover.pref.sound", value);
        editor.commit();
        sound = value;
    }

    public static boolean isSoundOn() {
        return sound;
    }

    public static boolean isFirstStart() {
        return firstStart;
    }


}
