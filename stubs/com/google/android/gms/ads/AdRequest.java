package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request: with no ad network here, every request is served
 * the same blank ad, so the test devices change nothing.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
