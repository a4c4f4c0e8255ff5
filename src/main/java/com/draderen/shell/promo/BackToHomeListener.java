/*
 * Dialog button handler that closes the cheque list and, when no HomeActivity instance is
 * recorded, starts HomeActivity from the list's context so the user still ends on a home screen.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;
import android.content.Intent;

import com.draderen.shell.homescreen.HomeActivity;

class BackToHomeListener implements DialogInterface.OnClickListener {
    final ChequesList owner;
    
    BackToHomeListener(ChequesList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
        if (HomeActivity.instance == null) {
            Intent homeActivityIntent = new Intent(owner.context, HomeActivity.class);
            owner.startActivity(homeActivityIntent);
        }
    }
}
