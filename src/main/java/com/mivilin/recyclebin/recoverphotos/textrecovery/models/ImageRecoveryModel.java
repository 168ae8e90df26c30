/*
 * Pairs a file's path, fixed when the object is built, with a selection flag that setSelect can
 * change later.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.models;

/**
 * One file found by a scan or listed in the history, and whether it is selected.
 */
public class ImageRecoveryModel {
    /**
     * equals is not overridden, so list lookups and comparisons go by object identity, not by
     * path.
     */
    private String fullPath;
    private boolean select;

    public ImageRecoveryModel(String fullPath, boolean select) {
        this.fullPath = fullPath;
        this.select = select;
    }

    public String getFullPath() {
        return fullPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
