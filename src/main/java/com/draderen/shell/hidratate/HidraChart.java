/*
 * Draws a 24-bar chart of the diary's consumption per hour of day. loadHourlyTotals fetches the
 * diary through HidraUtils and sums each entry's count into a bucket keyed by the hour of its
 * timeAdd. setupChart then styles the BarChart, and setChartData turns the buckets into x labels
 * and bar values. onCreate must call these in that order, since the chart data is built from
 * hourlyTotals.
 */
package com.draderen.shell.hidratate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.hidratate.helper.HidraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HidraChart extends FragmentActivity {

	protected BarChart chart;
	
	Context context;
	
	/**
	 * Maps each hour label to its summed count. It is pre-filled with all 24 hours at zero so
	 * hours without entries still get a bar, and its insertion order gives the chart its
	 * left-to-right order.
	 */
	LinkedHashMap<String, Float> hourlyTotals;

	private void setupChart() {
		
    	((TextView) findViewById(R.id.info_titulo_txt)).setText(WSLottusse.getLiteral("hidratate", "statisticsTitle"));
    	((TextView) findViewById(R.id.tbSubtitle)).setText(WSLottusse.getLiteral("hidratate", "statisticsSubtitle"));
    	
		chart = (BarChart) findViewById(R.id.chart1);
		chart.setDrawBarShadow(false);
		chart.setDrawValueAboveBar(true);

		chart.setDescription("");

		// if more than 24 entries are displayed in the chart, no values will be
		// drawn
		chart.setMaxVisibleValueCount(24);

		chart.setDrawGridBackground(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(2);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setLabelCount(8);
		leftAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
		// Reserves 15 percent of the axis range above the tallest bar.
		leftAxis.setSpaceTop(15f);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setLabelCount(8);
		rightAxis.setSpaceTop(15f);

		setChartData(24);
	}

	private void setChartData(int count) {
		ArrayList<String> xVals = new ArrayList<String>();
		// This loop and the next walk the same LinkedHashMap, so label i and the bar with x-index
		// i refer to the same hour.
		for (Map.Entry<String, Float> entry : hourlyTotals.entrySet()) {
			xVals.add(entry.getKey());
		}

		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		
		int i = 0; 
		for (Map.Entry<String, Float> entry : hourlyTotals.entrySet()) {
			// BarEntry takes the value first and the x-index second. The index is what ties the
			// bar to its label in xVals.
			yVals1.add(new BarEntry(entry.getValue(), i ));
			i++;
		}

		BarDataSet set1 = new BarDataSet(yVals1, WSLottusse.getLiteral("hidratate", "statisticsGraphicLeyend"));
		set1.setBarSpacePercent(35f);

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		// A single data set holds all 24 bars and is labelled with the legend literal.
		BarData data = new BarData(xVals, dataSets);
		data.setValueTextSize(10f);

		chart.setData(data);
	}

	private void loadHourlyTotals() {
		HashMap<String, String> userData =  AppContext.getUserData(context);
		JSONArray diary = HidraUtils.registerDayAndGetDiary(context, userData.get("name"));
		
		// Each call rebuilds the map from scratch, so totals never build up across loads.
		hourlyTotals = new LinkedHashMap<String, Float>();
		hourlyTotals.put("00:00", 0f);
		hourlyTotals.put("01:00", 0f);
		hourlyTotals.put("02:00", 0f);
		hourlyTotals.put("03:00", 0f);
		hourlyTotals.put("04:00", 0f);
		hourlyTotals.put("05:00", 0f);
		hourlyTotals.put("06:00", 0f);
		hourlyTotals.put("07:00", 0f);
		hourlyTotals.put("08:00", 0f);
		hourlyTotals.put("09:00", 0f);
		hourlyTotals.put("10:00", 0f);
		hourlyTotals.put("11:00", 0f);
		hourlyTotals.put("12:00", 0f);
		hourlyTotals.put("13:00", 0f);
		hourlyTotals.put("14:00", 0f);
		hourlyTotals.put("15:00", 0f);
		hourlyTotals.put("16:00", 0f);
		hourlyTotals.put("17:00", 0f);
		hourlyTotals.put("18:00", 0f);
		hourlyTotals.put("19:00", 0f);
		hourlyTotals.put("20:00", 0f);
		hourlyTotals.put("21:00", 0f);
		hourlyTotals.put("22:00", 0f);
		hourlyTotals.put("23:00", 0f);
		
		JSONObject jsonObj;
		try{
			
			for(int i=0; i<diary.length();++i)
			{
				jsonObj = diary.getJSONObject(i);
				// Buckets each entry by the first two characters of timeAdd, so an entry at 14:35
				// adds to 14:00. count is read as a string and parsed, so 0.25 and 0.5 in the same
				// hour total 0.75.
				String key = jsonObj.getString("timeAdd").substring(0,2) + ":00";
				double count = hourlyTotals.get(key) + Double.parseDouble(jsonObj.getString("count"));
				hourlyTotals.put(key, (float)count);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_hidra_chart);
		
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		Utils.trackScreen("Hidratate_Chart_And");
		
		this.context = this;

		
		// Totals must exist before setupChart, whose setChartData reads hourlyTotals.
		loadHourlyTotals();
		setupChart();
	}
}
