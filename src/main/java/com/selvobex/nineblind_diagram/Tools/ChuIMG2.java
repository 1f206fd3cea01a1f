/*
 * Shows one full-width ImageView per row, with a height that follows the bitmap's shape. The list
 * is held by reference: getData hands it out, callers may change it, and the two setData forms
 * swap it in and ask either for a full refresh or for one row only.
 */
package com.selvobex.nineblind_diagram.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One image per row, as wide as the list. */
public class ChuIMG2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<Bitmap> list;
    private onClick onClick;

    public interface onClick {
        void click(int position);
    }

    public ChuIMG2(Context context, List<Bitmap> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public List<Bitmap> getData() {
        return list;
    }

    public void setData(List<Bitmap> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<Bitmap> list, int position) {
        this.list = list;
        // Only the given row is redrawn, so the new list must keep the size and order of the old
        // one.
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Together with WRAP_CONTENT height, the height follows the image: a 1080×540 bitmap in a
        // row 540 px wide is about 270 px tall.
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(list.get(position));
        // onClick must be set before a row is tapped, since it is called without a check.
        holder.itemView.setOnClickListener(v -> onClick.click(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
