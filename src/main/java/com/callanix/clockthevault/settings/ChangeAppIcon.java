/*
 * Lets the user pick which of six launcher entry points the app shows, by enabling one component
 * of the package and disabling the one that was active. On creation the activity starts the
 * face-down listener when the stored preference reads "ON", routes taps on six image views to one
 * click handler, and stores in icon_flag the class name of the launcher component that currently
 * resolves. A tap maps the view id to a target component and, if icon_flag names one of the five
 * others, disables that one, enables the target, shows a toast and closes the screen. icon_flag is
 * set only at declaration and in onCreate, never after a switch, so closing the screen is what
 * keeps it from going stale.
 */
package com.callanix.clockthevault.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.utils.FaceDown;

import java.util.List;

public class ChangeAppIcon extends AppCompatActivity implements View.OnClickListener {
    /**
     * One view per selectable icon. Each is given this activity as its click listener in onCreate,
     * and onClick tells them apart by view id, not by these fields.
     */
    ImageView clock_i, calculator_i, virus_i, music_i, voice_i, weather_i;
    /**
     * Name of the private SharedPreferences file read in onCreate for the "facedownlock" key. Code
     * that writes that setting must use the same file name for this screen to see it.
     */
    public static final String PREFS_NAME = "EmailPrefs";
    /**
     * Class name of the launcher component that is enabled when the screen opens. onClick matches
     * it against hard-coded names, so it must be the full name, e.g.
     * "com.callanix.clockthevault.ClockActivity". If it is "" or any other value, no branch in
     * onClick matches.
     */
    String icon_flag = "";
    /**
     * Its navigation button only closes the screen, so leaving that way changes no component
     * state.
     */
    Toolbar toolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar and the six icon ids looked up below; a missing id
        // makes findViewById return null, and the following setOnClickListener call would then
        // throw.
        setContentView(R.layout.activity_change_app_icon);
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to "" when the key was never written, which leaves the face-down listener off.
        String lock_status = preferences.getString("facedownlock", "");
        // Exact, case-sensitive match, so a stored "on" or "On" does not start the listener.
        if (lock_status.equals("ON")) {
            // FaceDown receives this activity in both constructor arguments. The preference is
            // read only here, so changing it while the screen is open has no effect until the
            // screen is created again.
            FaceDown autoLock = new FaceDown(this, this);
            autoLock.sensorListener();
        }

