/*
 * Handles an ACTION_SEND share in onCreate and hands the work to the download functions, which
 * report back and finish the activity. A plain-text share that carries a link goes to
 * downloadFileFromUrl. Any other share is read as a stream and copied by downloadInBackground, and
 * so is a text share that lacks EXTRA_TEXT. The class extends plain Activity, so it keeps its own
 * LifecycleRegistry and feeds it from each callback to act as a LifecycleOwner.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.download.downloadFileFromUrl
import app.download.downloadInBackground
import com.dapps.quickmedia.R

/**
 * Receives what is shared to the app: a link (text/plain with EXTRA_TEXT) is downloaded, a file
 * (EXTRA_STREAM) is copied into Downloads.
 */
class MediaActivity : Activity(), LifecycleOwner {

    /**
     * Forward events are sent after super and ON_PAUSE, ON_STOP and ON_DESTROY before it, so
     * observers see each state while the activity is in it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        setContentView(R.layout.activity_media)
        // Any other action, such as a plain launch, leaves the activity open with only its layout.
        if (intent.action != Intent.ACTION_SEND) return
        val link = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (intent.type == "text/plain" && link != null) {
            // downloadFileFromUrl checks the link's content type on this thread.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy()).permitNetwork().build())
            downloadFileFromUrl(link)
        } else {
            // A missing stream gives null here, so nothing runs and the activity stays open.
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { downloadInBackground(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
