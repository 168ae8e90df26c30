/*
 * Click callbacks that report either a list position or a language string.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.adapters;

public interface ILanguageAdapter {
    void onItemClick(int position);
    void onItemClick2(String language);
}
