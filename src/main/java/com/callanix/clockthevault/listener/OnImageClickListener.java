/*
 * Callback that reports a clicked view, its position, and whether the click was long.
 */
package com.callanix.clockthevault.listener;

import android.view.View;

public interface OnImageClickListener {
    void onImageClick(View view, int position, boolean isLongClick);
}
