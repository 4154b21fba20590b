// Stand-in for the support library's activity base class, which no registry here serves under
// this name. It adds nothing to a plain Activity.
package android.support.v4.app;

import android.app.Activity;

public class q extends Activity {
}
