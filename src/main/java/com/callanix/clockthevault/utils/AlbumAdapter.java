/*
 * Shows albums as square tiles in a RecyclerView, three to a row. Each bind sizes the tile from
 * the screen width, shows the album name and loads the album cover from a local file path with
 * Glide. A tap on a tile is passed, with its position, to the listener given through
 * setOnAlbumClickListener, so that listener must be set before the user can tap.
 */
package com.callanix.clockthevault.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnAlbumClickListener;
import com.callanix.clockthevault.model.AlbumModel;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    private ArrayList<AlbumModel> albumModelArrayList;
    private OnAlbumClickListener onAlbumClickListener;

    public void setOnAlbumClickListener(OnAlbumClickListener onAlbumClickListener) {
        this.onAlbumClickListener = onAlbumClickListener;
    }

    public AlbumAdapter(Context context, ArrayList<AlbumModel> albumModelArrayList) {
        this.context = context;
        this.albumModelArrayList = albumModelArrayList;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        // The tile side is a third of the screen width in pixels, e.g. 1080 / 3 = 360, so three
        // tiles fill one row. The LinearLayout params use the same value for width and height,
        // which keeps each tile square.
        final int tileSize = context.getResources().getDisplayMetrics().widthPixels / 3;
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(tileSize, tileSize));
        holder.tvAlbumName.setText(albumModelArrayList.get(position).getAlbumName());
        // The "file:" prefix turns the stored path into a file URI for Glide. Disk caching is off,
        // so every bind reads the file again, and the logo shows until the image has loaded.
        Glide.with(context).load("file:" + albumModelArrayList.get(position).getAlbumUri())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.logo)
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() { return albumModelArrayList.size(); }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        TextView tvAlbumName;
        private ImageView ivSelect;

        AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvAlbumName = itemView.findViewById(R.id.tv_album_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current position in the adapter, which can
            // differ from the position it was bound at once items have moved.
            onAlbumClickListener.onAlbumClick(v, getAdapterPosition());
        }
    }
}
