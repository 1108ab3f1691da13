package app.download

import android.graphics.Bitmap
import java.io.OutputStream
import m2.a_2

/**
 *  Target that compresses the given bitmap as a WEBP image into the given stream
 *  once the resource is ready.
 */

class WebpSaveTarget(
    private val bitmap:Bitmap?,
    private val fileStream:OutputStream):a_2<Bitmap>(){
    /**
     * Writes the bitmap passed to the constructor, not the loaded one, as WEBP with full quality.
     * @param bitmap
     */
    override fun i(bitmap: Bitmap) {
        // !! throws NullPointerException for a null constructor bitmap. The stream is not closed
        // here.
        this.bitmap!!.compress(Bitmap.CompressFormat.WEBP,100,fileStream)
    }

    override fun k() {}

}
