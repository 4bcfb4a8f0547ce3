/*
 * Shows one album's photos in a three-column grid and moves the checked ones between the vault and
 * shared storage. onCreate decides the mode once: with EXTRA_PHOTOS it shows those phone paths,
 * and otherwise it lists the vault folder named by EXTRA_ALBUM. The same inVault flag picks the
 * adapter mode, the menu title and the target of the move. The action starts one MoveImagesTask
 * with the checked paths, and onImageMoved removes each moved photo from the grid. ivFull shows
 * one photo over the grid until it is tapped or Back is pressed.
 */
package com.callanix.clockthevault.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnImageClickListener;
import com.callanix.clockthevault.listener.OnImageMoveTaskFinished;
import com.callanix.clockthevault.model.GridModel;
import com.callanix.clockthevault.utils.FaceDown;
import com.callanix.clockthevault.utils.GridAdapter;
import com.callanix.clockthevault.utils.MoveImagesTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * An album's photos. A phone album's (EXTRA_PHOTOS given) are picked from the start and Hide moves
 * them into the vault album of the same name. A vault album's show large on a tap, are picked
 * after a long press, and Unhide moves them to the shared Pictures/<album name> folder.
 */
public class PhotosActivity extends AppCompatActivity implements OnImageClickListener, OnImageMoveTaskFinished {
    public static final String EXTRA_ALBUM = "album";
    public static final String EXTRA_PHOTOS = "photos";
    String albumName;
    boolean inVault;
    ArrayList<GridModel> gridModelArrayList = new ArrayList<>();
    GridAdapter gridAdapter;
    ImageView ivFull;

    /**
     * Builds the intent for a phone album. MainActivity sets only EXTRA_ALBUM, and that absence of
     * EXTRA_PHOTOS is what makes inVault true.
     */
    public static Intent phoneAlbum(Context context, String albumName, ArrayList<String> photos) {
        return new Intent(context, PhotosActivity.class).putExtra(EXTRA_ALBUM, albumName).putExtra(EXTRA_PHOTOS, photos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        if (getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE).getString("facedownlock", "").equals("ON")) {
            new FaceDown(this, this).sensorListener();
        }
        albumName = getIntent().getStringExtra(EXTRA_ALBUM);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // The mode depends on whether the extra is present, not on its contents, so an empty phone
        // list still means phone mode.
        inVault = photos == null;
        if (inVault) {
            File album = new File(MainActivity.vaultDir(this), albumName);
            // list returns null if the folder is missing, which leaves an empty grid instead of
            // failing.
            String[] names = album.list();
            photos = new ArrayList<>();
            if (names != null) {
                // Sorted by name so the first tile is the photo that MainActivity shows as the
                // album's cover.
                Arrays.sort(names);
                for (String name : names) {
                    photos.add(new File(album, name).getPath());
                }
            }
        }
        for (String photo : photos) {
            gridModelArrayList.add(new GridModel(photo));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(albumName);
        setSupportActionBar(toolbar);

        ivFull = findViewById(R.id.ivFull);
        // Tapping the full-size view closes it, as Back does.
        ivFull.setOnClickListener(v -> ivFull.setVisibility(View.GONE));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter mode is 1 for a vault album and 0 for a phone album, taken from the same
        // flag as the menu and the move target.
        gridAdapter = new GridAdapter(this, inVault ? 1 : 0, gridModelArrayList);
        gridAdapter.setOnImageClickListener(this);
        recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public void onImageClick(View view, int position, boolean isLongClick) {
        // Long presses are left to the adapter. Only a plain tap loads the photo through Glide
        // into the full-size view.
        if (!isLongClick) {
            Glide.with(this).load(gridModelArrayList.get(position).getFilePath()).into(ivFull);
            ivFull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open full-size photo, and only a second press leaves the screen.
        if (ivFull.getVisibility() == View.VISIBLE) {
            ivFull.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_move, menu);
        // One menu file serves both modes, so the title is set here: Unhide in the vault and Hide
        // otherwise.
        menu.findItem(R.id.action_move).setTitle(inVault ? R.string.unhide : R.string.hide);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_move) {
            return super.onOptionsItemSelected(item);
        }
        // Paths are collected before the task starts, so the background task works on a fixed
        // array while tiles are being removed.
        ArrayList<String> checked = new ArrayList<>();
        for (GridModel gridModel : gridModelArrayList) {
            if (gridModel.isChecked()) {
                checked.add(gridModel.getFilePath());
            }
        }
        // Unhide goes to shared Pictures/<album> and Hide goes into the vault album of the same
        // name; for example, vault album Beach unhides to Pictures/Beach.
        File folder = inVault
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName)
                : new File(MainActivity.vaultDir(this), albumName);
        // With nothing checked, the task gets an empty array and moves nothing.
        new MoveImagesTask(folder, this).execute(checked.toArray(new String[0]));
        return true;
    }

    @Override
    public void onImageMoved(String image) {
        // Finds the tile by its path and removes only that tile, so the other tiles keep their
        // checks.
        for (int i = 0; i < gridModelArrayList.size(); i++) {
            if (gridModelArrayList.get(i).getFilePath().equals(image)) {
                gridModelArrayList.remove(i);
                gridAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }
}
