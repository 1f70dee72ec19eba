/*
 * File filter that accepts only entries for which isFile is true. Directories, and paths that do
 * not exist, are rejected.
 */
package com.sydetor.pixel.photomixer.Activities;

import java.io.File;
import java.io.FileFilter;

class PhotoFileFilter implements FileFilter {
    final SydetorFeaturesActivity c;

    PhotoFileFilter(SydetorFeaturesActivity c) {
        this.c = c;
    }
    @Override
    public boolean accept(File pathname) {
        if (pathname.isFile())
            return true;
        return false;
    }
}
