package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.media.MediaActivity
import app.media.TaskRunnable
import com.dapps.quickmedia.R
import java.io.File
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  Downloads the file at the given URL with DownloadManager, which does the work in the background.
 *  The download status is polled until the download either succeeds or fails.
 */


fun MediaActivity.downloadFileFromUrl(url: String) {

    /**
     * Check the given URL is a media file, otherwise Toast message will be showed notifying the user about the issue and then
     * the activity is finished.
     */

    val lifecycleOwner = this

    // A content type such as "image/png" yields "png". A type without "/" makes get(1) throw, and
    // the catch turns that into null, as does a null content type or a failed connection.
    val mediaSubtype = try {
        val urlConnection = URL(url).openConnection()
        urlConnection.connect()
        urlConnection.contentType?.split("/")?.get(1)
    }catch(e:Exception){
        e.printStackTrace()
        null
    }
    // A null subtype is the only reason the download is refused, so it is never queued.
    if(mediaSubtype ==null){
        Toast.makeText(this,"The provided URL is not media link..",Toast.LENGTH_SHORT).show()
        finishAndRemoveTask()
        return
    }

    val request = DownloadManager.Request(Uri.parse(url))
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)

    // first is the path relative to Downloads, e.g. a URL path ending "/media/clip.mp4" gives
    // "<app_name>/Videos/clip.mp4", and second is "Video".
    val finalDestination = resolveDownloadPath(this, url)

    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,finalDestination.first)

    val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val downloadId = manager.enqueue(request)
    val currentQuery = DownloadManager.Query().setFilterById(downloadId)

    // Polling runs off the main thread in the activity's lifecycleScope, so it stops if the
    // activity is destroyed. Toasts and finishing switch back to Main.
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {

        var isDownloadFinish = false
        // Only STATUS_FAILED or STATUS_SUCCESSFUL ends the loop. Pending, running and paused
        // states keep polling once a second.
        while (!isDownloadFinish) {

            val cursor = manager.query(currentQuery)
            cursor.moveToFirst()

            val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            // getColumnIndex returns -1 when the column is absent, and that round is then skipped.
            // A download that was cancelled or removed has no row, and counts as failed.
            if (index >= 0) {
                val downloadStatus = if (cursor.count > 0) cursor.getInt(index) else DownloadManager.STATUS_FAILED
                when (downloadStatus) {
                    DownloadManager.STATUS_FAILED -> {
                        cursor.close()
                        withContext(Dispatchers.Main) {
                            Toast.makeText(lifecycleOwner.applicationContext, "Save Failed", Toast.LENGTH_SHORT)
                                .show()
                            lifecycleOwner.finishAndRemoveTask()
                        }
                        isDownloadFinish = true
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        cursor.close()
                        withContext(Dispatchers.Main) {
                            // second is the category label, so the toast reads e.g. "Video Saved".
                            Toast.makeText(
                                lifecycleOwner.applicationContext,
                                "${resolveDownloadPath(
                                    lifecycleOwner,
                                    url
                                ).second} Saved", Toast.LENGTH_SHORT
                            ).show()
                            lifecycleOwner.finishAndRemoveTask()
                        }
                        isDownloadFinish = true
                    }
                }
            }
            cursor.close()

            // Wait before polling the download status again
            delay(1000)
        }
    }
}

/**
 *  Retrieve and return the name of the file together with its type when the URL path or the URL itself tells it.
 *  Otherwise the file name from the Url is returned with the generic type 'file'.
 *  @param urlHolder url from which file is downloaded from.
 */

fun parseFileName(urlHolder: String): Pair<String, String> {

    // Returns the first item found anywhere in the URL, including the host and query, appended to
    // the path's last segment. For example, "mp4" in the query of path "/v/abc" gives ("abc.mp4",
    // "mp4").
    fun MutableList<String>.checkHolder(vararg items: String): Pair<String, String>? {

        items.forEach {
            if (urlHolder.contains(it)) {
                return Pair(File(URL(urlHolder).path).name + ".${it}", it)
            }
        }
        return null
    }


    val fileName = File(URL(urlHolder).path).name

    /**
     *  Condition when a file has no extension.
     */
    if (!fileName.contains(".")) {

        /**
         *   If the actual file does not contain a type, the URL is checked for the following types and the
         *   matching extension is added to the filename. Image-like URLs are saved as '.jpg'.
         */
        mutableListOf<String>().apply {
            // This runs first, so a URL containing both "photo" and "pdf" is still named ".jpg".
            if (urlHolder.contains("image") || urlHolder.contains("photo") || urlHolder.contains("png")
                || urlHolder.contains("jpeg") || urlHolder.contains("jpg")
            ) return Pair("$fileName.jpg", "jpg")
            val p1 = this.checkHolder("png")
            if (p1 != null) return p1
            val p2 = this.checkHolder("pdf")
            if (p2 != null) return p2
            val p3 = this.checkHolder("gif")
            if (p3 != null) return p3
            val p4 = this.checkHolder("webp")
            if (p4 != null) return p4
            val p5 = this.checkHolder("mp3")
            if (p5 != null) return p5
            val p6 = this.checkHolder("mp4")
            if (p6 != null) return p6
            // "docx" must precede "doc", because every URL containing "docx" also contains "doc".
            val p7 = this.checkHolder("docx")
            if (p7 != null) return p7
            val p8 = this.checkHolder("doc")
            if (p8 != null) return p8
        }
    }

    /**
     *  Otherwise the type is taken from the extension of the last part of the URL.
     */

    val lastIndex = fileName.lastIndexOf(".")
    // Text after the last dot of the path's last segment, e.g. "a.b.mp3?x=1" gives "mp3".
    val lastname = if (lastIndex != -1) fileName.substring(lastIndex + 1, fileName.length)
    else fileName

    val availableExtensions = listOf("jpg", "jpeg", "png", "gif", "pdf", "mp4", "mp3", "doc", "docx", "webp", "csv")
    return if (lastname in availableExtensions) Pair(fileName, lastname)
    else Pair(fileName, "file")
}



