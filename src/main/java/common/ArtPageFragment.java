/*
 * Base of the four art pages: a subclass passes a drawable array and an activity class, and
 * onCreateView inflates a RecyclerView filled by an inline adapter with one item per drawable.
 * Binding sets each item's image and a click that starts the activity, so the same code serves
 * backgrounds and frames.
 */
package common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.waterfall.photoeditor.R;

/**
 * A pager page that lists backgrounds or frames in a row; tapping one opens screen with its
 * drawable in the extra "image".
 */
public abstract class ArtPageFragment extends Fragment {

    /**
     * Drawable ids in display order; position n both shows and sends images[n].
     */
    public final int[] images;
    /**
     * Activity class started on a tap; it receives the drawable id as the int extra "image".
     */
    public final Class<?> screen;

    public ArtPageFragment(int[] images, Class<?> screen) {
        this.images = images;
        this.screen = screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is cast to RecyclerView and returned as the page, so that root must
        // itself be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_art_page, container, false);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous holder is enough; the item layout's root must be an ImageView
                // for the cast in onBindViewHolder.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.art_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(images[position]);
                // The listener is replaced on every bind, so a recycled item opens the drawable of
                // its current position, not its first one.
                holder.itemView.setOnClickListener(view -> startActivity(
                        new Intent(getActivity(), screen).putExtra("image", images[position])));
            }

            @Override
            public int getItemCount() {
                // The count follows the array, whose reference is final, so the list length is
                // fixed at construction.
                return images.length;
            }
        });
        return recyclerView;
    }
}
