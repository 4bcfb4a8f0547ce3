/*
 * Shows the folders of shared storage that hold photos and hides whole folders into the vault.
 * Each resume starts a PhoneImagesLoader, whose onComplete replaces phoneAlbums and rebuilds
 * linearListArrayList in the same order, so a row's position indexes its PhoneAlbum. Hide starts
 * one MoveImagesTask for each checked row, into the vault folder of the same name. Each moved
 * photo comes back through onImageMoved, which drops a row once its album has no photos left.
 */
package com.callanix.clockthevault.activities;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnImageMoveTaskFinished;
import com.callanix.clockthevault.listener.OnItemViewClickListener;
import com.callanix.clockthevault.listener.OnPhoneImagesObtained;
import com.callanix.clockthevault.model.LinearList;
import com.callanix.clockthevault.model.PhoneAlbum;
import com.callanix.clockthevault.utils.FaceDown;
import com.callanix.clockthevault.utils.LinearAdapter;
import com.callanix.clockthevault.utils.MoveImagesTask;
import com.callanix.clockthevault.utils.PhoneImagesLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * The phone's photo albums, each with its cover, name and a checkbox. A row tap opens the album's
 * photos; Hide moves all photos of the checked rows into the vault.
 */
public class PhoneAlbumsActivity extends AppCompatActivity implements OnPhoneImagesObtained, OnItemViewClickListener, OnImageMoveTaskFinished {
    /**
     * Runs parallel to linearListArrayList: index i in one is the same album as index i in the
     * other, so any removal must happen in both.
     */
    Vector<PhoneAlbum> phoneAlbums = new Vector<>();
    ArrayList<LinearList> linearListArrayList = new ArrayList<>();
    LinearAdapter linearAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the vault's layout for its toolbar and list.
        setContentView(R.layout.activity_main);
        if (getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE).getString("facedownlock", "").equals("ON")) {
            new FaceDown(this, this).sensorListener();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.phone_albums);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearAdapter = new LinearAdapter(linearListArrayList, this);
        linearAdapter.setOnItemViewClickListener(this);
        recyclerView.setAdapter(linearAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so that changes made elsewhere appear. The scan runs off the
        // main thread and answers through onComplete or onError.
        new PhoneImagesLoader(this).execute();
    }

    @Override
    public void onComplete(Vector<PhoneAlbum> albums) {
        // Replaced, not merged, so that indexes match the rows rebuilt below.
        phoneAlbums = albums;
        linearListArrayList.clear();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Covers are decoded at one eighth of the width and height; for example, a 4000x3000 photo
        // becomes 500x375, which is enough for a row icon.
        options.inSampleSize = 8;
        for (PhoneAlbum album : albums) {
            linearListArrayList.add(new LinearList(album.getName(),
                    new BitmapDrawable(getResources(), BitmapFactory.decodeFile(album.getCoverUri(), options))));
        }
        linearAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        Toast.makeText(this, R.string.storage_unreadable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemViewClick(View view, int position) {
        PhoneAlbum album = phoneAlbums.get(position);
        // Sends the album's paths, so PhotosActivity shows these phone files rather than reading a
        // vault folder.
        startActivity(PhotosActivity.phoneAlbum(this, album.getName(), album.getPhotoPaths()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_move, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_move) {
            return super.onOptionsItemSelected(item);
        }
        // Each checked row gets its own task. AsyncTask.execute runs the tasks one after another
        // on the default serial executor.
        for (int i = 0; i < linearListArrayList.size(); i++) {
            if (linearListArrayList.get(i).isChecked()) {
                PhoneAlbum album = phoneAlbums.get(i);
                // The vault album takes the phone folder's name, so two phone folders with the
                // same name, such as two named Camera, end up in one vault folder.
                new MoveImagesTask(new File(MainActivity.vaultDir(this), album.getName()), this)
                        .execute(album.getPhotoPaths().toArray(new String[0]));
            }
        }
        return true;
    }

    @Override
    public void onImageMoved(String image) {
        // Searches for the album that held the moved path. The row is removed only when that album
        // is then empty, so a row stays until all of its photos have moved.
        for (int i = 0; i < phoneAlbums.size(); i++) {
            if (phoneAlbums.get(i).getPhotoPaths().remove(image) && phoneAlbums.get(i).getPhotoPaths().isEmpty()) {
                // Removed from both lists at the same index to keep them parallel, and the adapter
                // is told about that one position.
                phoneAlbums.remove(i);
                linearListArrayList.remove(i);
                linearAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }
}
