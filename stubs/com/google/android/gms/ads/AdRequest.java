// Stand-in for the ads SDK's request and its builder; a request carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public Builder c(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
