package com.megvii.livenessdetection;

import android.content.Context;

/**
 * Stand-in for the Megvii liveness licence (com.megvii.livenessdetection.LivenessLicenseManager),
 * which can't be had. No licence is ever granted (see licensemanager.Manager), so the cached
 * licence is always missing.
 */
public class LivenessLicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    /**
     * The expiry time of the cached licence, or 0 when there is none: always 0.
     */
    public long checkCachedLicense() {
        return 0L;
    }
}
