/*
 * Lets the user set a new vault password by dragging the hour and minute hands of a clock face.
 * Each drag writes a zero-padded number into one of two text fields. When the launching Intent
 * carries "changePassword", tapping the centre image saves the two fields joined together under
 * "password" in the "EmailPrefs" preferences. onTouch turns the raw touch point into a rotation
 * for the dragged hand and, through getPosition, into a 0–59 dial position; hour drags group that
 * position into 00–11. An ad container is filled by a chain of banner loaders, where each failure
 * clears the container and tries the next source.
 */
package com.callanix.clockthevault.settings;

import android.annotation.SuppressLint;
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
import com.callanix.clockthevault.Constant;
import com.callanix.clockthevault.R;
import com.callanix.clockthevault.customView.AnalogClock;
import com.callanix.clockthevault.utils.FaceDown;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives touches only from ivHour and ivMinute, which register this activity as their listener
 * in onCreate; events from any other view return false.
 */
public class ChangePassword extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Preferences file read for "facedownlock" and written with the new "password".
     */
    public static final String PREFS_NAME = "EmailPrefs";
    AnalogClock analogClock;
    ImageView ivHour;
    ImageView ivMinute;
    ImageView ivCenter;
    DisplayMetrics metrics;
    /**
     * Degrees of the last minute-hand drag, measured clockwise from straight up; the plain
     * fingerRotation field is set to 0 on every move.
     */
    double fingerRotation = 0;
    double newFingerRotation = 0;
    double fingerRotation_hr = 0;
    double newFingerRotation_hr = 0;
    TextView txtPasswordHour, txtPasswordMin;
    /**
     * mediaPlayer plays the tick sound when a time field changes; all three players are created in
     * onCreate and released in onDestroy.
     */
    MediaPlayer mediaPlayer, mediaPlayer_open, mediaPlayer_error;
    // The one watcher that each time field keeps; a move event replaces it.
    TextWatcher minuteWatcher, hourWatcher;
    Button btnSavePassword;
    Drawable secondHand, minuteHand, hourHand;
    LinearLayout lPasswordLayout;
    /**
     * Value of the "changePassword" Intent extra: "changePassword" turns on saving, and
     * "FirstPassword" makes Back close the whole task.
     */
    String password_flag;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Both a tap on the toolbar and its navigation icon simply finish the screen without
        // saving.
        toolbar.setOnClickListener(v -> ChangePassword.this.finish());
        toolbar.setNavigationOnClickListener(v -> ChangePassword.this.finish());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout layout = findViewById(R.id.adView1);
        // Starts the ad chain; every later loader reuses this same container.
        showAMBanner(layout);
        SharedPreferences settings = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String facedown = settings.getString("facedownlock", "");
        // The face-down sensor listener is started only when the stored value is exactly "ON"; a
        // missing key reads as "" and skips it.
        if (facedown.equals("ON")) {
            FaceDown faceDown = new FaceDown(ChangePassword.this, ChangePassword.this);
            faceDown.sensorListener();
        }

        analogClock = findViewById(R.id.analogClock);
        secondHand = analogClock.getmSecondHand();
        minuteHand = analogClock.getmMinuteHand();
        hourHand = analogClock.getmHourHand();
        // Only the hour and minute hands are used here, so the second hand is hidden.
        analogClock.hideSecond();

        mediaPlayer = MediaPlayer.create(this, R.raw.number_change_);
        // Positions playback at 1 ms before the first start() call.
        mediaPlayer.seekTo(1);
        mediaPlayer_open = MediaPlayer.create(this, R.raw.open_locker_sound);
        mediaPlayer_error = MediaPlayer.create(this, R.raw.error_prompt);

        ivHour = findViewById(R.id.ivHour);
        // The hand images get this activity as their touch listener, so onTouch handles the drag
        // for each of them.
        ivHour.setOnTouchListener(this);
        ivHour.setImageResource(R.drawable.hourhand_left_long_new);

        ivMinute = findViewById(R.id.ivMinute);
        ivMinute.setImageResource(R.drawable.minutehand_left_long_new);
        ivMinute.setOnTouchListener(this);
        // onTouch takes the middle of the display, not of the clock view, as the pivot for both
        // hands.
        metrics = getResources().getDisplayMetrics();

        lPasswordLayout = findViewById(R.id.lPasswordLayout);
        btnSavePassword = findViewById(R.id.btnSavePassword);
        txtPasswordHour = findViewById(R.id.txtPasswordHour);
        txtPasswordMin = findViewById(R.id.txtPasswordMin);

        ivCenter = findViewById(R.id.ivCenter);
        // Runs last because it needs lPasswordLayout, btnSavePassword, the text fields and
        // ivCenter, which are all looked up above.
        checkIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native resources of the three players; after this any pending tick-sound
        // thread must not touch mediaPlayer.
        mediaPlayer.release();
        mediaPlayer_open.release();
        mediaPlayer_error.release();
    }

    public void checkIntent() {
        Intent intent = getIntent();
        password_flag = intent.getStringExtra("changePassword");
        // The string literal goes first so that a missing extra (null) simply falls to the else
        // branch.
        if ("changePassword".equals(password_flag)) {
            lPasswordLayout.setVisibility(View.VISIBLE);
            Toast.makeText(ChangePassword.this,"Please enter a new password",Toast.LENGTH_SHORT).show();
            ivCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are parsed as integers, so non-numeric or empty text throws
                    // NumberFormatException here. Drags only ever write 00–11 and 00–59, so the
                    // two range checks pass for values set by the hands.
                    if (Integer.valueOf(txtPasswordHour.getText().toString()) > 12) {
                        Toast.makeText(ChangePassword.this, "Time must be 12 hr format", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Integer.valueOf(txtPasswordMin.getText().toString()) > 60) {
                            Toast.makeText(ChangePassword.this, "Invalid time", Toast.LENGTH_SHORT).show();
                        } else {
                            // Compares the strings, so only the exact pair "00" and "00" is
                            // rejected; the drag code always pads to two digits, so that is how
                            // zero appears.
                            if (txtPasswordHour.getText().toString().equals("00") && txtPasswordMin.getText().toString().equals("00")) {
                                Toast.makeText(ChangePassword.this, "Password can't be zero", Toast.LENGTH_SHORT).show();
                            } else {
                                // The password is the two strings joined, for example hour "03"
                                // and minute "25" give "0325".
                                String pass = (txtPasswordHour.getText().toString() + txtPasswordMin.getText().toString());
                                SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
                                editor.putString("password", pass);
                                // apply() writes to disk in the background, so finish() can follow
                                // at once.
                                editor.apply();
                                Toast.makeText(ChangePassword.this, "Password Changed!", Toast.LENGTH_SHORT).show();
                                lPasswordLayout.setVisibility(View.INVISIBLE);
                                btnSavePassword.setVisibility(View.INVISIBLE);
                                ChangePassword.this.finish();
                            }
                        }
                    }
                }
            });

        } else {
            // Without the change flag the entry area is hidden and ivCenter gets no click
            // listener, so the hands still move but nothing is saved.
            lPasswordLayout.setVisibility(View.INVISIBLE);
            btnSavePassword.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity; finishAffinity() then also closes the
        // other activities of the task when this is the first-password screen.
        super.onBackPressed();
        if ("FirstPassword".equals(password_flag)) {
            finishAffinity();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getId() == R.id.ivMinute) {

            // Only ACTION_MOVE is acted on. Returning true for ACTION_DOWN is still needed,
            // because Android sends the later move events only to a view that consumed the down
            // event.
            final int action = event.getAction() & MotionEvent.ACTION_MASK;

            if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getRawX();
                float y = event.getRawY();

                Log.e("getxy", String.valueOf(x + " " + y));

                // Integer division happens before the float conversion, for example widths 1080
                // and 1081 both give 540.
                float xCenter = metrics.widthPixels / 2;
                float yCenter = metrics.heightPixels / 2;

                Log.e("centre", String.valueOf(xCenter + " " + yCenter));

                newFingerRotation = fingerRotation = 0;
                // atan2(dx, -dy) measures clockwise from 12 o'clock because screen y grows
                // downward: a finger straight above gives 0°, straight right gives 90° and
                // straight below gives 180°, which matches View.setRotation.
                newFingerRotation = Math.toDegrees(Math.atan2(x - xCenter, yCenter - y));
                ivMinute.setRotation((float) newFingerRotation);

                Log.e("end", String.valueOf(event.getActionMasked()));
                int mTime = getPosition(xCenter, yCenter, x, y);
                Log.e("time", String.valueOf(mTime));
                String time =  String.valueOf(mTime);
                // Pads one-digit values so the field always holds two characters, for example 7
                // becomes "07".
                if (mTime < 10){
                    time = "0" + time;
                }

                // setText is called only on a real change, so holding the finger still does not
                // fire the watcher.
                if (!txtPasswordMin.getText().toString().equals(time)) {
                    txtPasswordMin.setText("" + time);
                }

                // The watcher that reacts to the setText above is the one added during the
                // previous move event. On the first move there is none yet, so that move plays no
                // sound.
                txtPasswordMin.removeTextChangedListener(minuteWatcher);
                txtPasswordMin.addTextChangedListener(minuteWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                        // For a full replacement by setText, start is 0 and the new length is 2,
                        // so the tick plays whenever the two-digit value changes.
                        if (i != i2) {
                            // Playback is started from a new thread. The seek-complete listener
                            // starts playback again each time a seek on this player completes.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mediaPlayer.start();
                                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                        @Override
                                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                                            mediaPlayer.start();
                                        }
                                    });

                                }
                            });
                            thread.start();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            // The minute hand consumes all its events, including down and up.
            return true;
        } else
            if (view.getId() == R.id.ivHour) {
            final int action = event.getAction() & MotionEvent.ACTION_MASK;

            if (action == MotionEvent.ACTION_MOVE) {
                float x1 = event.getRawX();
                float y1 = event.getRawY();

                float xCenter = metrics.widthPixels / 2;
                float yCenter = metrics.heightPixels / 2;

                // Same angle calculation as the minute hand, kept in its own fields.
                newFingerRotation_hr = fingerRotation_hr = 0;

                newFingerRotation_hr = Math.toDegrees(Math.atan2(x1 - xCenter, yCenter - y1));

                String time ="";
                ivHour.setRotation((float) newFingerRotation_hr);
                int position_hr = getPosition(xCenter, yCenter, x1, y1);
                time = String.valueOf(position_hr);
                // Groups the 0–59 dial position into five-position hours, so 0–4 gives "00", 37
                // gives "07" and 55–59 gives "11". This is the same as position_hr / 5 padded to
                // two digits, so 12 o'clock reads as hour 00.
                if (position_hr > 0 && position_hr < 5) {
                    time = "00";
                } else {
                    if (position_hr >= 5 && position_hr < 10) {
                        time = "01";
                    } else {
                        if (position_hr >= 10 && position_hr < 15) {
                            time = "02";
                        } else {
                            if (position_hr >= 15 && position_hr < 20) {
                                time = "03";
                            } else {
                                if (position_hr >= 20 && position_hr < 25) {
                                    time = "04";
                                } else {
                                    if (position_hr >= 25 && position_hr < 30) {
                                        time = "05";
                                    } else {
                                        if (position_hr >= 30 && position_hr < 35) {
                                            time = "06";
                                        } else {
                                            if (position_hr >= 35 && position_hr < 40) {
                                                time = "07";
                                            } else {
                                                if (position_hr >= 40 && position_hr < 45) {
                                                    time = "08";
                                                } else {
                                                    if (position_hr >= 45 && position_hr < 50) {
                                                        time = "09";
                                                    } else {
                                                        if (position_hr >= 50 && position_hr < 55) {
                                                            time = "10";
                                                        } else {
                                                            if (position_hr >= 55 && position_hr <= 59) {
                                                                time = "11";
                                                            } else if (position_hr == 0) {
                                                                time = "00";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (!txtPasswordHour.getText().toString().equals(time)) {
                    txtPasswordHour.setText("" + time);
                }
                Log.e("hrtime", String.valueOf(position_hr));

                // Same replace-the-watcher pattern as the minute field. This watcher tests start
                // against the old length in onTextChanged (0 against 2 for a setText), so it also
                // ticks on each change.
                txtPasswordHour.removeTextChangedListener(hourWatcher);
                txtPasswordHour.addTextChangedListener(hourWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                        if (i != i1) {
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mediaPlayer.start();
                                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                        @Override
                                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                                            mediaPlayer.start();
                                        }
                                    });
                                }
                            });

                            thread.start();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            return true;
        }
        // Touches on views other than the two hands are not consumed.
        return false;
    }

    // Maps a touch point around the given center to a clock position.
    public int getPosition(float xCenter, float yCenter, float x1, float y1) {

        // Returns a minute position from 0 to 59. For example, a touch 100 px right of and 100 px
        // above the centre gives atan(-1) = -45°, so mTime = 135, then 135 / 6 = 22, then 30 - 22
        // = 8.
        int mTime = 0, tTime = 0;

        // mTime is the angle in degrees from straight down, turning through the right side toward
        // the top: lower right gives 0–90, upper right 90–180, upper left 180–270 and lower left
        // 270–360. When dy is 0, the float division gives ±Infinity and atan returns ±90. A touch
        // exactly on the centre gives NaN, and casting NaN to int gives 0.
        if (x1 - xCenter >= 0 && y1 - yCenter >= 0) {
            mTime = (int) Math.toDegrees(Math.atan((x1 - xCenter) / (y1 - yCenter)));
            Log.e("Maths stuff", "x pos : y pos");
        } else if (x1 - xCenter >= 0 && y1 - yCenter < 0) {
            Log.e("Maths stuff", "x pos : y neg");
            // A negative angle is cast to int by truncating toward zero before 180 is added, for
            // example -44.7° becomes -44.
            mTime = 180 + (int) Math.toDegrees(Math.atan((x1 - xCenter) / (y1 - yCenter)));
        } else if (x1 - xCenter < 0 && y1 - yCenter < 0) {
            Log.e("Maths stuff", "x neg : y neg");
            mTime = 180 + Math.abs((int) Math.toDegrees(Math.atan((x1 - xCenter) / (y1 - yCenter))));
        } else if (x1 - xCenter < 0 && y1 - yCenter >= 0) {
            Log.e("Maths stuff", "x neg : y pos");
            mTime = 360 + (int) Math.toDegrees(Math.atan((x1 - xCenter) / (y1 - yCenter)));
        }

        // Integer division gives 6-degree steps from 0 to 60, because a dial of 60 minutes spans
        // 360 degrees.
        tTime = mTime / 6;

        //time hr minute
        if (tTime >= 0 && tTime <= 30) {
            // Turns steps from straight down into clock minutes: down (0) gives 30, right (15)
            // gives 15 and up (30) gives 0. Past the top, 90 minus the step is used: left (45)
            // gives 45, 31 gives 59 and 60 gives 30, so the result never goes outside 0–59.
            tTime = 30 - tTime;
        } else {
            tTime = 90 - tTime;
        }

        return tTime;

    }

    /**
     * First link of the banner chain: AdView banner, then native banner, then the Facebook banner,
     * then the Appnext banner, then the AppLovin banner. The AppLovin failure path calls this
     * method again, so the chain can cycle while every source keeps failing.
     */
    private void showAMBanner(LinearLayout layout) {
        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    layout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Clears the failed banner before the next loader adds its own view, so the
                    // container holds only one ad.
                    layout.removeAllViews();
                    showFBNative(layout);
                    super.onAdFailedToLoad(errorCode);

                }
            };

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.AMBanner);
            layout.addView(adView);
            // A request is sent only when a unit id is configured.
            if (!adView.getAdUnitId().equals("")) {
                adView.loadAd(adRequest);
            }
            adView.setAdListener(adListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a native banner; onError moves on to showFBBanner, and a successful load builds the
     * views in inflateAd.
     */
    private void showFBNative(LinearLayout layout) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Constant.FBNative);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                showFBBanner(layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one created in this call.
                if (nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        }).build());
    }

    private void showFBBanner(LinearLayout layout) {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Constant.FBBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Clears the container so that only this banner is left in it.
            layout.removeAllViews();

            // Add the ad view to your activity layout
            layout.addView(adView);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    layout.setVisibility(View.VISIBLE);
                    // On failure the banner is removed and the chain moves on to showANBanner.
                    layout.removeAllViews();
                    showANBanner(layout);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showANBanner(LinearLayout layout) {
        BannerView appnextBannerAd = new BannerView(this);
        appnextBannerAd.setPlacementId(Constant.ANBanner);
        appnextBannerAd.setBannerSize(BannerSize.BANNER);
        layout.addView(appnextBannerAd);

        appnextBannerAd.loadAd(new BannerAdRequest());

        BannerListener bannerListener = new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                layout.removeAllViews();
                // The AppLovin step runs only when Constant.LOAD_APP_LOVIN is set; otherwise the
                // chain ends here with an empty container.
                if (Constant.LOAD_APP_LOVIN) {
                    showALBanner(layout);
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
        appnextBannerAd.setBannerListener(bannerListener);
    }

    private void showALBanner(final LinearLayout layout) {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                // Failure restarts the chain at its first step.
                showAMBanner(layout);
            }
        };
        adView.setAdLoadListener(appLovinAdLoadListener);

        AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                layout.setVisibility(View.VISIBLE);
            }
        };

        adView.setAdDisplayListener(adDisplayListener);
        layout.addView(adView);
        adView.loadNextAd();

    }

    /**
     * Builds the native banner layout inside the container passed in; callers clear that container
     * before loading.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout layout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner_ad, layout, false);
        layout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(ChangePassword.this, nativeBannerAd, true);
        // Inserted at index 0 so the AdChoices icon sits first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's icon.
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Binds an AdMob unified native ad to the views of the ad_unified layout; it is used by
     * showAMNative's load callback.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Sizes come from Constant's screen size with integer math, for example a width of 1080
        // gives 1080 × 7 / 3 = 2520 and a height of 2000 gives 600.
        mediaView.getLayoutParams().width = (Constant.screenWidth * (7)) / 3;
        mediaView.getLayoutParams().height = (Constant.screenHeight * 3) / 10;
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        TextView txtAd = adView.findViewById(R.id.txtAd);
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ImageView imgView = adView.findViewById(R.id.ad_app_icon);
        // The icon is a square one sixth of the screen width, for example 180 px on a 1080 px
        // screen.
        imgView.getLayoutParams().width = Constant.screenWidth / 6;
        imgView.getLayoutParams().height = Constant.screenWidth / 6;
        adView.setIconView(imgView);
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Views whose asset is missing are set to GONE so they leave no gap in the layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after the asset views are registered and filled, so the SDK sees the finished
        // view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }

    /**
     * Loads one unified native ad and puts it in place of the container's contents; if loading
     * fails, it falls back to the banner chain through showAMBanner.
     */
    private void showAMNative(LinearLayout layout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constant.AMNative);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                layout.removeAllViews();
                layout.addView(adView);
            }
        });


        // Video ads in the native format start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.removeAllViews();
                showAMBanner(layout);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
