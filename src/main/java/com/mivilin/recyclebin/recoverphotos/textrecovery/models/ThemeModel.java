/*
 * Pairs a theme's name with its colour. Only the colour can be read back.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.models;

/**
 * One theme swatch: the theme's name and its colour.
 */
public class ThemeModel {
    private String name;
    /**
     * A packed ARGB colour int. The theme tests compare it directly with the colorPrimary that a
     * themed screen resolves.
     */
    private int color;

    public ThemeModel(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