        toolbar = findViewById(R.id.change_app_icon_toolbar);
        // Back navigation just finishes; the enabled component changes only when one of the image
        // views is tapped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These ids are also the case labels in onClick, so renaming one in the layout means
        // changing it in both places.
        clock_i = findViewById(R.id.clock_icon);
        calculator_i = findViewById(R.id.calculator_icon);
        virus_i = findViewById(R.id.virus_icon);
        music_i = findViewById(R.id.musicplayer_icon);
        voice_i = findViewById(R.id.sound_rec_icon);
        weather_i = findViewById(R.id.weather_icon);
        // The activity itself is the shared listener, so all six taps arrive in onClick and are
        // told apart by getId().
        clock_i.setOnClickListener(this);
        calculator_i.setOnClickListener(this);
        virus_i.setOnClickListener(this);
        music_i.setOnClickListener(this);
        voice_i.setOnClickListener(this);
        weather_i.setOnClickListener(this);
        // Read once, after the listeners are attached. Clicks are dispatched on the main thread,
        // which is busy in onCreate until it returns, so onClick sees this value rather than the
        // initial "". After an earlier switch to the weather icon, for example, this holds
        // "com.callanix.clockthevault.Weathericon".
        icon_flag = getLauncherActivityName();
        // Logs the resolved name under the tag "laucher" at error level; it is diagnostic output
        // only and does not change the value.
        Log.e("laucher", icon_flag);

    }

    /**
     * Resolves the package's launch intent back to activities and returns the class name of the
     * first match, which onClick compares against six hard-coded names. Because disabled
     * components are left out of the query, the result follows the last enable/disable call made
     * by onClick, read again the next time this screen opens.
     */
    private String getLauncherActivityName() {
        PackageManager packageManager = getPackageManager();
        // The intent targets the package's launcher entry, so which component it leads to depends
        // on which entry point is currently enabled.
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        // With flags 0, disabled components are not matched, so a component that onClick has
        // turned off no longer appears in this list.
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
        if (resolves != null) {
            // Only index 0 is read; any further matches are ignored.
            return resolves.get(0).activityInfo.name;
        } else {
            // A returned "" makes every comparison in onClick fail, so taps then change nothing.
            return "";
        }
    }

    /**
     * Every matching branch calls finish(), so the next time the screen opens icon_flag is read
     * again from the package manager instead of still naming a component that was just disabled.
     */
    @Override
    public void onClick(View view) {
        // Each case enables the tapped view's component and disables whichever one icon_flag
        // names. Each case lists only the other five names. Tapping the icon that is already
        // active therefore matches nothing: no change, no toast, and the screen stays open. For
        // example, tapping clock_icon while icon_flag is "com.callanix.clockthevault.ClockActivity"
        // does nothing.
        switch (view.getId()) {
            // Target is "com.callanix.clockthevault.ClockActivity".
            case R.id.clock_icon:
                // Worked case: icon_flag is "com.callanix.clockthevault.Calculatoricon" and the
                // user taps clock_icon. Calculatoricon is disabled and ClockActivity enabled, so
                // the next getLauncherActivityName call returns
                // "com.callanix.clockthevault.ClockActivity".
                if (icon_flag.equals("com.callanix.clockthevault.Calculatoricon")) {
                    // ComponentName(this, name) pairs this app's package name with the full class
                    // string, so each name must match a component declared in this package
                    // exactly, letter case included.
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    // The toast is shown only after both state changes have been requested.
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // If the screen stayed open and the user then tapped weather_icon, icon_flag
                    // would still read Calculatoricon, so that case would disable Calculatoricon,
                    // which is already off, and enable Weathericon while ClockActivity stayed
                    // enabled. Finishing here prevents that.
                    finish();

                } else if (icon_flag.equals("com.callanix.clockthevault.Weathericon")) {
                    // DONT_KILL_APP, used in both calls of every branch, asks the system not to
                    // stop the app's process when a component's state changes, so this activity
                    // can still show its toast and finish normally.
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Musicicon")) {
                    // Disabling comes before enabling in every branch, so for a short time neither
                    // of the two components is enabled.
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Virusicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Voiceicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // break keeps a tap on the clock view from falling through into the calculator
                // case below.
                break;
            // Target is "com.callanix.clockthevault.Calculatoricon". The branches cover the five
            // other components, including ClockActivity.
            case R.id.calculator_icon:
                // Worked case: the app currently shows ClockActivity. Tapping calculator_icon
                // disables ClockActivity and enables Calculatoricon, and the next time this screen
                // opens icon_flag reads "com.callanix.clockthevault.Calculatoricon".
                if (icon_flag.equals("com.callanix.clockthevault.ClockActivity")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    // The toast is displayed by the system, so it stays visible after finish()
                    // closes the screen.
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Weathericon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Virusicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // finish() does not end onClick at once; the method still runs through to
                    // break and returns normally.
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Musicicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Voiceicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // Without this break, a tap on calculator_icon would fall through into the virus
                // case and compare icon_flag again.
                break;
            // Target is "com.callanix.clockthevault.Virusicon". It may replace any of the other five,
            // including Calculatoricon.
            case R.id.virus_icon:
                // Worked case: with icon_flag "com.callanix.clockthevault.ClockActivity", a tap on
                // virus_icon disables ClockActivity and enables Virusicon.
                if (icon_flag.equals("com.callanix.clockthevault.ClockActivity")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Weathericon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Calculatoricon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    // As in every other branch, the activity closes right after the switch.
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Musicicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Voiceicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // Ends the virus case so the music case below is not evaluated for this tap.
                break;
            // Target is "com.callanix.clockthevault.Musicicon". The branches are listed in a
            // different order from the other cases, but they still cover the same five sources.
            case R.id.musicplayer_icon:
                // Worked case: icon_flag "com.callanix.clockthevault.Calculatoricon" and a tap on
                // musicplayer_icon disable Calculatoricon and enable Musicicon.
                if (icon_flag.equals("com.callanix.clockthevault.Calculatoricon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Weathericon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.ClockActivity")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Virusicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Voiceicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // Ends the music case so the voice case below is not evaluated for this tap.
                break;
            // The view id is sound_rec_icon, but the component it enables is
            // "com.callanix.clockthevault.Voiceicon".
            case R.id.sound_rec_icon:
                // Worked case: icon_flag "com.callanix.clockthevault.Calculatoricon" and a tap on
                // sound_rec_icon disable Calculatoricon and enable Voiceicon, and the next time
                // this screen opens icon_flag reads "com.callanix.clockthevault.Voiceicon".
                if (icon_flag.equals("com.callanix.clockthevault.Calculatoricon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Musicicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.ClockActivity")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Weathericon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Virusicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }

                // Ends the voice case so the weather case below is not evaluated for this tap.
                break;
            // Target is "com.callanix.clockthevault.Weathericon". Adding a seventh entry point means
            // adding a branch for it in every case, plus a new case with branches for all the
            // others.
            case R.id.weather_icon:
                // Worked case: icon_flag "com.callanix.clockthevault.Calculatoricon" and a tap on
                // weather_icon disable Calculatoricon and enable Weathericon.
                if (icon_flag.equals("com.callanix.clockthevault.Calculatoricon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Calculatoricon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Musicicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Musicicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.ClockActivity")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.ClockActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Virusicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Virusicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (icon_flag.equals("com.callanix.clockthevault.Voiceicon")) {
                    PackageManager pm2 = this.getPackageManager();
                    //Disable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Voiceicon"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                    //Enable
                    pm2.setComponentEnabledSetting(new ComponentName(this, "com.callanix.clockthevault.Weathericon"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    Toast.makeText(ChangeAppIcon.this, "Icon changed", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // A view id outside the six case labels matches no case and leaves the switch with
                // nothing changed.
                break;
        }
    }
}
