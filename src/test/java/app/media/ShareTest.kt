/*
 * Drives MediaActivity from share to saved file. SourceProvider supplies the shared files, and
 * MediaStore Downloads rows show where each save lands. A local HttpServer answers the link check,
 * and Robolectric's DownloadManager shadow takes the part of the system download. Results come
 * back as toasts, which are polled while the main looper is idled.
 */
package app.media

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.download.createCategoryFolder
import app.download.getIntentCategory
import app.download.parseFileName
import app.download.queryDisplayName
import app.download.resolveDownloadPath
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Serves files from the cache folder, typed by their extension, as another app's share would. A
 * file that is not there opens as null, as a provider that cannot give a stream answers.
 */
class SourceProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * The type depends only on the extension, so every name except .png or .webp, pdf included, is
     * served as a PDF.
     */
    override fun getType(uri: Uri) = when (uri.path!!.substringAfterLast('.')) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        else -> "application/pdf"
    }
    /**
     * Opens the file read-only; a name that is not in the cache folder gives null instead of
     * throwing.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
        File(context!!.cacheDir, uri.lastPathSegment!!).takeIf { it.exists() }
            ?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }
    /**
     * Whatever the projection, the result is one DISPLAY_NAME row holding the last path segment.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Insert hands back the uri it was given, which the failure test relies on.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = uri
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /** Starts the activity that the manifest picks for the share. */
    private fun share(type: String, extra: String, value: Any): Activity {
        // Limiting the intent to this package makes resolution look only at the app's own filters.
        val intent = Intent(Intent.ACTION_SEND).setType(type).setPackage(app.packageName)
        if (value is Uri) intent.putExtra(extra, value) else intent.putExtra(extra, value as String)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MediaActivity::class.java.name, target)
        return Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
    }

    private fun awaitToast(): String {
        // Polls for up to ten seconds, idling the main looper so results posted from other threads
        // get run; it returns null if no toast came.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Shares the named file from the cache folder and gives the Downloads row it is saved in. */
    private fun shareFile(name: String, type: String, bytes: ByteArray): Pair<String, ByteArray> {
        Robolectric.setupContentProvider(SourceProvider::class.java, "source.test")
        File(app.cacheDir, name).writeBytes(bytes)
        val activity = share(type, Intent.EXTRA_STREAM, Uri.parse("content://source.test/$name"))
        val toast = awaitToast()
        assertTrue(activity.isFinishing)
        // The newest Downloads row is taken to be the save; it is read by _ID and RELATIVE_PATH.
        app.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use {
            assertTrue(it.moveToLast())
            // Images go to ShareSaver/Images and the other types shared here to
            // ShareSaver/Documents; trimEnd allows for a trailing slash.
            assertTrue(it.getString(1).trimEnd('/').endsWith("ShareSaver/" + if (type.startsWith("image/")) "Images" else "Documents"))
            val row = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, it.getString(0))
            return toast to app.contentResolver.openInputStream(row)!!.use { s -> s.readBytes() }
        }
    }

    @Test
    fun sharedPngIsReEncodedIntoDownloads() {
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val (toast, saved) = shareFile("pic.png", "image/png", png.toByteArray())
        assertEquals("Image Saved", toast)
        // Bytes 1 to 3 of the PNG signature read "PNG", and decoding checks that the 3-by-2 size
        // survived re-encoding.
        assertEquals("PNG", String(saved, 1, 3))
        val decoded = BitmapFactory.decodeByteArray(saved, 0, saved.size)
        assertEquals(3, decoded.width)
        assertEquals(2, decoded.height)
    }

    @Test
    fun sharedWebpIsSavedAsWebpBeforeApi30() {
        val webp = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, webp)
        val sdk = Build.VERSION.SDK_INT
        // With SDK_INT forced to 29, the WebP is saved as WebP; finally restores the real level
        // for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            val (toast, saved) = shareFile("pic.webp", "image/webp", webp.toByteArray())
            assertEquals("Image Saved", toast)
            assertEquals("WEBP", String(saved.copyOfRange(8, 12)))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun imageSaveReportsFailureWhenTheDestinationDoesNotOpen() {
        Robolectric.setupContentProvider(SourceProvider::class.java, "source.test")
        // Under the MediaStore authority, this provider answers any insert with the uri it was
        // asked for. openFile then finds no cached file under that uri's last segment, so the
        // destination cannot be opened.
        Robolectric.setupContentProvider(SourceProvider::class.java, MediaStore.AUTHORITY)
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        File(app.cacheDir, "pic.png").writeBytes(png.toByteArray())
        val intent = Intent(Intent.ACTION_SEND).setType("image/png")
        val activity = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
        // The intent carries no stream, so onCreate saves nothing, and kind 5 is run directly with
        // the source uri.
        TaskRunnable(activity, 5, Uri.parse("content://source.test/pic.png")).run()
        assertEquals("Save Failed", awaitToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedPdfIsCopiedIntoDownloads() {
        val pdf = "%PDF-1.4 shared".toByteArray()
        val (toast, saved) = shareFile("doc.pdf", "application/pdf", pdf)
        assertEquals("Document Saved", toast)
        assertEquals(String(pdf), String(saved))
    }

    @Test
    fun sharedLinkIsDownloadedFailsOnceRemovedAndIsRefusedWhenUnreachable() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.responseHeaders.add("Content-Type", "image/png")
            // A length of -1 sends no body; only the Content-Type header matters to the check.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        val link = "http://127.0.0.1:${server.address.port}/pics/cat.png"
        val activity = share("text/plain", Intent.EXTRA_TEXT, link)
        val manager = activity.getSystemService(DownloadManager::class.java)
        val request = shadowOf(manager).getRequest(0)
        // The file name comes from the link's last segment, and image/png puts it under Images.
        assertTrue(shadowOf(request).destination.path!!.endsWith("ShareSaver/Images/cat.png"))
        // Marking the request successful is what lets the app report "Image Saved".
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        assertEquals("Image Saved", awaitToast())
        assertTrue(activity.isFinishing)

        // Cleared so the next wait cannot return the earlier toast.
        ShadowToast.reset()
        val removed = share("text/plain", Intent.EXTRA_TEXT, link)
        // Removing the second enqueued download, id 1, makes the save report failure.
        manager!!.remove(1)
        assertEquals("Save Failed", awaitToast())
        assertTrue(removed.isFinishing)

        server.stop(0)
        val refused = share("text/plain", Intent.EXTRA_TEXT, link)
        // The toast is read without waiting, because with the server down the refusal happens
        // inside onCreate.
        assertEquals("The provided URL is not media link..", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }

    @Test
    fun namingRules() {
        // Name and type come from the path's extension, or from a format or type query when the
        // last segment has none. A format=pdf query on /photo still gives 123.jpg and jpg. An
        // extension outside the typed set, such as txt, gives "file".
        mapOf(
            "https://host.test/files/report.pdf" to ("report.pdf" to "pdf"),
            "https://host.test/media/clip.mp4?x=1" to ("clip.mp4" to "mp4"),
            "https://host.test/v/abc?format=mp4" to ("abc.mp4" to "mp4"),
            "https://host.test/photo/123?format=pdf" to ("123.jpg" to "jpg"),
            "https://host.test/get/x?type=docx" to ("x.docx" to "docx"),
            "https://host.test/files/readme.txt" to ("readme.txt" to "file"),
            "https://host.test/download/blob" to ("blob" to "file"),
        ).forEach { (url, expected) -> assertEquals(url, expected, parseFileName(url)) }

        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        // A webp file lands in Images yet is labelled Webp, and csv gets its own Csv folder.
        mapOf(
            "a.jpg" to ("Images" to "Image"), "a.png" to ("Images" to "Image"), "a.mp4" to ("Videos" to "Video"),
            "a.mp3" to ("Sounds" to "Sound"), "a.gif" to ("Gifs" to "GIF"), "a.doc" to ("Documents" to "Document"),
            "a.webp" to ("Images" to "Webp"), "a.csv" to ("Csv" to "Csv"),
        ).forEach { (name, folder) ->
            assertEquals(name, "ShareSaver/${folder.first}/$name" to folder.second,
                resolveDownloadPath(activity, "https://host.test/$name"))
        }
        // An extension outside the table is saved straight under ShareSaver, with category File.
        assertEquals("ShareSaver/a.zip" to "File", resolveDownloadPath(activity, "https://host.test/a.zip"))

        mapOf(
            "image/webp" to "Image", "video/*" to "Video", "audio/mp3" to "Sound", "image/gif" to "GIF",
            "application/msword" to "Document", "text/csv" to "Csv", "application/zip" to "File",
        ).forEach { (type, category) ->
            activity.intent = Intent(Intent.ACTION_SEND).setType(type)
            // Judged by MIME type, image/webp counts as Image, unlike the Webp label that the
            // extension gives above.
            assertEquals(type, category, activity.getIntentCategory())
        }

        // A category with no folder of its own falls to Others under Download.
        assertEquals("Download/ShareSaver/Others", createCategoryFolder(activity, "Zip"))
        // A provider that does not resolve still yields a name, prefixed "ShareSaver - ".
        assertTrue(queryDisplayName(activity, Uri.parse("content://nobody.test/x")).startsWith("ShareSaver - "))
    }
}
