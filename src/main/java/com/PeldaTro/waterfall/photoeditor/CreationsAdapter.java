/*
 * Binds a list of saved creations, given as FrameItem paths, to rows that each decode and show
 * that file's image. Each bind attaches a fresh click listener that captures the row's item, so a
 * recycled row always reports the item it currently shows. listener must be assigned before any
 * tap.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.FrameItem;

/**
 * Shows each saved creation as a picture; a tap hands the item to listener.
 */
public class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<FrameItem> items;
    public CreationsListener listener;

    public CreationsAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.creation_image);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FrameItem item = items.get(position);
        // The file is decoded again on every bind. If BitmapFactory cannot decode it, it returns
        // null and the row is left without an image.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(item.path));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item. The constructor keeps the caller's list itself, not a copy, so later
        // changes to it show only after a notify call.
        return items.size();
    }
}
