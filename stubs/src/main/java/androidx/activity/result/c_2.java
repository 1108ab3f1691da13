// Stand-in for the activity-result launcher: y(intent) starts the intent from its activity.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    private final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public void y(Intent intent) {
        activity.startActivity(intent);
    }
}
