package com.callanix.clockthevault.model;

/**
 * A vault album: the folder's name and the path of its first photo, shown as the tile's cover.
 */
public class AlbumModel {
    private String albumName;
    private String albumUri;

    public AlbumModel(String albumName, String albumUri) {
        this.albumName = albumName;
        this.albumUri = albumUri;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumUri() {
        return albumUri;
    }
}
