/*
 * Creates, fills and shows a plain Dialog in one call. The caller gets the dialog back to find its
 * views or to dismiss it.
 */
package com.selvobex.nineblind_diagram.Utils;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialogUtil {
    /** Shows a dialog of the given layout and returns it. */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
