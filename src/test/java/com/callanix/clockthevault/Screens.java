package com.callanix.clockthevault;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.callanix.clockthevault.activities.MainActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the host's sounds, the app's preferences and a finger on a clock hand.
 */
public class Screens {

    /**
     * MediaPlayer.create finds a sound under Robolectric only once it is registered. A seek is
     * never reported done, as a player with no sound can't complete one.
     */
    public static void registerSounds() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setSeekDelay(-1));
        for (int raw : new int[]{R.raw.open_locker_sound, R.raw.error_prompt, R.raw.number_change_}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.callanix.clockthevault/" + raw),
                    new ShadowMediaPlayer.MediaInfo(50, 0));
        }
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Drags a hand to a dial position 0..59 (hours are five positions apart), around the screen's centre. */
    public static void drag(Activity activity, int handId, int position) {
        View hand = activity.findViewById(handId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        double angle = Math.toRadians(position * 6 - 3);
        float x = (float) (metrics.widthPixels / 2 + 200 * Math.sin(angle));
        float y = (float) (metrics.heightPixels / 2 - 200 * Math.cos(angle));
        long now = SystemClock.uptimeMillis();
        hand.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        hand.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    /** Sets a time with the two hands, then taps the centre of the dial. */
    public static void enter(Activity activity, int hour, int minute) {
        drag(activity, R.id.ivHour, hour * 5);
        drag(activity, R.id.ivMinute, minute);
        activity.findViewById(R.id.ivCenter).performClick();
    }

    /** Picks an item of the screen's own options menu, as a tap on it does. */
    public static void menu(Activity activity, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0));
    }

    /** Runs the main looper until a background task has reported, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
