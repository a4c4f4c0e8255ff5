/*
 * Reuses CanjearAc's screen and redeem flow. It swaps in the club layout, the club's redemption
 * parameters and the card kept in MisPreferencias, then tints the header and sets the new badge.
 */
package com.draderen.shell;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

import java.util.HashMap;

/**
 * TuClubDisa redeem: as CanjearAc, with the club's redemption service and card, the category
 * "color" of the header and the "nuevo" badge.
 */
public class CanjearAcDisa extends CanjearAc {

	@Override
	protected int layout() {
		return R.layout.catalogo_canjear_layout;
	}

	@Override
	protected HashMap<String, String> redemptionParams() {
		return WSLottusse.getRedemptionParams();
	}

	@Override
	protected String card() {
		// Card saved under disaCard by the TuClubDisa login; null if none.
		return getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getString("disaCard", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, because it sets the layout and fills extras, which the lines below use.
		super.onCreate(savedInstanceState);
		// Without a "color" extra the header colour is 0, which is fully transparent.
		findViewById(R.id.topBar).setBackgroundColor(extras.getIntExtra("color", 0));
		Boolean isNew = (Boolean) extras.getSerializableExtra("nuevo");
		// Both a missing extra (null) and false hide the badge.
		findViewById(R.id.productNew).setVisibility(isNew != null && isNew ? View.VISIBLE : View.GONE);
	}
}
