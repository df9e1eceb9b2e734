package com.tt.ttqd.bean;

/**
 * One option of the filter grids (not from the API): its label, the code sent for it and
 * whether it is checked.
 */
public class MainOption {

    private String qualityName;
    private String type;
    private boolean checked;

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
