/*
 * Plain fields with no checks; aspectRatio stays null until assigned, even when fixedAspect is
 * true.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.util.Pair;

/**
 * The crop mode handed to the crop view: whether the aspect ratio is fixed, and which one.
 */
public class CropAspectState {
    public boolean fixedAspect;
    public Pair<Integer, Integer> aspectRatio;
}
