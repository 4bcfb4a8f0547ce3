/*
 * Callback that reports which item view was clicked and its position.
 */
package com.callanix.clockthevault.listener;

import android.view.View;

public interface OnItemViewClickListener {
    void onItemViewClick(View view, int position);
}
