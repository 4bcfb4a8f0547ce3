/* Stand-in for the iOSDialog library (not served here): the called members, as a dialog on the platform's own AlertDialog. */
package com.gdacciaro.iOSDialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;

public class iOSDialogBuilder {
    private final AlertDialog.Builder builder;
    private boolean boldPositiveLabel;
    private String positiveLabel, negativeLabel;
    private iOSDialogClickListener positiveListener, negativeListener;

    public iOSDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public iOSDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        builder.setMessage(subtitle);
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean bold) {
        boldPositiveLabel = bold;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        positiveLabel = label;
        positiveListener = listener;
        return this;
    }

    public iOSDialogBuilder setNegativeListener(String label, iOSDialogClickListener listener) {
        negativeLabel = label;
        negativeListener = listener;
        return this;
    }

    public iOSDialog build() {
        SpannableString positive = new SpannableString(positiveLabel);
        if (boldPositiveLabel) {
            positive.setSpan(new StyleSpan(Typeface.BOLD), 0, positive.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new iOSDialog(builder, positive, positiveListener, negativeLabel, negativeListener);
    }
}
