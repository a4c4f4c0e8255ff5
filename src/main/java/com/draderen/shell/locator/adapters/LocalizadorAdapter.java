/*
 * Binds a list of stations to rows that show name, address and, when known, distance. The distance
 * comes from the node itself or, failing that, from the ShellHelper node found at the same
 * coordinates. Tapping a row opens LocalizadorListDetail at the station's index in the shared
 * ShellHelper.nodes, found by name, so the list given to this adapter can be a filtered or
 * reordered subset.
 */
package com.draderen.shell.locator.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.locator.LocalizadorListDetail;
import com.draderen.shell.locator.R;

import java.util.List;
import java.util.Locale;

public class LocalizadorAdapter extends BaseAdapter {

	Context context;
	List<NodeFilled> nodes;
	private LayoutInflater inflater;
    /**
     * False when built with the two-argument constructor; the detail screen receives the opposite
     * value through showButtonsNavigation.
     */
    boolean showNavigation;
	
    private List<NodeFilled> allNodes;
    
	public LocalizadorAdapter(Context c, List<NodeFilled> nodes) {
		this.context = c;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.nodes = nodes;
		allNodes = ShellHelper.nodes;
		
	}
	
	public LocalizadorAdapter(Context c, List<NodeFilled> nodes, boolean navigation) {
		this.context = c;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.nodes = nodes;
		showNavigation = navigation;
		allNodes = ShellHelper.nodes;
		
	}
	
	/**
	 * Returns the first index in ShellHelper.nodes whose name matches station ignoring case, or -1
	 * when none does. Because matching is by name, two stations with the same name both open the
	 * first one.
	 */
	public int indexOfStation(String station) {
		for (int i = 0; i < ShellHelper.nodes.size(); ++i) {
			if (ShellHelper.nodes.get(i).name.toLowerCase(Locale.getDefault()).equalsIgnoreCase(station)) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the node.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView upText;
		TextView centerText;
		TextView downText;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// A row is inflated only when no recycled view is given; the holder keeps the view lookups
		// so recycled rows skip findViewById.
		if (v == null) {
			v = inflater.inflate(R.layout.localizador_list_inflated_list, parent, false);

			ViewHolder vh = new ViewHolder();
			vh.upText = (TextView) v.findViewById(R.id.localizador_inflated_txt_up);
			vh.centerText = (TextView) v.findViewById(R.id.localizador_inflated_txt_center);
			vh.downText = (TextView) v.findViewById(R.id.localizador_inflated_txt_down);
			
			v.setTag(vh);
		}
		
		ViewHolder holder = (ViewHolder) v.getTag();
		holder.upText.setText(nodes.get(position).name);
		holder.centerText.setText(nodes.get(position).address);
		if(nodes.get(position).distance!=null) {
			holder.downText.setVisibility(View.VISIBLE);
			holder.downText.setText( WSLottusse.getText("station", "distance") 
					+":"
					+nodes.get(position).distance);
		}
		else {
			// This node has no distance, so the node at the same coordinates supplies it, and the
			// line is hidden when neither has one. Every branch sets visibility because a recycled
			// row keeps the previous row's state.
			NodeFilled match = ShellHelper.findNodeByCoords(nodes.get(position).latitude, nodes.get(position).longitude);
			if (match != null && match.distance != null) {
				holder.downText.setText(WSLottusse.getText("station", "distance")+": "+ match.distance);
				holder.downText.setVisibility(View.VISIBLE);
			} else {
				holder.downText.setVisibility(View.GONE);
			}
		}
		
		// The listener is set again on every bind so a recycled row opens the station it now
		// shows.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ListaPressed_localizador_And", 
						"StationPressed :" + (nodes.get(position).name!= null?nodes.get(position).name:null), -1);
				Intent i = new Intent(context, LocalizadorListDetail.class);
				// The index is into ShellHelper.nodes, not this adapter's list: row 0 of a
				// filtered list can open, say, index 12.
				i.putExtra("position", indexOfStation(nodes.get(position).name));
				i.putExtra("showButtonsNavigation", !showNavigation);
				context.startActivity(i);
			}
		});
		
		return v;
	}
}
