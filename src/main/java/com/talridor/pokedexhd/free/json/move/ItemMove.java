/*
 * Gson target for a move's JSON: only name and description.
 */
package com.talridor.pokedexhd.free.json.move;

public class ItemMove {
    public String name;
    public String description;
}
