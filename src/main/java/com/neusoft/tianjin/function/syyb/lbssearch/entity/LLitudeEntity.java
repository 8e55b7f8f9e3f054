/*
 * Mutable pair of double coordinates with plain getters and setters; both values read 0.0 until
 * set.
 */
package com.neusoft.tianjin.function.syyb.lbssearch.entity;

/**
 * 经纬度
 */
public class LLitudeEntity {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
