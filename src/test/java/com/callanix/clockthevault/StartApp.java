/*
 * Follows the app's start-up chain and renders the last screen. Each intent is resolved through
 * the package manager, that activity is built with the intent, and the next intent is taken from
 * what the activity recorded as started. The loop stops at the first activity that starts nothing.
 * NATIVE graphics mode and the fixed 360x640dp screen make the decor view draw real pixels at a
 * known size.
 */
package com.callanix.clockthevault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would (not part of the test suite): the launcher activity that the
 * manifest declares, then each activity that the app asks to start; the screen it ends on is saved
 * as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.registerSounds();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.callanix.clockthevault");
        Activity activity = null;
        while (intent != null) {
            ActivityInfo info = pm.resolveActivity(intent, 0).activityInfo;
            // An activity-alias resolves to an entry whose targetActivity names the class to
            // build; a plain activity has none, so its own name is used.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Started " + name);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        // setup has already laid the decor view out, so its width and height give the bitmap's
        // size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
