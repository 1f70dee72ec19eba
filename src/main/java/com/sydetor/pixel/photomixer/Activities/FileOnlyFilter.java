/*
 * Accepts only entries that are regular files, so a File.listFiles call given this filter skips
 * directories.
 */
package com.sydetor.pixel.photomixer.Activities;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {
    final SydetorCameraActivity activity;

    FileOnlyFilter(SydetorCameraActivity sydetorCameraActivity) {
        activity = sydetorCameraActivity;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
