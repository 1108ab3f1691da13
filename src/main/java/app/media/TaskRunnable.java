package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in run(); target and argument are cast there to the types that
     * branch expects, so a mismatched pair fails with ClassCastException only when the task runs.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            Uri mimeType;
            Bitmap mime;
            String file;

            // Kinds 0 to 4 each have their own branch, and every other value is treated as saving
            // mediaUri for a MediaActivity.
            switch (this.kind) {
                case 4:
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                    Context arg = (Context) this.argument;
                    initializer.getClass();
                    Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // nextInt(1000) gives 0 to 999, so the post lands between 5000 and 5999 ms
                    // after this runs.
                    int delayMs = new Random().nextInt(Math.max(1000, 1));
                    mainHandler.postDelayed(new androidx.activity.j_2(6, arg), 5000 + delayMs);
                    return;
                case 0:
                    d.r_2.a_2 executor = (d.r_2.a_2) this.target;
                    Runnable command = (Runnable) this.argument;
                    executor.getClass();
                    // The finally block calls a() on the executor even when the command throws,
                    // and that exception still propagates.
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
                    // The operation is applied only while the controller still holds it in b;
                    // otherwise nothing happens.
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
                    // The violation is logged and then thrown out of run(), so this kind never
                    // returns normally.
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                    throw violation;
                default:
                    MediaActivity mainActivity = (MediaActivity) this.target;
                    Uri mediaUri = (Uri) this.argument;
                    Intrinsics.checkNotNullParameter(mainActivity, "$this_saveMedia");
                    Intrinsics.checkNotNullParameter(mediaUri, "$mediaUri");
                    // A null type falls back to "File", as does any type not listed below; the
                    // resulting category is passed to createCategoryFolder.
                    String mimeType2 = mainActivity.getContentResolver().getType(mediaUri);
                    if (mimeType2 != null) {
                        switch (mimeType2) {
                            case "image/jpeg":
                                file = "Image";
                                break;
                            case "image/webp":
                                file = "Image";
                                break;
                            case "application/pdf":
                                file = "Document";
                                break;
                            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                                file = "Document";
                                break;
                            case "text/csv":
                                file = "Csv";
                                break;
                            case "image/gif":
                                file = "GIF";
                                break;
                            case "image/png":
                                file = "Image";
                                break;
                            case "images/*":
                                file = "Image";
                                break;
                            case "audio/mp3":
                                file = "Sound";
                                break;
                            case "video/*":
                                file = "Video";
                                break;
                            case "application/msword":
                                file = "Document";
                                break;
                            case "video/mp4":
                                file = "Video";
                                break;
                            case "audio/mpeg":
                                file = "Sound";
                                break;
                            default:
                                file = "File";
                                break;
                        }
                    } else {
                        file = "File";
                    }
                    String file2 = MyDownloaderKt.createCategoryFolder(mainActivity, file);
                    ContentValues myContentValues = new ContentValues();
                    myContentValues.put("_display_name", MyDownloaderKt.queryDisplayName(mainActivity, mediaUri));
                    // From API 29 the new row is placed by relative path; earlier releases store
                    // the display name in _data instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        myContentValues.put("relative_path", file2);
                    } else {
                        myContentValues.put("_data", MyDownloaderKt.queryDisplayName(mainActivity, mediaUri));
                    }
                    myContentValues.put("mime_type", mainActivity.getContentResolver().getType(mediaUri));
                    // Below API 29 no MediaStore row is inserted; the destination is a
                    // FileProvider URI for a file of the display name in the folder, whose
                    // authority must match a provider declared as the package name plus
                    // ".fileprovider".
                    if (Build.VERSION.SDK_INT >= 29) {
                        mimeType = mainActivity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, myContentValues);
                    } else {
                        String authority = mainActivity.getPackageName() + ".fileprovider";
                        File destination = new File(file2, MyDownloaderKt.queryDisplayName(mainActivity, mediaUri));
                        mimeType = FileProvider.b(mainActivity, authority).b(destination);
                    }
                    Uri uriReplaceUri = mimeType;
                    // Image handling is chosen by the launching intent's type, not the type
                    // resolved for mediaUri; matching images are decoded and re-encoded, and
                    // everything else is copied byte for byte below.
                    if (Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/png") || Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/jpeg") || Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/jpg") || Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/webp") || Intrinsics.areEqual(mainActivity.getIntent().getType(), "images/*")) {
                        ContentResolver contentResolver = mainActivity.getContentResolver();
                        if (Build.VERSION.SDK_INT >= 28) {
                            // ImageDecoder exists from API 28; older releases decode through
                            // BitmapFactory from an opened stream.
                            mime = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, mediaUri));
                        } else {
                            InputStream inputStreamOpenInputStream = contentResolver.openInputStream(mediaUri);
                            // A null input stream leaves the bitmap null.
                            if (inputStreamOpenInputStream == null) {
                                mime = null;
                            } else {
                                Bitmap bitmapDecodeStream;
                                try {
                                    bitmapDecodeStream = BitmapFactory.decodeStream(inputStreamOpenInputStream);
                                } catch (Throwable error) {
                                    // u is called with the error on failure and with null after a
                                    // successful decode.
                                    CloseableKt.closeFinally(inputStreamOpenInputStream, error);
                                    throw error;
                                }
                                CloseableKt.closeFinally(inputStreamOpenInputStream, null);
                                mime = bitmapDecodeStream;
                            }
                        }
                        ContentResolver contentResolver2 = mainActivity.getContentResolver();
                        Intrinsics.checkNotNull(uriReplaceUri);
                        OutputStream outputStreamOpenOutputStream = contentResolver2.openOutputStream(uriReplaceUri);
                        if (outputStreamOpenOutputStream != null) {
                            if (Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/png")) {
                                Intrinsics.checkNotNull(mime);
                                // PNG is lossless, so the quality value of 100 has no effect here.
                                mime.compress(Bitmap.CompressFormat.PNG, 100, outputStreamOpenOutputStream);
                            } else if (Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/jpeg") || Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/jpg")) {
                                Intrinsics.checkNotNull(mime);
                                mime.compress(Bitmap.CompressFormat.JPEG, 100, outputStreamOpenOutputStream);
                            } else if (Intrinsics.areEqual(mainActivity.getIntent().getType(), "image/webp")) {
                                // WEBP_LOSSLESS is only available from API 30.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    Intrinsics.checkNotNull(mime);
                                    mime.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, outputStreamOpenOutputStream);
                                } else {
                                    // Below API 30 the WebP output is handed to a Glide target,
                                    // which writes it once the shared image has loaded.
                                    com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.a(mainActivity).f.c(mainActivity);
                                    requestManager.getClass();
                                    com.bumptech.glide.l_2 bitmapRequest = new com.bumptech.glide.l_2<>(requestManager.b, requestManager, requestManager.c)
                                            .s(com.bumptech.glide.m_2.l);
                                    com.bumptech.glide.l_2 loadRequest = bitmapRequest.w(mediaUri);
                                    // Only android.resource URIs get the theme and a version key
                                    // attached to the request.
                                    if ("android.resource".equals(mediaUri.getScheme())) {
                                        Context context = bitmapRequest.B;
                                        l2.a_2 themedRequest = (com.bumptech.glide.l_2) loadRequest.n(context.getTheme());
                                        String packageName = context.getPackageName();
                                        // Version keys are cached per package name for the life of
                                        // the process.
                                        ConcurrentHashMap versionKeys = o2.b_2.a;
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
                                            // If package info cannot be found, a random UUID
                                            // stands in as the version; once cached, later calls
                                            // in this process reuse it.
                                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                                    : UUID.randomUUID().toString();
                                            o2.d_2 newKey = new o2.d_2(version);
                                            // putIfAbsent keeps whichever key was stored first, so
                                            // concurrent callers end up sharing one.
                                            versionKey = (u1.e_2) versionKeys.putIfAbsent(packageName, newKey);
                                            if (versionKey == null) {
                                                versionKey = newKey;
                                            }
                                        }
                                        // night-mode bits of the UI mode
                                        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                                        // The key combines the night-mode bits with the version
                                        // key, so a change to either gives a different key.
                                        loadRequest = (com.bumptech.glide.l_2) themedRequest.l(new o2.a_2(nightMode, versionKey));
                                    }
                                    loadRequest.v(new app.download.WebpSaveTarget(mime, outputStreamOpenOutputStream));
                                }
                            } else {
                                Intrinsics.checkNotNull(mime);
                                mime.compress(Bitmap.CompressFormat.PNG, 100, outputStreamOpenOutputStream);
                            }
                        } else {
                            mainActivity.runOnUiThread(new SaveResultRunnable(mainActivity, 0));
                            return;
                        }
                        Intrinsics.checkNotNull(outputStreamOpenOutputStream);
                        outputStreamOpenOutputStream.close();
                        mainActivity.runOnUiThread(new SaveResultRunnable(mainActivity, 1));
                        return;
                    }
                    ContentResolver contentResolver3 = mainActivity.getContentResolver();
                    Intrinsics.checkNotNull(uriReplaceUri);
                    OutputStream outputStreamOpenOutputStream2 = contentResolver3.openOutputStream(uriReplaceUri);
                    try {
                        InputStream inputStreamOpenInputStream2 = mainActivity.getContentResolver().openInputStream(mediaUri);
                        if (inputStreamOpenInputStream2 != null) {
                            if (outputStreamOpenOutputStream2 != null) {
                                try {
                                    // Copies in 8 KB chunks until read returns -1; each write
                                    // covers only the bytes actually read.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int count = inputStreamOpenInputStream2.read(buffer);
                                        if (count < 0) {
                                            break;
                                        } else {
                                            outputStreamOpenOutputStream2.write(buffer, 0, count);
                                        }
                                    }
                                    // Success is reported only after the whole stream is copied;
                                    // if either stream is null, nothing is copied and nothing is
                                    // reported.
                                    mainActivity.runOnUiThread(new SaveResultRunnable(mainActivity, 1));
                                } catch (Throwable error) {
                                    CloseableKt.closeFinally(inputStreamOpenInputStream2, error);
                                    throw error;
                                }
                            }
                            // The input stream is passed to u before the output stream, the
                            // reverse of the order in which they were opened.
                            CloseableKt.closeFinally(inputStreamOpenInputStream2, null);
                        }
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(outputStreamOpenOutputStream2, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(outputStreamOpenOutputStream2, null);
                    return;
            }
        } catch (Throwable thrown) {
            // run() cannot declare checked exceptions, so they are rethrown unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
