// Stand-in for Play services' OnCompleteListener (com.google.android.gms:play-services-tasks),
// whose host (Google Play services) these machines lack.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
