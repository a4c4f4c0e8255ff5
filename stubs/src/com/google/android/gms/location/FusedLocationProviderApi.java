// Stand-in for Play services' FusedLocationProviderApi (com.google.android.gms:
// play-services-location), whose host (Google Play services' location service) these machines
// lack. Only the mock location that drives the geofences is kept.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface FusedLocationProviderApi {
    PendingResult<Status> setMockLocation(GoogleApiClient client, Location mockLocation);
}
