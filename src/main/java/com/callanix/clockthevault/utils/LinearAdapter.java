/*
 * Shows a vertical list of rows from LinearList items, each row with an icon, a name and a
 * checkbox. Each item stores its own checked state, which is copied into the checkbox when the row
 * is bound. Tapping a row reports the row view and its position to OnItemViewClickListener.
 * Tapping the checkbox flips the stored state and the box, and does not notify the listener.
 */
package com.callanix.clockthevault.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.clockthevault.R;
import com.callanix.clockthevault.listener.OnItemViewClickListener;
import com.callanix.clockthevault.model.LinearList;

import java.util.ArrayList;

public class LinearAdapter extends RecyclerView.Adapter<LinearAdapter.LinearViewHolder> {
    private ArrayList<LinearList> linearListArrayList;
    private Context context;
    private OnItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public LinearAdapter(ArrayList<LinearList> linearListArrayList, Context context) {
        this.linearListArrayList = linearListArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The rv_linear layout must contain the ivImage, txtName and cb views that the holder
        // looks up.
        return new LinearViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_linear, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        holder.txtName.setText(linearListArrayList.get(position).getName());
        holder.ivImage.setImageDrawable(linearListArrayList.get(position).getImage());

        // Both branches set the box so that a recycled row does not keep its previous item's
        // state.
        if(linearListArrayList.get(position).isChecked()){
            holder.cb.setChecked(true);
        }else{
            holder.cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return linearListArrayList.size();
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivImage;
        TextView txtName;
        CheckBox cb;

        LinearViewHolder(@NonNull View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            txtName = view.findViewById(R.id.txtName);
            cb = view.findViewById(R.id.cb);

            view.setOnClickListener(this);
            cb.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // One handler serves both the row and the checkbox, so the clicked view is told apart
            // by identity.
            if (v == itemView) {
                onItemViewClickListener.onItemViewClick(itemView, getAdapterPosition());
            }

            if (v == cb) {
                int position = getAdapterPosition();

                // By the time onClick runs, the CheckBox has already toggled itself. Setting the
                // box from the flipped model value keeps the box and the item equal.
                if (linearListArrayList.get(position).isChecked()) {
                    linearListArrayList.get(position).setChecked(false);
                    cb.setChecked(false);
                } else {
                    linearListArrayList.get(position).setChecked(true);
                    cb.setChecked(true);
                }
            }

        }
    }
}
