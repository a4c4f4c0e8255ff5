// Stand-in for Play services' Task (com.google.android.gms:play-services-tasks), whose host
// (Google Play services) these machines lack.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
