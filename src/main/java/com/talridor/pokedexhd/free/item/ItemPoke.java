/*
 * Holds one record's fields, all as strings, with plain getters and setters and no checks or
 * conversions. AdapterPoke reads identifier for the row label and the search, and id for the image
 * file name.
 */
package com.talridor.pokedexhd.free.item;

public class ItemPoke {
    private String base_experience;
    private String height;
    private String id;
    private String identifier;
    private String is_default;
    private String order;
    private String species_id;
    private String weight;

    /**
     * Arguments come in a different order from the field declarations: id, identifier, species_id,
     * height, weight, base_experience, order, is_default. Swapping two of them still compiles,
     * because every one is a String.
     */
    public ItemPoke(String id, String identifier, String species_id, String height, String weight, String base_experience, String order, String is_default) {
        this.base_experience = base_experience;
        this.height = height;
        this.id = id;
        this.identifier = identifier;
        this.is_default = is_default;
        this.order = order;
        this.species_id = species_id;
        this.weight = weight;
    }

    public String getBase_experience() {
        return base_experience;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Used as-is as the image file name, so it must match an asset under poke/.
     */
    public String getId() {
        return id;
    }

    /**
     * Must be non-null for AdapterPoke.filter, which lowercases it.
     */
    public String getIdentifier() {
        return identifier;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getOrder() {
        return order;
    }

    public String getSpecies_id() {
        return species_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setBase_experience(String base_experience) {
        this.base_experience = base_experience;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSpecies_id(String species_id) {
        this.species_id = species_id;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
