/*
 * Shows the member card number as seventeen digit images: onCreate sets the layout, fades in and
 * records a screen view, then initViews reads numero_tarjeta from the launching intent, maps each
 * of its first seventeen characters to a drawable and wires the back button to close the screen.
 */
package com.draderen.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

public class SmartClubUserCard extends Activity {
	/**
	 * One image per card position, from cardDigit0 for the first character through cardDigit16 for
	 * the seventeenth.
	 */
	private ImageView cardDigit0;
	private ImageView cardDigit1;
	private ImageView cardDigit2;
	private ImageView cardDigit3;
	private ImageView cardDigit4;
	private ImageView cardDigit5;
	private ImageView cardDigit6;
	private ImageView cardDigit7;
	private ImageView cardDigit8;
	private ImageView cardDigit9;
	private ImageView cardDigit10;
	private ImageView cardDigit11;
	private ImageView cardDigit12;
	private ImageView cardDigit13;
	private ImageView cardDigit14;
	private ImageView cardDigit15;
	private ImageView cardDigit16;
	private Button backButton;
	/**
	 * Indexed by digit value: position 0 holds the drawable for 0 and position 9 the one for 9, so
	 * a parsed digit picks its image directly.
	 */
	private int[] cardImageIds = {
	            R.drawable.cero_card2x,
	            R.drawable.uno_card2x,
	 	        R.drawable.dos_card2x,
	 	        R.drawable.tres_card2x,
	 	        R.drawable.cuatro_card2x,
	 	        R.drawable.cinco_card2x,
	 	        R.drawable.seis_card2x,
	 	        R.drawable.siete_card2x,
	 	        R.drawable.ocho_card2x,
	 	        R.drawable.nine_card2x,
	};

	private void initViews() {
		cardDigit0 = (ImageView)findViewById(R.id.smcartclub_user_card_num0);
		cardDigit1 = (ImageView)findViewById(R.id.smcartclub_user_card_num1);
		cardDigit2 = (ImageView)findViewById(R.id.smcartclub_user_card_num2);
		cardDigit3 = (ImageView)findViewById(R.id.smcartclub_user_card_num3);
		cardDigit4 = (ImageView)findViewById(R.id.smcartclub_user_card_num4);
		cardDigit5 = (ImageView)findViewById(R.id.smcartclub_user_card_num5);
		cardDigit6 = (ImageView)findViewById(R.id.smcartclub_user_card_num6);
		cardDigit7 = (ImageView)findViewById(R.id.smcartclub_user_card_num7);
		cardDigit8 = (ImageView)findViewById(R.id.smcartclub_user_card_num8);
		cardDigit9 = (ImageView)findViewById(R.id.smcartclub_user_card_num9);
		cardDigit10 = (ImageView)findViewById(R.id.smcartclub_user_card_num10);
		cardDigit11 = (ImageView)findViewById(R.id.smcartclub_user_card_num11);
		cardDigit12 = (ImageView)findViewById(R.id.smcartclub_user_card_num12);
		cardDigit13 = (ImageView)findViewById(R.id.smcartclub_user_card_num13);
		cardDigit14 = (ImageView)findViewById(R.id.smcartclub_user_card_num14);
		cardDigit15 = (ImageView)findViewById(R.id.smcartclub_user_card_num15);
		cardDigit16 = (ImageView)findViewById(R.id.smcartclub_user_card_num16);
		backButton = (Button) findViewById(R.id.button1);
		
		backButton.setText(WSLottusse.getTranslation("clubSmart", "cardBack"));
		
		Intent i = getIntent();	
		
		// The number must be non-null with at least 17 characters, each a decimal digit; a null
		// string, a shorter one or a non-digit character makes the lookups below throw inside
		// onCreate.
		String number = i.getStringExtra("numero_tarjeta");
		
		// Each line takes one character, parses it and uses the value as an index; for a number
		// starting with 3, substring(0, 1) gives "3", Integer.valueOf gives 3 and cardImageIds[3]
		// is the tres_card2x drawable.
		cardDigit0.setImageResource(cardImageIds[Integer.valueOf(number.substring(0, 1))]);
		cardDigit1.setImageResource(cardImageIds[Integer.valueOf(number.substring(1, 2))]);
		cardDigit2.setImageResource(cardImageIds[Integer.valueOf(number.substring(2, 3))]);
		cardDigit3.setImageResource(cardImageIds[Integer.valueOf(number.substring(3, 4))]);
		cardDigit4.setImageResource(cardImageIds[Integer.valueOf(number.substring(4, 5))]);
		cardDigit5.setImageResource(cardImageIds[Integer.valueOf(number.substring(5, 6))]);
		cardDigit6.setImageResource(cardImageIds[Integer.valueOf(number.substring(6, 7))]);
		cardDigit7.setImageResource(cardImageIds[Integer.valueOf(number.substring(7, 8))]);
		cardDigit8.setImageResource(cardImageIds[Integer.valueOf(number.substring(8, 9))]);
		cardDigit9.setImageResource(cardImageIds[Integer.valueOf(number.substring(9, 10))]);
		cardDigit10.setImageResource(cardImageIds[Integer.valueOf(number.substring(10, 11))]);
		cardDigit11.setImageResource(cardImageIds[Integer.valueOf(number.substring(11, 12))]);
		cardDigit12.setImageResource(cardImageIds[Integer.valueOf(number.substring(12, 13))]);
		cardDigit13.setImageResource(cardImageIds[Integer.valueOf(number.substring(13, 14))]);
		cardDigit14.setImageResource(cardImageIds[Integer.valueOf(number.substring(14, 15))]);
		cardDigit15.setImageResource(cardImageIds[Integer.valueOf(number.substring(15, 16))]);
		// Characters after index 16 are never read, so a longer number shows only its first
		// seventeen digits.
		cardDigit16.setImageResource(cardImageIds[Integer.valueOf(number.substring(16, 17))]);

		backButton.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) {
			   // The button closes the screen with finish, without the fade that onBackPressed
			   // adds.
			   SmartClubUserCard.this.finish();
		   }
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super, whose default finishes the activity, so the fade replaces the
		// closing animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {	
            super.onCreate(savedInstanceState);
			setContentView(R.layout.smartclub_user_card);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			Utils.trackScreen("SmartClub_UserCard_And");

			// initViews has to follow setContentView, since its lookups return null until the
			// layout is set.
			initViews();
   }
    

}
