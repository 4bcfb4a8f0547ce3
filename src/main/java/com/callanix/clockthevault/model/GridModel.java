package com.callanix.clockthevault.model;

/**
 * One photo tile of GridAdapter, with its checked flag.
 */
public class GridModel {
    private String filePath;
    private boolean checked;

    public GridModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
