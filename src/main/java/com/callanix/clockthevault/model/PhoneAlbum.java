package com.callanix.clockthevault.model;

import java.util.ArrayList;

/**
 * A folder of the phone's shared storage that holds photos: its name, its first photo as the
 * cover, and the paths of all its photos.
 */
public class PhoneAlbum {
    private String name;
    private ArrayList<String> photoPaths = new ArrayList<>();

    public PhoneAlbum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverUri() {
        return photoPaths.isEmpty() ? null : photoPaths.get(0);
    }

    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    public void addPhoto(String path) {
        photoPaths.add(path);
    }
}
