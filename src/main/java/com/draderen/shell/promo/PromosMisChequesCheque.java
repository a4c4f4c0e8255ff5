/*
 * Shows a cheque whose number, image URL and date come from the Intent extras. onCreate binds
 * views, sets translated texts, draws the number as a Code 128 barcode into both the compact and
 * the full-screen image, shows an amount taken from the number, and formats the date. Tapping the
 * logo shows the full-screen cheque frame; the conditions button shows the conditions frame.
 * onBackPressed undoes either of these, or closes the activity when neither frame is showing.
 */
package com.draderen.shell.promo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;

import java.util.Calendar;
import java.util.TimeZone;

/******************************************************************************
 *
 *      Application activity class that shows a cheque with its barcode
 */
public class PromosMisChequesCheque extends Activity {

    // ------------
    // Attributes
    // ------------

	ImageView logoImage;
	private ImageView decorImage;
	private TextView amountText, chequeCodeText, codeLabel, chequeText;
	private TextView conditionsTitle, conditionsBody, conditionsFooter;
	ImageView barcodeImage;
	private ImageView fullChequeImage;
	TextView dateText;
	Button conditionsButton;
	/**
	 * Overlay frames whose visibility drives the three states handled in onBackPressed.
	 */
	FrameLayout conditionsFrame,fullChequeFrame;

    /**
     * Generates a Barcode with the received string
     * @param codeImage
     * @param code
     */
    public void drawBarcode(ImageView codeImage , String code) {
        try {
            Code128Writer writer = new Code128Writer();
            // Encodes with a requested 400×100 size; the pixel loop then reads the size from the
            // returned matrix.
            BitMatrix bitMatrix = writer.encode(code, BarcodeFormat.CODE_128,  400, 100, null);

            int h = bitMatrix.getHeight();
            int w = bitMatrix.getWidth();
            int color;

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    // Each set module becomes a black pixel and each unset one a white pixel.
                    color = (bitMatrix.get(x, y) ?
                            Color.BLACK : Color.WHITE);
                    bitmap.setPixel(x, y, color);
                }
            }

