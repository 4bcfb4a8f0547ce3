package com.callanix.clockthevault.model;

import android.graphics.drawable.Drawable;

/**
 * One row of LinearAdapter: an icon, a name and the checkbox's state.
 */
public class LinearList {
    private String name;
    private Drawable image;
    private boolean checked;

    public LinearList(String name, Drawable image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
