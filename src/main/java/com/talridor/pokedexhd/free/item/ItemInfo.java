/*
 * Gson fills both fields by reflection; nothing here sets them, and the getters are the only way
 * out.
 */
package com.talridor.pokedexhd.free.item;

/**
 * A named link from the API's JSON lists. Fields are named after the JSON keys they are filled from.
 */
public class ItemInfo {
    private String name;
    private String resource_uri;

    public String getName() {
        return name;
    }

    public String getResource_uri() {
        return resource_uri;
    }
}
