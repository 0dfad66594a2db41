/*
 * Gson target for a document whose pokemon array parses into ItemInfo entries.
 */
package com.talridor.pokedexhd.free.json.egg;

import com.google.gson.annotations.SerializedName;
import com.talridor.pokedexhd.free.item.ItemInfo;

import java.util.ArrayList;

public class ItemEgg {
    @SerializedName("pokemon")
    public ArrayList<ItemInfo> arrEgg;
}
