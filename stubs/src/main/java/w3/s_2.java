// Stand-in for the password-toggle end icon: f is the field, q() checks the icon while the text shows.
package w3;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class s_2 {
    public EditText f;
    private final CompoundButton endIcon;

    public s_2(EditText f, CompoundButton endIcon) {
        this.f = f;
        this.endIcon = endIcon;
    }

    public void q() {
        endIcon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
