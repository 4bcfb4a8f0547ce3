/*
 * Drives the clock lock screens under Robolectric through first start, unlocking and changing the
 * password. Each test builds an activity, sets the hour and minute with Screens.drag and
 * Screens.enter, then checks the toast text, the stored password and which activity starts next.
 * The password is stored as four digits, hour then minute, so 3:25 becomes 0325. After each entry,
 * assertOneWatcherEach checks that each time field holds a single text watcher.
 */
package com.callanix.clockthevault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callanix.clockthevault.activities.MainActivity;
import com.callanix.clockthevault.activities.SetPasswordActivity;
import com.callanix.clockthevault.settings.ChangePassword;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    @Before
    public void setUp() {
        // Runs before each test. The unlock test later waits on the clock's mediaPlayer to be
        // playing.
        Screens.registerSounds();
    }

    @Test
    public void firstStartSetsThePasswordThenOpensTheClock() {
        // With no password saved, the clock starts SetPasswordActivity and finishes itself.
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class).setup().get();
        Intent next = shadowOf(clock).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(clock.isFinishing());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // The setup screen announces itself with a toast, and the centre button refuses an empty
        // time.
        assertEquals("Please set a password", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.ivCenter).performClick();
        assertEquals("Password cant be empty", ShadowToast.getTextOfLatestToast());

        Screens.drag(set, R.id.ivHour, 50);
        Screens.drag(set, R.id.ivMinute, 10);
        Screens.enter(set, 3, 25);
        assertOneWatcherEach(set, R.id.txtHour, R.id.txtMinute);
        // Entering 3 and 25 stores 0325, with both parts padded to two digits.
        assertEquals("0325", Screens.prefs(set).getString("password", null));

        // Saving shows a dialog. idle runs the work queued on the main looper before the next
        // started activity is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClockActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void theRightTimeOpensTheVaultAndOthersAreRefused() throws InterruptedException {
        // The password 10:42 is stored before the clock is built, so the clock shows the lock face
        // rather than starting setup.
        Screens.prefs(RuntimeEnvironment.getApplication()).edit().putString("password", "1042").apply();
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class).setup().get();
        // Expects an AdView as the first child of the ad container.
        assertTrue(((android.view.ViewGroup) clock.findViewById(R.id.adView1)).getChildAt(0) instanceof AdView);
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(clock, R.id.tv_date));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(clock, R.id.tv_year));
        // The month is expected as the English short month name in capitals.
        assertEquals(new SimpleDateFormat("MMM", Locale.ENGLISH).format(today.getTime()).toUpperCase(Locale.ENGLISH), text(clock, R.id.tv_month));

        clock.findViewById(R.id.ivCenter).performClick();
        // The first centre tap opens the password panel with the hour reading 00.
        assertEquals(View.VISIBLE, clock.findViewById(R.id.passwordLayout).getVisibility());
        assertEquals("00", text(clock, R.id.txtPasswordHour));

        ((TextView) clock.findViewById(R.id.txtPasswordHour)).setText("13");
        // 13 is outside the 12-hour range and is refused before the password is compared.
        clock.findViewById(R.id.ivCenter).performClick();
        assertEquals("Time must be 12 hr format", ShadowToast.getTextOfLatestToast());

        // 10:41 is one minute off, so it is refused and no activity starts.
        Screens.enter(clock, 10, 41);
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(clock).getNextStartedActivity());

        Screens.drag(clock, R.id.ivMinute, 42);
        Screens.drag(clock, R.id.ivHour, 51);
        assertOneWatcherEach(clock, R.id.txtPasswordHour, R.id.txtPasswordMin);
        // Waits until the tick sound is playing before the fields are read.
        Screens.waitFor(() -> clock.mediaPlayer.isPlaying());
        assertEquals("1042", text(clock, R.id.txtPasswordHour) + text(clock, R.id.txtPasswordMin));
        // The matching time opens the vault.
        clock.findViewById(R.id.ivCenter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(clock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordSavesTheNewTimeButNotZero() {
        // The same extra that MainActivity sends when it opens this screen from its menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class).putExtra("changePassword", "changePassword");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class, intent).setup().get();
        change.findViewById(R.id.ivCenter).performClick();
        // An untouched time reads as zero and is refused here, with a different message from the
        // one the first setup shows.
        assertEquals("Password can't be zero", ShadowToast.getTextOfLatestToast());

        Screens.drag(change, R.id.ivHour, 50);
        Screens.drag(change, R.id.ivMinute, 10);
        Screens.enter(change, 7, 35);
        assertOneWatcherEach(change, R.id.txtPasswordHour, R.id.txtPasswordMin);
        // 7 and 35 are stored as 0735, and the screen closes.
        assertEquals("0735", Screens.prefs(change).getString("password", null));
        assertTrue(change.isFinishing());
    }

    /** Each move event of a hand replaces the time field's watcher; one change plays one tick. */
    static void assertOneWatcherEach(android.app.Activity activity, int... timeFields) {
        for (int id : timeFields) {
            assertEquals(1, shadowOf((TextView) activity.findViewById(id)).getWatchers().size());
        }
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
