/*
 * Moves each given path into folder on a background thread and tells the listener on the main
 * thread about each file that moved. Files that fail to move are logged and skipped, so the
 * listener gets one onImageMoved call per successful move only.
 */
package com.callanix.clockthevault.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.callanix.clockthevault.listener.OnImageMoveTaskFinished;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Moves photos into a folder off the main thread, reporting each moved photo by its former path.
 */
public class MoveImagesTask extends AsyncTask<String, String, Void> {
    private final File folder;
    private final OnImageMoveTaskFinished onImageMoveTaskFinished;

    public MoveImagesTask(File folder, OnImageMoveTaskFinished onImageMoveTaskFinished) {
        this.folder = folder;
        this.onImageMoveTaskFinished = onImageMoveTaskFinished;
    }

    @Override
    protected Void doInBackground(String... paths) {
        // If the folder can't be made, each move below fails and is logged.
        folder.mkdirs();
        for (String path : paths) {
            File photo = new File(path);
            try {
                // Keeps the file name and replaces a file of that name already in the folder.
                // Across file systems, such as app storage and shared storage, Files.move copies
                // and then deletes.
                Files.move(photo.toPath(), new File(folder, photo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Sent only after the move succeeds, so listeners can drop the path from their
                // lists.
                publishProgress(path);
            } catch (IOException e) {
                Log.e("MoveImagesTask", path, e);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... paths) {
        onImageMoveTaskFinished.onImageMoved(paths[0]);
    }
}
