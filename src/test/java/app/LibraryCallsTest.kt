/*
 * Calls the app's multi-purpose classes directly under Robolectric with native graphics. The tests
 * cover LineReader's line splitting and closing, ResourceHolder's two constructors, each
 * TaskRunnable kind, the branches of the click listeners and WebpSaveTarget's encoding. Each test
 * builds its inputs by hand and checks the effect, and only the popup check needs a real activity.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.p0_2
import androidx.profileinstaller.ProfileInstallerInitializer
import app.download.WebpSaveTarget
import app.media.ResourceHolder
import app.media.TaskRunnable
import app.text.io.CharsetConstants
import app.text.io.LineReader
import app.ui.listeners.MixedClickListener
import app.ui.listeners.PermissionClickListener
import com.google.android.material.datepicker.q_2
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryCallsTest {
    /**
     * One application context serves the views and resources of every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lineReaderSplitsLinesAcrossReadsAndEnds() {
        val file = File.createTempFile("lines", ".txt")
        val long = "x".repeat(8191)
        // Lines end in CRLF, then LF, then CRLF, and the last one ends in nothing; the
        // 8191-character third line must come back whole, without its CR.
        file.writeBytes("a\r\nb\n$long\r\nlast".toByteArray())
        val reader = LineReader(FileInputStream(file), CharsetConstants.SUPPORTED)
        assertEquals("a", reader.readLine())
        assertEquals("b", reader.readLine())
        assertEquals(long, reader.readLine())
        // The unterminated "last" is never returned: reaching the end in the middle of a line
        // throws EOFException.
        assertThrows(EOFException::class.java) { reader.readLine() }
        reader.close()
        // After close, a read throws IOException rather than returning null.
        assertThrows(IOException::class.java) { reader.readLine() }
        // The check is in the constructor, so a multi-byte charset fails before any read.
        assertThrows(IllegalArgumentException::class.java) { LineReader(FileInputStream(file), Charsets.UTF_8) }
    }

    @Test
    fun resourceHolderWrapsResourcesAndTrimsLastToFirst() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val holder = ResourceHolder(app.resources)
        // The drawable wraps the very bitmap the lambda returned, and a null source gives a null
        // result.
        val wrapped = holder.a(w1.v { bitmap }, u1.g_2())
        assertSame(bitmap, (wrapped.get() as BitmapDrawable).bitmap)
        assertNull(holder.a(null, u1.g_2()))

        val path = Path().apply { moveTo(0f, 0f); lineTo(100f, 0f) }
        val trims = ResourceHolder(3)
        @Suppress("UNCHECKED_CAST")
        (trims.value as MutableList<g1.t?>).addAll(listOf(g1.t(false, 0f, 50f, 0f), null, g1.t(false, 50f, 100f, 0f), g1.t(true, 0f, 10f, 0f)))
        // The list holds four entries, one of them null; the asserts below show they cut the
        // 100-long line down to a 25-long piece that starts at x 50.
        trims.transformPath(path)
        val measure = PathMeasure(path, false)
        val start = FloatArray(2)
        measure.getPosTan(0f, start, null)
        assertEquals(25f, measure.length, 0.01f)
        assertEquals(50f, start[0], 0.01f)
    }

    @Test
    fun taskRunnableKinds() {
        val executor = d.r_2.a_2()
        var nextRan = false
        executor.tasks.add { nextRan = true }
        // Kind 0 lets the task's exception escape, yet the queued next task has still run, so the
        // hand-off happens even when the task fails.
        assertThrows(IllegalStateException::class.java) { TaskRunnable(executor, 0, Runnable { throw IllegalStateException() }).run() }
        assertTrue(nextRan)

        var font: Typeface? = null
        // Kind 1 passes the typeface to the callback's d.
        TaskRunnable(object : y.f_2.e_2() { override fun d(typeface: Typeface) { font = typeface } }, 1, Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, font)

        val controller = p0_2()
        val pending = p0_2.a_2(View.GONE, p0_2.Fragment(View(app)))
        val dropped = p0_2.a_2(View.GONE, p0_2.Fragment(View(app)))
        controller.b.add(pending)
        // Kind 2 applies the entry's visibility only while the entry is still in controller.b; the
        // dropped entry keeps VISIBLE.
        TaskRunnable(controller, 2, pending).run()
        TaskRunnable(controller, 2, dropped).run()
        assertEquals(View.GONE, pending.c.F.visibility)
        assertEquals(View.VISIBLE, dropped.c.F.visibility)

        val violation = s0.d_2("fragment reused")
        // Kind 3 throws the given object itself, not a wrapper.
        assertSame(violation, assertThrows(s0.d_2::class.java) { TaskRunnable("MyFragment", 3, violation).run() })

        TaskRunnable(ProfileInstallerInitializer(), 4, app).run()
        // Kind 4 posts to the main looper. Some uptime passes before the delay is measured, so any
        // value from 5000 to 5999 ms is accepted.
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue("$delay", delay in 5000..5999)
    }

    @Test
    fun listenerBranches() {
        val picker = q_2(Button(app), CheckBox(app), q_2.Selection(), View(app), View(app))
        val toggle = MixedClickListener(1, picker)
        // The first click sets w0 to 1, checks D0 and, with no day in M(), disables F0; once a day
        // is set, the second click turns each back.
        toggle.onClick(picker.D0)
        assertEquals(1, picker.w0)
        assertTrue(picker.D0.isChecked)
        assertEquals("Switch to calendar input mode", picker.D0.contentDescription)
        assertFalse(picker.F0.isEnabled)
        picker.M().day = 1L
        toggle.onClick(picker.D0)
        assertEquals(0, picker.w0)
        assertEquals("Switch to text input mode", picker.D0.contentDescription)
        assertTrue(picker.F0.isEnabled)

        val password = EditText(app).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }
        val eye = MixedClickListener(2, w3.s_2(password, CheckBox(app)))
        // Each click turns masking on or off and restores the selection, so the cursor stays at 3.
        eye.onClick(password)
        assertNull(password.transformationMethod)
        assertEquals(3, password.selectionEnd)
        eye.onClick(password)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, password.selectionEnd)

        val search = EditText(app).apply { setText("query") }
        // Kind 1 empties the field's text.
        PermissionClickListener(1, w3.e_2(search, View(app))).onClick(search)
        assertEquals("", search.text.toString())

        // The dropdown needs a window, so the field becomes an activity's content before the
        // click.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = AutoCompleteTextView(activity).apply { setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a", "b"))) }
        activity.setContentView(field)
        PermissionClickListener(2, w3.k_2(field)).onClick(field)
        assertTrue(field.isPopupShowing)
    }

    @Test
    fun webpSaveTargetWritesItsBitmap() {
        val out = ByteArrayOutputStream()
        // The target compresses the 4-wide bitmap it was built with, not the 1-by-1 bitmap passed
        // to i.
        WebpSaveTarget(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), out).i(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        val bytes = out.toByteArray()
        // Bytes 8 to 11 of a RIFF WebP file hold the form type "WEBP".
        assertEquals("WEBP", String(bytes, 8, 4))
        assertEquals(4, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }
}
