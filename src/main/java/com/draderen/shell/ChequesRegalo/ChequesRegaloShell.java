/*
 * Shows the user's promotional gift cheques and opens a chosen one as a PDF. onCreate starts a
 * promo load. onResult handles both that list reply and each later download reply, and the
 * pendingPdf flag alone decides which one it is reading. A tapped row records an analytics event,
 * sets the flag and requests the prize through a gallery download. savePdf decodes the returned
 * Base64 Pdf to a file on external storage, and showPdf displays it either in a reflected PDFView
 * or, in an instant app, through an external viewer.
 */
package com.draderen.shell.ChequesRegalo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.instantapps.InstantApps;
import com.draderen.adapters.AdapterChequesRegalo;
import com.draderen.helper.Reflections;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.ChequesRegalo.Models.PremioUser;
import com.draderen.shell.myclub.R;
import com.draderen.webService.WebServiceCliente;
import com.draderen.webService.WebServiceListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Document;

public class ChequesRegaloShell extends Activity implements AdapterView.OnItemClickListener, WebServiceListener {

    AdapterChequesRegalo adapter;
    /**
     * Held as Object since the PDFView type is loaded by reflection. It remains null in instant
     * apps or after a failed lookup, and showPdf then renders nothing.
     */
    Object pdfView = null;
    Context context;
    private final String origin = "click";

    ListView listView;

    private String cardNumber;

    private List<PremioUser> premios = new ArrayList<>();

    /**
     * Starts false for the promo list. onItemClick sets it to route the next reply to savePdf, and
     * it is cleared only where showPdf renders in-page.
     */
    boolean pendingPdf = false;

    /**
     * Left null in instant apps, which is why onBackPressed checks it.
     */
    FrameLayout pdfContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheques_regalo_shell);

        cardNumber = getIntent().getStringExtra("numero_tarjeta");

        if (!InstantApps.isInstantApp(this)) {
            pdfContainer = (FrameLayout) findViewById(R.id.pdfView);
            // PDFView is created through reflection
            try {
                Class pdfFragmentClazz = Class.forName("com.joanzapata.pdfview.PDFView");
                // A null AttributeSet is passed because the view is created in code. Exceptions
                // are printed and leave pdfView null.
                pdfView = Reflections.getCachedConstructor(pdfFragmentClazz, Context.class, AttributeSet.class).newInstance(this, null);
                pdfContainer.addView((View) pdfView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        ((TextView) findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("clubSmart", "chequeRegaloTitle"));

        Utils.trackScreen("SmartClub_ChequesRegalo_And");

        listView = (ListView) findViewById(R.id.list1);

        context = this;

        // Its reply reaches onResult with pendingPdf false and is read as the list of prizes.
        WebServiceCliente.startPromoLoad(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(Object result) {
        SoapObject r = (SoapObject) result;
        if (pendingPdf) {
            // A download reply lacking a Pdf property produces an error dialog with a no-op
            // button, and pendingPdf remains true.
            if (r.hasProperty("Pdf")) {
                savePdf(r.getPropertyAsString("Pdf"));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error");
                builder.setMessage(WSLottusse.getTranslation("general", "error9"))
                        .setPositiveButton(WSLottusse.getTranslation("general", "ok"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }).show();
            }
        } else {
            try {
                // Every child is cast to a SoapObject for one prize. A bad cast, an absent field
                // or a non-numeric IdPremio throws into the catch below, so premios may be partly
                // filled and the list never gets an adapter.
                for (int i = 0; i < r.getPropertyCount(); i++) {

                    SoapObject prize = (SoapObject) r.getProperty(i);

                    PremioUser premio = new PremioUser();
                    premio.setCode(prize.getPropertyAsString("Codigo"));
                    premio.setTitle(prize.getPropertyAsString("FechaAsignacion"));
                    // The numeric IdPremio is stored as count and later turned back into a string
                    // for the download request: "7" is stored as 7 and sent as "7".
                    premio.setCount(Integer.valueOf(prize.getPropertyAsString("IdPremio")));
                    premio.setNumber(prize.getPropertyAsString("codigoPromocion"));
                    premio.setDescription(prize.getPropertyAsString("descripcionRegalo"));
                    premios.add(premio);
                }


                // No prizes means an info dialog whose OK button finishes the activity.
                if (premios.size() == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(WSLottusse.getTranslation("title", "info"));
                    builder.setMessage(WSLottusse.getTranslation("clubSmart", "noChequeRegalo")).setPositiveButton(WSLottusse.getTranslation("general", "ok"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    }).show();
                } else {

                    adapter = new AdapterChequesRegalo(context, premios);

                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(this);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onNoResult() {
        // Shows only a toast. pendingPdf is untouched, so a failed download leaves the next reply
        // treated as a PDF.
        Toast.makeText(this, WSLottusse.getTranslation("general", "errorNetwork"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // An open PDF overlay is hidden first, and the activity finishes only when none is
        // visible.
        if (pdfContainer != null && pdfContainer.getVisibility() == View.VISIBLE) {
            pdfContainer.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void showPdf(File pdf) {
        if (InstantApps.isInstantApp(this)) {
            // Without the embedded viewer, the file is handed to any app registered for
            // application/pdf. A missing handler is silently ignored.
            Uri path = Uri.fromFile(pdf);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No application available to view the PDF
            }
        } else {
            if (pdfView != null) {
                pdfContainer.setVisibility(View.VISIBLE);
                pendingPdf = false;
                try {
                    Class pdfFragmentClazz = Class.forName("com.joanzapata.pdfview.PDFView");
                    Class configuratorClazz = Class.forName("com.joanzapata.pdfview.PDFView$Configurator");
                    // Chains fromFile, enableSwipe and load on the Configurator that fromFile
                    // returns, which renders into pdfView.
                    Object configurator = Reflections.getCachedMethod(pdfFragmentClazz, "fromFile", File.class).invoke(pdfView, pdf);
                    configurator = Reflections.getCachedMethod(configuratorClazz, "enableSwipe", boolean.class).invoke(configurator, true);
                    Reflections.getCachedMethod(configuratorClazz, "load").invoke(configurator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is tracked before the permission check and the request.
        Utils.trackEventWithValue("click", "SmartClub_ChequesRegaloClick_And", null, -1);
        // The permission dialog runs asynchronously and its result is not awaited, so the download
        // starts anyway. savePdf discards the reply if access is still not granted.
        checkStoragePermission(this);
        String prize = Integer.toString(premios.get(position).getCount());

        String card = premios.get(position).getNumber();

        // Must be set before the request so that onResult routes the reply to savePdf.
        pendingPdf = true;
        WebServiceCliente.startGalleryDownload(prize, card, this);
    }


    public void savePdf(String base64) {
        // Without write permission the reply is dropped and nothing is displayed.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // decoding base64 to pdf

        new Document();

        File pdf = null;
        try {

            // Flag 0 is Base64.DEFAULT.
            byte[] pdfAsBytes = Base64.decode(base64, 0);

            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dir");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A fixed file name means each downloaded cheque replaces the previous one.
            pdf = new File(dir, "chequeRegalo.pdf");

            OutputStream os = new FileOutputStream(pdf);
            os.write(pdfAsBytes);
            os.flush();
            os.close();

        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }
        showPdf(pdf);
    }


    public boolean checkStoragePermission(final Activity activity) {
        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // False is returned right after asking. No onRequestPermissionsResult override handles
            // the answer in this class.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    77);
            return false;
        } else {
            return true;
        }
    }
}
