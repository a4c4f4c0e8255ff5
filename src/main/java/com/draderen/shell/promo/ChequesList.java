/*
 * Activity that lists the user's cheques from MMM pull messages for screen id 5. onCreate
 * registers it as the pull listener and requests an update with a progress dialog showing. The
 * success callback reads the active messages, turns them into Cheques in loadCheques and binds
 * them to the adapter with row and more-info handlers, after which openChequeFromIntent may open
 * one cheque named by a push. The error callback and empty or null results end in dialogs whose
 * buttons finish the activity. loadCheques builds its dialogs from context, which onCreate sets
 * before it requests the update.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.mmm.MMM;
import com.draderen.library.mmm.MMMPullMessage;
import com.draderen.library.mmm.MMMPullMessagesListener;
import com.draderen.library.mmm.MMMSavedPreferences;
import com.draderen.shell.homescreen.HomeActivity;
import com.draderen.shell.promo.adapters.PromosMisChequesAdapter;
import com.draderen.shell.promo.entities.Cheques;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChequesList extends Activity implements MMMPullMessagesListener {

    /**
     * Lista de cheques personalizada
     */
    ListView listView;

    /**
     * Shown while an update is pending and replaced in onNewIntent; the success callback dismisses
     * it and sets it to null, and the error callback dismisses it.
     */
    ProgressDialog progressDialog;

    private final String clickEvent = "click";

    /**
     * Contexto de la actividad
     */
    Context context;

    /**
     * array de ejemplo para cargar la lista de cheques
     */
    String[] sampleItems = new String[]{"Milk", "Butter", "Yogurt", "Toothpaste",
            "Ice Cream"};

    /**
     * Recreated each time loadCheques gets at least one cheque, then given both click handlers.
     */
    PromosMisChequesAdapter adapter;
    /**
     * array de cheques a ser cargados en la lista de cheques
     */
    private List<Cheques> cheques = new ArrayList<Cheques>();
    /**
     * Holds the last result of getPullMessagesCurrentlyActiveForScreenId(5), kept after it is
     * passed to loadCheques.
     */
    private List<MMMPullMessage> pullMessages;

    /**
     * Muestra un dialogo informativo con el texto indicado
     * 
     * @param texto
     */
    void showMessage(String texto) {
        // Used by both the more-info handler and the invalid-cheque handler; OK has no listener,
        // so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(WSLottusse.getTranslation("general", "titleInfo"));
        builder.setMessage(texto)
               .setPositiveButton("OK", null)
               .show();
    }

    @Override
    public void onBackPressed() {
        // Follows the same path as BackToHomeListener: the list finishes, and a HomeActivity is
        // started only when none is recorded.
        finish();
        Log.i("button back pressed", "button back");
        if (HomeActivity.instance == null) {
            Intent homeActivityIntent = new Intent(this, HomeActivity.class);
            startActivity(homeActivityIntent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cheques_list_layout);
        // Paired with the remove in onDestroy, so MMM callbacks stop once the activity is
        // destroyed.
        MMM.getInstance().removeMMMPullMessagesListener(this);
        MMM.getInstance().addMMMPullMessagesListener(this);

        // Only a launch carrying mmm.screenid (read as -1 when absent) is treated as coming from a
        // push, which is tracked and whose extras are handed to MMM.
        if (getIntent().getIntExtra("mmm.screenid", -1) != -1) {
            Log.i("inicializando traker", "Inicializando tracker");
            Utils.trackScreenLegacy("UA-XXXXXXXX-X", 30, this);
            Utils.trackLegacyEvent(1, "Android1", "av1");
            MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
        }
        TextView infoTitulo_txt = (TextView) ChequesList.this
                .findViewById(R.id.info_titulo_txt);
        infoTitulo_txt.setText(WSLottusse.getTranslation("title",
                        "myDeal"));
        Utils.trackScreen("PromosMisCheques_And");
        listView = (ListView) this.findViewById(R.id.listView1);
        // Set before the update request, so loadCheques, run from the success callback, has a
        // context for its dialogs.
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(WSLottusse.getTranslation("promo", "loadDeal"));
        progressDialog.show();
        // The result comes back through mmmUpdatePullMessagesSuccess or
        // mmmUpdatePullMessagesError, and only a success for screen 5 fills the list.
        MMM.getInstance().updatePullMessages(5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so the reads below and openChequeFromIntent see it.
        setIntent(intent);
        // A non-push intent only replaces the stored intent. A push intent also shows a new
        // progress dialog and requests a fresh update, after which openChequeFromIntent runs
        // against this intent.
        if (getIntent().getIntExtra("mmm.screenid", -1) != -1) {
            Log.i("inicializando traker", "Inicializando tracker");
            Utils.trackScreenLegacy("UA-XXXXXXXX-X", 30, this);
            Utils.trackLegacyEvent(1, "Android1", "av1");
            MMM.getInstance().checkPushInIntentExtras(getIntent().getExtras());
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(WSLottusse.getTranslation("promo", "loadDeal"));
            progressDialog.show();
            MMM.getInstance().updatePullMessages(5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity, so MMM no longer calls back into it after it is destroyed.
        MMM.getInstance().removeMMMPullMessagesListener(this);
    }

    /**
     * metodo para cargar cheques en la lista de cheques
     * 
     * @param arrayCheques
     */
    public void loadCheques(List<MMMPullMessage> arrayCheques) {
        // A null list is treated as a connection failure, and a list that yields no cheques as
        // having no deals.
        if (arrayCheques != null) {
            cheques.clear();
            for (MMMPullMessage msg : arrayCheques) {
                // Messages with no image URL or with a zero validity timestamp are skipped; for
                // example, three messages of which one has a null imageUrl give two cheques.
                if (msg.imageUrl != null && msg.validityDateTimestamp != 0) {

                    Cheques arrayCheque = new Cheques();
                    // An empty coupon marks the cheque invalid and leaves its number unset, while
                    // a non-empty coupon makes it valid and is stored as the number.
                    if (!msg.coupon.equals("")) {
                        arrayCheque.setIsValid(true);
                        arrayCheque.setNumCheque(msg.coupon);
                    }
                    else {
                        arrayCheque.setIsValid(false);
                    }
                    arrayCheque.setMessageID(msg.messageId);
                    arrayCheque.setValidateDate(msg.validityDateTimestamp);
                    arrayCheque.setUrlImage(msg.imageUrl);
                    arrayCheque.setTextContent(msg.body);
                    arrayCheque.setTitle(msg.title);
                    // The list is cleared above, so a second successful update lists each cheque
                    // once.
                    cheques.add(arrayCheque);
                }
            }
            // Also reached when every message was filtered out above; the OK button finishes the
            // list and may start HomeActivity.
            if (cheques.size() == 0) {
                // show() throws BadTokenException when the activity's window is gone, for instance
                // when the result arrives after the activity closed; the error is only logged.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Fuelpoint");
                    builder.setMessage(WSLottusse.getTranslation("promo", "noDeal"))
                           .setPositiveButton("OK", new BackToHomeListener(this))
                           .show();
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Error", "Activity is not running", e);
                }
            }
            else {
                // ChequeClickListener handles row taps and ChequeInfoClickListener handles
                // more-info taps on this adapter.
                adapter = new PromosMisChequesAdapter(this, cheques);
                listView.setAdapter(adapter);
                adapter.setRowListener(new ChequeClickListener(this));
                adapter.setMoreInfoListener(new ChequeInfoClickListener(this));
                // Runs only after the list is bound, because it looks up the push's cheque in
                // cheques.
                openChequeFromIntent();
            }
        }
        else {
            // Its OK button finishes the activity without going home.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error");
            builder.setMessage(WSLottusse.getTranslation("general", "noConnection"))
                   .setPositiveButton("OK", new ConnectionErrorListener(this))
                   .show();
        }
    }

    // ///////////////////////// MMM Pull /////////////////////////////////
    @Override
    public void mmmUpdatePullMessagesError(int screenID, int errorCode) {
        // Reacts to errors for any screen id, unlike the success callback; the dialog's OK button
        // finishes the activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Fuelpoint");
            builder.setMessage(WSLottusse.getTranslation("general", "error1"))
                   .setPositiveButton("OK", new PullErrorListener(this))
                   .show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("Error", "Activity is not running", e);
        }
    }

    @Override
    public void mmmUpdatePullMessagesSuccess(int screenID) {
        // Matches the screen id requested in onCreate and onNewIntent, so successes for other
        // screens are ignored.
        if (screenID == 5) {
            // The field is set to null afterwards, so a second success for screen 5 finds no
            // dialog to dismiss.
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = null;
            pullMessages = MMMPullMessage.getPullMessagesCurrentlyActiveForScreenId(5);
            loadCheques(pullMessages);
        }
    }

    /**
     * Opens the cheque whose message id equals the push's mmm.screendata. It returns early when
     * there are no extras, no screen id, no screendata or screendata is "0".
     */
    public void openChequeFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        else {
            // A value of -1 means the intent has no mmm.screenid and so did not come from a push.
            int screenid = getIntent().getIntExtra("mmm.screenid", -1);
            if (screenid == -1)
                return;

            // Traccion
            String mmmcampaignid = getIntent().getStringExtra("mmm.campaignid");
            // Campaign tracking runs before the screendata check, so it happens even when the push
            // names no cheque.
            if (mmmcampaignid != null) {
                Utils.trackCampaignDetails(String.valueOf(mmmcampaignid),
                                           "MMM",
                                           "Android");
                Utils.logCampaignEvent("MMMCampaignClicked", mmmcampaignid, MMMSavedPreferences
                        .getMID(this));
            }

            String screendata = (String) extras.get("mmm.screendata");
            if (screendata == null || screendata.equalsIgnoreCase("0")) {
                return;
            }

            // chequesJson is rebuilt from the current cheques on each call, with the message id as
            // a decimal string so it can be compared with the screendata text.
            chequesJson = new JSONArray();
            JSONObject obj;

            for (int i = 0; i < cheques.size(); i++) {
                obj = new JSONObject();
                try {
                    obj.put("id", Integer.toString(cheques.get(i).getMessageID()));
                    obj.put("coupon", cheques.get(i).getNumCheque());
                    obj.put("image_url", cheques.get(i).getUrlImage());
                    obj.put("validity_date", cheques.get(i).getValidateDate());
                    chequesJson.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            int cantidadDeCheques = chequesJson.length();
            JSONObject jsobj;
            // Once screendata is removed, a later call, for example after another successful
            // update, returns at the screendata check instead of opening the cheque again.
            getIntent().removeExtra("mmm.screendata");

            if (cantidadDeCheques > 0) {
                int position = -1;
                // The loop does not stop at a match, so with duplicate ids the last one wins; for
                // example, screendata "42" with ids 17, 42, 9 gives position 1.
                for (int i = 0; i < cantidadDeCheques; i++) {
                    try {
                        jsobj = (JSONObject) chequesJson.get(i);
                        String idMessage = jsobj.getString("id");
                        Log.i("idProd :", idMessage);

                        if (idMessage.equalsIgnoreCase(screendata)) {
                            position = i;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // position stays -1 when no listed cheque has that id, and then nothing opens.
                if (position != -1) {
                    Utils.trackEventWithValue(clickEvent,
                                              "PromosMisChequesCheque_And",
                                              "PromosMisChequesCheque",
                                              -1);

                    // Reads back the values put into chequesJson above and passes them under the
                    // same extra keys as ChequeClickListener; any exception is printed and nothing
                    // opens.
                    try {
                        Intent i = new Intent(context, PromosMisChequesCheque.class);
                        JSONObject obja = (JSONObject) chequesJson.get(position);
                        String numCheque = obja.getString("coupon");
                        String urlImagen = obja.getString("image_url");
                        long fecha = obja.getLong("validity_date");

                        i.putExtra("NumCheque", numCheque);
                        i.putExtra("fecha", fecha);
                        i.putExtra("urlImage", urlImagen);
                        startActivity(i);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Set and read in openChequeFromIntent, and rebuilt on each call that gets past the screendata
     * check.
     */
    JSONArray chequesJson;
}
