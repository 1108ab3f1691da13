// Stand-in for the fragment special-effects controller: b holds its pending operations, each with
// a final state (a, a View visibility) for its fragment's view (c.F).
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class p0_2 {
    public final List<b_2> b = new ArrayList<>();

    public static class b_2 {
        public final int a;
        public final Fragment c;

        public b_2(int a, Fragment c) {
            this.a = a;
            this.c = c;
        }
    }

    public static class a_2 extends b_2 {
        public a_2(int a, Fragment c) {
            super(a, c);
        }
    }

    public static final class Fragment {
        public final View F;

        public Fragment(View F) {
            this.F = F;
        }
    }
}
