package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK can't be had): an image for a marker
 * or window, with the text it shows when it was drawn from a view.
 */
public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;
    private final String text;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String text) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The text of the view it was drawn from, as it was then ("" if none). */
    public String getText() {
        return text;
    }
}
