/*
 * Shows stations one per page in a Gallery, with a name label and left and right arrows kept in
 * step with the selection. onCreate finds the arrow views, then setupGallery reads the start
 * position and flags from the launching Intent, binds the adapter and sets the first title and
 * arrow visibility, and setListeners wires the arrow taps. Names come from ShellHelper.sortedNodes
 * when isPath is set and from ShellHelper.nodes otherwise, so both the adapter and the title
 * lookups index the same list by gallery position.
 */
package com.draderen.shell.locator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.locator.adapters.LocalizadorListDetailAdapter;

public class LocalizadorListDetail extends Activity {

	Gallery gallery;
	public TextView titleText;
	ImageView rightArrow;
	ImageView leftArrow;
	/**
	 * Start index from the Intent, later overwritten by each arrow tap with the newly selected
	 * index.
	 */
	int position;
	/**
	 * Boolean to know whether we come from a path or "browse all" action
	 */
	boolean isPath;
	/**
	 * Defaults to true when the extra is absent; false hides both arrows for the whole screen.
	 */
	private boolean showButtonsNavigation;

	private Context context;

	/**
	 * Initializes gallery elements and fills the adapter with the selected
	 * nodes
	 */
	private void setupGallery() {
		context = this;
		gallery = (Gallery) findViewById(R.id.localizador_list_detail_gallery);
		gallery.setSpacing(0);
		gallery.setCallbackDuringFling(false);
		Intent starter = getIntent();
		// Defaults to 0, the first station, when the caller passes no position.
		position = starter.getIntExtra("position", 0);
		isPath = starter.getBooleanExtra("isPath", false);
		showButtonsNavigation = starter.getBooleanExtra("showButtonsNavigation", true);
		// Adapter with gallery images
		gallery.setAdapter(new LocalizadorListDetailAdapter(context, this, isPath));
		gallery.setSelection(position);
		// text
		titleText = (TextView) findViewById(R.id.localizador_list_detail_name);
		// The chosen list must hold an entry at position, or the lookup throws before the screen
		// is shown.
		titleText.setText(isPath ? ShellHelper.sortedNodes.get(position).name : ShellHelper.nodes.get(position).name);
		// A swipe changes the selection without binding the page again, so the title follows it here.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
				titleText.setText(isPath ? ShellHelper.sortedNodes.get(selected).name : ShellHelper.nodes.get(selected).name);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// An arrow is made INVISIBLE at an end so the layout keeps its space; with a single
		// station both checks hold and both arrows are hidden.
		if (position == 0)
			leftArrow.setVisibility(View.INVISIBLE);
		if (position == gallery.getCount() - 1)
			rightArrow.setVisibility(View.INVISIBLE);
		// GONE is applied after the end checks, so it overrides them and removes both arrows from
		// the layout.
		if (!showButtonsNavigation) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		}
		setStationTitle();
	}

	private void setStationTitle() {
		TextView title = (TextView) findViewById(R.id.localizador_titulo_txt);
		title.setText(WSLottusse.getTranslation("title", "station"));
	}

	private void setListeners() {
		// Button RIGHT
		rightArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only moves if a next item exists; with 5 items and selection 4, 4 + 1 = 5 is not
				// below 5 and the tap does nothing.
				if (gallery.getSelectedItemPosition() + 1 < gallery.getCount()) {
					Utils.trackEventWithValue("click", "Localizador_detail_And", "Button_derecho", -1);
					position = gallery.getSelectedItemPosition() + 1;
					titleText.setText(isPath ? ShellHelper.sortedNodes.get(position).name : ShellHelper.nodes.get(position).name);
					gallery.setSelection(position);
					rightArrow.setVisibility(View.VISIBLE);
					leftArrow.setVisibility(View.VISIBLE);
					// Coger "total de elementos" - 2 en vez de -1 para q se
					// aplique el las dos sig. posiciones
					if (gallery.getSelectedItemPosition() + 2 >= gallery.getCount()) {
						rightArrow.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		// Button LEFT
		leftArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (gallery.getSelectedItemPosition() - 1 >= 0) {
					Utils.trackEventWithValue("click", "Localizador_detail_And", "Button_izquierdo", -1);
					position = gallery.getSelectedItemPosition() - 1;
					titleText.setText(isPath ? ShellHelper.sortedNodes.get(position).name : ShellHelper.nodes.get(position).name);
					gallery.setSelection(position);
					leftArrow.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
					// Mirror of the right-arrow check: a reported selection of 1 gives 1 - 2 = -1
					// and hides the left arrow.
					if (gallery.getSelectedItemPosition() - 2 < 0) {
						leftArrow.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code falls to the default branch and is passed to the superclass.
		switch (requestCode) {
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localizador_list_detail);
		Utils.trackScreen("Localizador_Detail_And");
		// initialize button elements when created
		leftArrow = (ImageView) findViewById(R.id.localizador_list_detail_flecha_iz);
		rightArrow = (ImageView) findViewById(R.id.localizador_list_detail_flecha_de);

		setupGallery();
		setListeners();
		
	}
}
