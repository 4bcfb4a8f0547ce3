/*
 * Single-method callback that hands back one image string when invoked.
 */
package com.callanix.clockthevault.listener;

public interface OnImageMoveTaskFinished {
    void onImageMoved(String image);
}
