/*
 * Stores the application context in a static field in onCreate; getAppContext returns null until
 * that has run.
 */
package one.radionenko.limita;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
