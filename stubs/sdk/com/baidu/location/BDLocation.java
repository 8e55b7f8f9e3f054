package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (the SDK can't be had): one position fix.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }
}
