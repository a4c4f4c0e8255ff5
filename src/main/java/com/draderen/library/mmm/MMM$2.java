package com.draderen.library.mmm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Iterator;

/**
 * Completion handler for the Firebase instance-id request. On a token it notifies listeners and
 * starts a check-in.
 */
class MMM$2 implements OnCompleteListener<InstanceIdResult> {
    final MMM mmm;

    MMM$2(MMM mmm) {
        this.mmm = mmm;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // When the task is unsuccessful, nothing happens at all: no listener callback and no
        // check-in.
        if (task.isSuccessful()) {
            final String token = (task.getResult()).getToken();
            if (token != null) {

                Log.d("MMM_LIBRARY", "Registration to Firebase done with token: " + token);

                // The success callbacks are posted to the main thread, but the check-in below is
                // started right away, so the two may run in either order.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Iterator iterator = mmm.mmmListener.iterator();

                        while (iterator.hasNext()) {
                            MMMListener listener = (MMMListener) iterator.next();
                            listener.gcmRegistrationSuccess(token);
                        }
                    }
                });

                // Runs on the completion thread, not inside the posted runnable.
                mmm.asyncMMMCheckin(token, true);

            } else {

                // A null token causes gcmError and no check-in.
                Log.e("MMM_LIBRARY", "Could not get token. Received token is null");

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Iterator iterator = mmm.mmmListener.iterator();

                        while (iterator.hasNext()) {
                            MMMListener listener = (MMMListener) iterator.next();
                            listener.gcmError("Could not get token. Received token is null");
                        }
                    }
                });

            }
        }

    }
}
