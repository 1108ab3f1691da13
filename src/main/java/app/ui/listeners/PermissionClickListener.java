/*
 * Runs one of three click actions picked by action and casts target to match. 0 has a
 * PermissionsActivity request external-storage write access. 1 clears the text of a w3.e_2's field
 * i and then calls its q(). Any other value calls u() on a k_2.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;

import com.dapps.quickmedia.ui.PermissionsActivity;

import w3.k_2;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PermissionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                PermissionsActivity activity = (PermissionsActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                // Request code 0 is the code the result carries when it reaches the activity's
                // permission callback.
                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                break;
            }
            case 1:{
                w3.e_2 searchInput = (w3.e_2)target;
                if (searchInput.i != null) {
                    Editable text = searchInput.i.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInput.q();
                }
                break;
            }
            default: {
                ((k_2)target).u();
                break;
            }
        }
    }
}
