// Stand-in for the dropdown end icon: u() shows the field's dropdown, or hides it when showing.
package w3;

import android.widget.AutoCompleteTextView;

public class k_2 {
    private final AutoCompleteTextView field;

    public k_2(AutoCompleteTextView field) {
        this.field = field;
    }

    public void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
