package com.torsarex.storytime.models.common;

/**
 * A raw sound named in the asset JSON, with the resource id that name resolved to.
 */
public class AudioResource {
    private String name;
    private int id;

    public AudioResource(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
