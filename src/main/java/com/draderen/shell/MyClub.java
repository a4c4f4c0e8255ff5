/*
 * Shows the club selection screen with two buttons, one for the Shell club and one for the DISA
 * club, each of which can open a web page. onCreate first sets the shared openCatalogue flag. For
 * an instant app the flag comes from the launch URI's query; otherwise it comes from an intent
 * extra. populateViews then reads the flag to choose the header image, which title is visible and
 * the button labels. setClickListeners attaches handlers that log an analytics event, show a
 * confirmation dialog and, on dialog button 1, start WebViewController with a header and a URL.
 * The order in onCreate matters because the button fields and the context field are filled before
 * the listeners that use them.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.instantapps.InstantApps;
import com.draderen.helper.CAlertDialogListener;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.myclub.R;

public class MyClub extends Activity {
    /**
     * Set to this in onCreate before any listener exists, and every dialog callback builds its
     * Intent from it.
     */
    Context context;
    /**
     * Boxed flag that defaults to false; onCreate settles it before populateViews and the click
     * handlers read it, and it stays false if an instant-app launch carries no URI.
     */
    Boolean openCatalogue = false;
    /**
     * Shared action name for every analytics event sent from this screen.
     */
    private final String clickEvent = "click";
    /**
     * Assigned only in populateViews; setClickListeners dereferences them, so it must run
     * afterwards.
     */
    private Button shellButton, disaButton;

    /**
     * Finds the views in activity_my_club, applies fonts, and fills texts from WSLottusse
     * translations, switching several of them on openCatalogue; it has to run after setContentView
     * and after openCatalogue is set.
     */
    private void populateViews() {
        Typeface fontTitle, fontText, disaFontText;
        // The three typefaces are loaded from assets on each call, and the call fails if a font
        // file is missing.
        fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
        fontText = Typeface.createFromAsset(getAssets(), "fonts/Futura_LT_Medium.ttf");
        disaFontText = Typeface.createFromAsset(getAssets(), "fonts/DisaSun-Regular.ttf");

        shellButton = (Button) findViewById(R.id.btnSmartShell);
        disaButton = (Button) findViewById(R.id.btnClubDisa);

        shellButton.setTypeface(fontTitle);
        disaButton.setTypeface(fontTitle);

        TextView titulo = (TextView) findViewById(R.id.smartclub_titulo_txt);
        titulo.setTypeface(fontTitle);
        // Translations passed through Html.fromHtml may carry markup; the catalogue label, the
        // DISA top text and the info text are set as plain strings.
        titulo.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubAndroid")));

        TextView catalogue = (TextView) findViewById(R.id.smartclub_titulo_txt_cat);
        catalogue.setTypeface(fontTitle);
        catalogue.setText(WSLottusse.getTranslation("title", "catalogue"));

        TextView topShell = (TextView) findViewById(R.id.tvTopShell);
        topShell.setTypeface(fontTitle);
        topShell.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubSmartAndroid")));

        TextView topDisa = (TextView) findViewById(R.id.tvTopDisa);
        topDisa.setTypeface(disaFontText);
        topDisa.setText(WSLottusse.getTranslation("title", "clubDisa"));


        TextView titleShell = (TextView) findViewById(R.id.tvTitleShell);
        titleShell.setTypeface(fontTitle);
        titleShell.setText(Html.fromHtml(WSLottusse.getTranslation("title", "clubSmartAndroid")));

        TextView titleDisa = (TextView) findViewById(R.id.tvTitleDisa);
        titleDisa.setTypeface(disaFontText);
        titleDisa.setText(WSLottusse.getTranslation("title", "clubDisa"));

        TextView descShell = (TextView) findViewById(R.id.tvDescShell);
        descShell.setTypeface(fontText);
        descShell.setText(Html.fromHtml(WSLottusse.getTranslation("miclub", "shellDescAndroid")));

        TextView descDisa = (TextView) findViewById(R.id.tvDescDisa);
        descDisa.setTypeface(fontText);
        descDisa.setText(Html.fromHtml(WSLottusse.getTranslation("miclub", "disaDescAndroid")));

        ImageView cabecera = (ImageView) findViewById(R.id.noticias_cabecera_img);

        Log.e("OPENCATALOGUE:",openCatalogue.toString());
        int cabeceraid;
        // Catalogue mode shows the catalogue label and hides the club title with INVISIBLE, which
        // keeps its layout space, uses the cabecera_mi_club header, and takes the button labels
        // from the "catalogue" section; the normal mode does the reverse, using the "miclub"
        // section and cabecera_clubsmart.
        if(openCatalogue) {
            catalogue.setVisibility(View.VISIBLE);
            titulo.setVisibility(View.INVISIBLE);
            cabeceraid = R.drawable.cabecera_mi_club;
            shellButton.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "shellBtn")));
            disaButton.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "disaBtn")));
        }
        else{
            catalogue.setVisibility(View.INVISIBLE);
            titulo.setVisibility(View.VISIBLE);
            cabeceraid = R.drawable.cabecera_clubsmart;
            shellButton.setText(Html.fromHtml(WSLottusse.getTranslation("miclub", "shellBtn")));
            disaButton.setText(Html.fromHtml(WSLottusse.getTranslation("miclub", "disaBtn")));
        }

        // cabeceraid is always assigned by one of the two branches above, so the header image is
        // always set.
        cabecera.setImageResource(cabeceraid);

        TextView info = (TextView) findViewById(R.id.tvInfo);
        info.setText(WSLottusse.getTranslation("miclub","info"));
    }

    private void setClickListeners() {

        // Both modes show the same confirmation dialog and differ only in the analytics label, the
        // config key of the URL and the page header.
        shellButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Analytics user + category
                if (openCatalogue) {
                    // The analytics label records which mode the click came from, and -1 is passed
                    // as the event value.
                    com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ButtonSmartClubCatalogo_And", "SmartClub_Shell", -1);
                    // The title and text come from the errorWebShell translations, the two button
                    // captions come from config dialogMsg, and 111 is passed through to
                    // Utils.showAlertDialog together with the callback.
                    Utils.showAlertDialog(MyClub.this, WSLottusse.getTranslation("errorWebShell", "alertTitle"), WSLottusse.getTranslation("errorWebShell", "alertText"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnAcceder"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar"), 111, new CAlertDialogListener() {

                        @Override
                        public void onDialogButtonClick(long timeStamp, int idButton) {

                            // Only idButton 1 opens the page; any other button id falls through
                            // the switch and does nothing.
                            switch (idButton) {
                                case 1:
                                    Intent intent = new Intent(context, WebViewController.class);
                                    String cancelarDialog = Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar");
                                    // The catalogue mode reads the config key "catalogo", while
                                    // the normal mode on the same button reads "clubSmart".
                                    String urlClick = Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "catalogo");
                                    intent.putExtra("header", WSLottusse.getTranslation("title", "catalogue"));
                                    // The page header and URL travel as the extras "header" and
                                    // "url_click".
                                    intent.putExtra("url_click", urlClick);
                                    startActivity(intent);
                            }
                        }
                    });
                }
                else{
                    com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ButtonSmartClub_And", "SmartClub_Shell", -1);
                    Utils.showAlertDialog(MyClub.this, WSLottusse.getTranslation("errorWebShell", "alertTitle"), WSLottusse.getTranslation("errorWebShell", "alertText"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnAcceder"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar"), 111, new CAlertDialogListener() {

                        @Override
                        public void onDialogButtonClick(long timeStamp, int idButton) {

                            switch (idButton) {
                                case 1:
                                    Intent intent = new Intent(context, WebViewController.class);
                                    String cancelarDialog = Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar");
                                    // The normal mode takes its URL from the config key
                                    // "clubSmart" and its header from the title translation of the
                                    // same name.
                                    String urlClick = Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "clubSmart");
                                    intent.putExtra("header", WSLottusse.getTranslation("title", "clubSmart"));
                                    intent.putExtra("url_click", urlClick);
                                    startActivity(intent);
                            }
                        }
                    });
                }
            }
        });


        // The DISA button always opens WSLottusse.getClubDisaWebUrl() with the clubDisa header;
        // the mode changes only the analytics label.
        disaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences preferenciasUser = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

                // Analytics user + category
                if (openCatalogue) {
                    // Same DISA category as in the normal branch, but with the catalogue event
                    // label.
                    com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ButtonSmartClubCatalogo_And", "SmartClub_DISA", -1);
                    Utils.showAlertDialog(MyClub.this, WSLottusse.getTranslation("errorWebShell", "alertTitle"), WSLottusse.getTranslation("errorWebShell", "alertText"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnAcceder"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar"), 111, new CAlertDialogListener() {

                        @Override
                        public void onDialogButtonClick(long timeStamp, int idButton) {

                            switch (idButton) {
                                case 1:
                                    Intent intent = new Intent(context, WebViewController.class);
                                    // The URL comes from WSLottusse rather than from the config
                                    // dialogMsg section used by the Shell button.
                                    String url = WSLottusse.getClubDisaWebUrl();
                                    intent.putExtra("header", WSLottusse.getTranslation("title", "clubDisa"));
                                    intent.putExtra("url_click", url);
                                    startActivity(intent);
                            }
                        }
                    });
                }
                else{
                    com.draderen.helper.Utils.trackEventWithValue(clickEvent, "ButtonSmartClub_And", "SmartClub_DISA", -1);
                    Utils.showAlertDialog(MyClub.this, WSLottusse.getTranslation("errorWebShell", "alertTitle"), WSLottusse.getTranslation("errorWebShell", "alertText"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnAcceder"), Lottusse.getInstance().getGlobalStructuredContent("config").getString("dialogMsg", "btnCancelar"), 111, new CAlertDialogListener() {

                        @Override
                        public void onDialogButtonClick(long timeStamp, int idButton) {

                            switch (idButton) {
                                case 1:
                                    Intent intent = new Intent(context, WebViewController.class);
                                    String url = WSLottusse.getClubDisaWebUrl();
                                    intent.putExtra("header", WSLottusse.getTranslation("title", "clubDisa"));
                                    intent.putExtra("url_click", url);
                                    startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before populateViews, or findViewById returns null for every
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_club);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// The screen view is reported once per creation, before the mode is known.
		com.draderen.helper.Utils.trackScreen("MyClub_And");

        // Must be set before setClickListeners, because each dialog callback creates its Intent
        // from context.
        context = this;

        // An instant app takes the flag from the launch URI; getBooleanQueryParameter returns the
        // default false when the parameter is absent, false for "false" or "0", and true for any
        // other value, so "?openCatalogue=1" gives true.
        if(InstantApps.isInstantApp(context)){
            Intent i= getIntent();
            Uri deep_link = i.getData();

            if(deep_link!=null){
                boolean catalog;
                catalog = deep_link.getBooleanQueryParameter("openCatalogue", false);
                openCatalogue=catalog;
                Log.e("OPENCATALOGUE INSTANT:",openCatalogue.toString());
            }
        }
        else{
            // An installed app reads the boolean extra instead, and false is the default when the
            // extra is missing.
            openCatalogue = getIntent().getBooleanExtra("openCatalogue",false);
            Log.e("OPENCATALOGUE:",openCatalogue.toString());
        }

        // The order is required because populateViews assigns shellButton and disaButton, which
        // setClickListeners then uses.
        populateViews();
        setClickListeners();
    }
}
