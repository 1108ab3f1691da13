/*
 * Action 0 shows the how-to-use dialog: tapping its small image opens it full screen through
 * FullScreenImageClickListener, and its close button dismisses it. Any other action builds an
 * ACTION_SENDTO mailto intent and passes it to activity.activityLauncher.y.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;


import com.dapps.quickmedia.R;
import com.dapps.quickmedia.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public HelpClickListener(MainActivity activity , int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                h3.b_2 builder = new h3.b_2(activity);
                builder.a.i = R.layout.how_to_use_dialog_layout;
                androidx.appcompat.app.b_2 dialog = builder.a();
                dialog.show();
                ImageView imageView = dialog.findViewById(R.id.howToUseDialogSmallSizeImage);
                Button closeButton = dialog.findViewById(R.id.howToUseDialogCloseButton);
                // Unlike the supported-files dialog, a missing view is not skipped here:
                // checkNotNull throws when the image or close button is not found.
                Intrinsics.checkNotNull(imageView);
                imageView.setOnClickListener(new FullScreenImageClickListener(activity, imageView));
                Intrinsics.checkNotNull(closeButton);
                closeButton.setOnClickListener(new DismissClickListener(dialog, 1));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto Uri limits matching apps to those that handle that
                // scheme.
                intent.setData(Uri.parse("mailto:support@mail.example"));
                activity.activityLauncher.y(intent);
                break;
            }
        }
    }
}
