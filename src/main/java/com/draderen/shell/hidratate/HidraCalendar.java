/*
 * Shows the user's stored diary as an expandable list built from the nested map returned by
 * HidraUtils.loadDiaryMap, with HidraCalendarAdapter supplying the group and child rows. onCreate
 * loads that map before setupViews builds the adapter from it. The group expand indicator is then
 * pinned near the right edge using density-scaled offsets.
 */
package com.draderen.shell.hidratate;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.adapter.HidraCalendarAdapter;
import com.draderen.shell.hidratate.helper.HidraUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class HidraCalendar extends FragmentActivity {

	/**
	 * Nested map handed to the adapter. LinkedHashMap keeps the order in which the loader inserted
	 * the keys.
	 */
	LinkedHashMap<String, LinkedHashMap<String, JSONArray>> groupedData;

	ExpandableListView listView;

	Context context;

	private void setupViews() {
		((TextView) findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getLiteral("hidratate", "statisticsCalendarTitle"));
		((TextView) findViewById(R.id.tbSubtitle)).setText(WSLottusse.getLiteral("hidratate", "statisticsCalendarSubtitle"));

		listView = (ExpandableListView) findViewById(R.id.listView);

		HidraCalendarAdapter mListAdapter = new HidraCalendarAdapter(context,
				R.layout.cell_group_hidra_calendar, R.layout.cell_hidra_calendar, groupedData);

		listView.setAdapter(mListAdapter);

		// Set the group indicator to the right edge
		int width = getResources().getDisplayMetrics().widthPixels;
		// setIndicatorBoundsRelative only exists from API 18, so older devices fall back to
		// absolute bounds. Either way the indicator sits between 40dp and 20dp in from the
		// screen's right edge.
		if(Build.VERSION.SDK_INT < 18)
			listView.setIndicatorBounds(width - dpToPx(40), width - dpToPx(20));
		else
			listView.setIndicatorBoundsRelative(width - dpToPx(40), width - dpToPx(20));
	}

	/**
	 * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
	 * truncation. For example, 20dp at density 2.625 is 52.5, and adding 0.5 gives 53.
	 */
	public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int pixel= (int)(dp * density + 0.5f);               
        return pixel;          
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hidra_calendar);

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		Utils.trackScreen("Hidratate_Estadisticas_And");

		this.context = this;	
		
		
		
		// groupedData must be filled before setupViews, which passes it to the adapter.
		HashMap<String, String> userData =  AppContext.getUserData(context);
		groupedData = HidraUtils.loadDiaryMap(context, userData.get("name"));
		
		setupViews();

	}

}
