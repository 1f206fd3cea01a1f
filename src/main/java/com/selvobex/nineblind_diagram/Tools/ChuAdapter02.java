/*
 * Builds each tile in code as a single full-width TextView. The caption comes from
 * Chu_Recyle01.getT1 and the drawable from getImg, placed above the text, with 12 dp of padding
 * above and below. Taps go to the onclick set by setOnclick, with the position and the tapped
 * view.
 */
package com.selvobex.nineblind_diagram.Tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.selvobex.nineblind_diagram.Handle.HandleData;

import java.util.List;

/** The home tiles: each image above its title, on the given background. */
public class ChuAdapter02 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int background;
    private final List<Chu_Recyle01> list;
    private onclick onclick;

    public interface onclick {
        void click(int position, View view);
    }

    public ChuAdapter02(Context context, int background, List<Chu_Recyle01> list) {
        this.context = context;
        this.background = background;
        this.list = list;
    }

    public void setOnclick(onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tile = new TextView(context);
        // Every tile shares the one background resource passed to the constructor.
        tile.setBackgroundResource(background);
        tile.setGravity(Gravity.CENTER);
        tile.setPadding(0, HandleData.dp(12), 0, HandleData.dp(12));
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tile = (TextView) holder.itemView;
        tile.setText(list.get(position).getT1());
        // getImg must be a drawable resource id; 0 in this slot means no drawable.
        tile.setCompoundDrawablesWithIntrinsicBounds(0, list.get(position).getImg(), 0, 0);
        // Rebound on every bind with that bind's position. setOnclick must be called before tiles
        // can be tapped, since onclick is used without a check.
        tile.setOnClickListener(v -> onclick.click(position, v));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
