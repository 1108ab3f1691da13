/*
 * Opens a dialog that shows the same drawable as the tapped ImageView over a transparent window
 * background, so only the image is visible. Tapping the enlarged image dismisses the dialog
 * through MixedClickListener action 0.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dapps.quickmedia.R;
import com.dapps.quickmedia.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenImageClickListener implements View.OnClickListener {

    public final ImageView imageView;
    public final MainActivity activity;

    public FullScreenImageClickListener(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final Dialog fullScreenDialog = new Dialog(activity);
        fullScreenDialog.setContentView(R.layout.how_to_use_dialog_image_fullscreen);
        Window window = fullScreenDialog.getWindow();
        // getWindow can return null, and then the default window background stays.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This lookup is not null-checked, so a layout without fullScreenImageView throws
        // NullPointerException on the next line.
        ImageView fullScreenImageView = fullScreenDialog.findViewById(R.id.fullScreenImageView);
        fullScreenImageView.setImageDrawable(imageView.getDrawable());
        fullScreenImageView.setOnClickListener(new MixedClickListener(0, fullScreenDialog));
        fullScreenDialog.show();
    }
}
