// Stand-in for the image loader's request: w(uri) sets what to load, v(target) decodes it as a
// bitmap on the calling thread and hands it to the target, or clears the target when nothing
// decodes.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class l_2<T> extends l2.a_2 {
    public final Context B;
    private Uri model;

    public l_2(b_2 glide, m_2 requestManager, Context context) {
        this.B = context;
    }

    // Every request here decodes a bitmap, which is all the options given ask for.
    public l_2<T> s(l2.a_2 options) {
        // Options ignored here; Glide applies them to the request.
        return this;
    }

    public l_2<T> w(Uri model) {
        this.model = model;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void v(m2.a_2<T> target) {
        Bitmap bitmap = null;
        // Decodes on the calling thread; Glide loads asynchronously.
        try (InputStream in = B.getContentResolver().openInputStream(model)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Nothing to decode: the target is cleared below.
        }
        if (bitmap != null) {
            target.i((T) bitmap);
        } else {
            target.k();
        }
    }
}
