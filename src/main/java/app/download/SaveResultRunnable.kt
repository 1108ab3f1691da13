/*
 * Ends a save for MediaActivity: it shows a short toast with the failure text or the shared
 * intent's category, then closes the activity together with its task.
 */
package app.download

import android.widget.Toast
import app.media.MediaActivity

/**
 * Reports a save on the UI thread as downloadFileFromUrl does: kind 0 is "Save Failed", any other
 * kind "<category> Saved". The activity then finishes.
 */
class SaveResultRunnable(private val activity: MediaActivity, private val kind: Int) : Runnable {
    override fun run() {
        val message = if (kind == 0) "Save Failed" else "${activity.getIntentCategory()} Saved"
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
        activity.finishAndRemoveTask()
    }
}
