/*
 * Mutable holder for a named group of ImageRecoveryModel items, with a stored image count and the
 * path of the group's first image.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.models;

import java.util.ArrayList;

public class GroupImageModel {
    private String nameGroup;
    private ArrayList<ImageRecoveryModel> arrImages;
    private String pathImageFirst;
    /**
     * Stored apart from arrImages and never recomputed, so a caller that replaces or changes the
     * list must update this count itself.
     */
    private int numberImages;

    public GroupImageModel(String nameGroup, ArrayList<ImageRecoveryModel> arrImages, int numberImages, String pathImageFirst) {
        this.nameGroup = nameGroup;
        this.arrImages = arrImages;
        this.numberImages = numberImages;
        this.pathImageFirst = pathImageFirst;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    /**
     * Returns the held list itself, so edits made through it change this group.
     */
    public ArrayList<ImageRecoveryModel> getArrImages() {
        return arrImages;
    }

    public void setArrImages(ArrayList<ImageRecoveryModel> arrImages) {
        this.arrImages = arrImages;
    }

    public String getPathImageFirst() {
        return pathImageFirst;
    }

    public void setPathImageFirst(String pathImageFirst) {
        this.pathImageFirst = pathImageFirst;
    }

    public int getNumberImages() {
        return numberImages;
    }

    public void setNumberImages(int numberImages) {
        this.numberImages = numberImages;
    }
}
