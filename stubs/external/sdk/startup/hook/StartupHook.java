// Stand-in for an outside start-up SDK that no registry serves: attaching does nothing.
package external.sdk.startup.hook;

import android.app.Activity;

public class StartupHook {

    /** Attaches the SDK to the starting activity. */
    public static void attach(Activity activity) {
    }
}
