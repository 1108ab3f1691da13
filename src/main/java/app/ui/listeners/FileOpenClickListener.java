/*
 * Handles two click actions picked by action. Action 0 shows a dialog that lists supported file
 * types and wires its close button to DismissClickListener. Any other value opens, in another app,
 * a folder named by the app_name string under the public Downloads directory.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dapps.quickmedia.R;
import com.dapps.quickmedia.ui.MainActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileOpenClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public FileOpenClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                h3.b_2 builder = new h3.b_2(activity);
                builder.a.i = R.layout.supported_files_dialog_layout;
                // The layout id is set on the builder before builder.a() runs, and views are
                // looked up after show(); each lookup is null-checked, so a missing id only skips
                // that step.
                androidx.appcompat.app.b_2 dialog = builder.a();
                dialog.show();
                TextView dialogTextView = dialog.findViewById(R.id.supportedFilesDialogTextView);
                if (dialogTextView != null) {
                    dialogTextView.setText("- JPG\n- PNG\n- GIF\n- WEBP\n- MP3\n- MP4\n- PDF\n- DOCX\n- DOC\n- CSV");
                }
                Button closeButton = dialog.findViewById(R.id.supportedFilesDialogCloseButton);
                if (closeButton != null) {
                    closeButton.setOnClickListener(new DismissClickListener(dialog, 0));
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name));
                // The folder is created when absent, so the Uri below names an existing folder
                // whenever creation succeeds.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                Uri uri = FileProvider.b(activity, "com.dapps.quickmedia.fileprovider").b(directory);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "*/*");
                // The read grant lets the receiving app open the content Uri; when no app handles
                // ACTION_VIEW for it, a short toast is shown instead of the exception escaping.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No file explorer app found to handle the request", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
