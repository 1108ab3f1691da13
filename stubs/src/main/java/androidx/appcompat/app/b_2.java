// Stand-in for the alert dialog: a framework Dialog showing the given layout.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class b_2 extends Dialog {
    public b_2(Context context, int layout) {
        super(context);
        if (layout != 0) {
            setContentView(layout);
        }
    }
}
