/*
 * Span lookup that gives every position a span of one, so each item fills a single grid column.
 */
package app.home.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dortanix.themes.root.ui.wallpapers.WallpapersActivity;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public GridSpanLookup(final WallpapersActivity activity) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
