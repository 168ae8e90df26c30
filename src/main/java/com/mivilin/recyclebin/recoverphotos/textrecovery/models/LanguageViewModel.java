/*
 * Holds two values that live as long as the ViewModel, which Android keeps when an activity is
 * recreated: the chosen label and a flag that starts true.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.models;

import androidx.lifecycle.ViewModel;

/**
 * Keeps the language picker's state across the recreation that a locale change causes: the chosen
 * label, and whether the first resume has yet to force English.
 */
public class LanguageViewModel extends ViewModel {
    /**
     * This is null until setLanguage is called.
     */
    private String language;
    /**
     * A new ViewModel starts with this flag set to true, and only setFirst changes it.
     */
    private boolean first = true;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean getFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
