/*
 * Holds one evolution entry, which Gson fills from the evolutions array read into ItemJson.
 */
package com.talridor.pokedexhd.free.item;

public class ItemEvolutions {
    public String to;
    public int level;
    public String resource_uri;
}
