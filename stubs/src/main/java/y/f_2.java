// Stand-in for the font loader; e_2 is the callback that d(typeface) hands a loaded font to.
package y;

import android.graphics.Typeface;

public final class f_2 {
    public abstract static class e_2 {
        public abstract void d(Typeface typeface);
    }
}
