/*
 * Closes the app's task when the device is turned face down. sensorListener takes the first
 * accelerometer, registers a listener at normal rate and removes that listener on the activity's
 * ON_DESTROY event. Any reading with a negative z axis then finishes the activity. The activity
 * passed in must implement LifecycleOwner, because it is cast to one.
 */
package com.callanix.clockthevault.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public class FaceDown {

    private Context context;
    private Activity activity;
    private Sensor accelerometerSensor ;

    public FaceDown(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Registers nothing when the device reports no accelerometer.
     */
    public void sensorListener() {
        boolean supportedSensor;
        SensorManager sensorManager =
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        List<Sensor> deviceSensors=sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (deviceSensors.size()>0) {
            accelerometerSensor=deviceSensors.get(0);
            supportedSensor=true;
        }else
            supportedSensor=false;

        if(supportedSensor){
            sensorManager.registerListener(accelerometerListener,accelerometerSensor,SensorManager.SENSOR_DELAY_NORMAL);
            // The listener holds the activity, so it goes when the activity is destroyed.
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY)
                    sensorManager.unregisterListener(accelerometerListener);
            });
        }
    }

    private SensorEventListener accelerometerListener = new SensorEventListener(){

        public void onSensorChanged(SensorEvent event) {
            // values[2] is the acceleration along the axis coming out of the screen, in m/s². It
            // reads about +9.8 with the screen facing up and about -9.8 with it facing down.
            float z=event.values[2];

            // A negative z value means the device is lying face down
            if( z < 0){
                // finishAndRemoveTask also removes the task from the recents list. On older
                // versions, finishAffinity finishes this activity and the ones below it in the
                // task that share its affinity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.finishAndRemoveTask();
                else
                    activity.finishAffinity();
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
