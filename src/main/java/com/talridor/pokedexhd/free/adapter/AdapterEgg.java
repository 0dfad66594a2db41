/*
 * Shows ItemInfo entries as rows of a square image and a name, with a search that narrows which
 * rows are visible. The constructor keeps the caller's list as the full set and copies it into a
 * second list. getCount, getItem and getView read that copy instead of the base ArrayAdapter
 * storage. filter rebuilds the copy from the full set and asks the attached view to redraw. Glide
 * loads each image from the bundled assets, using an id cut out of the entry's resource uri.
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
import com.talridor.pokedexhd.free.item.ItemInfo;

import java.util.ArrayList;

public class AdapterEgg extends ArrayAdapter<ItemInfo> {
    /**
     * Full, unfiltered list; it is the same list object the caller passed in, so changes made to
     * it outside show up at the next filter call.
     */
    private ArrayList<ItemInfo> arrEgg;
    /**
     * Visible subset that every count, item lookup and row bind uses; it starts as a copy of all
     * entries.
     */
    private ArrayList<ItemInfo> arrFilter;

    public AdapterEgg(Context context, int resource, ArrayList<ItemInfo> objects) {
        super(context, resource, objects);
        arrEgg = objects;
        arrFilter = new ArrayList<>(objects);
    }

    @Override
    public int getCount() {
        return arrFilter.size();
    }

    @Nullable
    @Override
    public ItemInfo getItem(int position) {
        return arrFilter.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_poke, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imPoke = (ImageView) convertView.findViewById(R.id.im_item_poke);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_poke);
            // Side of the square image: screen width minus two gaps of the _2dp dimension, split
            // three ways; e.g. 1080 px with a 6 px dimension gives (1080 - 12) / 3 = 356.
            int width = (int) ((getContext().getResources().getDisplayMetrics().widthPixels - 2 * getContext().getResources().getDimension(R.dimen._2dp)) / 3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            viewHolder.imPoke.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: reuse the cached views instead of looking them up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemInfo itemPoke = getItem(position);
        if (itemPoke != null) {
            viewHolder.tvName.setText(itemPoke.getName());
            // Drops the uri's last character, then keeps what follows the last slash, e.g.
            // "/api/egg/25/" becomes "25"; the uri must be non-empty.
            String id = itemPoke.getResource_uri().substring(0, itemPoke.getResource_uri().length() - 1);
            id = id.substring(id.lastIndexOf("/") + 1);
            Glide.with(getContext()).load(MyConst.ASSET_LINK + id + ".png").into(viewHolder.imPoke);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imPoke;
        TextView tvName;
    }

    public void filter(String search) {
        arrFilter.clear();
        // An empty query restores every entry; otherwise an entry is kept when its name contains
        // the query, ignoring case.
        if (search.isEmpty()) {
            arrFilter.addAll(arrEgg);
        } else {
            for (ItemInfo itemPoke : arrEgg) {
                if (itemPoke.getName().toLowerCase().contains(search.toLowerCase())) {
                    arrFilter.add(itemPoke);
                }
            }
        }
        // Makes the view call getCount and getView again so the new subset is shown.
        notifyDataSetChanged();
    }
}
