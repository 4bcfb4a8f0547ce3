/*
 * Shows image files as a three-column grid of square tiles, each with a check mark. The checked
 * state is stored on each GridModel, so it survives view recycling. The selection value given to
 * the constructor picks the starting mode: 1 starts in normal mode, where taps are only reported,
 * and a long press switches to selection mode; any other value starts directly in selection mode.
 * In selection mode a tap on the image checks the item and a tap on the check mark unchecks it.
 * Every tap is reported to the OnImageClickListener with the view, the position and the mode flag.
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
import com.callanix.clockthevault.listener.OnImageClickListener;
import com.callanix.clockthevault.model.GridModel;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ImageViewHolder> {
    private ArrayList<GridModel> gridModelArrayList;
    private Context context;
    private OnImageClickListener onImageClickListener;
    private int selection;
    /**
     * All holders of this adapter share this flag, so once a long press on one tile sets it, every
     * tile behaves in selection mode.
     */
    private boolean selectionModeActivated;


    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }


    public GridAdapter(Context context, int selection, ArrayList<GridModel> gridModelArrayList) {
        this.context = context;
        this.selection = selection;
        this.gridModelArrayList = gridModelArrayList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the album tile layout; the holder hides the name label.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        final int tileSize = context.getResources().getDisplayMetrics().widthPixels / 3;
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(tileSize, tileSize));
        Glide.with(context).load(gridModelArrayList.get(position).getFilePath())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.logo).into(holder.ivImage);
        // Visibility is set in both branches because a recycled holder may still show the check
        // mark of the item it held before.
        if (gridModelArrayList.get(position).isChecked()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return gridModelArrayList.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView ivImage;
        ImageView ivSelect;
        private TextView tvAlbumName;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAlbumName = itemView.findViewById(R.id.tv_album_name);
            tvAlbumName.setVisibility(View.GONE);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivSelect = itemView.findViewById(R.id.iv_select);
            // Selection mode 1 starts in normal mode and enters selection mode on long click
            if (selection == 1) {
                // The long-click listener is attached only in normal mode, because in selection
                // mode there is no mode to switch to.
                ivImage.setOnLongClickListener(this);
            } else {
                selectionModeActivated = true;
            }
            ivImage.setOnClickListener(this);
            ivSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (selectionModeActivated) {
                if (v.getId() == ivImage.getId()) {
                    int position = getAdapterPosition();
                    // A tap on the image only checks the item, never unchecks it. The listener is
                    // still told when the item was already checked.
                    if (!gridModelArrayList.get(position).isChecked()) {
                        gridModelArrayList.get(position).setChecked(true);
                        ivSelect.setVisibility(View.VISIBLE);
                    }
                    onImageClickListener.onImageClick(ivImage, getAdapterPosition(), selectionModeActivated);
                }

                if (v.getId() == ivSelect.getId()) {
                    int position = getAdapterPosition();
                    // A tap on the check mark only unchecks the item.
                    if (gridModelArrayList.get(position).isChecked()) {
                        gridModelArrayList.get(position).setChecked(false);
                        ivSelect.setVisibility(View.GONE);
                    }
                    onImageClickListener.onImageClick(ivSelect, getAdapterPosition(), selectionModeActivated);
                }
                return;
            }
            // In normal mode the tap is reported with the flag false, and nothing is checked.
            onImageClickListener.onImageClick(ivImage, getAdapterPosition(), selectionModeActivated);
        }

        @Override
        public boolean onLongClick(View v) {
            // The flag is set before performClick so that the simulated tap takes the selection
            // branch and checks this tile. The long-click listener is then removed because
            // selection mode stays on.
            selectionModeActivated = true;
            ivImage.performClick();
            ivImage.setOnLongClickListener(null);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
