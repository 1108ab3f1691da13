// Stand-in for the alert dialog builder: a holds the dialog's parameters, a() builds the dialog.
package h3;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public class b_2 {
    public final AlertController.b_2 a;

    public b_2(Context context) {
        a = new AlertController.b_2(context);
    }

    public androidx.appcompat.app.b_2 a() {
        return new androidx.appcompat.app.b_2(a.context, a.i);
    }
}
