// Stand-in for a resource that wraps a bitmap resource as a BitmapDrawable of the given Resources.
package d2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class d_2 implements w1.v<BitmapDrawable> {
    private final Resources resources;
    private final w1.v<?> bitmapResource;

    public d_2(Resources resources, w1.v<?> bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }
}
