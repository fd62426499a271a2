// Stand-in for the AMap map SDK (a renderer, not served here): wraps bitmaps as marker images.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    /** Null for a null bitmap; the map then draws its plain marker dot. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
