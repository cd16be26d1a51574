package com.welmevex.admob;

/**
 * Holds the ad unit last sent by the server, so the platform's {@link AdmobListener} can read it.
 */
public class AdmobManager {

    private int id;
    private String unit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
