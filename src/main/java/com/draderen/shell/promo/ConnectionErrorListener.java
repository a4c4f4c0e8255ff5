/*
 * Button handler for the no-connection dialog in ChequesList; it only finishes the list activity
 * and does not return to HomeActivity.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;

class ConnectionErrorListener implements DialogInterface.OnClickListener {
    final ChequesList owner;
    
    ConnectionErrorListener(ChequesList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
    }
}
