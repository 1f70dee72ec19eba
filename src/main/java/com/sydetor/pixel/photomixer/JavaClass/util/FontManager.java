/*
 * Maps font names to files in the assets fonts folder and builds each Typeface lazily, caching it
 * so that a manager loads each file only once. The table is filled in the constructor, and
 * getFontNames hands out that table's keys. getTypeface falls back to the platform default when
 * the name is null or empty.
 */
package com.sydetor.pixel.photomixer.JavaClass.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontManager {
    // This cache will hold all the typefaces which have been requested so far.
    private final Map<String, Typeface> typefaces;
    /**
     * Lookup name to file name under fonts/. Keys are case-sensitive, and getTypeface builds its
     * asset path from the value.
     */
    private final Map<String, String> fileNames;
    private final List<String> fontNames;
    private final Resources resources;

    public FontManager(Resources resources) {
        this.resources = resources;
        typefaces = new HashMap<>();

        fileNames = new HashMap<>();

        fileNames.put("akaDora", "akaDora.ttf");
        fileNames.put("attack_of_the_cucumbers", "attack_of_the_cucumbers.ttf");
        fileNames.put("bariol_regular", "bariol_regular.otf");
        fileNames.put("barkentina", "barkentina.otf");
        fileNames.put("benthem_regular", "benthem_regular.otf");
        fileNames.put("billy", "billy.ttf");
        fileNames.put("blackjack", "blackjack.otf");
        fileNames.put("buka_bird", "buka_bird.ttf");
        fileNames.put("cooper_hewitt_light", "cooper_hewitt_light.otf");
        fileNames.put("cornfed", "cornfed.ttf");
        fileNames.put("dk_jambo", "dk_jambo.otf");
        fileNames.put("dulcepro", "dulcepro.otf");
        fileNames.put("Eutemia", "Eutemia.ttf");
        fileNames.put("geometry_pro", "geometry_pro.otf");
        fileNames.put("Grinched", "Grinched.ttf");
        fileNames.put("Libertango", "Libertango.ttf");
        fileNames.put("love_in_paris", "love_in_paris.ttf");
        fileNames.put("marquee_moon", "marquee_moon.ttf");
        fileNames.put("MetalMacabre", "MetalMacabre.ttf");
        fileNames.put("montez_regular", "montez_regular.ttf");
        fileNames.put("ParryHotter", "ParryHotter.ttf");
        fileNames.put("popo_font", "popo_font.ttf");
        fileNames.put("risque_regular", "risque_regular.otf");
        fileNames.put("roboto_bold", "roboto_bold.ttf");
        fileNames.put("roboto_light", "roboto_light.ttf");
        fileNames.put("SCRIPTIN", "SCRIPTIN.ttf");
        fileNames.put("TheGodfather_v2", "TheGodfather_v2.ttf");
        fileNames.put("ubuntu_title", "ubuntu_title.ttf");
        fileNames.put("waltograph42", "waltograph42.ttf");
        // Copied once from the key set, so the order is HashMap iteration order, not the order of
        // the put calls.
        fontNames = new ArrayList<>(fileNames.keySet());
    }

    /**
     * For a name missing from fileNames, the path becomes fonts/null, so callers should pass an
     * entry from getFontNames.
     */
    public Typeface getTypeface(@Nullable String name) {
        Typeface typeface;
        // TextUtils.isEmpty is true for both null and the empty string, so both get
        // Typeface.DEFAULT without touching the cache.
        if (TextUtils.isEmpty(name)) {
            typeface = Typeface.DEFAULT;
        } else {
            // ensure the font has been added to the map
            if (typefaces.get(name) == null) {
                // insert the 'new' typeface into the
                // cache, so it can be accessed shortly.
                typefaces.put(name, Typeface.
                        createFromAsset(resources.getAssets(),
                                "fonts/" + fileNames.get(name)));
            }

            // Reading back from the map means repeated calls for one name return the same cached
            // Typeface object.
            typeface = typefaces.get(name);
        }

        return typeface;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes what every later
     * caller sees.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    /**
     * The returned name is one of the fileNames keys, so getTypeface can load it.
     */
    public String getDefaultFontName() {
        return "waltograph42";
    }
}
