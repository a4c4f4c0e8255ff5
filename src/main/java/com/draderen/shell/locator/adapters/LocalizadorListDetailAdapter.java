/*
 * Supplies one detail page per station for LocalizadorListDetail's gallery, reading from
 * ShellHelper.sortedNodes when built with useAlt and from ShellHelper.nodes otherwise. Each bind
 * fills in the address, distance, phone, and the services, products and promotions lists. It also
 * sets the activity's title for the selected page, links the phone text to the dialer and links
 * the go button to a maps directions link. A page's position indexes straight into the chosen
 * shared list, so the caller's starting position must come from that same list.
 */
package com.draderen.shell.locator.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.draderen.helper.NodeFilled;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.locator.LocalizadorListDetail;
import com.draderen.shell.locator.R;

// This is the Adapter that allows us to fill the fields of the Station Detail
public class LocalizadorListDetailAdapter extends BaseAdapter {

	Context context;
	
	private LayoutInflater inflater;
	/**
	 * Chooses ShellHelper.sortedNodes (true) or ShellHelper.nodes (false) for both the count and
	 * each page's data.
	 */
	private boolean useAltList;
	

	/**
	 * Kept so the selected page can write its station name into the activity's title.
	 */
	private LocalizadorListDetail detailActivity;
	
	public LocalizadorListDetailAdapter(Context c, LocalizadorListDetail detailActivity, boolean useAlt) {
		this.detailActivity = detailActivity;
		this.context = c;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.useAltList = useAlt;
	}
	
	/**
	 * Opens the dialer with the number filled in; ACTION_DIAL leaves placing the call to the user.
	 */
	public void dialPhone(String phone) {
		Intent i = new Intent(Intent.ACTION_DIAL);
		i.setData(Uri.parse("tel:"+phone));
        context.startActivity(i);
	}
	
	@Override
	public int getCount() {
		// Uses the same list choice as getView, so every position below this count has a node.
		return (useAltList ? ShellHelper.sortedNodes : ShellHelper.nodes).size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView addressText;
		TextView distanceText;
		TextView phoneText;
		TextView productsLabel;
		TextView servicesLabel;
		TextView promotionsLabel;
		TextView servicesText;
		TextView productsText;
		TextView promotionsText;
		Button gotoButton;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		
		// A page is inflated only when no recycled view is given; later binds reuse the cached
		// lookups.
		if (v == null) {
			v = inflater.inflate(R.layout.localizador_list_detail_gallery_inflated, parent, false);
			
			holder = new ViewHolder();
			holder.addressText = (TextView) v.findViewById(R.id.localizador_list_detail_address);
			holder.distanceText = (TextView) v.findViewById(R.id.localizador_list_detail_distance);
			holder.phoneText = (TextView) v.findViewById(R.id.localizador_list_detail_telefono);
			holder.servicesText = (TextView) v.findViewById(R.id.localizador_list_detail_text_servicios);
			holder.productsText = (TextView) v.findViewById(R.id.localizador_list_detail_text_productos);
			holder.promotionsText = (TextView) v.findViewById(R.id.localizador_list_detail_text_promotions);
			holder.gotoButton = (Button) v.findViewById(R.id.btnGoto);
			
			v.setTag(holder);
		}
		holder = (ViewHolder) v.getTag();
		
		final NodeFilled filledNode = (useAltList ? ShellHelper.sortedNodes : ShellHelper.nodes).get(position);		

		// Unlike the fields cached at inflation, the label views are looked up and their text
		// reloaded on every bind.
		holder.productsLabel = (TextView) v.findViewById(R.id.textView_productos);
		holder.servicesLabel = (TextView) v.findViewById(R.id.textView_servicios);
		holder.promotionsLabel = (TextView) v.findViewById(R.id.textView_promotions);
		
		holder.productsLabel.setText(WSLottusse.getText("station", "prod"));
		holder.servicesLabel.setText(WSLottusse.getText("station", "service"));
		holder.promotionsLabel.setText(WSLottusse.getText("station", "promotions"));
		
		holder.gotoButton.setText(WSLottusse.getText("station", "go"));

		
		holder.addressText.setText(filledNode.address);
		
		String distance = filledNode.distance;
		if (distance != null) {
			holder.distanceText.setVisibility(View.VISIBLE);
			holder.distanceText.setText(WSLottusse.getText("station", "distance") + ": " + distance);
		} else {
			// This node has no distance, so the node at the same coordinates supplies it; the
			// field is hidden when neither has one.
			NodeFilled match = ShellHelper.findNodeByCoords(filledNode.latitude, filledNode.longitude);
			if (match != null && match.distance != null) {
				distance = match.distance;
				holder.distanceText.setVisibility(View.VISIBLE);
				holder.distanceText.setText(WSLottusse.getText("station", "distance") + ": " + distance);
			} else {
				holder.distanceText.setVisibility(View.GONE);
			}
		}
		
		final String phone = filledNode.phone;
		// A phone made only of spaces counts as missing and hides the line.
		if (phone != null && phone.trim().length() > 0) {
			// Html.fromHtml turns the u tags into an underline, which marks the number as
			// tappable.
			String labelPhone = WSLottusse.getText("station", "phone") + ": <u>" + phone + "</u>";
			holder.phoneText.setText(Html.fromHtml(labelPhone));
			holder.phoneText.setVisibility(View.VISIBLE);
			holder.phoneText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialPhone(phone);
				}
			});
		} else {
			holder.phoneText.setVisibility(View.GONE);
		}
		
		// Each entry is preceded by a newline, so the entries A and B become "\nA\nB" and the text
		// starts with an empty line; an empty list leaves the field blank.
		String text = "";
		
		for (int i = 0; i < filledNode.services.size(); ++i) {
			text+="\n"+ filledNode.services.get(i);
		}
		holder.servicesText.setText(text);
		
		text = "";
		
		for (int i = 0; i < filledNode.products.size(); ++i) {
			text+="\n"+ filledNode.products.get(i);
		}
		holder.productsText.setText(text);
		
		text = "";
		
		for (int i = 0; i < filledNode.promotions.size(); ++i) {
			text+="\n"+ filledNode.promotions.get(i);
		}
		holder.promotionsText.setText(text);
		
		String titleText = filledNode.name;
		
		// Only the selected page sets the activity title: the gallery also binds the neighbours
		// that scroll into view, and the activity's selection listener follows a finished swipe.
		if (position == ((AdapterView<?>) parent).getSelectedItemPosition())
			detailActivity.titleText.setText(titleText);
		
		Resources r = context.getResources();
		float heightM = Resources.getSystem().getDisplayMetrics().density;
		
		if (phone != null && phone.trim().length() > 0) {
			Resources n = context.getResources();
			float heightP = Resources.getSystem().getDisplayMetrics().density;
		}
		
		holder.gotoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.trackEventWithValue("click", "ButtonIRStation_And",
						"IRStation:" + (filledNode.name != null?filledNode.name:null), -1);
				
				// Spaces are stripped before parsing, so " 40.4 " becomes "40.4"; a value that is
				// still not a number makes Float.valueOf throw NumberFormatException inside the
				// click.
				String latitud = filledNode.latitude.replace(" ", "");
				String longitud = filledNode.longitude.replace(" ", "");
				
				float lati =  Float.valueOf(latitud);
				float longi =  Float.valueOf(longitud);
					
				// The daddr parameter carries the station's coordinates as the directions
				// destination; whichever app handles the link shows the route.
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, 
						Uri.parse("http://maps.google.com/maps?&daddr="+lati+","+longi));
				context.startActivity(i);
			}
		});

		return v;
	}
}
