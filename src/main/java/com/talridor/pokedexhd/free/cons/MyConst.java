/*
 * Shared string constants: a remote API base and the path prefix for bundled images.
 */
package com.talridor.pokedexhd.free.cons;

public class MyConst {
    public static final String POKE_LINK = "http://pokeapi.co";
    public static final String ASSET_LINK = "file:///android_asset/poke/";
}
