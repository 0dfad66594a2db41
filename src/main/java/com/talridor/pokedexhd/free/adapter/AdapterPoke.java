/*
 * Binds ItemPoke records to rows showing a square image and the record's identifier, with a search
 * that narrows the visible rows. The full list passed to the constructor is kept by reference. A
 * separate copy holds the subset currently shown, and getCount, getItem and getView use it instead
 * of the base adapter's storage. filter refills that copy and triggers a redraw. Glide loads the
 * images from the bundled assets, using the record's id as the file name.
 */
package com.talridor.pokedexhd.free.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talridor.pokedexhd.free.R;
import com.talridor.pokedexhd.free.cons.MyConst;
import com.talridor.pokedexhd.free.item.ItemPoke;

import java.util.ArrayList;

public class AdapterPoke extends ArrayAdapter<ItemPoke> {
    /**
     * Shown subset; the constructor fills it with all records and each filter call replaces it.
     */
    private ArrayList<ItemPoke> arrFilter = new ArrayList<>();
    private ArrayList<ItemPoke> arrPoke;

    public AdapterPoke(Context context, int resource, ArrayList<ItemPoke> objects) {
        super(context, resource, objects);
        arrFilter.addAll(objects);
        arrPoke = objects;
    }

    @Nullable
    @Override
    public ItemPoke getItem(int position) {
        return arrFilter.get(position);
    }

    @Override
    public int getCount() {
        return arrFilter.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_poke, parent, false);
            viewHolder.imPoke = (ImageView) convertView.findViewById(R.id.im_item_poke);
            viewHolder.tvPoke = (TextView) convertView.findViewById(R.id.tv_item_poke);
            // Same sizing as the egg adapter: a third of the screen width after two _2dp gaps,
            // used for both width and height.
            int width = (int) ((getContext().getResources().getDisplayMetrics().widthPixels - 2 * getContext().getResources().getDimension(R.dimen._2dp)) / 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            viewHolder.imPoke.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemPoke itemPoke = getItem(position);
        if (itemPoke != null) {
            viewHolder.tvPoke.setText(itemPoke.getIdentifier());
            // The asset path is the prefix, then the id, then .png; e.g. id "25" loads
            // poke/25.png.
            Glide.with(getContext()).load(MyConst.ASSET_LINK + itemPoke.getId() + ".png").into(viewHolder.imPoke);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imPoke;
        TextView tvPoke;
    }

    public void filter(String search) {
        arrFilter.clear();
        // Empty text shows everything; any other text keeps records whose identifier contains it,
        // ignoring case. A null search throws at isEmpty.
        if (search.isEmpty()) {
            arrFilter.addAll(arrPoke);
        } else {
            for (ItemPoke itemPoke : arrPoke) {
                if (itemPoke.getIdentifier().toLowerCase().contains(search.toLowerCase())) {
                    arrFilter.add(itemPoke);
                }
            }
        }
        notifyDataSetChanged();
    }
}
