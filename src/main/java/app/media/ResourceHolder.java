/*
 * Holds one object chosen by the constructor: an empty map, list or deque picked by an int, or an
 * Android Resources object. The a method uses the Resources form and wraps a non-null resource
 * together with those resources in a d2.d_2, returning null for null input; transformPath uses the
 * list form.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Path;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResourceHolder implements i2.c {
    public final Object value;

    // 1 holds a map, 3 a list, anything else a deque.
    public ResourceHolder(int kind) {
        if (kind != 1) {
            if (kind != 3) {
                this.value = new ArrayDeque<>();
                return;
            }
            this.value = new ArrayList<>();
            return;
        }
        this.value = new HashMap<>();
    }

    public ResourceHolder(Resources delegate) {
        this.value = delegate;
    }

    @Override
    public final w1.v a(w1.v resource, u1.g_2 options) {
        // This cast fails with ClassCastException unless the holder was built with the Resources
        // constructor.
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return new d2.d_2(resources, resource);
    }

    public final void transformPath(Path local) {
        // Requires the list form, built with kind 3; the other forms fail this cast.
        List<g1.t> list = (List) this.value;
        for (int i = list.size() - 1; i >= 0; i--) {
            g1.t shapeModifier = list.get(i);
            if (shapeModifier != null && !shapeModifier.a) {
                // The d and e values are scaled by 100 and f by 360, so values 25, 75 and 90
                // become 0.25, 0.75 and 0.25; null entries and entries whose a is true are
                // skipped.
                float start = shapeModifier.d.l() / 100.0f;
                float end = shapeModifier.e.l() / 100.0f;
                q1.h_2.a(local, start, end, shapeModifier.f.l() / 360.0f);
            }
        }
    }
}
