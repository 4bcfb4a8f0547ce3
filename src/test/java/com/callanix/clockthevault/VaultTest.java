/*
 * Exercises the vault's photo flow on real files. Albums live under the app's private "vault"
 * folder and phone albums under external storage. Photos are hidden into the vault and unhidden
 * into the public Pictures folder. Each test writes small files with photo, builds activities with
 * Robolectric and follows started activities with next. Lists fill through the main looper or
 * background work, so list idles the looper and waitFor polls adapter counts before rows are read.
 */
package com.callanix.clockthevault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callanix.clockthevault.activities.MainActivity;
import com.callanix.clockthevault.activities.PhoneAlbumsActivity;
import com.callanix.clockthevault.activities.PhotosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Vault albums are the sub-folders of this directory. A hidden photo keeps its album name; for
     * example, DCIM/Camera/a.jpg ends up as vault/Camera/a.jpg.
     */
    private final File vault = new File(app.getFilesDir(), "vault");
    private final File phone = Environment.getExternalStorageDirectory();

    /**
     * Creates the folder if needed and writes the file's own name as its bytes, so every photo is
     * non-empty and no two share content.
     */
    private static File photo(File folder, String name) throws IOException {
        folder.mkdirs();
        File photo = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(name.getBytes());
        }
        return photo;
    }

    private static RecyclerView list(Activity activity) {
        // Idling first lets posted adapter updates and layout run, so rows exist as children
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Asserts that the recorded intent targets type, then builds that activity from the same
     * intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theVaultShowsItsAlbumsAndATapOpensOne() throws Exception {
        photo(new File(vault, "Trip"), "b.jpg");
        photo(new File(vault, "Trip"), "a.jpg");
        // The empty folder is left out of the album list, so only Trip is counted.
        new File(vault, "Empty").mkdirs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView albums = list(main);
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals("Trip", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText().toString());
        albums.getChildAt(0).performClick();
        PhotosActivity photos = next(main, PhotosActivity.class);
        assertEquals(2, list(photos).getAdapter().getItemCount());
    }

    @Test
    public void photosPickedInAnAlbumOrWholeCheckedAlbumsAreHidden() throws Exception {
        // Granted up front, so the hide-photos menu item opens the phone albums instead of asking,
        // as it does in the refusal test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File camera = new File(phone, "DCIM/Camera");
        File a = photo(camera, "a.jpg");
        File b = photo(camera, "b.png");
        File c = photo(new File(phone, "Trip"), "c.jpg");
        // Neither the dot-folder nor the text file in the storage root may appear as an album, so
        // the scan must find exactly Camera and Trip.
        photo(new File(phone, ".thumbnails"), "t.jpg");
        photo(phone, "notes.txt");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.menu(main, R.id.action_hide_photos);
        PhoneAlbumsActivity albums = next(main, PhoneAlbumsActivity.class);
        RecyclerView rows = list(albums);
        // Phone albums are found in the background; the extra idle after the wait lays out the
        // rows that the count already reports.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", ((TextView) rows.getChildAt(0).findViewById(R.id.txtName)).getText().toString());

        rows.getChildAt(0).performClick();
        PhotosActivity picked = next(albums, PhotosActivity.class);
        RecyclerView grid = list(picked);
        // In a picked phone album, a tap marks the image; the move then takes only a.jpg and
        // leaves b.png behind.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Screens.menu(picked, R.id.action_move);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(new File(vault, "Camera/a.jpg").exists());

        // Checking the second row's box picks the whole Trip album; moving it removes the row from
        // the phone list and puts c.jpg under vault/Trip.
        rows.getChildAt(1).findViewById(R.id.cb).performClick();
        Screens.menu(albums, R.id.action_move);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(c.exists());
        assertTrue(new File(vault, "Trip/c.jpg").exists());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh vault screen lists both albums hidden above, Camera and Trip.
        assertEquals(2, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aVaultPhotoShowsLargeAndLongPressedOnesAreUnhidden() throws Exception {
        photo(new File(vault, "Trip"), "c.jpg");
        photo(new File(vault, "Trip"), "d.jpg");
        // EXTRA_ALBUM names the vault folder to show.
        Intent intent = new Intent(app, PhotosActivity.class).putExtra(PhotosActivity.EXTRA_ALBUM, "Trip");
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        RecyclerView grid = list(photos);
        View large = photos.findViewById(R.id.ivFull);

        // In a vault album a tap shows the photo large; back first closes the large view and
        // leaves the screen open.
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        assertEquals(View.VISIBLE, large.getVisibility());
        photos.onBackPressed();
        assertEquals(View.GONE, large.getVisibility());
        assertFalse(photos.isFinishing());

        // A long press selects a photo without showing it large; moving then unhides c.jpg into
        // Pictures/Trip and leaves d.jpg in the vault.
        grid.getChildAt(0).findViewById(R.id.iv_image).performLongClick();
        assertEquals(View.GONE, large.getVisibility());
        Screens.menu(photos, R.id.action_move);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertArrayEquals(new String[]{"c.jpg"}, new File(pictures, "Trip").list());
        assertArrayEquals(new String[]{"d.jpg"}, new File(vault, "Trip").list());
    }

    @Test
    public void aRefusedPermissionOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.menu(main, R.id.action_hide_photos);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Robolectric records a permission request as a started activity with this action. Taking
        // it here leaves the final check to see only what the denials start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // A denial with no rationale to show counts as permanent; the same denial after
        // setShouldShowRequestPermissionRationale(true) gives the plain denied message.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_forever_denied), ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
