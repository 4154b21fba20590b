/*
 * Wraps a TouchInput built on the given view with the scale factors from GameActivity.
 * getTouchEvents returns whatever drainEvents gives back.
 */
package one.radionenko.engine;

import android.content.Context;
import android.view.View;

import java.util.List;

import one.radionenko.engine2.ViewListProvider;

public class ViewListImpl implements ViewListProvider {
    private TouchInput touchInput;

    public ViewListImpl(Context context, View view, float scaleX, float scaleY) {
        this.touchInput = new TouchInput(view, scaleX, scaleY);
    }

    @Override
    public List getTouchEvents() {
        return touchInput.drainEvents();
    }
}
