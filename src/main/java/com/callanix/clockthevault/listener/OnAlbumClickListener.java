/*
 * Callback that reports a clicked view and its list position.
 */
package com.callanix.clockthevault.listener;

import android.view.View;

public interface OnAlbumClickListener {
    void onAlbumClick(View view, int position);
}
