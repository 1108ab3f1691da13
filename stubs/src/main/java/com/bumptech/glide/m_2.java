// Stand-in for the image loader's request manager; l asks for a decoded bitmap.
package com.bumptech.glide;

import android.content.Context;

public final class m_2 {
    public static final l2.a_2 l = new l2.a_2();
    public final b_2 b;
    public final Context c;

    public m_2(b_2 b, Context c) {
        this.b = b;
        this.c = c;
    }
}
