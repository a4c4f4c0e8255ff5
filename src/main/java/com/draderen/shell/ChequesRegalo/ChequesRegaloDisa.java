/*
 * Lists the gift cheques tied to a loyalty card and lets the user open one as a PDF. onCreate
 * starts a card-points load, and both that reply and every later prize reply arrive in onResult,
 * which tells them apart only by the pendingPdf flag. Tapping a row sets the flag and asks the
 * service for that prize. savePdf writes the reply's Base64 Pdf property to external storage and
 * passes the file to showPdf. showPdf renders it in a PDFView built by reflection, or, inside an
 * instant app, hands it to an external viewer.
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

public class ChequesRegaloDisa extends Activity implements AdapterView.OnItemClickListener, WebServiceListener {

    AdapterChequesRegalo adapter;
    /**
     * Typed as Object because the PDFView class is reached only by reflection. It stays null in an
     * instant app or when the class or constructor lookup fails, and showPdf then skips rendering.
     */
    Object pdfView = null;
    Context context;

    ListView listView;

    private String cardNumber;
    private List<PremioUser> premios = new ArrayList<PremioUser>();

    /**
     * False while the list load is outstanding. onItemClick sets it so onResult treats the next
     * reply as a PDF, and only the in-page branch of showPdf clears it again.
     */
    boolean pendingPdf = false;

    /**
     * Assigned only outside instant apps, so onBackPressed guards against null.
     */
    FrameLayout pdfContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheques_regalo_disa);

        cardNumber = getIntent().getStringExtra("numero_tarjeta");

        if (!InstantApps.isInstantApp(this)) {
            pdfContainer = (FrameLayout) findViewById(R.id.pdfView);
            // PDFView is created through reflection
            try {
                Class pdfFragmentClazz = Class.forName("com.joanzapata.pdfview.PDFView");
                // The AttributeSet argument is null because the view is built in code, not
                // inflated. Any failure is printed and leaves pdfView null.
                pdfView = Reflections.getCachedConstructor(pdfFragmentClazz, Context.class, AttributeSet.class).newInstance(this, null);
                pdfContainer.addView((View) pdfView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        ((TextView) findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getTranslation("clubSmart", "chequeRegaloTitle"));
        Utils.trackScreen("ClubDisa_ChequesRegalo_And");

        listView = (ListView) findViewById(R.id.list1);

        context = this;

        // The reply comes back to onResult while pendingPdf is still false, so it is parsed as the
        // prize list.
        WebServiceCliente.startCardPointsLoad(this);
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
            // A PDF reply without a Pdf property shows an error dialog whose button only dismisses
            // it, and pendingPdf stays true.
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
                // Each child property must be a SoapObject describing one prize. A failed cast, a
                // missing field or a non-numeric IdPremio throws and is caught below, which leaves
                // premios partly filled and no adapter set.
                for (int i = 0; i < r.getPropertyCount(); i++) {

                    SoapObject prize = (SoapObject) r.getProperty(i);

                    PremioUser premio = new PremioUser();
                    premio.setCode(prize.getPropertyAsString("Codigo"));
                    premio.setTitle(prize.getPropertyAsString("FechaAsignacion"));
                    // IdPremio is kept as the item's count, and onItemClick turns it back into
                    // text: "12" becomes 12 here and is sent back as "12".
                    premio.setCount(Integer.valueOf(prize.getPropertyAsString("IdPremio")));
                    premio.setNumber(prize.getPropertyAsString("codigoPromocion"));
                    premio.setDescription(prize.getPropertyAsString("descripcionRegalo"));
                    premios.add(premio);
                }


                // An empty reply shows an info dialog whose OK button closes the activity.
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
        // Only a toast is shown, and pendingPdf keeps its value, so after a failed PDF request the
        // next reply still goes to savePdf.
        Toast.makeText(this, WSLottusse.getTranslation("general", "errorNetwork"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open PDF overlay, and finishes only when none is shown.
        if (pdfContainer != null && pdfContainer.getVisibility() == View.VISIBLE) {
            pdfContainer.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void showPdf(File pdf) {
        if (InstantApps.isInstantApp(this)) {
            // Instant apps have no embedded viewer, so the file is offered to any app that handles
            // application/pdf. If none exists, the exception is swallowed and nothing appears.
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
                    // fromFile returns a Configurator, enableSwipe returns it again for chaining,
                    // and load starts rendering into pdfView.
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
        // The permission request is asynchronous and its answer is not awaited, so the prize
        // request goes out regardless. If access is still missing when the reply arrives, savePdf
        // drops it.
        checkStoragePermission(this);
        String prize = Integer.toString(premios.get(position).getCount());

        String card = premios.get(position).getNumber();

        // Set before the request so that the reply is routed to savePdf instead of being parsed as
        // a list.
        pendingPdf = true;
        WebServiceCliente.startPrizeLoad(prize, card, this);
    }


    public void savePdf(String base64) {
        // Without write access no file is produced and the user sees nothing.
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

            // Every prize is written to the same file name, so each download replaces the previous
            // one.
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
            // Returns false straight after asking. The answer is not handled in this class, since
            // onRequestPermissionsResult is not overridden.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    77);
            return false;
        } else {
            return true;
        }
    }
}
