package com.chu.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

/** Stand-in for mylibrary's list adapter: rows of icon, title and arrow (the item's second image). */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int background;
    private List<Chu_Recyle01> list;
    private int height = 50, color = Color.BLACK;
    private onChu_Recyle01Listner click;
    private OnChu_Recyle01ImgListner02 imgClick;

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean ischeck, int position);
    }

    public interface OnChu_Recyle01ImgListner02 {
        void click(int pos, View view);
    }

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean check, int background) {
        this.context = context;
        this.list = list;
        this.background = background;
    }

    /** Row height in dp. */
    public void set_linsize(int height) {
        this.height = height;
    }

    public void textcolor(int color, int color2) {
        this.color = color;
    }

    public void setClick(onChu_Recyle01Listner click) {
        this.click = click;
    }

    public void setImgClick(OnChu_Recyle01ImgListner02 imgClick) {
        this.imgClick = imgClick;
    }

    public void setData(List<Chu_Recyle01> list, boolean check, boolean more) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(height * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundResource(background);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        row.addView(new ImageView(context), size, size);
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new ImageView(context), size / 2, size / 2);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((ImageView) row.getChildAt(0)).setImageResource(list.get(position).getImg());
        ((TextView) row.getChildAt(1)).setText(list.get(position).getT1());
        ((TextView) row.getChildAt(1)).setTextColor(color);
        ((ImageView) row.getChildAt(2)).setImageResource(list.get(position).getImg2());
        row.setOnClickListener(v -> click.click(position));
        row.setOnLongClickListener(v -> {
            click.longclick();
            return true;
        });
        row.getChildAt(0).setOnClickListener(v -> imgClick.click(position, v));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
