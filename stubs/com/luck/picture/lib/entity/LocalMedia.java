// Stand-in for PictureSelector (not served here): only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked image. path is a real file in the app's cache; compressPath and cutPath are set
 * (to that file) only when compression or cropping was asked for, and are null otherwise.
 */
public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final String cutPath;

    public LocalMedia(String path, String compressPath, String cutPath) {
        this.path = path;
        this.compressPath = compressPath;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
