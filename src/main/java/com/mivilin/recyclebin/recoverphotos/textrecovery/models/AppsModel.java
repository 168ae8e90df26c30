/*
 * Mutable record for one app entry: its name, a deletion date held as text, its package name and
 * an int icon value, all set in the constructor and replaceable through setters.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.models;

public class AppsModel {
    private String nameApps;
    private String dateDelete;
    private String packageName;

    public int getIconApp() {
        return iconApp;
    }

    public void setIconApp(int iconApp) {
        this.iconApp = iconApp;
    }

    /**
     * Declared after its accessors; field order in a class body has no effect on them.
     */
    private int iconApp;

    public AppsModel(String nameApps, String dateDelete, String packageName, int iconApp) {
        this.nameApps = nameApps;
        this.dateDelete = dateDelete;
        this.packageName = packageName;
        this.iconApp = iconApp;
    }

    public String getNameApps() {
        return nameApps;
    }

    public void setNameApps(String nameApps) {
        this.nameApps = nameApps;
    }

    public String getDateDelete() {
        return dateDelete;
    }

    public void setDateDelete(String dateDelete) {
        this.dateDelete = dateDelete;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
