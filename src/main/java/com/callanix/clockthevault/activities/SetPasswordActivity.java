/*
 * Lets the user choose a vault password by dragging the hour and minute hands of a clock face, and
 * saves it when the clock centre is tapped. Each drag move turns the raw touch point into an angle
 * around the screen centre and rotates the hand image to that angle. getPosition converts the same
 * point into a tick from 0 to 59, which fills the minute field directly or, grouped by five, the
 * hour field. A watcher on each field plays a tick sound when its text changes. Tapping the centre
 * checks both fields, stores hour plus minute in private preferences and, after a dialog, opens
 * ClockActivity. A banner container is filled through a chain of ad loaders, each failure handing
 * the container to the next.
 */
package com.callanix.clockthevault.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.callanix.clockthevault.ClockActivity;
import com.callanix.clockthevault.Constant;
import com.callanix.clockthevault.R;
import com.callanix.clockthevault.customView.AnalogClock;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnTouchListener so that a single onTouch method serves both hand images, which
 * it tells apart by view id.
 */
public class SetPasswordActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Name of the private SharedPreferences file that the centre-tap handler writes the password
     * into.
     */
    public static final String PREFS_NAME = "EmailPrefs";

    /**
     * ivHour and ivMinute are the draggable hand images that onTouch rotates; ivCenter is the tap
     * target that saves the password.
     */
    ImageView ivHour, ivMinute, ivCenter;
    /**
     * Made invisible together with btnSavePassword once a password has been stored.
     */
    LinearLayout mpasswordlayout;

    Button btnSavePassword;
    /**
     * The clock face view; onCreate reads its three hand drawables and hides its second hand.
     */
    AnalogClock analogClock;
    Drawable secondHand, minuteHand, hourHand;
    double fingerRotation_hr;
    /**
     * Last hour-hand angle in degrees from atan2: 0 straight up, 90 to the right, -90 to the left
     * and ±180 below.
     */
    double newFingerRotation_hr;
    /**
     * newFingerRotation holds the same kind of angle for the minute hand.
     */
    double fingerRotation, newFingerRotation;
    /**
     * mediaPlayer plays the tick when a time field's text changes; all three players are created
     * in onCreate and released in onDestroy.
     */
    MediaPlayer mediaPlayer, mediaPlayer_open, mediaPlayer_error;
    // The one watcher that each time field keeps; a move event replaces it.
    TextWatcher minuteWatcher, hourWatcher;
    /**
     * Screen size in pixels; onTouch takes half its width and height as the pivot that every hand
     * angle is measured around.
     */
    DisplayMetrics metrics;
    /**
     * Two-digit texts that onTouch writes and the centre-tap handler reads, checks and joins into
     * the password.
     */
    TextView txtHour, txtMinute;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        Toolbar mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // A tap on the toolbar itself and a tap on its navigation icon both close the screen.
        mToolbar.setOnClickListener(v -> finish());
        mToolbar.setNavigationOnClickListener(v -> finish());

        LinearLayout adView1 = findViewById(R.id.adView1);
        // Starts the banner fallback chain in the adView1 container.
        showAMBanner(adView1);

        analogClock = findViewById(R.id.analogClock);
        secondHand = analogClock.getmSecondHand();
        minuteHand = analogClock.getmMinuteHand();
        hourHand = analogClock.getmHourHand();

        // Only hours and minutes make up the password, so the clock's second hand is hidden.
        analogClock.hideSecond();

        mediaPlayer = MediaPlayer.create(SetPasswordActivity.this, R.raw.number_change_);
        // Moves the tick player to 1 ms before any touch plays it.
        mediaPlayer.seekTo(1);

        mediaPlayer_open = MediaPlayer.create(SetPasswordActivity.this, R.raw.open_locker_sound);
        mediaPlayer_error = MediaPlayer.create(SetPasswordActivity.this, R.raw.error_prompt);

        ivHour = findViewById(R.id.ivHour);
        ivHour.setOnTouchListener(this);
        // onTouch rotates these ImageViews, not the hands drawn by analogClock.
        ivHour.setImageResource(R.drawable.hourhand_left_long_new);

        ivMinute = findViewById(R.id.ivMinute);
        ivMinute.setImageResource(R.drawable.minutehand_left_long_new);
        ivMinute.setOnTouchListener(this);

        // Cached here so that onTouch can read its midpoint on every move event.
        metrics = getResources().getDisplayMetrics();

        mpasswordlayout = findViewById(R.id.password_layout);

        btnSavePassword = findViewById(R.id.btnSavePassword);

        txtHour = findViewById(R.id.txtHour);
        txtMinute = findViewById(R.id.txtMinute);
        ivCenter = findViewById(R.id.ivCenter);

        // The centre tap is the save action: it checks the hour, then the minute, then rejects an
        // all-zero time, and only after that writes preferences.
        ivCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty hour, or one above 12, is refused; Integer.valueOf parses the text, so
                // "03" reads as 3.
                if (txtHour.getText().length() == 0 || Integer.valueOf(txtHour.getText().toString()) > 12) {
                    Toast.makeText(SetPasswordActivity.this, "Time must be 12 hr format", Toast.LENGTH_SHORT).show();
                } else if (txtMinute.getText().length() == 0 || Integer.valueOf(txtMinute.getText().toString()) > 60) {
                    // Reached when the minute field is empty or its parsed value is above 60.
                    Toast.makeText(SetPasswordActivity.this, "Invalid time", Toast.LENGTH_SHORT).show();
                } else {

                    // Compared as text: onTouch writes "00" for hour ticks 0 to 4, so 00:00 means
                    // both hands are near the top.
                    if (txtHour.getText().toString().equals("00") && txtMinute.getText().toString().equals("00")) {

                        Toast.makeText(SetPasswordActivity.this, "Password cant be empty", Toast.LENGTH_SHORT).show();

                    } else {

                        // For example, hour "03" and minute "15" give the password "0315".
                        String pass = txtHour.getText().toString() + txtMinute.getText().toString();
                        // The password is saved under the key "password" in "EmailPrefs", and
                        // "email" is set to a fixed value.
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("password", pass);
                        editor.putString("email", "email");

                        // apply() commits to memory at once and writes to disk in the background,
                        // so ClockActivity can read the new value even if the disk write has not
                        // finished.
                        editor.apply();

                        mpasswordlayout.setVisibility(View.INVISIBLE);
                        btnSavePassword.setVisibility(View.INVISIBLE);

                        // The dialog cannot be cancelled by back or by an outside touch, so one of
                        // its two buttons must be pressed; both buttons do the same thing.
                        new iOSDialogBuilder(SetPasswordActivity.this)
                                .setTitle("Congratulations!")
                                .setSubtitle("Your Password is set, to LOGIN to your VAULT, always tap middle of the CLOCK")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Ok", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        // Opens ClockActivity and finishes this screen, so back
                                        // does not return to password setup.
                                        startActivity(new Intent(SetPasswordActivity.this, ClockActivity.class));
                                        finish();
                                    }
                                })
                                .setNegativeListener("Dismiss", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        startActivity(new Intent(SetPasswordActivity.this, ClockActivity.class));
                                        finish();
                                    }
                                })
                                .build().show();

                    }

                }

            }
        });

        // This prompt appears each time the screen is created.
        Toast.makeText(SetPasswordActivity.this, "Please set a password", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the three players created in onCreate; none of them may be started after this
        // point.
        mediaPlayer.release();
        mediaPlayer_open.release();
        mediaPlayer_error.release();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_MOVE does any work, but down and up are still consumed by returning true,
        // which keeps the rest of the gesture coming to this listener.
        if (view.getId() == R.id.ivMinute) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                // Raw screen coordinates are used because the pivot comes from the screen metrics,
                // not from the view.
                final float x = event.getRawX();
                final float y = event.getRawY();
                Log.e("getxy", String.valueOf(x + " " + y));
                // Integer division happens before the float conversion, so a width of 1081 gives
                // 540.0.
                float centerX = metrics.widthPixels / 2;
                float centerY = metrics.heightPixels / 2;
                Log.e("centre", String.valueOf(centerX + " " + centerY));

                newFingerRotation = 0;
                fingerRotation = 0;

                // current rotation angle from center to finger
                newFingerRotation = Math.toDegrees(Math.atan2(x - centerX, centerY - y));

                // apply rotation to image
                ivMinute.setRotation((float) newFingerRotation);
                int end = event.getActionMasked();
                Log.e("end", String.valueOf(end));
                // getPosition turns the same point into a tick from 0 to 59, with 0 at the top and
                // values rising clockwise; a finger straight to the right of the centre gives 15.
                int min_time = getPosition(centerX, centerY, x, y);
                Log.e("time", String.valueOf(min_time));

                String t = String.valueOf(min_time);
                // Pads single digits, so tick 7 becomes "07" and the minute is always two
                // characters long.
                if (min_time < 10) {
                    t = "0" + t;
                }

                // The text is set only when the value changes, so the watcher below fires once per
                // new minute and not on every move event.
                if (!txtMinute.getText().toString().equals(t))
                    txtMinute.setText("" + t);

                // The new watcher is attached after setText, so it reacts only to a later change,
                // not to the text that was just set.
                txtMinute.removeTextChangedListener(minuteWatcher);
                txtMinute.addTextChangedListener(minuteWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // For a full setText, start is 0 and after is the new length; "07" to "08"
                        // gives start 0 and after 2, so the tick plays, while clearing the text
                        // (after 0) gives no sound.
                        if (start != after) {

                            // Playback starts from a new thread, and the seek-complete listener
                            // also restarts the same player whenever a seek on it finishes.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    mediaPlayer.start();
                                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                        @Override
                                        public void onSeekComplete(MediaPlayer mp) {
                                            mp.start();
                                        }

                                    });
                                }
                            }).start();

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }


            return true;
        } else if (view.getId() == R.id.ivHour) {
            // Handled like the minute hand, except that the tick is grouped into hours.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                final float x = event.getRawX();
                final float y = event.getRawY();
                Log.e("getxy", String.valueOf(x + " " + y));
                float centerX = metrics.widthPixels / 2;
                float centerY = metrics.heightPixels / 2;
                Log.e("centre", String.valueOf(centerX + " " + centerY));

                newFingerRotation_hr = 0;
                fingerRotation_hr = 0;

                // current rotation angle from center to finger
                newFingerRotation_hr = Math.toDegrees(Math.atan2(x - centerX, centerY - y));

                // apply rotation to image
                ivHour.setRotation((float) newFingerRotation_hr);
                // The hour hand reuses the minute scale: pointing straight right gives tick 15,
                // which maps to "03".
                int hr_time = getPosition(centerX, centerY, x, y);
                String mHr = String.valueOf(hr_time);
                // Every five ticks make one hour: ticks 0 to 4 give "00", 15 to 19 give "03" and
                // 55 to 59 give "11". Because getPosition returns 0 to 59, each tick lands in one
                // branch and the hour is always "00" to "11".
                if (hr_time > 0 && hr_time < 5) {
                    mHr = "00";
                } else if (hr_time >= 5 && hr_time < 10) {
                    mHr = "01";
                } else if (hr_time >= 10 && hr_time < 15) {
                    mHr = "02";
                } else if (hr_time >= 15 && hr_time < 20) {
                    mHr = "03";
                } else if (hr_time >= 20 && hr_time < 25) {
                    mHr = "04";
                } else if (hr_time >= 25 && hr_time < 30) {
                    mHr = "05";
                } else if (hr_time >= 30 && hr_time < 35) {
                    mHr = "06";
                } else if (hr_time >= 35 && hr_time < 40) {
                    mHr = "07";
                } else if (hr_time >= 40 && hr_time < 45) {
                    mHr = "08";
                } else if (hr_time >= 45 && hr_time < 50) {
                    mHr = "09";
                } else if (hr_time >= 50 && hr_time < 55) {
                    mHr = "10";
                } else if (hr_time >= 55 && hr_time <= 59) {
                    mHr = "11";
                } else if (hr_time == 0) {
                    mHr = "00";
                }

                // As with the minute field, the text is replaced only when the hour changes, so
                // the sound plays once per hour step.
                if (!txtHour.getText().toString().equals(mHr))
                    txtHour.setText("" + mHr);
                Log.e("hrtime", String.valueOf(hr_time));
                // Replaces the previous hour watcher; unlike the minute watcher, this one tests in
                // onTextChanged.
                txtHour.removeTextChangedListener(hourWatcher);
                txtHour.addTextChangedListener(hourWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // For a setText, start is 0 and before is the old length; "02" to "03"
                        // gives 0 and 2, so the tick plays, while a change from empty text gives
                        // before 0 and no sound.
                        if (start != before) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    mediaPlayer.start();
                                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                        @Override
                                        public void onSeekComplete(MediaPlayer mp) {
                                            mp.start();
                                        }

                                    });
                                }
                            }).start();

                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
            return true;
        }
        // Any other view is not handled here, so its own touch handling still runs.
        return false;
    }

    /**
     * Converts the point (x2, y2), relative to the centre (x1, y1), into a clock tick from 0 to
     * 59: 0 at the top, 15 right, 30 bottom and 45 left. It first finds an angle measured
     * clockwise from straight down, using atan in each quadrant, then divides by 6 and shifts the
     * result by half a turn.
     */
    public int getPosition(float x1, float y1, float x2, float y2) {
        float y = 0, x, angle;
        // Screen y grows downward, so y is positive below the centre.
        x = x2 - x1;
        y = y2 - y1;
        // Below-right quadrant: atan(x/y) lies between 0 and 90, and straight right (y = 0) gives
        // atan of +∞, which is 90. At the exact centre, 0/0 is NaN, the int cast turns it into 0
        // and the result is 30.
        if (x >= 0 && y >= 0) {

            angle = (int) Math.toDegrees(Math.atan(x / y));
            Log.e("Maths stuff", "x pos : y pos");
        } else if (x >= 0 && y < 0) {
            // Above-right quadrant: x/y is 0 or negative, so atan lies between -90 and 0, and
            // adding 180 gives 90 to 180; straight up (x = 0) gives 180.
            angle = (int) Math.toDegrees(Math.atan(x / y));
            angle += 180;
            Log.e("Maths stuff", "x pos : y neg");
        } else if (x < 0 && y < 0) {
            // Above-left quadrant: x/y is positive, so x = y = -100 gives 45, and adding 180 gives
            // 225.
            angle = (int) Math.toDegrees(Math.atan(x / y));
            angle = Math.abs(angle);
            angle += 180;
            Log.e("Maths stuff", "x neg : y neg");
        } else if (!(x >= 0) && !(y < 0)) {
            // Below-left quadrant: x/y is negative or -∞, so adding 360 gives 270 to 360; straight
            // left gives -90 + 360 = 270.
            angle = (int) Math.toDegrees(Math.atan(x / y));
            angle += 360;
            Log.e("Maths stuff", "x neg : y pos");
        } else {
            angle = 0;
        }
        // angle is cast to int before the division, so 225 gives tick 37; sec ranges from 0 to 60.
        int sec = (int) angle / 6;
        // Shifts the scale so that the top reads 0: 180 becomes 30 and then 0, 90 becomes 15 and
        // stays 15, 0 becomes 30, 225 becomes 37 and then 53, and 360 becomes 60 and then 30.
        if (sec >= 0 && sec <= 30) {
            sec = 30 - sec;
        } else {
            sec = 90 - sec;
        }
        return sec;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back leaves them instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * First link of the banner fallback chain: a Google Mobile Ads banner is placed in the
     * container, which is made visible when the ad loads. On failure the container is emptied and
     * handed to showFBNative. Any exception during setup is only printed.
     */
    private void showAMBanner(LinearLayout linearLayout) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    linearLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    linearLayout.removeAllViews();
                    showFBNative(linearLayout);
                    super.onAdFailedToLoad(errorCode);
                }
            };

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.AMBanner);
            linearLayout.addView(adView);
            // The request is sent only when an ad unit id is set in Constant.AMBanner.
            if (!adView.getAdUnitId().equals("")) {
                adView.loadAd(adRequest);
            }
            adView.setAdListener(adListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second link: loads a native banner ad and, when it arrives, builds its views in the
     * container through inflateAd; on error, showFBBanner is tried next.
     */
    private void showFBNative(LinearLayout linearLayout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(SetPasswordActivity.this, Constant.FBNative);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showFBBanner(linearLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than the one created in this call.
                if (nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd, linearLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        // The listener reaches loadAd through the load config.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Third link: a 50-dp banner view replaces whatever the container held; on error the container
     * is cleared, made visible and passed to showANBanner.
     */
    private void showFBBanner(LinearLayout linearLayout) {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Constant.FBBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            linearLayout.removeAllViews();
            linearLayout.addView(adView);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.removeAllViews();
                    showANBanner(linearLayout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fourth link: adds a BannerView and requests an ad. On error the container is cleared and
     * handed to showALBanner only when Constant.LOAD_APP_LOVIN is true; otherwise the chain stops
     * here.
     */
    private void showANBanner(LinearLayout linearLayout) {
        BannerView bannerView = new BannerView(this);
        bannerView.setPlacementId(Constant.ANBanner);
        bannerView.setBannerSize(BannerSize.BANNER);
        linearLayout.addView(bannerView);

        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerView.loadAd(bannerAdRequest);

        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                linearLayout.removeAllViews();
                if (Constant.LOAD_APP_LOVIN) {
                    showALBanner(linearLayout);
                }
            }

            @Override
            public void onAdLoaded(String bannerID) {
                super.onAdLoaded(bannerID);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        };
        bannerView.setBannerListener(bannerListener);
    }

    /**
     * Last link: if this ad fails, the container is cleared and showAMBanner runs again, so when
     * every loader keeps failing the chain starts over from the first banner.
     */
    private void showALBanner(LinearLayout linearLayout) {
        AppLovinAdSize adSize = AppLovinAdSize.BANNER;

        AppLovinAdView adView = new AppLovinAdView(adSize, this);
        AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.removeAllViews();
                showAMBanner(linearLayout);
            }
        };
        adView.setAdLoadListener(adLoadListener);
        AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        };
        adView.setAdDisplayListener(appLovinAdDisplayListener);
        // The view is added and loaded only after both listeners are set, so it reports every load
        // result.
        linearLayout.addView(adView);
        adView.loadNextAd();
    }

    /**
     * Builds the native banner layout inside the container and binds the loaded ad to it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout linearLayout) {
        // Detaches the ad from any view it was registered with before binding it to the new
        // layout.
        nativeBannerAd.unregisterView();
        // Inflated with attachToRoot set to false so that the container's layout params apply,
        // then added to the container explicitly.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(SetPasswordActivity.this).inflate(R.layout.fb_native_banner_ad, linearLayout, false);
        linearLayout.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(SetPasswordActivity.this, nativeBannerAd, true);
        // The ad-choices control is inserted at index 0 of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.getLayoutParams().width = Constant.screenWidth * 7 / 3;
        mediaView.getLayoutParams().height = Constant.screenHeight * 3 / 10;
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        TextView txtAd = adView.findViewById(R.id.txtAd);
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ImageView imageView = adView.findViewById(R.id.ad_app_icon);
        imageView.getLayoutParams().width = Constant.screenWidth / 6;
        imageView.getLayoutParams().height = Constant.screenWidth / 6;
        adView.setIconView(imageView);
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void showAMNative(LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constant.AMNative);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        linearLayout.removeAllViews();
                        linearLayout.addView(adView);
                    }

                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                linearLayout.removeAllViews();
                showAMBanner(linearLayout);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
