// Stand-in for the profile installer's delayed write (kind 6): installing an ART profile belongs to
// a device, so it is not rebuilt here and the run only logs.
package androidx.activity;

import android.util.Log;

public final class j_2 implements Runnable {
    private final int kind;
    private final Object argument;

    public j_2(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        Log.i("ProfileInstaller", "profile write " + kind + " for " + argument + " is not done by this stand-in");
    }
}
