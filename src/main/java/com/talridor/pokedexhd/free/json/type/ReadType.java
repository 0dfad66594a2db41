/*
 * Binds ReadJson to ItemType: one execute gives a type's three lists, or null on failure.
 */
package com.talridor.pokedexhd.free.json.type;

import android.content.Context;

import com.talridor.pokedexhd.free.json.ReadJson;

public class ReadType extends ReadJson<ItemType> {
    public ReadType(Context context) {
        super(context, ItemType.class);
    }
}
