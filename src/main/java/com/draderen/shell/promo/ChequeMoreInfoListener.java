/*
 * Neutral-button handler for the invalid-cheque alert; it holds the cheque it was built with and
 * shows that cheque's text through the list activity, reached via the parent row handler.
 */
package com.draderen.shell.promo;

import android.content.DialogInterface;

import com.draderen.shell.promo.entities.Cheques;

class ChequeMoreInfoListener implements DialogInterface.OnClickListener {
    final ChequeClickListener parent;
    final Cheques cheques;
    
    ChequeMoreInfoListener(ChequeClickListener parent, Cheques cheques) {
        this.parent = parent;
        this.cheques = cheques;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.showMessage(cheques.getTextContent());
    }
}
