/*
 * Mail file backed by the named path on disk. lock opens a RandomAccessFile on it in the given
 * mode and keeps it in file; unlock closes it and clears the field. getFD returns that open file's
 * descriptor, or null when no file is open.
 */
package com.sun.mail.mbox;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class DefaultMailFile extends File implements MailFile {

    protected transient RandomAccessFile file;

    DefaultMailFile(String name) {
        super(name);
    }

    /**
     * mode is a RandomAccessFile access mode such as "r" or "rw". A false result means the file
     * could not be opened.
     */
    public boolean lock(String mode) {
        try {
            file = new RandomAccessFile(this, mode);
        } catch (FileNotFoundException ex) {
            return false;
        } catch (IOException ex) {
            file = null;
            return false;
        }
        return true;
    }

    public void unlock() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ex) { }
            file = null;
        }
    }

    public FileDescriptor getFD() {
        if (file == null)
            return null;
        try {
            return file.getFD();
        } catch (IOException ex) { }
        return null;
    }

    public void touchlock() { }
}
