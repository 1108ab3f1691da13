// Stand-in for a view binding: d is the bound view.
package androidx.fragment.app;

import android.view.View;

public final class e0_2 {
    public final View d;

    public e0_2(View d) {
        this.d = d;
    }
}
