/*
 * Supplies the gallery grid with one square ImageView per photo. Each view is sized to the width
 * the caller set and filled by the image loader from the photo's thumbnail URL. itemWidth starts
 * at 0, so views have zero size until setItemWidth is called.
 */
package bd.com.cslsoft.clubmate.lib.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.utility.imageupload.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.List;

/** Square thumbnails of a folder's photos for the gallery grid. */
public class GalleryListAdapter extends BaseAdapter {
    private final Context context;
    private final GalleryImageAdapter imageLoader = new GalleryImageAdapter();
    /**
     * Starts as an empty list so getCount works before setPhotos is called.
     */
    private List<GalleryInfo> photos = new ArrayList<>();
    private int itemWidth;

    public GalleryListAdapter(Context context) {
        this.context = context;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setPhotos(List<GalleryInfo> photos) {
        // The list is kept by reference, not copied.
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public GalleryInfo getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow a photo when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when it is an ImageView and otherwise makes a new one. The
        // layout params are set again on every call because the width may have changed.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Cleared first so a reused view shows none of its earlier photo until loadImage sets the
        // new one.
        view.setImageDrawable(null);
        view.setContentDescription(getItem(position).getCaption());
        imageLoader.loadImage(getItem(position).getAlbumThumnailPhotoUrl(), view);
        return view;
    }
}
