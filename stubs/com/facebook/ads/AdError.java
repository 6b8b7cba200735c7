// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
package com.facebook.ads;

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