            codeImage.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            codeImage.setImageBitmap(bitmap);

        } catch (WriterException e) {
            // On an encoding failure the trace is printed and the image view is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // With the conditions overlay open, back restores the cheque view but leaves the date
        // invisible.
        if(conditionsFrame.getVisibility() == View.VISIBLE) {
            conditionsButton.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            conditionsFrame.setVisibility(View.GONE);
            dateText.setVisibility(View.INVISIBLE);

        } else if(fullChequeFrame.getVisibility() == View.VISIBLE) {

            fullChequeFrame.setVisibility(View.GONE);

            logoImage.setVisibility(View.VISIBLE);
            conditionsFrame.setVisibility(View.GONE);
            conditionsButton.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);

        }else {
            // Neither overlay is open, so default handling closes the activity; the return skips
            // restoring the barcode.
            super.onBackPressed();
            return;
        }

        // Reached only from the two overlay cases, which both hid the barcode.
        barcodeImage.setVisibility(View.VISIBLE);
    }

    /****************************************************************************************
     * Root or parent activity method.
     * It sets some interesting views properties, cheque data population and events
     * binders
     ****************************************************************************************/

    @Override
    @SuppressLint("SimpleDateFormat")
	protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.promos_mischeques_cheque);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Views
        conditionsButton = (Button) findViewById(R.id.button1);
        logoImage = (ImageView) findViewById(R.id.imageView1);
        decorImage = (ImageView) findViewById(R.id.imageView2);
        amountText = (TextView) findViewById(R.id.cheque_euros);
        barcodeImage = (ImageView) findViewById(R.id.cheque_code);
		 
        chequeCodeText = (TextView) findViewById(R.id.txt_cheque_code);
        codeLabel = (TextView) findViewById(R.id.tx_Codigo);

        conditionsFrame = (FrameLayout) findViewById(R.id.conditionsCheque);

        fullChequeFrame = (FrameLayout) findViewById(R.id.frameChequeFull);
        fullChequeImage = (ImageView) findViewById(R.id.imageChequeFull);
        chequeText = (TextView) findViewById(R.id.textoCheque);

        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // The full-screen barcode image is at least half the screen height.
        fullChequeImage.setMinimumHeight ( screenHeight / 2 );
        
        conditionsTitle = (TextView) findViewById(R.id.titleConditions);
        conditionsBody = (TextView) findViewById(R.id.bodyConditions);
        conditionsFooter = (TextView) findViewById(R.id.footerConditions);

		// Set the translated texts
		conditionsButton.setText(WSLottusse.getTranslation("promo","chequeCondition"));
		String cod = WSLottusse.getTranslation("promo","cod");
		// An empty translation hides the code label instead of showing an empty label.
		if(cod.equals("")) codeLabel.setVisibility(View.GONE);
		else codeLabel.setText(cod);
		String expires = WSLottusse.getTranslation("promo","dateExpired");
		dateText = (TextView) findViewById(R.id.cheque_date);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		amountText.setTypeface(tf);
		// The amount is hidden here and made visible again after its text is set below.
		amountText.setVisibility(View.GONE);
		decorImage.setVisibility(View.GONE);
		
		logoImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // Switches to the full-screen cheque state, hiding every element of the compact
                // view.
                fullChequeFrame.setVisibility(View.VISIBLE);
			    conditionsButton.setVisibility(View.GONE);
				logoImage.setVisibility(View.GONE);
				conditionsFrame.setVisibility(View.GONE);
				dateText.setVisibility(View.GONE);
				barcodeImage.setVisibility(View.GONE);
			}
		});
		
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Futura_LT_Medium.ttf");
		conditionsTitle.setTypeface(tf);
		conditionsFooter.setTypeface(tf);
		conditionsBody.setTypeface(tf2);

		conditionsTitle.setText(WSLottusse.getTranslation("promo","chequeConditionTitle"));
		conditionsBody.setText(WSLottusse.getTranslation("promo","chequeConditionContent"));
		
		Intent i = getIntent();  
		// The NumCheque extra is required, since it is used for the text, both barcodes and the
		// length check.
		String NumeroCheque = i.getStringExtra("NumCheque");  
		String urlImage = i.getStringExtra("urlImage");  
		AppContext.getInstance().getImageLoader().displayImage( urlImage, logoImage);
		chequeCodeText.setText(NumeroCheque);
		drawBarcode(barcodeImage, NumeroCheque);

        chequeText.setText(NumeroCheque);
        // The same number is drawn again into the full-screen image.
        drawBarcode(fullChequeImage, NumeroCheque);

		String euro,centimo;
		// Numbers shorter than 18 characters get an error dialog and no amount text.
		if( NumeroCheque.length() < 18 ){
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(PromosMisChequesCheque.this);
            builderSingle.setMessage(WSLottusse.getTranslation("general", "errorCheque"))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builderSingle.show();
		}else{
			// Characters at indexes 12–13 give euros and 14–15 give cents, e.g. a number with
			// "0550" at indexes 12–15 shows "05,50".
			euro = NumeroCheque.substring(12,14);
			centimo = NumeroCheque.substring(14, 16);
			amountText.setText( euro + "," + centimo);
		}
		amountText.setVisibility(View.VISIBLE);
		String date = "";
		// The "fecha" extra is epoch milliseconds, defaulting to 0 when absent.
		long timestamp = i.getLongExtra("fecha",0);
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(timestamp);
		// Formatted as day/month/year in UTC, then prefixed with the translated expiry text.
		date = DateFormat.format("dd/MM/yyyy",cal).toString();	
		dateText.setText( expires + " " + date);
		conditionsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    // Switches to the conditions state, which onBackPressed reverses.
			    conditionsButton.setVisibility(View.GONE);
				logoImage.setVisibility(View.GONE);
				conditionsFrame.setVisibility(View.VISIBLE);
				dateText.setVisibility(View.GONE);
				barcodeImage.setVisibility(View.GONE);
			}
		});
    }
}
