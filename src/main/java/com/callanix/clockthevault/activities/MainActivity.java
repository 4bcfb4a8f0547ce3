/*
 * Lists the vault's albums and leads to the other vault screens. Each time the screen resumes,
 * onResume rebuilds albumModelArrayList from the folders under vaultDir and tells the adapter, so
 * albums filled or emptied on other screens show on return. A tile tap passes only the folder name
 * to PhotosActivity, which reads the folder itself. Hide Photos goes through PermissionHelper,
 * which reads the storage permission from the annotation on showPhoneAlbums. It then calls
 * permissionGranted, either at once or after the system dialog whose answer
 * onRequestPermissionsResult hands on. The face-down flag and the recovery email are kept in the
 * EmailPrefs preferences.
 */
package com.callanix.clockthevault.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnAlbumClickListener;
import com.callanix.clockthevault.model.AlbumModel;
import com.callanix.clockthevault.permissionhelper.AskPermission;
import com.callanix.clockthevault.permissionhelper.PermissionHelper;
import com.callanix.clockthevault.permissionhelper.PermissionResult;
import com.callanix.clockthevault.settings.AdvancedSettings;
import com.callanix.clockthevault.settings.ChangePassword;
import com.callanix.clockthevault.utils.AlbumAdapter;
import com.callanix.clockthevault.utils.FaceDown;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The vault: each folder in vault/ of the app's private files is an album, shown as a tile. Its
 * menu hides photos from the phone and holds the settings.
 */
public class MainActivity extends AppCompatActivity implements OnAlbumClickListener, PermissionResult {
    /**
     * The other screens read the face-down flag from this same preferences file by this name.
     */
    public static final String PREFS_NAME = "EmailPrefs";
    SharedPreferences settings;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<AlbumModel> albumModelArrayList = new ArrayList<>();
    AlbumAdapter albumAdapter;
    PermissionHelper permissionHelper;

    /**
     * Root of the vault in the app's private storage, with one subfolder per album. The other
     * screens build their paths from this, so changing it moves the whole vault.
     */
    public static File vaultDir(Context context) {
        return new File(context.getFilesDir(), "vault");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The flag is stored as the strings ON or OFF, and a missing key reads as empty, so the
        // lock stays off until it is switched on from the menu.
        if (settings.getString("facedownlock", "").equals("ON")) {
            new FaceDown(MainActivity.this, MainActivity.this).sensorListener();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter = new AlbumAdapter(this, albumModelArrayList);
        albumAdapter.setOnAlbumClickListener(this);
        recyclerView.setAdapter(albumAdapter);
        // Built once here because ask and onRequestPermissionsResult must reach the same instance,
        // which remembers the permission being asked.
        permissionHelper = new PermissionHelper(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes don't duplicate tiles.
        albumModelArrayList.clear();
        // listFiles returns null while vault/ doesn't exist yet, as on first start, which leaves
        // an empty grid.
        File[] albums = vaultDir(this).listFiles(File::isDirectory);
        if (albums != null) {
            // listFiles gives no order, so sorting keeps the tiles in folder-name order; for
            // example, Zoo and Beach show as Beach, Zoo.
            Arrays.sort(albums);
            for (File album : albums) {
                String[] photos = album.list();
                // An empty folder, such as one whose photos were all unhidden, gets no tile. The
                // cover is the first file name in sorted order, so a.jpg comes before b.png.
                if (photos != null && photos.length > 0) {
                    Arrays.sort(photos);
                    albumModelArrayList.add(new AlbumModel(album.getName(), new File(album, photos[0]).getPath()));
                }
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClick(View view, int position) {
        Intent photos = new Intent(this, PhotosActivity.class);
        // Only the name is sent. Without EXTRA_PHOTOS, PhotosActivity treats the album as a vault
        // album.
        photos.putExtra(PhotosActivity.EXTRA_ALBUM, albumModelArrayList.get(position).getAlbumName());
        startActivity(photos);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The check mark is rebuilt from the stored flag each time the menu is made, so it matches
        // the preference.
        menu.findItem(R.id.action_face_down_lock).setChecked(settings.getString("facedownlock", "").equals("ON"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_hide_photos:
                // This passes a method name, not a permission. PermissionHelper finds
                // showPhoneAlbums by this exact string, so renaming that method means changing the
                // string too.
                permissionHelper.ask("showPhoneAlbums");
                return true;
            case R.id.action_change_password:
                startActivity(new Intent(this, ChangePassword.class).putExtra("changePassword", "changePassword"));
                return true;
            case R.id.action_recovery_email:
                askRecoveryEmail();
                return true;
            case R.id.action_face_down_lock:
                // Checkable items don't toggle themselves, so the state is flipped first and the
                // new state is then stored as ON or OFF.
                item.setChecked(!item.isChecked());
                settings.edit().putString("facedownlock", item.isChecked() ? "ON" : "OFF").apply();
                return true;
            case R.id.action_advanced_settings:
                startActivity(new Intent(this, AdvancedSettings.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void askRecoveryEmail() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new AlertDialog.Builder(this)
                .setTitle(R.string.recovery_email)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String email = input.getText().toString().trim();
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        settings.edit().putString("email", email).apply();
                    } else {
                        Toast.makeText(this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * This method must stay public with no parameters, because PermissionHelper finds it with
     * getMethod and reads this annotation to learn which permission to request.
     */
    @AskPermission(permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showPhoneAlbums() {
        startActivity(new Intent(this, PhoneAlbumsActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can match its request code and report through the three
        // callbacks below.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void permissionGranted() {
        // Reached either at once, when the permission is already held, or after the user grants it
        // in the dialog.
        showPhoneAlbums();
    }

    @Override
    public void permissionDenied() {
        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void permissionForeverDenied() {
        // Used when the system will no longer show the dialog, so the user has to change the
        // permission elsewhere; a longer toast gives time to read it.
        Toast.makeText(this, R.string.permission_forever_denied, Toast.LENGTH_LONG).show();
    }
}
