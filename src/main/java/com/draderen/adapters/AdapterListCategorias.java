/*
 * Builds an expandable catalogue list in which each group is one product reference and each group
 * has exactly one child with that reference's details and a redeem button. loadProducts must run
 * before the list is drawn. It flattens the SOAP category tree into the static products container,
 * turning each product's semicolon-separated "Referencias" entries into one object per reference,
 * and then swaps in a copy sorted by points. getGroupView and getChildView both read products by
 * group position and call loadItem, which fills shared instance fields that the same call reads at
 * once. getGroupView also reports each bound row's category to the callback given to loadProducts.
 */
package com.draderen.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.CanjearAcDisa;
import com.draderen.shell.CatalogueCatDisa;
import com.draderen.shell.PointsCatalogObject;
import com.draderen.shell.myclub.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class AdapterListCategorias extends BaseExpandableListAdapter {

	Context context;
	private LayoutInflater inflater;
	private SoapObject categories;
	private SoapObject category;
	/**
	 * Static, so every instance of this adapter shares one container; each loadProducts call
	 * replaces it and getGroupCount reads its size, so the latest load from any instance decides
	 * what all of them show.
	 */
	public static SoapObject products;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;	
	private CatalogueCatDisa catalogueCallback;

	/**
	 * categoryIndex picks the loadProducts mode: -2 gathers every category filtered by points, and
	 * any other value is used directly as an index into categories. maxPoints is applied only in
	 * the -2 mode.
	 */
	private int categoryIndex,  maxPoints;
	/**
	 * Set from the "Nuevo" property each time a group is bound; the redeem click listener reads
	 * this field when the click happens, not when the row was bound.
	 */
	Boolean isNew;
	private int deliveryIcon;

	// Fields of the product currently being bound
	private String title, cost, points, reference, imageUrl, description, summary, deliveryText; 
	private Boolean redeemable;
	
	public AdapterListCategorias(Context ctx, SoapObject categories, int indexCat)
	{
		this.categories = categories;
		this.context = ctx;
		// Caching thumbnails in memory and on disk lets recycled rows show an image again without
		// another download.
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new SimpleBitmapDisplayer())
			.build();
		
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		categoryIndex = indexCat;
	}
	
	class ViewHolder
	{
		TextView groupTitle;
		TextView groupPoints;
		TextView groupReference;
		TextView description;
		TextView summary;
		TextView deliveryText;	
		
		ImageView groupIndicator;
		ImageView thumb;
		ImageView deliveryImage;
		ImageView newBadge;		
		Button redeemButton;
	}
	
	/**
	 * Wraps each product with its trimmed, parsed "puntos_real" value, sorts ascending and copies
	 * the SOAP objects into a new container under empty property names. Collections.sort is
	 * stable, so points 500, 120, 500 become 120, 500, 500 with the two 500s in their input order.
	 * A missing or non-numeric "puntos_real" makes Integer.valueOf throw NumberFormatException.
	 */
	public static SoapObject sortByPoints(SoapObject data)
	{
		SoapObject products = new SoapObject(null,null) ;
		
	    List<PointsCatalogObject> points = new ArrayList<PointsCatalogObject>();

	    for (int i=0; i<data.getPropertyCount(); i++)
	    {
	    	SoapObject product = (SoapObject) data.getProperty(i);
	    	int puntos = Integer.valueOf(product.getPropertyAsString("puntos_real").trim()).intValue();
	    	PointsCatalogObject obj = new PointsCatalogObject(puntos, product);
	    	points.add(obj);
	    }
	    
	    // Integer.compareTo avoids the overflow that subtracting the two point values could cause;
	    // compare only casts and delegates.
	    Collections.sort(points, new Comparator(){
	        public int compareByPoints(PointsCatalogObject obj1, PointsCatalogObject obj2){
	            return Integer.valueOf(obj1.getPoints()).compareTo(Integer.valueOf(obj2.getPoints()));
	        }

			@Override
			public int compare(Object o1, Object o2) {
		        return compareByPoints((PointsCatalogObject) o1, (PointsCatalogObject) o2);
			}
	    });
	    
	    for (int i=0; i<points.size(); i++)
	    {
	        products.addProperty("",points.get(i).getSoapObject());
	    }
	    return products;
	}

	
	/**
	 * Overwrites the shared title, cost, points, reference, image, text and delivery fields with
	 * this product's values, so callers must read them straight after the call, before another row
	 * is bound.
	 */
	private void loadItem(SoapObject product)
	{
		title = product.getPropertyAsString("Titulo");
		cost = product.getPropertyAsString("coste_real");
		points = product.getPropertyAsString("puntos_real");
		reference = product.getPropertyAsString("referencia_real");
		imageUrl = product.getPropertyAsString("ImagenCompleta");
		description = product.getPropertyAsString("Descripcion");
		summary = product.getPropertyAsString("Resumen");
		// compareTo is case-sensitive, so only the exact text "true" makes the product redeemable;
		// "True" or an empty value gives false.
		redeemable = product.getPropertyAsString("CanjeableWeb").compareTo("true") != 0 ? Boolean.valueOf(false) : Boolean.valueOf(true) ;
		// Pickup type
		int pickupType = Integer.valueOf(product.getPropertyAsString("Recogida")).intValue();
		// Pickup types 1 to 5 get translated text, but only 1 to 3 get an icon; an icon of 0 tells
		// getChildView to hide the image, and any other type leaves the text empty.
		switch(pickupType){
			case 1:
				deliveryText = WSLottusse.getTranslation("clubDisa", "ship1");
				deliveryIcon = R.drawable.entregainmediata; //icono imediato
				break;
			case 2:
				deliveryText = WSLottusse.getTranslation("clubDisa", "ship2");
				deliveryIcon = R.drawable.entregaestacion; //icono estacion
				break;
			case 3:
				deliveryText = WSLottusse.getTranslation("clubDisa", "ship3");
				deliveryIcon = R.drawable.entregadomicilio;	// icono domicilio
				break;
			case 4:
				deliveryText = WSLottusse.getTranslation("clubDisa", "ship4");
				deliveryIcon = 0; //quitarIconoImagen
				break;
			case 5:
				deliveryText = WSLottusse.getTranslation("clubDisa", "ship5");
				deliveryIcon = 0; //quitarIconoImagen
				break;
			default:
				deliveryText = "";
				deliveryIcon = 0;  //quitarIconoImagen
				break;
		}
	}
	
	/**
	 * Each "Referencias" string holds entries joined by ";" and each entry is "ref|points|cost".
	 * For example, "A1|500|0;A2|300|5" yields two objects: referencia_real A1 with puntos_real 500
	 * and coste_real 0, and A2 with 300 and 5. Each object is created with newInstance and then
	 * given these fields plus the source category index.
	 */
	public void loadProducts(int maxPoints, CatalogueCatDisa callback)
	{
		this.maxPoints = maxPoints;
		catalogueCallback = callback;
		// categoryIndex == -2: products of all categories, limited to maxPoints
		if(categoryIndex == -2)
		{
			// -- Clean data
			products= new SoapObject(null,null) ;
			
			for (int j=0; j<categories.getPropertyCount(); j++)
			{
				category = (SoapObject) categories.getProperty(j);
				// "productosRef_2" holds the category's products; each one must carry a
				// "Referencias" string.
				SoapObject productsOnCategory = (SoapObject) category.getProperty("productosRef_2");
				int size = productsOnCategory.getPropertyCount();
				for (int i=0; i<size; i++)
				{
					SoapObject product = (SoapObject)productsOnCategory.getProperty(i);
					String[] fieldsRef = product.getPropertyAsString("Referencias").split("\\;");
					int refLen = fieldsRef.length;
					// A string with no ";" splits into one element, so the else branch handles a
					// single reference the same way. Every entry needs at least three "|" fields,
					// or cad[1] or cad[2] throws ArrayIndexOutOfBoundsException.
					if(refLen>1)
					{
						for(int ii=0; ii<refLen; ii++)
						{
							SoapObject finalProduct= product.newInstance();
							String[] cad = fieldsRef[ii].split("\\|");
							// Only references costing at most maxPoints are kept: with maxPoints
							// 400, A2|300 stays and A1|500 is dropped. The points are trimmed only
							// for this test and stored as they came; sortByPoints trims them
							// again.
							if(Integer.parseInt(cad[1].trim()) <= this.maxPoints)
							{
								finalProduct.addProperty("puntos_real", cad[1]);
								finalProduct.addProperty("coste_real", cad[2]);
								finalProduct.addProperty("referencia_real", cad[0]);
								// Stored as an Integer index so getGroupView can cast it back and
								// tell the callback which category the row came from.
								finalProduct.addProperty("Category", j);
								products.addProperty("", finalProduct);
							}
						}
					}
					else
					{
						SoapObject finalProduct= product.newInstance();
						String[] cad = fieldsRef[0].split("\\|");
						if(Integer.parseInt(cad[1].trim()) <= this.maxPoints)
						{
							finalProduct.addProperty("puntos_real", cad[1]);
							finalProduct.addProperty("coste_real", cad[2]);
							finalProduct.addProperty("referencia_real", cad[0]);
							finalProduct.addProperty("Category", j);
							products.addProperty("", finalProduct);
						}
					}
				}
			}			
		}
		else
		{
			// In this mode there is no points filter, and categoryIndex must be a valid position
			// in categories.
			category = (SoapObject) categories.getProperty(categoryIndex);			
			SoapObject getProdcuts = (SoapObject) category.getProperty("productosRef_2");
			
			products = new SoapObject(null,null) ;

			int sizeTwo = getProdcuts.getPropertyCount();
			for (int i=0; i<sizeTwo; i++)
			{
				SoapObject product = (SoapObject)getProdcuts.getProperty(i);
				String[] fieldsRef = product.getPropertyAsString("Referencias").split("\\;");
				int refLen = fieldsRef.length;
				if(refLen>1)
				{
					for(int ik=0; ik<refLen; ik++)
					{
						SoapObject finalProduct= product.newInstance();
						String[] cad = fieldsRef[ik].split("\\|");
						finalProduct.addProperty("puntos_real", cad[1]);
						finalProduct.addProperty("coste_real", cad[2]);
						finalProduct.addProperty("referencia_real", cad[0]);
						finalProduct.addProperty("Category", categoryIndex);
						
						products.addProperty("", finalProduct);
					}
				}
				else
				{
					SoapObject finalProduct= product.newInstance();
					String[] cad = fieldsRef[0].split("\\|");
					finalProduct.addProperty("puntos_real", cad[1]);
					finalProduct.addProperty("coste_real", cad[2]);
					finalProduct.addProperty("referencia_real", cad[0]);
					finalProduct.addProperty("Category", categoryIndex);
					products.addProperty("", finalProduct);
				}

			}
			
			
		}
		// The sorted copy becomes the shared list that getGroupCount and both view methods index
		// by group position.
		SoapObject p = sortByPoints(products);
		products = null;
		products = p;
		Log.e("NUM PRODUCTS FINALES", "" + products.getPropertyCount());
	}
	
	
	/**
	 * Each group has a single child, so the child is identified by its group position.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	/**
	 * The child shows the same product as its group, read again from products and loaded through
	 * loadItem, so it does not depend on which group was bound last.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
	
		final Context ctx = context;
		ViewHolder holder;
		if( convertView == null )
		{
			convertView = inflater.inflate(R.layout.cell_catalogo_categorias,
					parent, false);

			holder = new ViewHolder();
			holder.description = (TextView) convertView.findViewById(R.id.description);		
			holder.summary = (TextView) convertView.findViewById(R.id.resumen);		
			holder.deliveryText = (TextView) convertView.findViewById(R.id.txtDelivery);
			holder.deliveryImage = (ImageView) convertView.findViewById(R.id.imgDelivery);
			holder.redeemButton = (Button) convertView.findViewById(R.id.canjeButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		// The button label is set on every bind, including on recycled views.
		holder.redeemButton.setText(WSLottusse.getTranslation("clubDisa", "canjePresent"));

		
		// Held in a final local so the click listener sends this row's product, not whatever
		// loadItem last loaded.
		final SoapObject object = (SoapObject) products.getProperty(groupPosition);
		loadItem(object);
		holder.description.setText(Html.fromHtml(description));
		holder.summary.setText(Html.fromHtml(summary));
		holder.deliveryText.setText( Html.fromHtml(deliveryText));
		
		// INVISIBLE, rather than GONE, keeps the icon's space so the delivery text stays aligned
		// whether or not an icon exists.
		if(deliveryIcon!=0)
		{
			holder.deliveryImage.setVisibility(View.VISIBLE);
			holder.deliveryImage.setImageResource(deliveryIcon);
		}
		else
		{
			holder.deliveryImage.setVisibility(View.INVISIBLE);
		}
		
		if ( !redeemable ) {
			holder.redeemButton.setVisibility(View.GONE);
		} else {
			holder.redeemButton.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every bind, replacing the one a recycled view held for an
		// earlier row.
		holder.redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Utils.trackEventWithValue("click", "irCanjear_And", null, -1);
            	
				// The product values are read from the captured object when the click happens;
				// only the colour and isNew come from elsewhere.
				Intent intent = new Intent(ctx, CanjearAcDisa.class);
				String puntos = object.getPropertyAsString("puntos_real");
				String coste = object.getPropertyAsString("coste_real");
				String referencia= object.getPropertyAsString("referencia_real");
				String titulo = object.getPropertyAsString("Titulo");
				String img = object.getPropertyAsString("ImagenCompleta");
				String recojida = object.getPropertyAsString("Recogida");
				
				intent.putExtra("puntos", puntos);
				intent.putExtra("coste", coste);
				intent.putExtra("referencia", referencia);
				intent.putExtra("titulo", titulo);
				intent.putExtra("url", img);
				intent.putExtra("recojida", recojida);
				intent.putExtra("color", context.getResources().getColor(com.draderen.shell.base.R.color.tienda));
				intent.putExtra("nuevo", isNew);
				ctx.startActivity(intent);
            }
        });
		
		return convertView;
	}

	/**
	 * Exactly one child per group: the details cell.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Reads the static products, so loadProducts must have run on this or another instance first,
	 * or products is null.
	 */
	@Override
	public int getGroupCount() {
		return products.getPropertyCount();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if( convertView == null )
		{
			convertView = inflater.inflate(R.layout.cell_catalogo_categorias_header,
					parent, false);

			holder = new ViewHolder();
			holder.groupTitle = (TextView) convertView.findViewById(R.id.titulo1);		
			holder.groupPoints = (TextView) convertView.findViewById(R.id.puntos);		
			holder.groupReference = (TextView) convertView.findViewById(R.id.referencia);
			holder.groupIndicator = (ImageView) convertView.findViewById(R.id.groupIndicator);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.nuevo);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumbCat);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SoapObject object = (SoapObject) products.getProperty(groupPosition);
		
		ImageView divisorGroup = (ImageView) convertView.findViewById(R.id.divider);
		// The divider is hidden while a group is expanded, since the child cell follows directly
		// below it.
		divisorGroup.setVisibility(isExpanded?View.INVISIBLE:View.VISIBLE);
		
		loadItem(object);
		holder.groupTitle.setText(title);
		
		// Show the euro cost only when it is not zero
		if (!cost.trim().equalsIgnoreCase("0"))
		{
			// Points are trimmed but cost is appended as received: points " 500 " and cost "5"
			// show as "500 <point text> + 5€". Only an exact "0" after trimming hides the cost, so
			// "0.0" would still be shown.
			holder.groupPoints.setText(points.trim() + " " + WSLottusse.getTranslation("clubDisa", "point") + " + " + cost+"€");
		}
		else
		{
			holder.groupPoints.setText(points.trim() + " " + WSLottusse.getTranslation("clubDisa", "point"));
		}

		// Clearing the bitmap first stops a recycled row from showing the previous product's image
		// while the new one loads.
		holder.thumb.setImageBitmap(null);
		imageLoader.displayImage(imageUrl, holder.thumb, displayOptions);
		
		
		// Boolean.valueOf(String) gives true only for "true" in any letter case; anything else,
		// including null, gives false.
		isNew = Boolean.valueOf(object.getPropertyAsString("Nuevo"));
		holder.groupReference.setText("Ref: " + reference);
		
		if(isNew.booleanValue())
		{
			holder.newBadge.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.newBadge.setVisibility(View.GONE);
		}
		
		// This runs on every group bind, so the callback fires each time a row is drawn or
		// scrolled into view, with the index that loadProducts stored.
		int categoryToFilter = (Integer)object.getProperty("Category");
		catalogueCallback.selectCategory(categoryToFilter);
		
		return convertView;
	}

	/**
	 * Ids are plain positions, which point at different products after each reload and sort.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
