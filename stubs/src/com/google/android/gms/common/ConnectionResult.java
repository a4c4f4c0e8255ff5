// Stand-in for Play services' ConnectionResult (com.google.android.gms:play-services-base), whose
// host (Google Play services) these machines lack. A code of 0 is a success, as in the real one.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
