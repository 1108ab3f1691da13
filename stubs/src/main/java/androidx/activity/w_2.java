// Stand-in for applying an operation's final state to a view: the state is a View visibility.
package androidx.activity;

import android.view.View;

public final class w_2 {
    public static void b(int state, View view) {
        view.setVisibility(state);
    }
}
