/*
 * Callback with two outcomes: onComplete receives a Vector of PhoneAlbum objects, onError carries
 * no data.
 */
package com.callanix.clockthevault.listener;

import com.callanix.clockthevault.model.PhoneAlbum;

import java.util.Vector;

public interface OnPhoneImagesObtained {
    void onComplete(Vector<PhoneAlbum> albums);
    void onError();
}
