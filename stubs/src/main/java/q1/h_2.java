// Stand-in for the path utilities: a(path, start, end, offset) keeps the part of the path's first
// contour between start and end (fractions of its length), both moved by offset, through PathMeasure.
package q1;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class h_2 {
    public static final ThreadLocal<Path> a = ThreadLocal.withInitial(Path::new);

    public static void a(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length == 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        float from = ((Math.min(start, end) + offset) % 1f + 1f) % 1f * length;
        float to = from + Math.abs(end - start) * length;
        Path trimmed = a.get();
        trimmed.reset();
        measure.getSegment(from, Math.min(to, length), trimmed, true);
        if (to > length) {
            measure.getSegment(0f, to - length, trimmed, true);
        }
        path.set(trimmed);
    }
}
