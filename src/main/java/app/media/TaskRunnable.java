/*
 * The run method casts target and argument to the types that its kind expects and then does one
 * job. Kind 0 runs a command and then calls the executor's a. Kind 1 passes a Typeface to the
 * target's d. Kind 2 applies an operation's final state to its fragment's view, kind 3 logs and
 * throws a strict-mode violation, and kind 4 schedules a delayed post on the main looper. Every
 * other kind saves a shared media URI: it picks a category folder from the MIME type, builds a
 * destination URI, then re-encodes a decoded bitmap or copies raw bytes, and reports the outcome
 * through SaveResultRunnable on the UI thread.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.w_2;
import androidx.core.content.FileProvider;
import androidx.fragment.app.p0_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.download.MyDownloaderKt;
import app.download.SaveResultRunnable;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several small tasks, selected by kind, on a target with one argument.
public final class TaskRunnable implements Runnable {
    public final Object argument;
    /**
     * Selects the branch in run; target and argument must have the types that branch casts to, or
     * run fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The whole switch sits in one try so that checked exceptions from stream and decoder
        // calls can leave run, which cannot declare them, through rethrow.
        try {
            Uri destinationUri;
            Bitmap bitmap;
            String category;

            switch (this.kind) {
                case 4:
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                    Context arg = (Context) this.argument;
                    initializer.getClass();
                    // On API 28 and up the handler comes from b_2.a on the main looper; older
                    // versions get a plain Handler on the same looper.
                    Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // The delay is 5000 ms plus 0 to 999 ms, so a random draw of 420 posts the
                    // task after 5420 ms.
                    int delayMs = new Random().nextInt(1000);
                    mainHandler.postDelayed(new androidx.activity.j_2(6, arg), 5000 + delayMs);
                    return;
                case 0:
                    d.r_2.a_2 executor = (d.r_2.a_2) this.target;
                    Runnable command = (Runnable) this.argument;
                    executor.getClass();
                    // The finally block calls the executor's a even when the command throws, and
                    // the exception then still propagates.
                    try {
                        command.run();
                        return;
                    } finally {
                        executor.a();
                    }
                case 1:
                    ((y.f_2.e_2) this.target).d((Typeface) this.argument);
                    return;
                case 2:
                    p0_2 controller = (p0_2) this.target;
                    p0_2.b_2 operation = (p0_2.a_2) this.argument;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    // The final state is applied only while the controller's b still contains the
                    // operation; otherwise the task does nothing.
                    if (controller.b.contains(operation)) {
                        int finalState = operation.a;
                        View viewToAnimate = operation.c.F;
                        Intrinsics.checkNotNullExpressionValue(viewToAnimate, "operation.fragment.mView");
                        w_2.b(finalState, viewToAnimate);
                        return;
                    }
                    return;
                case 3:
                    String name = (String) this.target;
                    s0.d_2 violation = (s0.d_2) this.argument;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    // This branch never returns normally, because the violation is thrown right
                    // after it is logged.
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                    throw violation;
                default:
                    MediaActivity activity = (MediaActivity) this.target;
                    Uri mediaUri = (Uri) this.argument;
                    Intrinsics.checkNotNullParameter(activity, "$this_saveMedia");
                    Intrinsics.checkNotNullParameter(mediaUri, "$mediaUri");
                    // Category comes from the resolver's MIME type by exact string match, and a
                    // null or unlisted type falls to "File"; for example "text/csv" gives "Csv"
                    // and "image/heic" gives "File".
                    String mimeType = activity.getContentResolver().getType(mediaUri);
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "image/jpeg":
                                category = "Image";
                                break;
                            case "image/webp":
                                category = "Image";
                                break;
                            case "application/pdf":
                                category = "Document";
                                break;
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                category = "Document";
                                break;
                            case "text/csv":
                                category = "Csv";
                                break;
                            case "image/gif":
                                category = "GIF";
                                break;
                            case "image/png":
                                category = "Image";
                                break;
                            case "images/*":
                                category = "Image";
                                break;
                            case "audio/mp3":
                                category = "Sound";
                                break;
                            case "video/*":
                                category = "Video";
                                break;
                            case "application/msword":
                                category = "Document";
                                break;
                            case "video/mp4":
                                category = "Video";
                                break;
                            case "audio/mpeg":
                                category = "Sound";
                                break;
                            default:
                                category = "File";
                                break;
                        }
                    } else {
                        category = "File";
                    }
                    // The folder path is stored as relative_path on API 29 and up, and below that
                    // it is the parent directory of the FileProvider file.
                    String folderPath = MyDownloaderKt.createCategoryFolder(activity, category);
                    ContentValues values = new ContentValues();
                    // The display name is queried from the source URI; below API 29 the same name
                    // is also stored under _data.
                    values.put("_display_name", MyDownloaderKt.queryDisplayName(activity, mediaUri));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put("relative_path", folderPath);
                    } else {
                        values.put("_data", MyDownloaderKt.queryDisplayName(activity, mediaUri));
                    }
                    values.put("mime_type", activity.getContentResolver().getType(mediaUri));
                    // Below API 29 no MediaStore row is inserted; the destination is a
                    // FileProvider URI for a file of the display name in the folder, whose
                    // authority must match a provider declared as the package name plus
                    // ".fileprovider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The insert can return null, in which case the later checkNotNull on
                        // destinationUri throws a NullPointerException.
                        destinationUri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    } else {
                        String authority = activity.getPackageName() + ".fileprovider";
                        File destination = new File(folderPath, MyDownloaderKt.queryDisplayName(activity, mediaUri));
                        destinationUri = FileProvider.b(activity, authority).b(destination);
                    }
                    // This branch depends on the intent's type, not on the resolved mimeType: only
                    // these five strings lead to decoding and re-encoding, and any other type
                    // leads to the raw byte copy below.
                    if (Intrinsics.areEqual(activity.getIntent().getType(), "image/png") || Intrinsics.areEqual(activity.getIntent().getType(), "image/jpeg") || Intrinsics.areEqual(activity.getIntent().getType(), "image/jpg") || Intrinsics.areEqual(activity.getIntent().getType(), "image/webp") || Intrinsics.areEqual(activity.getIntent().getType(), "images/*")) {
                        ContentResolver contentResolver = activity.getContentResolver();
                        // On API 28 and up ImageDecoder reads the source; below that BitmapFactory
                        // decodes an input stream, and a null stream leaves bitmap null, which the
                        // later checkNotNull calls reject.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, mediaUri));
                        } else {
                            InputStream inputStream = contentResolver.openInputStream(mediaUri);
                            if (inputStream == null) {
                                bitmap = null;
                            } else {
                                try {
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                } catch (Throwable error) {
                                    // closeFinally is called with the error on failure and with
                                    // null after a successful decode.
                                    CloseableKt.closeFinally(inputStream, error);
                                    throw error;
                                }
                                CloseableKt.closeFinally(inputStream, null);
                            }
                        }
                        Intrinsics.checkNotNull(destinationUri);
                        // If the output stream is null, result 0 is posted and the method returns;
                        // otherwise the stream is closed and result 1 is posted.
                        OutputStream outputStream = activity.getContentResolver().openOutputStream(destinationUri);
                        if (outputStream != null) {
                            if (Intrinsics.areEqual(activity.getIntent().getType(), "image/png")) {
                                Intrinsics.checkNotNull(bitmap);
                                // Quality 100 is ignored for PNG, which is lossless, but it
                                // applies to the JPEG and WebP calls.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            } else if (Intrinsics.areEqual(activity.getIntent().getType(), "image/jpeg") || Intrinsics.areEqual(activity.getIntent().getType(), "image/jpg")) {
                                Intrinsics.checkNotNull(bitmap);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            } else if (Intrinsics.areEqual(activity.getIntent().getType(), "image/webp")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Intrinsics.checkNotNull(bitmap);
                                    // WEBP_LOSSLESS exists only from API 30, which is why older
                                    // versions take the Glide route.
                                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, outputStream);
                                } else {
                                    // Below API 30 the WebP output is handed to a Glide target,
                                    // which writes it once the shared image has loaded.
                                    com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.a(activity).f.c(activity);
                                    com.bumptech.glide.l_2 bitmapRequest = new com.bumptech.glide.l_2<>(requestManager.b, requestManager, requestManager.c)
                                            .s(com.bumptech.glide.m_2.l);
                                    com.bumptech.glide.l_2 loadRequest = bitmapRequest.w(mediaUri);
                                    // Only android.resource URIs get the themed request and the
                                    // extra signature built from the night mode and a version key.
                                    if ("android.resource".equals(mediaUri.getScheme())) {
                                        Context context = bitmapRequest.B;
                                        l2.a_2 themedRequest = (com.bumptech.glide.l_2) loadRequest.n(context.getTheme());
                                        String packageName = context.getPackageName();
                                        ConcurrentHashMap versionKeys = o2.b_2.a;
                                        // Version keys are cached per package name; putIfAbsent
                                        // makes concurrent callers share whichever key was stored
                                        // first, and without package info the key uses a random
                                        // UUID string instead of the version code.
                                        u1.e_2 versionKey = (u1.e_2) versionKeys.get(packageName);
                                        if (versionKey == null) {
                                            PackageInfo packageInfo = null;
                                            try {
                                                packageInfo = context.getPackageManager()
                                                        .getPackageInfo(context.getPackageName(), 0);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                Log.e("AppVersionSignature",
                                                        "Cannot resolve info for" + context.getPackageName(), e);
                                            }
                                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                                    : UUID.randomUUID().toString();
                                            o2.d_2 newKey = new o2.d_2(version);
                                            versionKey = (u1.e_2) versionKeys.putIfAbsent(packageName, newKey);
                                            if (versionKey == null) {
                                                versionKey = newKey;
                                            }
                                        }
                                        // The night-mode bits of uiMode are masked out and
                                        // combined with the version key in o2.a_2, which is passed
                                        // to the request's l.
                                        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                                        loadRequest = (com.bumptech.glide.l_2) themedRequest.l(new o2.a_2(nightMode, versionKey));
                                    }
                                    // The target receives both the bitmap decoded above and the
                                    // open output stream.
                                    loadRequest.v(new app.download.WebpSaveTarget(bitmap, outputStream));
                                }
                            } else {
                                Intrinsics.checkNotNull(bitmap);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            }
                        } else {
                            activity.runOnUiThread(new SaveResultRunnable(activity, 0));
                            return;
                        }
                        outputStream.close();
                        activity.runOnUiThread(new SaveResultRunnable(activity, 1));
                        return;
                    }
                    // Raw byte copy for every type outside the five image types: destinationUri
                    // must be non-null here as well.
                    Intrinsics.checkNotNull(destinationUri);
                    OutputStream outputStream = activity.getContentResolver().openOutputStream(destinationUri);
                    try {
                        InputStream inputStream = activity.getContentResolver().openInputStream(mediaUri);
                        if (inputStream != null) {
                            if (outputStream != null) {
                                try {
                                    // Copies in 8192-byte chunks until read returns -1; a
                                    // 20000-byte source is written as 8192, 8192 and 3616 bytes.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int count = inputStream.read(buffer);
                                        if (count < 0) {
                                            break;
                                        } else {
                                            outputStream.write(buffer, 0, count);
                                        }
                                    }
                                    // Success is posted only when both streams are non-null; when
                                    // either one is null, no result is posted at all.
                                    activity.runOnUiThread(new SaveResultRunnable(activity, 1));
                                } catch (Throwable error) {
                                    CloseableKt.closeFinally(inputStream, error);
                                    throw error;
                                }
                            }
                            // The input stream is closed before the output stream, the
                            // reverse of the order in which they were opened.
                            CloseableKt.closeFinally(inputStream, null);
                        }
                    } catch (Throwable error) {
                        // The output stream is closed with the error attached whether the failure
                        // came from opening the input, copying or closing the input.
                        CloseableKt.closeFinally(outputStream, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(outputStream, null);
                    return;
            }
        } catch (Throwable thrown) {
            // Every throwable, including an error from the violation branch, leaves run unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // method never returns, and its RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
