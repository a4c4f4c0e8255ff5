/*
 * Shows the catalogue help screen as four expandable sections, each with a title and one
 * explanatory panel, with all text taken from WSLottusse translations. onCreate styles the title,
 * picks the header image and attaches the inner adapter. The adapter stores an inflater in the
 * activity's inflater field and then reads it back. The adapter's fixed arrays give the group and
 * child counts, and getChildView chooses each panel's layout and texts by group position. Only the
 * third panel has a button, which opens SmartClub with the fromHome extra set to true.
 */
package com.draderen.shell;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

/**
 * Pantalla previa al listado de premios
 */

public class CatalogoInfo extends ExpandableListActivity {
	
	ExpandableListView expandableList;
	ExpandableListAdapter adapter;
	TextView titleText;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalogo_info);
		Utils.trackScreen("Catalogo_Info_And");
		
		titleText = (TextView) findViewById(R.id.info_titulo_txt);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"); 
		
		titleText.setTypeface(font);
		titleText.setText(WSLottusse.getTranslation("title", "catalogue"));
		
		expandableList = getExpandableListView();
				
		adapter = new MyExpandableListAdapter(this);
		expandableList.setAdapter(adapter);
		// Passing null removes the default expand/collapse arrow drawn beside each group.
		expandableList.setGroupIndicator(null);
		
		expandableList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		ImageView cabecera = (ImageView) findViewById(R.id.catalogo_list_cabecera_img);
		// Default header image; when Utils.isNewCatalogEnabled() returns true the other drawable
		// replaces it before it is applied.
		int resource = R.drawable.imagen_cabecera_and;
		if(Utils.isNewCatalogEnabled()) {
			resource = R.drawable.cabecera_mi_club;
		}
		
		cabecera.setImageResource(resource);
		
		
	}
		
	/**
	 * Adapter over two parallel fixed tables: groupTitles holds the four section titles and
	 * childLayouts holds one panel layout per section, so every group reports exactly one child.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		/**
		 * Owning activity: it supplies getSystemService, holds the shared inflater field and is
		 * the context for the intent the button starts.
		 */
		CatalogoInfo activity;

		public MyExpandableListAdapter(CatalogoInfo catalogoInfo) {
			activity = catalogoInfo;
		}

		/**
		 * Field initializers run before the constructor body, so the four translations are fetched
		 * once, when the adapter is created, and stay fixed for its lifetime.
		 */
		private String[] groupTitles = { 
			WSLottusse.getTranslation("catalogue", "infoTitle1"), 
			WSLottusse.getTranslation("catalogue", "infoTitle2"), 
			WSLottusse.getTranslation("catalogue", "infoTitle3"), 
			WSLottusse.getTranslation("catalogue", "infoTitle4")
		};

		/**
		 * The row index is the group position and each row has one entry, so getChildrenCount
		 * returns 1 and getChild only accepts childPosition 0.
		 */
		private int[][] childLayouts = { 
			{ R.layout.catalogo_info_ganar }, 
			{ R.layout.catalogo_info_canjear }, 
			{ R.layout.catalogo_info_consultar}, 
			{ R.layout.catalogo_info_solicitar } };

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the layout resource id boxed as an Integer; getChildView ignores it and
			// picks the layout through its own switch.
			return childLayouts[groupPosition][childPosition];
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Always 0 here, since every group has one child; together with group ids equal to
			// positions, the ids never change, which matches hasStableIds returning true.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// Writes the inflater into the activity's field rather than a local; within this code,
			// this line is the only place that field is assigned.
			activity.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// convertView is never reused: each call inflates a fresh panel for the group and
			// fills it. Positions only run 0 to 3 because getGroupCount returns 4.
			switch (groupPosition) {
			case 0:
				convertView = activity.inflater.inflate(R.layout.catalogo_info_ganar, null);
				((TextView) convertView.findViewById(R.id.textView1)).setText(
						Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentAndroid1")));
				break;
			case 1:
				convertView = activity.inflater.inflate(R.layout.catalogo_info_canjear, null);
				((TextView) convertView.findViewById(R.id.textView1)).setText(
						Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentAndroid2")));
				break;
			case 2:
				convertView = activity.inflater.inflate(R.layout.catalogo_info_consultar, null);
				((TextView) convertView.findViewById(R.id.textView1)).setText(
						Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentAndroid3")));
				((TextView) convertView.findViewById(R.id.textView2)).setText(
						Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoFooterAndroid3")));
				// Only the third panel has this button; the listener captures the activity, so the
				// new screen is started from it.
				Button bt = (Button) convertView.findViewById(R.id.button1);
				bt.setText(WSLottusse.getTranslation("catalogue", "infoButtonAndroid3"));
				bt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(activity,SmartClub.class); 
						i.putExtra("fromHome", true);
						activity.startActivity(i);
					}
				});
				break;
			case 3:
				convertView = activity.inflater.inflate(R.layout.catalogo_info_solicitar, null);
				((TextView) convertView.findViewById(R.id.textView1)).setText(
						Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentAndroid4")));
				// This panel carries three list items, each rendered from the HTML markup in its
				// own translation.
				TextView item1 = (TextView) convertView.findViewById(R.id.textView9);
				TextView item2 = (TextView) convertView.findViewById(R.id.textView10);
				TextView item3 = (TextView) convertView.findViewById(R.id.textView11);
				
				item1.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentListAndroid1")));
				item2.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentListAndroid2")));
				item3.setText(Html.fromHtml(WSLottusse.getTranslation("catalogue", "infoContentListAndroid3")));
				break;
			}

			return convertView;

		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childLayouts[groupPosition].length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupTitles[groupPosition];
		}

		@Override
		public int getGroupCount() {
			return groupTitles.length;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			LayoutInflater adapterInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated fresh on every call, like the child panels; the title comes from getGroup,
			// and bold is applied in code on the default typeface.
			convertView = adapterInflater.inflate(R.layout.catalogo_info_group_cell, null);

			TextView groupTitle = (TextView) convertView.findViewById(R.id.groupText);
			groupTitle.setText(getGroup(groupPosition).toString());
			groupTitle.setTypeface(null, Typeface.BOLD);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	
	
	


}
