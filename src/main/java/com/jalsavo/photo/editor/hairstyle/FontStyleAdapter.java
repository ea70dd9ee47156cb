/*
 * List adapter that previews font files: each row shows the text "Aa" in a typeface loaded from
 * the asset path held at that position. setItems replaces the whole list and refreshes, and rows
 * reuse inflated views through a FontViewHolder stored as the view tag.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class FontStyleAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<String> items = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public FontStyleAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList<String> items) {
        try {
            // If items is null, addAll throws after clear, the catch swallows it, and the adapter
            // ends up empty but still refreshed.
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FontViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_item_text, null);
            holder = new FontViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.txt_font_styles);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        try {
            holder.label.setText("Aa");
            // A missing or unreadable asset throws here and is ignored, so a recycled row keeps
            // the typeface from its previous position.
            holder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), items.get(position)));
        } catch (Exception e) {

        }
        return convertView;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setItems calls.
        return position;
    }

    public class FontViewHolder {
        TextView label;
    }
}
