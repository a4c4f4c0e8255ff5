/*
 * Row click handler for the cheque list adapter. A cheque flagged valid opens the detail screen,
 * and any other cheque gets an info alert that offers its body text.
 */
package com.draderen.shell.promo;

import android.app.AlertDialog;
import android.content.Intent;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.promo.adapters.PromosMisChequesAdapter;
import com.draderen.shell.promo.entities.Cheques;

class ChequeClickListener implements PromosMisChequesAdapter.OnClickListener {
    final ChequesList owner;
    
    ChequeClickListener(ChequesList owner) {
        this.owner = owner;
    }

    @Override
    public void onChequeClick(Cheques punteroCheque) {
        // The flag is set in ChequesList.loadCheques and is true only when the message carried a
        // non-empty coupon.
        if (punteroCheque.getIsValid()) {

            Utils.trackEventWithValue("click", "PromosMisChequesCheque_And",
                                      "PromosMisChequesCheque",
                                      -1);

            // Uses the same extra keys as ChequesList.openChequeFromIntent (NumCheque, fecha and
            // urlImage), so the detail screen gets one shape of input from both paths.
            Intent i = new Intent(owner.context, PromosMisChequesCheque.class);
            i.putExtra("NumCheque", punteroCheque.getNumCheque());
            i.putExtra("fecha", punteroCheque.getValidateDate());
            i.putExtra("urlImage", punteroCheque.getUrlImage());
            owner.startActivity(i);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setTitle(WSLottusse.getTranslation("general", "titleInfo"));
            // OK has no listener and only dismisses the alert, while the neutral button shows the
            // cheque's text in a second dialog.
            builder.setMessage(WSLottusse.getTranslation("promo", "chequeError"))
                   .setPositiveButton("OK", null)
                   .setNeutralButton(WSLottusse.getTranslation("promo", "moreInfo"),
                                     new ChequeMoreInfoListener(this, punteroCheque))
                   .show();
        }
    }

}
