/*
 * Lists Adjust's five adjustment tools as plain text rows built in code, highlights the selected
 * one and reports taps. A row's click sets selectedIndex, rebinds every row so both the old and
 * the new highlight repaint, and then passes the tool's name to the listener; getFilterName reads
 * that name from the same index.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adjust's tool list. A tap selects the tool and tells the listener its filter name.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {

    public final String[] filterNames = {"brightness", "contrast", "saturation", "exposure", "warmth"};
    public final Context context;
    public final AdjustListener listener;
    /**
     * Index into filterNames of the highlighted tool. It starts at 0, so brightness is highlighted
     * before any tap.
     */
    public int selectedIndex;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getFilterName() {
        return this.filterNames[this.selectedIndex];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(this.context);
        int padding = this.context.getResources().getDimensionPixelSize(R.dimen.adjust_item_padding);
        textView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(this.filterNames[position]);
        // Only the selected row gets mcolor1, and every other row is set back to black, which
        // matters because holders are recycled.
        holder.textView.setTextColor(this.context.getResources().getColor(
                position == this.selectedIndex ? R.color.mcolor1 : R.color.black));
    }

    @Override
    public int getItemCount() {
        return this.filterNames.length;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is stored before getFilterName runs, because that method reads it. The
            // holder is an inner class, so it writes the adapter's own field.
            selectedIndex = getAdapterPosition();
            notifyDataSetChanged();
            listener.onAdjustSelected(getFilterName());
        }
    }
}
