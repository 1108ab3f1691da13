// Stand-in for the alert dialog's controller; only its parameters (b_2, with i the layout) are used.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertController {
    public static final class b_2 {
        public final Context context;
        public int i;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
