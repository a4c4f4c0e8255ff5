// Stand-in for Play services' LocationServices (com.google.android.gms:play-services-location),
// whose host (Google Play services' location service) these machines lack. Its monitor keeps the
// added geofences with their PendingIntents and, when a (mock) location falls inside a fence that
// the device was not inside before, sends that fence's PendingIntent with an enter transition, as
// the location service does. With location off, adding fences fails with GEOFENCE_NOT_AVAILABLE.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {
    public static final Api<Void> API = new Api<Void>("LocationServices.API");
    public static final GeofencingApi GeofencingApi = Monitor.INSTANCE;
    public static final FusedLocationProviderApi FusedLocationApi = Monitor.INSTANCE;

    static final class Monitor implements GeofencingApi, FusedLocationProviderApi {
        static final Monitor INSTANCE = new Monitor();
        private static final int GEOFENCE_NOT_AVAILABLE = 1000;

        private final List<Registered> fences = new ArrayList<Registered>();
        private Location last;

        private static final class Registered {
            final Geofence.Circle fence;
            final PendingIntent target;
            boolean inside;

            Registered(Geofence.Circle fence, PendingIntent target) {
                this.fence = fence;
                this.target = target;
            }
        }

        @Override
        public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent pendingIntent) {
            LocationManager lm = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return new PendingResult<Status>(new Status(GEOFENCE_NOT_AVAILABLE, "GEOFENCE_NOT_AVAILABLE"));
            }
            List<Registered> added = new ArrayList<Registered>();
            for (Geofence geofence : request.getGeofences()) {
                Geofence.Circle circle = (Geofence.Circle) geofence;
                for (Iterator<Registered> it = fences.iterator(); it.hasNext(); ) {
                    if (it.next().fence.requestId.equals(circle.requestId)) it.remove();
                }
                added.add(new Registered(circle, pendingIntent));
            }
            // No cap here; the location service refuses more than 100 fences per app with
            // GEOFENCE_TOO_MANY_GEOFENCES.
            fences.addAll(added);
            if (last != null) {
                // Only the enter bit of the initial trigger counts; a DWELL initial trigger, which
                // the service honours, is ignored.
                evaluate(client.getContext(), added, last, (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0);
            }
            return new PendingResult<Status>(new Status(0));
        }

        @Override
        public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
            for (Iterator<Registered> it = fences.iterator(); it.hasNext(); ) {
                if (it.next().target.equals(pendingIntent)) it.remove();
            }
            return new PendingResult<Status>(new Status(0));
        }

        @Override
        public synchronized PendingResult<Status> setMockLocation(GoogleApiClient client, Location mockLocation) {
            // Taken without any setMockMode call; Play services rejects mock locations until mock
            // mode is turned on.
            last = mockLocation;
            evaluate(client.getContext(), fences, mockLocation, true);
            return new PendingResult<Status>(new Status(0));
        }

        private void evaluate(Context context, List<Registered> candidates, Location location, boolean notifyEnter) {
            Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<PendingIntent, ArrayList<String>>();
            float[] distance = new float[1];
            for (Registered r : candidates) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), r.fence.latitude, r.fence.longitude, distance);
                boolean inside = distance[0] <= r.fence.radius && System.currentTimeMillis() < r.fence.expiresAt;
                // Only enter transitions are ever sent; leaving a fence just clears inside, while
                // the service also delivers EXIT and DWELL intents.
                if (inside && !r.inside && notifyEnter && (r.fence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    if (!entered.containsKey(r.target)) entered.put(r.target, new ArrayList<String>());
                    entered.get(r.target).add(r.fence.requestId);
                }
                r.inside = inside;
            }
            for (Map.Entry<PendingIntent, ArrayList<String>> e : entered.entrySet()) {
                Intent fillIn = new Intent();
                fillIn.putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER);
                fillIn.putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_LIST, e.getValue());
                try {
                    e.getKey().send(context, 0, fillIn);
                } catch (PendingIntent.CanceledException ignored) {
                    // A cancelled target no longer listens; the fence stays as the service keeps it.
                }
            }
        }
    }
}
