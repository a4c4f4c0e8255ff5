package com.draderen.shell.locator;

import android.app.ListActivity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.StationListener;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.library.utils.AlertUtils;
import com.draderen.shell.locator.adapters.LocalizadorAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Station list screen. It shows either every node or, when opened from offers, the pending nodes,
 * and it lets the user filter by province, then by city, and switch between name order and
 * distance order.
 */
public class LocalizadorList extends ListActivity {

	/**
	 * Our own context
	 */
	Context context;

	/**
	 * Main list of stations
	 */
	ListView listView;

	private Button orderButton;
	private AutoCompleteTextView filterField;
	ContentLoadingProgressBar progressBar;
	private boolean fromOffers;
	String selectedProvince; // saves if the user has selected a
								// province
	private boolean sortAscending;

	/**
	 * The adapter that will fill our list
	 */
	LocalizadorAdapter adapter;

	private List<NodeFilled> filteredNodes;

	/**
	 * Adapter for provinces filter
	 */
	private ArrayAdapter<String> provinceAdapter;

	/**
	 * Initializes the view elements
	 */
	private void initViews() {
		context = this;
		// The extra key is spelled "fromOferts". Callers must use that exact key, or the screen
		// falls back to the full node list.
		fromOffers = getIntent().getBooleanExtra("fromOferts", false);

		TextView titulo = (TextView) findViewById(R.id.localizador_titulo_txt);
		progressBar = (ContentLoadingProgressBar) findViewById(R.id.loaderView);
		progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(com.draderen.shell.base.R.color.yellow_shell)));
		String key = "title", value = "station";
		if (fromOffers) {
			// if we come from offers, we look up in translations a different
			// text
			key = "promo";
			value = "stationsOffers";
			// every time we load this, remove the keyboard
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			// The loader is shown only while ShellHelper.active is set, and the flag is cleared so
			// later openings do not show it again. The listener below hides the loader once
			// pending nodes arrive.
			if (ShellHelper.active) {
				progressBar.setVisibility(View.VISIBLE);
				ShellHelper.active = false;
			}
		}
		titulo.setText(WSLottusse.getTranslation(key, value));

		filterField = (AutoCompleteTextView) findViewById(R.id.filterField);
		orderButton = (Button) findViewById(R.id.buttonOrder);
		orderButton.setBackgroundResource(R.drawable.order_az_android);

		filterField.setHint(WSLottusse.getTranslation("station", "filterProvince"));
		// this creates the popup with suggestions for the filter field
		provinceAdapter = new ArrayAdapter<String>(this, R.layout.cell_select_province,
				getResources().getStringArray(com.draderen.shell.base.R.array.provincias));
		// With a threshold of 1, province suggestions appear after the first typed character.
		filterField.setThreshold(1);
		filterField.setAdapter(provinceAdapter);
		filterField.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long row) {
				selectProvince();
			}

		});

		listView = getListView();

		// This replaces any listener registered earlier. When stations change, the list is rebuilt
		// from pending nodes sorted by distance, even if a filter or name order is active.
		ShellHelper.listener = new StationListener() {

			@Override
			public void onStationChanged() {
				ShellHelper.sortNodesByDistance(ShellHelper.pendingNodes);
				adapter = new LocalizadorAdapter(context, ShellHelper.pendingNodes);
				listView.setAdapter(adapter);
				progressBar.setVisibility(View.GONE);
			}
		};
		if (fromOffers) {
			ShellHelper.sortNodesByDistance(ShellHelper.pendingNodes);
		}
		// The fromOffers flag is passed only here. Adapters built later by sorting, filtering or
		// going back use the constructor without it.
		adapter = new LocalizadorAdapter(context, fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes, fromOffers);
		listView.setAdapter(adapter);

		orderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleOrder();
			}
		});

	}

	/**
	 * Toggles order of the list depending on what was on the list originally.
	 * You can order or the nodes list or your filteredNodes list, depending on
	 * that
	 */
	final void toggleOrder() {
		// sortAscending true means the list is in distance order, so the next tap switches to name
		// order, and the reverse. A null selectedProvince means no filter is active, so the shared
		// ShellHelper list is sorted in place.
		if (sortAscending) {
			sortAscending = false;
			orderButton.setBackgroundResource(R.drawable.order_km_android);
			if (selectedProvince != null) {
				ShellHelper.sortNodesByName(filteredNodes);
				adapter = new LocalizadorAdapter(context, filteredNodes);
			} else {
				ShellHelper.sortNodesByName(fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes);
				adapter = new LocalizadorAdapter(context, fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes);
			}
		} else {
			sortAscending = true;
			orderButton.setBackgroundResource(R.drawable.order_az_android);
			if (selectedProvince != null) {
				ShellHelper.sortNodesByDistance(filteredNodes);
				adapter = new LocalizadorAdapter(context, filteredNodes);
			} else {
				ShellHelper.sortNodesByDistance(fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes);
				adapter = new LocalizadorAdapter(context, fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes);
			}
		}
		listView.setAdapter(adapter);
	}

	/**
	 * Sets listeners for the view elements
	 */
	private void setListeners() {
		// filter fields actions
		filterField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					selectProvince();
					return true;
				}
				return false;
			}
		});

		filterField.addTextChangedListener(new TextWatcher() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
			 * int, int, int)
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Filtering runs from all three TextWatcher callbacks, so one edit rebuilds the
				// filtered list three times. Nothing is filtered until a province has been chosen.
				if (selectedProvince != null) {
					filterList();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
			 * int, int, int)
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (selectedProvince != null) {
					filterList();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
			 */
			@Override
			public void afterTextChanged(Editable s) {
				if (selectedProvince != null) {
					filterList();
				}
			}

		});

	}

	/**
	 * Filters the list with given parameters. It won't do anything if no filter
	 * has been previously selected
	 */
	public void filterList() {
		// Filtering starts from the list the screen shows: the pending nodes when opened from
		// offers, otherwise ShellHelper.nodes.
		List<NodeFilled> nodes = fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes;

		filteredNodes = new ArrayList<NodeFilled>();
		// The city is lower-cased with the default locale but node fields with ENGLISH. Letters
		// whose case mapping differs by locale may not match.
		String selectedCity = filterField.getText().toString().trim().toLowerCase(Locale.getDefault());
		// if none field has been filled
		if (selectedCity.length() == 0 && selectedProvince == null) {
			AlertUtils.showToast(this, getResources().getString(com.draderen.shell.base.R.string.noFieldsToFilter));
		} else {
			for (NodeFilled node : nodes) {
				// Both checks are substring matches, so a short entry such as "a" matches every
				// province or city that contains it.
				if (selectedCity.length() == 0) { // if no name, just look up
					// for the selected province
					if (node.province.toLowerCase(Locale.ENGLISH).contains(selectedProvince))
						filteredNodes.add(node);
				} else if (node.province.toLowerCase(Locale.ENGLISH).contains(selectedProvince)
						&& node.town.toLowerCase(Locale.ENGLISH).contains(selectedCity)) {
					filteredNodes.add(node);
				}
			}
			// An empty result for a province alone clears the province and restores the full list
			// through onBackPressed. An empty result for a city shows an empty list instead.
			if (selectedCity.length() == 0 && selectedProvince != null && filteredNodes.size() == 0) {
				AlertUtils.showToast(this, getResources().getString(com.draderen.shell.base.R.string.noresults));
				onBackPressed(); // go back if we don't have results for the
									// selected province
			} else {
				adapter = new LocalizadorAdapter(context, filteredNodes);
				listView.setAdapter(adapter);
			}
		}
	}

	/**
	 * Method which filters the list by province name. Also it filters by name if we have one
	 */
	public void selectProvince() {
		// The first call takes the field text as the province, then repurposes the same field for
		// the city: it clears the text, changes the hint and removes the suggestions. Later calls
		// only refilter by city.
		if (selectedProvince == null) {
			selectedProvince = filterField.getText().toString().trim().toLowerCase(Locale.getDefault());
			filterField.setText(""); // empty the filterfield
			filterField.setHint(com.draderen.shell.base.R.string.municipio);
			filterField.dismissDropDown();
			filterField.setAdapter((ArrayAdapter<String>) null);
		}
		filterList();
		// hide keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(filterField.getWindowToken(), 0);
	}

	/**
	 * Overriding default back button behavior. If we have a province selected,
	 * remove it and show suggestions in the text field. If we have none, go
	 * back as usual
	 */
	@Override
	public void onBackPressed() {
		// Back first undoes the province filter and restores the province suggestions. Only with
		// no province selected does it leave the screen.
		if (selectedProvince != null) {
			adapter = new LocalizadorAdapter(context, fromOffers ? ShellHelper.pendingNodes : ShellHelper.nodes);
			filteredNodes.clear();
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			selectedProvince = null;
			filterField.setText("");
			filterField.setHint(com.draderen.shell.base.R.string.provincia);
			filterField.setAdapter(provinceAdapter);
		} else {
			super.onBackPressed();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localizador_list);
		Utils.trackScreen("Localizador_And");
		// Both must be set before initViews. toggleOrder reads filteredNodes, and the initial
		// order button shows the distance state.
		filteredNodes = new ArrayList<NodeFilled>();
		sortAscending = true;
		initViews();
		setListeners();
	}
}
