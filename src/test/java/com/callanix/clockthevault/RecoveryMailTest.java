/*
 * Tests the recovery-mail path against a local GreenMail SMTP server: an address is saved through
 * the vault's menu, the clock screen is asked for a mail, and the mailed time is entered back on
 * the clock. setUp starts a fresh server on a free port and publishes that port through the
 * mail.smtp system properties. tearDown stops the server and clears the properties, so each test
 * gets its own inbox. Sends finish in the background, so each test waits for the app's toast
 * before it checks the server.
 */
package com.callanix.clockthevault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callanix.clockthevault.activities.MainActivity;
import com.callanix.clockthevault.settings.ChangePassword;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class RecoveryMailTest {
    /**
     * Reassigned by startMailServer, so after a restart inside a test, tearDown stops the running
     * server and not the stopped one.
     */
    private GreenMail mailServer;

    @Before
    public void setUp() {
        Screens.registerSounds();
        Screens.prefs(RuntimeEnvironment.getApplication()).edit().putString("password", "0325").apply();
        // dynamicPort leaves the port to be chosen at start, so it is only known afterwards and is
        // read back from getSmtp().
        startMailServer(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        // The failure test reads the port back from these properties to restart the server on the
        // same port.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(mailServer.getSmtp().getPort()));
    }

    private void startMailServer(ServerSetup setup) {
        mailServer = new GreenMail(setup);
        mailServer.setUser("sender@mailer.example", "PASSWORD_PLACEHOLDER");
        mailServer.start();
    }

    @After
    public void tearDown() {
        // Clearing the properties keeps a later test from sending to a port this server no longer
        // holds.
        mailServer.stop();
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog shown through a posted message exist before it is looked up;
        // otherwise an older dialog or null could come back.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void saveRecoveryEmail(String address) {
        MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.menu(vault, R.id.action_recovery_email);
        // The address field is the first child of the dialog's custom view. After the positive
        // click, the idle runs what the click posted, such as the toast the malformed-address test
        // reads.
        AlertDialog dialog = latestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ClockActivity askForMail() {
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class).setup().get();
        clock.findViewById(R.id.ivCenter).performClick();
        // The tests rely on 10:10 plus a centre tap raising the recovery prompt: the mail dialog
        // when an address is saved, a toast when none is.
        Screens.enter(clock, 10, 10);
        return clock;
    }

    @Test
    public void theTimeMailedToTheSavedAddressOpensChangePassword() throws Exception {
        saveRecoveryEmail("owner@example.com");
        ClockActivity clock = askForMail();
        AlertDialog dialog = latestDialog();
        assertEquals("Send verification mail to:", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor idles the looper until this toast appears, for up to ten seconds, and only then
        // is the inbox read.
        Screens.waitFor(() -> "Enter the received password".equals(ShadowToast.getTextOfLatestToast()));

        MimeMessage[] messages = mailServer.getReceivedMessages();
        assertEquals(1, messages.length);
        assertEquals("owner@example.com", messages[0].getAllRecipients()[0].toString());
        // The body gives a two-digit hour and minute. For example, "Hour :07 Minutes:45" yields 7
        // and 45, which enter turns into hour position 35 and minute position 45.
        Matcher time = Pattern.compile("Hour :(\\d\\d)\\s+Minutes:(\\d\\d)").matcher(GreenMailUtil.getBody(messages[0]));
        assertTrue(time.find());
        // The mailed time entered on the clock that asked for it must start ChangePassword.
        Screens.enter(clock, Integer.parseInt(time.group(1)), Integer.parseInt(time.group(2)));
        Intent next = shadowOf(clock).getNextStartedActivity();
        assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
        assertEquals("changePassword", next.getStringExtra("changePassword"));
    }

    @Test
    public void aMalformedAddressIsNotSavedSoNoMailIsOffered() {
        saveRecoveryEmail("not an address");
        assertEquals("Not an email address", ShadowToast.getTextOfLatestToast());
        // The rejected address leaves no "email" key, which is why the next request gets the
        // no-address toast instead of a dialog.
        assertFalse(Screens.prefs(RuntimeEnvironment.getApplication()).contains("email"));
        askForMail();
        assertEquals("You did'nt select recovery mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSendIsReportedAndATryAfterItGoesThrough() throws Exception {
        saveRecoveryEmail("owner@example.com");
        mailServer.stop();
        askForMail();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "Appointment could not sent please check internet connection.".equals(ShadowToast.getTextOfLatestToast()));

        // The old dynamic port went with the stopped server, so the restart reuses the port the
        // properties still name; a request on a fresh clock must then get through.
        startMailServer(new ServerSetup(Integer.getInteger("mail.smtp.port"), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        askForMail();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "Enter the received password".equals(ShadowToast.getTextOfLatestToast()));
    }
}
