package com.callanix.clockthevault.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnAlbumClickListener;
import com.callanix.clockthevault.model.AlbumModel;
import com.callanix.clockthevault.utils.AlbumAdapter;
import com.callanix.clockthevault.utils.FaceDown;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The vault: each folder in vault/ of the app's private files is an album, shown as a tile.
 */
public class MainActivity extends AppCompatActivity implements OnAlbumClickListener {
    public static final String PREFS_NAME = "EmailPrefs";
    ArrayList<AlbumModel> albumModelArrayList = new ArrayList<>();
    AlbumAdapter albumAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString("facedownlock", "").equals("ON")) {
            new FaceDown(MainActivity.this, MainActivity.this).sensorListener();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter = new AlbumAdapter(this, albumModelArrayList);
        albumAdapter.setOnAlbumClickListener(this);
        recyclerView.setAdapter(albumAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        albumModelArrayList.clear();
        File[] albums = vaultDir(this).listFiles(File::isDirectory);
        if (albums != null) {
            Arrays.sort(albums);
            for (File album : albums) {
                String[] photos = album.list();
                if (photos != null && photos.length > 0) {
                    Arrays.sort(photos);
                    albumModelArrayList.add(new AlbumModel(album.getName(), new File(album, photos[0]).getPath()));
                }
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    public static File vaultDir(android.content.Context context) {
        return new File(context.getFilesDir(), "vault");
    }

    @Override
    public void onAlbumClick(View view, int position) {
    }
}
