/*
 * Runs one of three click actions picked by action and casts target to the type that action needs.
 * 0 dismisses a Dialog, 1 switches a q_2 picker's input mode, and any other value toggles password
 * masking on the TextView in an s_2's field f. A target of the wrong type throws
 * ClassCastException on click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.dapps.quickmedia.R;
import com.google.android.material.datepicker.q_2;

import w3.s_2;

import kotlin.jvm.internal.Intrinsics;

public final class MixedClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MixedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Dialog fullScreenDialog = (Dialog)target;
                Intrinsics.checkNotNullParameter(fullScreenDialog, "$fullScreenDialog");
                fullScreenDialog.dismiss();
                break;
            }
            case 1: {
                // Switch the picker between calendar and text input modes
                q_2 picker = (q_2)target;
                picker.F0.setEnabled(picker.M().f());
                picker.D0.toggle();
                // w0 flips so that 1 becomes 0 and any other value becomes 1; the content
                // description then names the mode the next tap switches to.
                picker.w0 = (picker.w0 == 1) ? 0 : 1;
                int n = (picker.w0 == 1) ? R.string.mtrl_picker_toggle_to_calendar_input_mode : R.string.mtrl_picker_toggle_to_text_input_mode;
                picker.D0.setContentDescription(picker.D0.getContext().getString(n));
                picker.Q();
                break;
            }
            default: {
                // Toggle password visibility, keeping the cursor position
                s_2 inputField = (s_2)target;
                if (inputField.f != null) {
                    // The cursor end is read before the transformation is swapped and set back
                    // afterwards; -1, meaning no selection, skips the restore.
                    int selectionEnd = inputField.f.getSelectionEnd();
                    TextView field = inputField.f;
                    boolean isPassword = (field != null) && (field.getTransformationMethod() instanceof PasswordTransformationMethod);
                    if (isPassword) {
                        inputField.f.setTransformationMethod(null);
                    } else {
                        inputField.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0)
                        inputField.f.setSelection(selectionEnd);
                    inputField.q();
                }
                break;
            }
        }
    }
}
