/*
 * Binds ReadJson to ItemMove: one execute gives one parsed move, or null on failure.
 */
package com.talridor.pokedexhd.free.json.move;

import android.content.Context;

import com.talridor.pokedexhd.free.json.ReadJson;

public class ReadMove extends ReadJson<ItemMove> {
    public ReadMove(Context context) {
        super(context, ItemMove.class);
    }
}
