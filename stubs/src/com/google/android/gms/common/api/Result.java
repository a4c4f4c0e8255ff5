// Stand-in for Play services' Result (com.google.android.gms:play-services-base), whose host
// (Google Play services) these machines lack.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
