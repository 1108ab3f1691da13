// Stand-in for the image loader's entry point: a(context).f.c(context) gives a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public final f_2 f = new f_2();

    public static b_2 a(Context context) {
        // New instance each call; Glide keeps one.
        return new b_2();
    }

    public final class f_2 {
        public m_2 c(Context context) {
            return new m_2(b_2.this, context);
        }
    }
}
