/*
 * Walks shared storage recursively on a background thread and builds one PhoneAlbum per folder
 * that directly holds image files, then hands the result to the listener on the main thread. An
 * unreadable storage root gives null, which onPostExecute turns into onError. Otherwise onComplete
 * receives the albums, possibly none.
 */
package com.callanix.clockthevault.utils;

import android.os.AsyncTask;
import android.os.Environment;

import com.callanix.clockthevault.listener.OnPhoneImagesObtained;
import com.callanix.clockthevault.model.PhoneAlbum;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * Finds the phone's photo albums off the main thread: each folder of shared storage (hidden ones
 * left out) that directly holds image files is one album. Reports on the main thread.
 */
public class PhoneImagesLoader extends AsyncTask<Void, Void, Vector<PhoneAlbum>> {
    private final OnPhoneImagesObtained onPhoneImagesObtained;

    public PhoneImagesLoader(OnPhoneImagesObtained onPhoneImagesObtained) {
        this.onPhoneImagesObtained = onPhoneImagesObtained;
    }

    @Override
    protected Vector<PhoneAlbum> doInBackground(Void... voids) {
        File root = Environment.getExternalStorageDirectory();
        // null means the root can't be listed, and this is reported as an error rather than as
        // having no albums.
        if (root.listFiles() == null) {
            return null;
        }
        Vector<PhoneAlbum> albums = new Vector<>();
        collect(root, albums);
        return albums;
    }

    private void collect(File folder, Vector<PhoneAlbum> albums) {
        // Any name starting with a dot is skipped, so hidden folders are never walked.
        File[] files = folder.listFiles(file -> !file.getName().startsWith("."));
        if (files == null) {
            return;
        }
        // Sorted so that subfolders are walked and photos added in name order, which makes the
        // first sorted photo the cover.
        Arrays.sort(files);
        // Named after the folder's last path element only, so different folders with the same name
        // give albums with equal names.
        PhoneAlbum album = new PhoneAlbum(folder.getName());
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, albums);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                album.addPhoto(file.getPath());
            }
        }
        // A folder holding only subfolders has no cover and gets no album. Its subfolders were
        // added above, so children come before their parent in the list.
        if (album.getCoverUri() != null) {
            albums.add(album);
        }
    }

    @Override
    protected void onPostExecute(Vector<PhoneAlbum> albums) {
        if (albums == null) {
            onPhoneImagesObtained.onError();
        } else {
            onPhoneImagesObtained.onComplete(albums);
        }
    }
}
