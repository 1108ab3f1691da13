/*
 * Dismisses the held dialog when the bound view is clicked; both switch branches call dismiss, so
 * the action value does not change the outcome.
 */
package app.ui.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.b_2 dialog;
    public final int action;

    public DismissClickListener(androidx.appcompat.app.b_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
