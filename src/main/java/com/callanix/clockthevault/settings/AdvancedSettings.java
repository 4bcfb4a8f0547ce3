/*
 * Advanced settings screen that first reads a face-down flag from private shared preferences and
 * starts a FaceDown sensor listener only when it is "ON". It then wires the app icon row to open
 * ChangeAppIcon and the toolbar's navigation icon to close the screen.
 */
package com.callanix.clockthevault.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.utils.FaceDown;

public class AdvancedSettings extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    LinearLayout mchangeappicon;

    /**
     * Preferences file that the face-down flag is read from.
     */
    public static final String PREFS_NAME = "EmailPrefs";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_settings);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // A missing key yields the empty default, so status is never null and equals is safe.
        String status = settings.getString("facedownlock","");

        if (status.equals("ON")){
            new FaceDown(AdvancedSettings.this,AdvancedSettings.this).sensorListener();
        }

        toolbar = findViewById(R.id.advanced_settings_toolbar);
        mchangeappicon = findViewById(R.id.change_app_icon_layout);

        // The activity itself handles this row's clicks through onClick below.
        mchangeappicon.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the app icon row is handled, so clicks from any other view fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.change_app_icon_layout:
                Intent mAppIconChanger = new Intent(AdvancedSettings.this, ChangeAppIcon.class);
                startActivity(mAppIconChanger);
                break;
        }
    }
}
