/*
 * Button handler for the pull-update error dialog, whose only action is to finish the list
 * activity.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;

class PullErrorListener implements DialogInterface.OnClickListener {
    final ChequesList owner;
    
    PullErrorListener(ChequesList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
    }
}
