package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for AdMob's request configuration; test device ids mean nothing without the SDK. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
