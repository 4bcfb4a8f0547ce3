/*
 * Checks two settings through the screens that change them. The first is the launcher icon, whose
 * choice swaps which of two launcher components is enabled. The second is the face-down lock,
 * which the vault menu toggles and the clock applies through the accelerometer. Component states
 * are read back from the package manager, and sensor events are fed through Robolectric's shadow
 * sensor manager.
 */
package com.callanix.clockthevault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.callanix.clockthevault.activities.MainActivity;
import com.callanix.clockthevault.settings.AdvancedSettings;
import com.callanix.clockthevault.settings.ChangeAppIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the enabled setting of the named component in the app's package; for example,
     * "ClockActivity" resolves to com.callanix.clockthevault.ClockActivity. A component never
     * changed reads as COMPONENT_ENABLED_STATE_DEFAULT.
     */
    private int state(String component) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "com.callanix.clockthevault." + component));
    }

    @Test
    public void changeAppIconSwitchesTheLauncherEntryAndBack() {
        AdvancedSettings advanced = Robolectric.buildActivity(AdvancedSettings.class).setup().get();
        advanced.findViewById(R.id.change_app_icon_layout).performClick();
        Intent next = shadowOf(advanced).getNextStartedActivity();
        assertEquals(ChangeAppIcon.class.getName(), next.getComponent().getClassName());

        ChangeAppIcon icons = Robolectric.buildActivity(ChangeAppIcon.class, next).setup().get();
        // Choosing the calculator icon enables that entry, disables the clock entry and finishes
        // the picker.
        icons.findViewById(R.id.calculator_icon).performClick();
        assertEquals("Icon changed", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("Calculatoricon"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("ClockActivity"));
        assertTrue(icons.isFinishing());

        // With the calculator already chosen, a picker opened again stays open when it is tapped
        // once more; only the clock icon then reverses both states.
        ChangeAppIcon again = Robolectric.buildActivity(ChangeAppIcon.class).setup().get();
        again.findViewById(R.id.calculator_icon).performClick();
        assertFalse(again.isFinishing());
        again.findViewById(R.id.clock_icon).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("Calculatoricon"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("ClockActivity"));
    }

    @Test
    public void faceDownLockFromTheVaultMenuClosesTheClockLaidFaceDown() {
        Screens.registerSounds();
        Screens.prefs(app).edit().putString("password", "0325").apply();
        MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu item flips the stored "facedownlock" value; the same call at the end turns it
        // back to "OFF".
        Screens.menu(vault, R.id.action_face_down_lock);
        assertEquals("ON", Screens.prefs(app).getString("facedownlock", null));

        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Added before the clock is built, so the clock finds an accelerometer when it registers
        // its listener during setup.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity clock = controller.get();
        // A z reading of +9.8 is the screen facing up and leaves the clock open; -9.8 is face down
        // and finishes it.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertFalse(clock.isFinishing());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -9.8f}).build());
        assertTrue(clock.isFinishing());
        controller.destroy();
        // Destroying the clock must unregister its listener, so no sensor event reaches a
        // destroyed screen.
        assertTrue(sensors.getListeners().isEmpty());

        Screens.menu(vault, R.id.action_face_down_lock);
        assertEquals("OFF", Screens.prefs(app).getString("facedownlock", null));
    }
}
