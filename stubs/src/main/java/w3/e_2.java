// Stand-in for the clear-text end icon: i is the field, q() shows the icon while it holds text.
package w3;

import android.view.View;
import android.widget.EditText;

public class e_2 {
    public EditText i;
    private final View endIcon;

    public e_2(EditText i, View endIcon) {
        this.i = i;
        this.endIcon = endIcon;
    }

    public void q() {
        endIcon.setVisibility(i.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
