// Stand-in for the image loader's request options: n(theme) and l(signature key).
package l2;

import android.content.res.Resources;

public class a_2 {
    public Resources.Theme theme;
    public u1.e_2 signature;

    public a_2 n(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    public a_2 l(u1.e_2 signature) {
        this.signature = signature;
        return this;
    }
}
