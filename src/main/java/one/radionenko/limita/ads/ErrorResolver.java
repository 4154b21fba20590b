package one.radionenko.limita.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.q;

/**
 * Handles a failed sign-in to the games service.
 */
public final class ErrorResolver {

    /**
     * Starts the result's resolution for requestCode and returns true. Without a resolution the
     * message is shown and false returned; a resolution that cannot be started connects again.
     */
    public static boolean resolve(Activity activity, q apiClient, ConnectionResult result,
                                  int requestCode, String message) {
        if (result.hasResolution()) {
            try {
                // Returns true once the resolution is launched. Its outcome arrives later as the
                // activity result for requestCode.
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution intent could not be sent, so false is returned after this call.
                apiClient.e();
                return false;
            }
        }
        showMessage(activity, message);
        return false;
    }

    /**
     * Shows the message for a resolution that came back with a response other than OK.
     */
    public static void showActivityResultError(Activity activity, int requestCode,
                                               int responseCode, int messageId) {
        // requestCode and responseCode are not used here. Only messageId decides the text.
        showMessage(activity, activity.getString(messageId));
    }

    private static void showMessage(Activity activity, String message) {
        // The OK button has a null listener, so clicking it just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