/**
 * Returns the first row's DISPLAY_NAME. A null cursor, empty result or missing column gives
 * "<app_name> - <current time>".
 */
fun queryDisplayName(activity: MediaActivity, uri: Uri): String {

    val cursor = activity.contentResolver.query(uri, null, null, null, null)

    cursor?.use {
        if (it.moveToFirst()) {
            val dname = MediaStore.Images.Media.DISPLAY_NAME
            val index = it.getColumnIndex(dname)
            if (index != -1) {
                return it.getString(index)
            }
        }
    }
    return activity.getString(R.string.app_name) + " - " + Calendar.getInstance().time
}


/**
 *  Retrieve the path for saving the file according to it type.
 *  For Ex- Images, Videos, etc.
 */

fun resolveDownloadPath(context: MediaActivity, urlHolder: String): Pair<String, String> {
    val downloadedFile = parseFileName(urlHolder)
    val mimeType = downloadedFile.second
    val fileName = downloadedFile.first

    when (mimeType) {
        "jpg", "png" -> {
            createCategoryFolder(context, "Image")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Images${File.separator}${fileName}", "Image")
        }
        "mp4" -> {
            createCategoryFolder(context, "Video")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Videos${File.separator}${fileName}", "Video")
        }
        "mp3" -> {
            createCategoryFolder(context, "Sound")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Sounds${File.separator}${fileName}", "Sound")
        }
        "gif" -> {
            createCategoryFolder(context, "GIF")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Gifs${File.separator}${fileName}", "GIF")
        }
        "pdf", "doc", "docx" -> {
            createCategoryFolder(context, "Document")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Documents${File.separator}${fileName}", "Document")
        }
        "webp" -> {
            createCategoryFolder(context, "Webp")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Images${File.separator}${fileName}", "Webp")
        }
        "csv" -> {
            createCategoryFolder(context, "Csv")
            return Pair("${context.getString(R.string.app_name)}${File.separator}Csv${File.separator}$fileName", "Csv")
        }

        else -> {
            createCategoryFolder(context, "File")
            return Pair("${context.getString(R.string.app_name)}${File.separator}${fileName}", "File")
        }
    }
}

fun MediaActivity.getIntentCategory(): String {
    val category = when (intent.type) {
        "image/jpeg", "image/png", "image/webp" -> "Image"
        "video/*", "video/mp4" -> "Video"
        "audio/mpeg", "audio/mp3" -> "Sound"
        "image/gif" -> "GIF"
        "application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "Document"
        "text/csv" -> "Csv"
        else -> "File"
    }
    return category
}

/**
 * Maps a category label to its folder, with unknown labels going to "Others". Returns e.g.
 * "Download/<app_name>/Images" for "Image" or "Webp". The root is made before the subfolder
 * because mkdir creates one level only.
 */
fun createCategoryFolder(activity: MediaActivity, category: String): String {
    val categoryFolder = when (category) {
        "Image", "Webp" -> "Images"
        "Video" -> "Videos"
        "Sound" -> "Sounds"
        "Document" -> "Documents"
        "GIF" -> "Gifs"
        "Csv" -> "Csv"
        else -> "Others"
    }
    val appName = activity.getString(R.string.app_name)
    val path = Environment.DIRECTORY_DOWNLOADS
    val root = File(Environment.getExternalStoragePublicDirectory(path), appName)
    if (!root.exists())
        root.mkdir()
    val categoryFile = File(root, categoryFolder)
    if (!categoryFile.exists())
        categoryFile.mkdir()
    return "$path/$appName/$categoryFolder"
}



fun MediaActivity.downloadInBackground(data: Uri) {

    // The task runs on a plain thread that is not tied to the activity's lifecycle.
    val taskRunnable = TaskRunnable(this, 5,data)
    val thread = Thread(taskRunnable)
    thread.start()

}
