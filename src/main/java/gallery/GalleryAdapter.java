/*
 * Adapter for the gallery grid, backed by a list of GalleryImage. getView reuses ImageViews, asks
 * the shared Universal Image Loader singleton to fill each one from its file URI, and wires a tap
 * to GalleryActivity.pickImage. release clears the loader's memory cache. The singleton has to be
 * initialised with a configuration before getView first runs, as that library requires.
 */
package gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PeldaTro.waterfall.photoeditor.GalleryActivity;
import com.PeldaTro.waterfall.photoeditor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery's grid: one thumbnail per photo, loaded through Universal Image Loader with the
 * given options, or with null with the gallery's own: thumbnails kept in memory while the gallery
 * shows. A tap hands the photo's file to the GalleryActivity, which decodes and routes it as it
 * does a camera result.
 */
public class GalleryAdapter extends BaseAdapter {
    public Context context;
    public DisplayImageOptions options;
    public ArrayList<GalleryImage> images;
    public LayoutInflater inflater;

    public GalleryAdapter(Context context, DisplayImageOptions options, ArrayList<GalleryImage> images) {
        this.context = context;
        // Null options fall back to in-memory caching only; ImageLoaderTask passes null.
        this.options = options != null ? options : new DisplayImageOptions.Builder().cacheInMemory(true).build();
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled item or null; the cast assumes the item layout's root is an
        // ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) inflater.inflate(R.layout.gallery_item, parent, false);
        }
        final GalleryImage image = images.get(position);
        // wrap turns the plain path into a file URI, the form the loader takes for local files.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(image.path), imageView, options);
        // A new listener on each bind, so a recycled view picks the photo now at its position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GalleryActivity) context).pickImage(Uri.fromFile(new File(image.path)));
            }
        });
        return imageView;
    }

    /**
     * Frees the thumbnails held in memory while the gallery is not visible.
     */
    public void release() {
        // Clears the whole memory cache of the shared loader, not only this adapter's thumbnails.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
