/*
 * Shows an analog clock whose hands the user drags to enter a time-based passcode, and unlocks the
 * vault when the hour and minute match the stored password. onCreate starts a chain of banner ads
 * and calls checkForPassword, which either sends the user to password setup or wires up the views.
 * The first tap on the centre image turns on hand dragging and swaps the centre's click handler
 * for the unlock check. Dragging a hand turns the touch angle, through getPosition, into a
 * two-digit value in the hour or minute field. Entering 10:10 without a match offers a recovery
 * mail; once the random code is sent, the centre tap checks that code and leads to ChangePassword.
 */
package com.callanix.clockthevault;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.callanix.clockthevault.activities.MainActivity;
import com.callanix.clockthevault.activities.SetPasswordActivity;
import com.callanix.clockthevault.customView.AnalogClock;
import com.callanix.clockthevault.settings.ChangePassword;
import com.callanix.clockthevault.utils.FaceDown;
import com.callanix.clockthevault.utils.Mail;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the clock views, three sound players and state shared between the touch handlers, the
 * centre click handlers and the sendmail task.
 */
public class ClockActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivHour, ivMinute, ivCenter;
    AnalogClock analogClock;
    Drawable secondHand, minuteHand, hourHand;
    /**
     * Stored password, or "100" when none has been saved.
     */
    String password_flag;
    DisplayMetrics metrics;
    /**
     * newFingerRotation is the last dragged hand angle in degrees, clockwise from twelve o'clock;
     * fingerRotation is only reset to zero.
     */
    double fingerRotation, newFingerRotation;
    Button btnSavePassword;
    TextView txtPasswordHour, txtPasswordMin;
    /**
     * mediaPlayer ticks on each digit change, mediaPlayer_open plays on unlock, and
     * mediaPlayer_error plays when the recovery dialog opens.
     */
    MediaPlayer mediaPlayer, mediaPlayer_open, mediaPlayer_error;
    // The one watcher that each time field keeps; a move event replaces it.
    TextWatcher minuteWatcher, hourWatcher;
    LinearLayout passwordLayout;
    TextView TvDate, TvMonth, TvYear;
    String current_date, current_year;
    String sCurrentMonth;
    /**
     * current_month runs 1 to 12; hourTime and minTime are the numbers of the emailed recovery
     * code.
     */
    int minTime, hourTime, current_month;
    /**
     * Zero-padded recovery code, written in the background task and read by the replaced centre
     * listener; both are set to null when sending fails.
     */
    String mail_hr_time, mail_min_time;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same sendmail run.
     */
    ProgressDialog progressDialog;

    /**
     * Returns a uniformly chosen value in min..max, both ends included, from a new SecureRandom on
     * each call. For example, randInt(0, 11) calls nextInt(12) and can give 0 through 11; max must
     * not be below min, or the bound passed to nextInt is not positive.
     */
    public static int randInt(int min, int max) {

        SecureRandom rand = new SecureRandom();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Closes the activity from the toolbar, starts the ad chain, then checks for a password once
     * the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Tapping anywhere on the toolbar and tapping its navigation icon both close the activity.
        toolbar.setOnClickListener(view -> finish());

        toolbar.setNavigationOnClickListener(view -> {

            finish();
        });

        // The mobile ads SDK is initialised before showAMBanner builds its first request.
        MobileAds.initialize(ClockActivity.this);
        LinearLayout adViewLayout = findViewById(R.id.adView1);
        showAMBanner(adViewLayout);


        // Runs last because it looks up views from the layout set above.
        checkForPassword();
    }

    /**
     * Decides between first-time setup and the lock screen, and looks up every view and sound that
     * the touch and click handlers use later.
     */
    public void checkForPassword() {
        password_flag = getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("password", "100");
        // With the "100" default, no password exists, so setup opens and this activity finishes;
        // none of the fields below are assigned on that path.
        if (password_flag.equals("100")) {
            Intent intent = new Intent(ClockActivity.this, SetPasswordActivity.class);
            startActivity(intent);
            finish();
        } else {
            String faceDownLock = getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("facedownlock", "");
            // The face-down sensor listener starts only when the preference is exactly "ON".
            if (faceDownLock.equals("ON")) {
                FaceDown faceDown = new FaceDown(ClockActivity.this, ClockActivity.this);
                faceDown.sensorListener();
            }
            analogClock = findViewById(R.id.analogClock);
            ivHour = findViewById(R.id.ivHour);
            ivMinute = findViewById(R.id.ivMinute);
            secondHand = analogClock.getmSecondHand();
            minuteHand = analogClock.getmMinuteHand();
            hourHand = analogClock.getmHourHand();
            metrics = getResources().getDisplayMetrics();
            ivCenter = findViewById(R.id.ivCenter);
            // The first tap on the centre goes to onClick below, which then replaces this
            // listener.
            ivCenter.setOnClickListener(this);
            mediaPlayer = MediaPlayer.create(ClockActivity.this, R.raw.number_change_);
            mediaPlayer.seekTo(1);
            mediaPlayer_open = MediaPlayer.create(ClockActivity.this, R.raw.open_locker_sound);
            mediaPlayer_error = MediaPlayer.create(ClockActivity.this, R.raw.error_prompt);
            btnSavePassword = findViewById(R.id.btnSavePassword);
            TvDate = findViewById(R.id.tv_date);
            TvMonth = findViewById(R.id.tv_month);
            TvYear = findViewById(R.id.tv_year);
            txtPasswordHour = findViewById(R.id.txtPasswordHour);
            txtPasswordMin = findViewById(R.id.txtPasswordMin);
            passwordLayout = findViewById(R.id.passwordLayout);
            // Fills the date, month and year labels once, when the screen is set up.
            DisplayDate();
        }
    }

    /**
     * Arms the lock on the first tap of the centre: it swaps in the long hand images, attaches
     * drag listeners to both hands, resets the fields to 00 and installs the unlock check as the
     * centre's new click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        analogClock.hideSecond();
        analogClock.setTimeZone();
        ivHour.setImageResource(R.drawable.hourhand_left_long_new);
        ivMinute.setImageResource(R.drawable.minutehand_left_long_new);

        // Turns a drag on the minute hand into a rotation of the image and a zero-padded minute in
        // txtPasswordMin.
        ivMinute.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"NewApi", "ClickableViewAccessibility"})
            public boolean onTouch(View view, final MotionEvent event) {
                // Only the minute view is handled; any other view reports the event as unconsumed.
                switch (view.getId()) {
                    case R.id.ivMinute:
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_MOVE:
                                float pivotX = event.getRawX();
                                float pivotY = event.getRawY();
                                // The screen centre is taken as the clock pivot; the pixel sizes
                                // are halved with integer division before widening to float.
                                float centerX = metrics.widthPixels / 2;
                                float centerY = metrics.heightPixels / 2;
                                newFingerRotation = 0;
                                fingerRotation = 0;
                                // atan2(dx, up-distance) gives degrees clockwise from straight up,
                                // the same sense as View rotation; a finger directly right of
                                // centre gives 90.
                                newFingerRotation = Math.toDegrees(Math.atan2(pivotX - centerX, centerY - pivotY));
                                ivMinute.setRotation((float) newFingerRotation);
                                // The same touch point, mapped to a clock position from 0 to 59 by
                                // getPosition, becomes the entered minute.
                                int minutePosition = getPosition(centerX, centerY, pivotX, pivotY);
                                String selected_time = String.valueOf(minutePosition);
                                // Pads single digits so the field always holds two characters, for
                                // example 7 becomes "07".
                                if (minutePosition < 10) {
                                    selected_time = "0" + selected_time;
                                }

                                // Text is set only when the value changes, so the tick sound plays
                                // once per step and not on every move event.
                                if (!txtPasswordMin.getText().toString().equals(selected_time)) {
                                    txtPasswordMin.setText("" + selected_time);
                                }
                                txtPasswordMin.removeTextChangedListener(minuteWatcher);
                                txtPasswordMin.addTextChangedListener(minuteWatcher = new TextWatcher() {
                                    public void afterTextChanged(Editable s) {
                                    }

                                    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
                                        // setText reports start 0 and after equal to the new
                                        // length, so replacing "05" with "06" gives 0 != 2 and
                                        // plays the tick.
                                        if (start != after) {
                                            // Playback starts off the UI thread; the seek-complete
                                            // listener also restarts the same player whenever a
                                            // seek on it finishes.
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    ClockActivity.this.mediaPlayer.start();
                                                    ClockActivity.this.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                                                            mediaPlayer.start();
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    }

                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }
                                });

                                return true;

                        }
                        // Actions other than a move fall through to here and are still reported as
                        // consumed.
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        // Same drag handling for the hour hand, except that the 0..59 position is grouped into
        // twelve hour values.
        ivHour.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        float pivotX = event.getRawX();
                        float pivotY = event.getRawY();
                        float centerX = metrics.widthPixels / 2;
                        float centerY = metrics.heightPixels / 2;
                        newFingerRotation = 0;
                        fingerRotation = 0;
                        newFingerRotation = Math.toDegrees(Math.atan2(pivotX - centerX, centerY - pivotY));
                        ivHour.setRotation((float) newFingerRotation);
                        int hourPosition = getPosition(centerX, centerY, pivotX, pivotY);
                        String selected_time = String.valueOf(hourPosition);
                        // Each five positions form one hour: 0 to 4 give "00", 17 gives "03", and
                        // 55 to 59 give "11".
                        if (hourPosition > 0 && hourPosition < 5) {
                            selected_time = "00";
                        } else if (hourPosition >= 5 && hourPosition < 10) {
                            selected_time = "01";
                        } else if (hourPosition >= 10 && hourPosition < 15) {
                            selected_time = "02";
                        } else if (hourPosition >= 15 && hourPosition < 20) {
                            selected_time = "03";
                        } else if (hourPosition >= 20 && hourPosition < 25) {
                            selected_time = "04";
                        } else if (hourPosition >= 25 && hourPosition < 30) {
                            selected_time = "05";
                        } else if (hourPosition >= 30 && hourPosition < 35) {
                            selected_time = "06";
                        } else if (hourPosition >= 35 && hourPosition < 40) {
                            selected_time = "07";
                        } else if (hourPosition >= 40 && hourPosition < 45) {
                            selected_time = "08";
                        } else if (hourPosition >= 45 && hourPosition < 50) {
                            selected_time = "09";
                        } else if (hourPosition >= 50 && hourPosition < 55) {
                            selected_time = "10";
                        } else if (hourPosition >= 55 && hourPosition <= 59) {
                            selected_time = "11";
                        } else if (hourPosition == 0) {
                            selected_time = "00";
                        }
                        // Only a real change updates the field, which fires the hour watcher and
                        // its tick.
                        if (!txtPasswordHour.getText().toString().equals(selected_time)) {
                            txtPasswordHour.setText("" + selected_time);
                        }
                        txtPasswordHour.removeTextChangedListener(hourWatcher);
                        txtPasswordHour.addTextChangedListener(hourWatcher = new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            // Uses onTextChanged, where setText passes start 0 and before equal to
                            // the old length, so changing "03" to "04" gives 0 != 2 and plays the
                            // tick.
                            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                                if (start != before) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            ClockActivity.this.mediaPlayer.start();
                                            ClockActivity.this.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                                                public void onSeekComplete(MediaPlayer mediaPlayer) {
                                                    mediaPlayer.start();
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }
                        });

                        // Every action on the hour hand, not only moves, is consumed.
                        return true;
                }
                return true;
            }
        });


        // The stored password is read once here and captured, so later changes to the preference
        // are not seen by this listener.
        final String password = getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("password", "");
        // Shows the entry fields and starts both at 00 for a new attempt.
        passwordLayout.setVisibility(View.VISIBLE);
        txtPasswordHour.setText("00");
        txtPasswordMin.setText("00");
        // Replaces the activity as the centre's listener, so later taps submit the entered time
        // instead of re-arming.
        ivCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty hour field is rejected before parsing; otherwise the text is parsed,
                // for example "03" gives 3, and values above 12 are refused.
                if (txtPasswordHour.getText().length() == 0 || Integer.valueOf(txtPasswordHour.getText().toString()) > 12) {
                    Toast.makeText(ClockActivity.this, "Time must be 12 hr format", Toast.LENGTH_SHORT).show();
                } else if (txtPasswordMin.getText().length() == 0 || Integer.valueOf(txtPasswordMin.getText().toString()) > 60) {
                    Toast.makeText(ClockActivity.this, "Invalid time", Toast.LENGTH_SHORT).show();
                } else {
                    // The attempt is the two fields joined, so 03 and 45 give "0345", compared as
                    // a string with the stored value.
                    String inputPassword = txtPasswordHour.getText().toString() + txtPasswordMin.getText().toString();
                    if (inputPassword.equals(password)) {
                        btnSavePassword.setVisibility(View.INVISIBLE);
                        passwordLayout.setVisibility(View.INVISIBLE);
                        mediaPlayer_open.start();
                        Intent mediaActivity = new Intent(ClockActivity.this, MainActivity.class);
                        startActivity(mediaActivity);
                        finish();

                    } else {
                        // The 10:10 recovery path is reached only after the comparison fails, so a
                        // stored password of "1010" unlocks instead of asking for mail.
                        if (txtPasswordHour.getText().toString().equals("10") && txtPasswordMin.getText().toString().equals("10")) {
                            String receiverMail = getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("email", "");
                            // The saved recovery address must match the platform's e-mail pattern;
                            // the empty default does not, which leads to the toast below.
                            if (Patterns.EMAIL_ADDRESS.matcher(receiverMail).matches()) {
                                mediaPlayer_error.start();
                                AlertDialog.Builder builder = new AlertDialog.Builder(ClockActivity.this);
                                builder.setTitle("Send verification mail to:");
                                builder.setMessage(receiverMail);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming starts the background task that generates and
                                        // mails a one-time code.
                                        new sendmail().execute();
                                    }
                                });

                                builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                Toast.makeText(ClockActivity.this, "You did'nt select recovery mail", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ClockActivity.this, "Invalid Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    // Maps a touch point around the centre to a clock position from 0 to 59
    @SuppressLint("NewApi")
    public int getPosition(float centerX, float centerY, float pivotX, float pivotY) {
        int position = 0;
        // Screen y grows downward, so y_pos is positive below the centre and x_pos is positive to
        // its right.
        float y_pos = pivotY - centerY;
        float x_pos = pivotX - centerX;
        // Each branch turns the quadrant's arctangent into a 0..360 angle measured clockwise from
        // straight down. Directly right gives 90, directly up 180, upper-left at 45 degrees 225,
        // and lower-left at 45 degrees 315.
        if (x_pos >= 0.0f && y_pos >= 0.0f) {
            Log.e("Maths stuff", "x pos : y pos");
            position = (int) Math.toDegrees(Math.atan(x_pos / y_pos));
        } else if (x_pos >= 0.0f && y_pos < 0.0f) {
            Log.e("Maths stuff", "x pos : y neg");
            position = ((int) Math.toDegrees(Math.atan(x_pos / y_pos))) + 180;
        } else if (x_pos < 0.0f && y_pos < 0.0f) {
            Log.e("Maths stuff", "x neg : y neg");
            position = Math.abs((int) Math.toDegrees(Math.atan(x_pos / y_pos))) + 180;
        } else if (!(x_pos >= 0.0f) && !(y_pos < 0.0f)) {
            Log.e("Maths stuff", "x neg : y pos");
            position = ((int) Math.toDegrees(Math.atan(x_pos / y_pos))) + 360;
        }
        // Six degrees per minute, so 90 becomes 15 and 225 becomes 37.
        position /= 6;
        // Shifts the origin from the bottom to twelve o'clock. For 15, 30 - 15 gives 15 (three
        // o'clock); for 37, 90 - 37 gives 53; for 30 (straight up), the result is 0.
        if (position < 0 || position > 30) {
            return 90 - position;
        }
        return 30 - position;
    }

    /**
     * Shows today's date from the default Calendar: an unpadded day, a three-letter month and a
     * four-digit year.
     */
    public void DisplayDate() {
        Calendar c = Calendar.getInstance();
        current_date = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from 0, so January is 0 and becomes 1, which the switch maps to
        // "JAN".
        current_month = c.get(Calendar.MONTH) + 1;
        current_year = String.valueOf(c.get(Calendar.YEAR));
        switch (current_month) {
            case 1:
                sCurrentMonth = "JAN";
                break;
            case 2:
                sCurrentMonth = "FEB";
                break;
            case 3:
                sCurrentMonth = "MAR";
                break;
            case 4:
                sCurrentMonth = "APR";
                break;
            case 5:
                sCurrentMonth = "MAY";
                break;
            case 6:
                sCurrentMonth = "JUN";
                break;
            case 7:
                sCurrentMonth = "JUL";
                break;
            case 8:
                sCurrentMonth = "AUG";
                break;
            case 9:
                sCurrentMonth = "SEP";
                break;
            case 10:
                sCurrentMonth = "OCT";
                break;
            case 11:
                sCurrentMonth = "NOV";
                break;
            case 12:
                sCurrentMonth = "DEC";
        }
        TvDate.setText(current_date);
        TvMonth.setText(sCurrentMonth);
        TvYear.setText(current_year);
        Log.e("date", current_date + " " + current_month + " " + current_year);
    }

    /**
     * Starts the banner chain with a Google banner. On failure it moves to a Facebook native
     * banner, then a Facebook banner, then an Appnext banner, then, if allowed, an AppLovin
     * banner, whose failure comes back here.
     */
    private void showAMBanner(final LinearLayout adViewLayout) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdListener adListener = new AdListener() {
                public void onAdLoaded() {
                    adViewLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adViewLayout.removeAllViews();
                    showFBNative(adViewLayout);
                    super.onAdFailedToLoad(errorCode);
                }
            };
            AdView adview = new AdView(this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(Constant.AMBanner);
            adViewLayout.addView(adview);
            // The request is sent only when a unit id is set; with an empty id nothing loads and
            // no failure starts the rest of the chain.
            if (!adview.getAdUnitId().equals("")) {
                adview.loadAd(adRequest);
            }
            adview.setAdListener(adListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a Facebook native banner and lays it out with inflateAd; any load error moves on to
     * showFBBanner.
     */
    private void showFBNative(final LinearLayout adViewLayout) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Constant.FBNative);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                showFBBanner(adViewLayout);

            }

            public void onAdLoaded(Ad ad) {
                // Lays out the ad only when the callback belongs to the object that was requested.
                if (nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd, adViewLayout);
                }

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

    /**
     * Replaces the container's contents with a Facebook banner; on error it clears the container
     * and moves on to the Appnext banner.
     */
    private void showFBBanner(final LinearLayout adViewLayout) {
        try {
            final com.facebook.ads.AdView adview = new com.facebook.ads.AdView(this, Constant.FBBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adViewLayout.removeAllViews();
            adViewLayout.addView(adview);
            adview.loadAd(adview.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    adViewLayout.setVisibility(View.VISIBLE);
                    adViewLayout.removeAllViews();
                    showANBanner(adViewLayout);
                }

                public void onAdLoaded(Ad ad) {
                    adViewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an Appnext banner to the container and loads it; on error the container is cleared and
     * the chain continues only when the AppLovin flag is set.
     */
    private void showANBanner(final LinearLayout adViewLayout) {
        final BannerView bv = new BannerView(this);
        bv.setPlacementId(Constant.ANBanner);
        bv.setBannerSize(BannerSize.BANNER);
        adViewLayout.addView(bv);
        BannerAdRequest adRequest = new BannerAdRequest();
        bv.loadAd(adRequest);
        bv.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                adViewLayout.removeAllViews();
                // With the flag off, the chain stops here and leaves the container empty.
                if (Constant.LOAD_APP_LOVIN) {
                    showALBanner(adViewLayout);
                }
            }

            @Override
            public void onAdLoaded(String placementID) {
                super.onAdLoaded(placementID);
            }

            @Override
            public void adImpression() {
                super.adImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

        });
    }

    /**
     * Loads an AppLovin banner into the container; a failed load clears it and starts the chain
     * over at showAMBanner, so the networks can be retried in turn.
     */
    private void showALBanner(final LinearLayout adViewLayout) {
        final AppLovinAdView adview = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        adview.setAdLoadListener(new AppLovinAdLoadListener() {
            public void adReceived(AppLovinAd appLovinAd) {
                adViewLayout.setVisibility(View.VISIBLE);

            }

            public void failedToReceiveAd(int errorCode) {
                adViewLayout.setVisibility(View.VISIBLE);
                adViewLayout.removeAllViews();
                showAMBanner(adViewLayout);
            }
        });
        adview.setAdDisplayListener(new AppLovinAdDisplayListener() {
            public void adDisplayed(AppLovinAd appLovinAd) {
                adViewLayout.setVisibility(View.VISIBLE);
            }

            public void adHidden(AppLovinAd appLovinAd) {
                adViewLayout.setVisibility(View.VISIBLE);
            }
        });
        adViewLayout.addView(adview);
        adview.loadNextAd();
    }

    /**
     * Builds the Facebook native banner row inside the container and registers it so the SDK can
     * track it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout adView) {
        // Drops any earlier view registration before the ad is bound to the new layout.
        nativeBannerAd.unregisterView();
        // Inflated without attaching to the parent (false), then added explicitly on the next
        // line.
        LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_native_banner_ad, adView, false);
        adView.addView(nativeAdLayout);
        RelativeLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        // Puts the AdChoices badge first in its container.
        adChoicesContainer.addView(new AdChoicesView(this, nativeBannerAd, true), 0);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The title and call-to-action button handle clicks; the icon view is passed separately to
        // show the ad icon.
        nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIconView, clickableViews);
    }

    /**
     * Binds a Google unified native ad to its layout, sizes the media and icon views from the
     * stored screen size, and hides the call-to-action button or icon when the ad has none.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Sizes come from Constant's screen values: with a width of 1080 and a height of 1920, the
        // media view gets 2520 by 576 pixels.
        mediaView.getLayoutParams().width = (Constant.screenWidth * 7) / 3;
        mediaView.getLayoutParams().height = (Constant.screenHeight * 3) / 10;
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        TextView txtAd = adView.findViewById(R.id.txtAd);
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ImageView imageView = adView.findViewById(R.id.ad_app_icon);
        // The icon is a square of one sixth of the screen width, 180 pixels for a width of 1080.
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
        // Registers the ad with the view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Loads a Google unified native ad with video muted at start and puts it in the container in
     * place of its contents; a failed load clears the container and falls back to showAMBanner.
     */
    private void showAMNative(final LinearLayout adViewLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, Constant.AMNative);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                @SuppressLint("WrongViewCast") UnifiedNativeAdView adView = (UnifiedNativeAdView) ClockActivity.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                adViewLayout.removeAllViews();
                adViewLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adViewLayout.removeAllViews();
                showAMBanner(adViewLayout);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mails a random recovery code in the background. Before the run it shows a progress dialog;
     * after it, on success, the centre tap compares the fields with that code instead of with the
     * stored password.
     */
    public class sendmail extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity field so onPostExecute can dismiss it.
            progressDialog = new ProgressDialog(ClockActivity.this);
            progressDialog.setMessage("Sending mail");
            progressDialog.show();
        }


        @Override
        public Object doInBackground(Object[] params) {
            try {

                // The code is an hour from 0 to 11 and a minute from 0 to 59, padded to two
                // digits, for example 7 and 5 give "07" and "05", matching what the hand fields
                // display.
                hourTime = randInt(0, 11);
                minTime = randInt(0, 59);
                if (hourTime < 10) {
                    mail_hr_time = "0" + hourTime;
                } else {
                    mail_hr_time = String.valueOf(hourTime);
                }
                if (minTime < 10) {
                    mail_min_time = "0" + minTime;
                } else {
                    mail_min_time = String.valueOf(minTime);
                }
                // AsyncTask reuses worker threads, and Looper.prepare throws if a thread already
                // has a Looper, so it is called only when this thread has none.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                String receiver_email = getSharedPreferences("EmailPrefs", MODE_PRIVATE).getString("email", "");
                Log.e("email", receiver_email);
                Mail m = new Mail("sender@mailer.example", "PASSWORD_PLACEHOLDER");
                String subject = "This is a temporary password to log you in,once logged in you can set your own password.";
                String body = "Hour :" + mail_hr_time + "\nMinutes:" + mail_min_time;
                m.sendMail(subject, body, "noreply@mailer.example", receiver_email);
                Log.d("mail", "sent successfully ");
                // Boolean.TRUE is the only success marker; the catch path below ends in null.
                return Boolean.TRUE;

            } catch (Exception e) {
                Log.e("SendMail", e.getMessage(), e);
                Toast.makeText(ClockActivity.this, "Appointment could not sent please check internet connection.", Toast.LENGTH_SHORT);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Any result other than TRUE counts as failure: the unsent code is cleared and the
            // lock screen stays as it was.
            if (!Boolean.TRUE.equals(result)) {
                mail_hr_time = null;
                mail_min_time = null;
                Toast.makeText(ClockActivity.this, "Appointment could not sent please check internet connection.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ClockActivity.this, "Enter the received password", Toast.LENGTH_SHORT).show();
            // Both fields are reset so the code is entered from 00.
            txtPasswordHour.setText("00");
            txtPasswordMin.setText("00");
            // Replaces the unlock listener, so from now on the centre tap checks the mailed code
            // and no longer the stored password.
            ivCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtPasswordHour.getText().length() == 0 || Integer.valueOf(txtPasswordHour.getText().toString()) > 12) {
                        Toast.makeText(ClockActivity.this, "Time must be 12 hr format", Toast.LENGTH_SHORT).show();
                    } else if (txtPasswordMin.getText().length() == 0 || Integer.valueOf(txtPasswordMin.getText().toString()) > 60) {
                        Toast.makeText(ClockActivity.this, "Invalid time", Toast.LENGTH_SHORT).show();
                    } else {
                        // Both fields must equal the mailed code as strings, so padding matters:
                        // "07" matches and "7" does not; a match opens ChangePassword with the
                        // changePassword extra.
                        if (txtPasswordHour.getText().toString().equals(mail_hr_time) && txtPasswordMin.getText().toString().equals(mail_min_time)) {
                            Intent setPasswordActivity = new Intent(ClockActivity.this, ChangePassword.class);
                            setPasswordActivity.putExtra("changePassword", "changePassword");
                            startActivity(setPasswordActivity);
                            finish();

                        } else {
                            Toast.makeText(ClockActivity.this, "Invalid Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }


    }

}
