// Stand-in for the date picker dialog: F0 confirms, D0 toggles the input mode w0 (0 calendar,
// 1 text), M() is the selection and Q() shows the view for the current mode.
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

public class q_2 {
    public final Button F0;
    public final CompoundButton D0;
    public int w0;
    private final Selection selection;
    private final View calendarView, textInputView;

    public q_2(Button F0, CompoundButton D0, Selection selection, View calendarView, View textInputView) {
        this.F0 = F0;
        this.D0 = D0;
        this.selection = selection;
        this.calendarView = calendarView;
        this.textInputView = textInputView;
    }

    public Selection M() {
        return selection;
    }

    public void Q() {
        calendarView.setVisibility(w0 == 0 ? View.VISIBLE : View.GONE);
        textInputView.setVisibility(w0 == 1 ? View.VISIBLE : View.GONE);
    }

    public static final class Selection {
        public Long day;

        public boolean f() {
            return day != null;
        }
    }
}
