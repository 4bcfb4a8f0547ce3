package com.sun.mail.mbox;

import java.io.FileDescriptor;

/**
 * A mail file that can be locked while it is read or written.
 */
public interface MailFile {
    boolean lock(String mode);

    void unlock();

    FileDescriptor getFD();

    void touchlock();
}
