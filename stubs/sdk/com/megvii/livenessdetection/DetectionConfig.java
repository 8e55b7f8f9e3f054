package com.megvii.livenessdetection;

/**
 * Stand-in for the Megvii detector settings (com.megvii.livenessdetection.DetectionConfig), which
 * can't be had. The callers use the defaults only.
 */
public class DetectionConfig {

    private DetectionConfig() {
    }

    public static class Builder {

        public DetectionConfig build() {
            return new DetectionConfig();
        }
    }
}
