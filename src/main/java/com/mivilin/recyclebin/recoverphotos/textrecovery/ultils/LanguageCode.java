/*
 * Two parallel lists: the picker shows the labels in this order, and the entry at the same index
 * in codes is the code stored for that label.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import java.util.Arrays;
import java.util.List;

/**
 * The labels of the language picker, written exactly as AdsUtils.convertLanguage matches them,
 * and the ISO code stored for each.
 */
public class LanguageCode {
    /**
     * The order is the picker's order, and the list must stay the same length as codes, because
     * the two are paired by index.
     */
    public static List<String> languages = Arrays.asList("English", "Bahasa Indo", "Português",
            "Deutsch", "Français", "Русский", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "Türkçe",
            "Italiano", "한국인", "日本", "ไทย", "Ti\u1ebfng vi\u1ec7t", "हिन्दी");
    /**
     * Deutsch is at index 3, so it gives "de".
     */
    private static final List<String> codes = Arrays.asList("en", "id", "pt", "de", "fr", "ru",
            "he", "tr", "it", "ko", "ja", "th", "vi", "hi");

    /**
     * An unknown label gives "en", as convertLanguage falls back to English.
     */
    public static String getLanguageCode(String language) {
        // indexOf uses equals, so a label matches only when it is exactly the same, including case
        // and accents. A null label finds nothing and gives "en".
        int index = languages.indexOf(language);
        return index < 0 ? "en" : codes.get(index);
    }
}
