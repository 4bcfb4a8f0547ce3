/* Stand-in for the iOSDialog library (not served here): the called members, as a dialog on the platform's own AlertDialog. */
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
