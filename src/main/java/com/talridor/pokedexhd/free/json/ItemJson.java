/*
 * Maps one JSON detail document onto public fields through Gson. Unannotated fields must match the
 * JSON keys exactly, while the annotated lists take their data from keys such as abilities and
 * types.
 */
package com.talridor.pokedexhd.free.json;

import com.google.gson.annotations.SerializedName;
import com.talridor.pokedexhd.free.item.ItemEvolutions;
import com.talridor.pokedexhd.free.item.ItemInfo;

import java.util.ArrayList;

public class ItemJson {
    public String name;
    public int pkdx_id;
    public String height;
    public String weight;
    public String species;
    /**
     * Abilities, types, egg groups and moves all parse into the same ItemInfo shape.
     */
    @SerializedName("abilities")
    public ArrayList<ItemInfo> arrInfo;
    public int hp;
    public int attack;
    public int defense;
    public int sp_atk;
    public int sp_def;
    public int speed;
    @SerializedName("types")
    public ArrayList<ItemInfo> arrTypes;
    @SerializedName("evolutions")
    public ArrayList<ItemEvolutions> arrEvolutions;
    public int exp;
    public int happiness;
    @SerializedName("egg_groups")
    public ArrayList<ItemInfo> arrEggGroups;
    @SerializedName("moves")
    public ArrayList<ItemInfo> arrMoves;
}
