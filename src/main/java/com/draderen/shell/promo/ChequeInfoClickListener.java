/*
 * More-info handler for the adapter that shows the clicked cheque's text in the list activity's
 * info dialog, with no validity check, unlike the row handler.
 */
package com.draderen.shell.promo;

import com.draderen.shell.promo.adapters.PromosMisChequesAdapter;
import com.draderen.shell.promo.entities.Cheques;

class ChequeInfoClickListener implements PromosMisChequesAdapter.OnClickListener {
    final ChequesList owner;
    
    ChequeInfoClickListener(ChequesList owner) {
        this.owner = owner;
    }

    @Override
    public void onChequeClick(Cheques punteroCheque) {
        owner.showMessage(punteroCheque.getTextContent());
    }
}
