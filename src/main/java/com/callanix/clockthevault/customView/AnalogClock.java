/*
 * Draws a clock from four drawables and keeps it current by redrawing it once a second. mTick is
 * posted when the view is attached and reposts itself every 1000 ms until the view is detached.
 * Each run invalidates the view, so onDraw reads the time again. onDraw turns each drawable about
 * the view's centre by the angle for the current time, inside a centred square as large as the
 * shorter side.
 */
package com.callanix.clockthevault.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.callanix.clockthevault.R;

import java.util.Calendar;

/**
 * A clock face showing the current time with hour, minute and second hands, redrawn every second.
 * Each hand drawable is as large as the dial and points to twelve; it is turned about the centre.
 */
public class AnalogClock extends View {
    private final Drawable mDial, mHourHand, mMinuteHand, mSecondHand;
    private Calendar mCalendar = Calendar.getInstance();
    private boolean mShowSecond = true;

    /**
     * Reposts itself each second. Removing it in onDetachedFromWindow is what stops the redraws
     * once the view leaves the window.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDial = context.getDrawable(R.drawable.clock_dial);
        mHourHand = context.getDrawable(R.drawable.clock_hand_hour);
        mMinuteHand = context.getDrawable(R.drawable.clock_hand_minute);
        mSecondHand = context.getDrawable(R.drawable.clock_hand_second);
    }

    public Drawable getmSecondHand() {
        return mSecondHand;
    }

    public Drawable getmMinuteHand() {
        return mMinuteHand;
    }

    public Drawable getmHourHand() {
        return mHourHand;
    }

    public void hideSecond() {
        mShowSecond = false;
        invalidate();
    }

    /**
     * Takes the device's current time zone again.
     */
    public void setTimeZone() {
        // A new Calendar picks up the default time zone now in effect, while the old instance
        // would keep the zone it was made with.
        mCalendar = Calendar.getInstance();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Minutes plus the seconds as a fraction; for example, 10:42:30 gives 42.5.
        float minute = mCalendar.get(Calendar.MINUTE) + mCalendar.get(Calendar.SECOND) / 60f;
        drawTurned(canvas, mDial, 0);
        // 30 degrees per hour plus the minutes' share: at 10:42:30 this is (10 + 42.5/60) * 30 =
        // 321.25 degrees. Calendar.HOUR runs 0-11, so noon and midnight point straight up.
        drawTurned(canvas, mHourHand, (mCalendar.get(Calendar.HOUR) + minute / 60f) * 30);
        // 6 degrees per minute, so 42.5 * 6 = 255 degrees, and the hand moves smoothly between
        // whole minutes.
        drawTurned(canvas, mMinuteHand, minute * 6);
        if (mShowSecond) {
            // Whole seconds only, so the hand jumps 6 degrees at each one-second redraw.
            drawTurned(canvas, mSecondHand, mCalendar.get(Calendar.SECOND) * 6);
        }
    }

    private void drawTurned(Canvas canvas, Drawable drawable, float degrees) {
        // The square's side is the shorter dimension, centred; for example, a 300x400 view draws
        // in 300x300 at top 50.
        int side = Math.min(getWidth(), getHeight());
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        drawable.setBounds(left, top, left + side, top + side);
        // save and restore stop each rotation from adding to the next drawable's.
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
