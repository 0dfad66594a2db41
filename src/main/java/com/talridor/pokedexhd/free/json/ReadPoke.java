/*
 * Fixes ReadJson to parse one response into ItemJson.
 */
package com.talridor.pokedexhd.free.json;

import android.content.Context;

public class ReadPoke extends ReadJson<ItemJson> {
    public ReadPoke(Context context) {
        super(context, ItemJson.class);
    }
}
