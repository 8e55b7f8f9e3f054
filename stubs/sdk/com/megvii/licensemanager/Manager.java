package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Stand-in for the Megvii licence manager (com.megvii.licensemanager.Manager), which can't be had.
 * It fetches the liveness licence from the maker's licence server; there is no such server here,
 * so taking a licence always fails and the registered licence manager keeps no licence.
 */
public class Manager {

    private LivenessLicenseManager licenseManager;

    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /**
     * Asks the licence server for a licence for this device: always refused.
     */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
