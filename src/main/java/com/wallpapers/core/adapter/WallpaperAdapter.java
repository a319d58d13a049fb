/*
 * Binds a list of wallpaper URLs to a RecyclerView. Each cell is the inflated item layout, used
 * directly as an ImageView that Glide fills from the URL at its position. A tap passes that URL to
 * the listener given to the constructor. The list is kept by reference, so changes to it appear
 * once the caller notifies the adapter.
 */
package com.wallpapers.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlania.fenlania.R;

import java.util.ArrayList;

/**
 * The wallpaper grid's cells: each image loaded with Glide, a tap handing its URL to the listener.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface WallpaperClickListener {
        void onWallpaperClick(String url);
    }

    public final Context context;
    public final ArrayList<String> wallpapers;
    public final WallpaperClickListener listener;
    public boolean loading = true;

    public WallpaperAdapter(Context context, ArrayList<String> wallpapers, WallpaperClickListener listener) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because the adapter keeps no views per cell;
        // the root of the item layout must be an ImageView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final, so the click listener captures this bind's URL; a recycled cell gets a new
        // listener when it is bound again.
        final String url = wallpapers.get(position);
        Glide.with(context).load(url).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWallpaperClick(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
