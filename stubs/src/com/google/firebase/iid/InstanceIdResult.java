// Stand-in for Firebase's InstanceIdResult (com.google.firebase:firebase-iid), whose host
// (Firebase's instance-id service) these machines lack.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
