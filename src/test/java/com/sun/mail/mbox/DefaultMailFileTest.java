/*
 * Checks DefaultMailFile's lock contract: locking opens the file and exposes a valid descriptor,
 * unlocking drops it again, and a path that can't be opened gives false with no descriptor.
 */
package com.sun.mail.mbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class DefaultMailFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void lockOpensTheFileAndUnlockClosesIt() throws Exception {
        MailFile file = new DefaultMailFile(folder.newFile("inbox").getPath());
        assertNull(file.getFD());
        assertTrue(file.lock("rw"));
        assertTrue(file.getFD().valid());
        file.unlock();
        assertNull(file.getFD());
    }

    @Test
    public void aFileThatCantBeOpenedIsNotLocked() {
        // The parent folder doesn't exist, so even read mode can't open the file.
        MailFile file = new DefaultMailFile(new File(folder.getRoot(), "missing/inbox").getPath());
        assertFalse(file.lock("r"));
        assertNull(file.getFD());
    }
}
