/*
 * Gson target for a type's JSON: SerializedName maps each of three keys to a list of type links,
 * and an absent key leaves its list null.
 */
package com.talridor.pokedexhd.free.json.type;

import com.google.gson.annotations.SerializedName;
import com.talridor.pokedexhd.free.item.ItemInfo;

import java.util.ArrayList;

public class ItemType {
    @SerializedName("ineffective")
    public ArrayList<ItemInfo> arrIneffective;
    @SerializedName("super_effective")
    public ArrayList<ItemInfo> arrSuperEffective;
    @SerializedName("weakness")
    public ArrayList<ItemInfo> arrWeakness;
}
