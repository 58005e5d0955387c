/*
 * RecyclerView adapter that shows one wallpaper thumbnail for each theme in the list. Each cell is
 * inflated from the wallpaper item layout into a ThumbnailHolder. Its image is loaded with Glide
 * from the theme's thumbnail URL. A tap on the cell's ripple view passes that same URL to the
 * listener's showWallpaper.
 */
package app.home.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ResIds;
import app.ResLayouts;

import com.bumptech.glide.Glide;

import com.dortanix.themes.root.network.data.Theme;
import com.dortanix.themes.root.util.RippleView;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ThumbnailHolder(final View v) {
            super(v);
            thumbnail = v.findViewById(ResIds.ivBackground);
            ripple = v.findViewById(ResIds.ripple);
        }

        public final ImageView thumbnail;
        public final RippleView ripple;
    }

    /**
     * Not final; getItemCount and onBindViewHolder read it on every call, so it must not be null,
     * or getItemCount throws.
     */
    public List<Theme> themes;
    public final Context context;
    public final WallpaperListView listener;

    public WallpaperAdapter(List<Theme> themes, Context context, WallpaperListView listener) {
        this.themes = themes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets a ThumbnailHolder, which is why the cast in onBindViewHolder holds.
        return new ThumbnailHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayouts.cell_wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder thumbnailRef = (ThumbnailHolder) holder;
        Theme theme = themes.get(position);
        // A null URL clears the cell, so a recycled holder shows no earlier image.
        if (theme.thumbnail != null) {
            Glide.with(context).load(theme.thumbnail).into(thumbnailRef.thumbnail);
        } else {
            Glide.with(context).clear(thumbnailRef.thumbnail);
        }

        // The listener is set again on every bind, so a recycled cell reports the theme at its
        // current position; a null thumbnail is passed on as null.
        thumbnailRef.ripple.setOnClickListener(view -> listener.showWallpaper(theme.thumbnail));
    }

}
