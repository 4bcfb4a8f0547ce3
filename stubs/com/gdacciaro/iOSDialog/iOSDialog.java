/* Stand-in for the iOSDialog library (not served here): the called members, as a dialog on the platform's own AlertDialog. */
package com.gdacciaro.iOSDialog;

import androidx.appcompat.app.AlertDialog;

public class iOSDialog {
    private final AlertDialog dialog;

    iOSDialog(AlertDialog.Builder builder, CharSequence positiveLabel, iOSDialogClickListener positive,
              String negativeLabel, iOSDialogClickListener negative) {
        builder.setPositiveButton(positiveLabel, (d, which) -> positive.onClick(this));
        builder.setNegativeButton(negativeLabel, (d, which) -> negative.onClick(this));
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
