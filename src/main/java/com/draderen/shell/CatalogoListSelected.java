/*
 * Shows the detail card of one catalogue product and, when the product allows it, a button that
 * passes the product's data to CanjearAc. The 'cual' extra selects the source: 0 reads
 * CatalogoListAdapter.products, and any other value reads SmartClubUserListAdapter.items, both
 * indexed by positionProducto. onCreate fills the texts, image, availability, delivery method and
 * category header from the product's string properties, then populateReferences adds one price row
 * per reference. inflateReferenceRow repoints the row text-view fields at each new row, so a row
 * must be fully written before the next one is inflated.
 */
package com.draderen.shell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderen.adapters.CatalogoListAdapter;
import com.draderen.adapters.SmartClubUserListAdapter;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.myclub.R;

import org.ksoap2.serialization.SoapObject;

@SuppressLint("UseValueOf")
public class CatalogoListSelected extends Activity {
	
	private TextView titleText;
	private TextView headerText, headerName;
	private ImageView  newImage, productImage, deliveryImage;
	private TextView descriptionText, deliveryText, numRefText, referenceText, eurosText, pointsText, pointsLabel, summaryText;
	/**
	 * Set in onCreate from 'cual' before populateReferences runs; several references are read from
	 * more_refe only when it is true.
	 */
	private boolean canjear=false;
	private SoapObject producto;
	private Button  btCanjear;
	private ViewGroup lyReferencia;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalogo_list_selected);
		Utils.trackScreen("Catalogo_List_Selected_And");

		
		headerName = (TextView) findViewById(R.id.catalogo_list_selected_cabezera_name);
		headerText = (TextView) findViewById(R.id.catalogo_list_selected_cabezera_txt);
		descriptionText = (TextView) findViewById(R.id.catalogo_list_selected_text);
		summaryText = (TextView) findViewById(R.id.catalogo_list_selected_resumen);
		deliveryText = (TextView) findViewById(R.id.catalogo_list_selected_text_entrega);
		productImage = (ImageView)findViewById(R.id.catalogo_list_selected_img);
		deliveryImage = (ImageView)findViewById(R.id.catalogo_list_selected_img_entrega);
		newImage = (ImageView) findViewById(R.id.catalogo_list_selected_new);
		
		titleText = (TextView) findViewById(R.id.info_titulo_txt);
		lyReferencia = (ViewGroup)findViewById(R.id.ly_referencia);
		ImageView cabecera = (ImageView) findViewById(R.id.catalogo_list_cabecera_img);
		int resource = R.drawable.imagen_cabecera_and;
		if(Utils.isNewCatalogEnabled()) {
			resource = R.drawable.cabecera_mi_club;
		}
		
		cabecera.setImageResource(resource);
		
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf"); 
		
		titleText.setTypeface(font);
		titleText.setText(WSLottusse.getTranslation("title", "catalogue"));
		
		btCanjear = (Button) findViewById(R.id.btCanjear);
		
		btCanjear.setTypeface(font);
		btCanjear.setText(WSLottusse.getTranslation("clubDisa", "canjePresent"));
		
		Intent i = getIntent();
		
		
		int cual = i.getIntExtra("cual", -1);
		if(cual==0){
			canjear=true;
			int position = i.getIntExtra("positionProducto",-1);
			producto=(SoapObject) CatalogoListAdapter.products.getProperty(position);
		}else{
			canjear=false;
			int position = i.getIntExtra("positionProducto",-1);
			producto=(SoapObject) SmartClubUserListAdapter.items.getProperty(position);
		}
		
		
		String disponible2 ="";
		
		// Disponible must be an integer string after trimming. Values 0, 1 and 2 pick an
		// availability text; any other value leaves disponible2 empty, so the description just
		// ends with a newline.
		int disponibilidad = Integer.parseInt(producto.getPropertyAsString("Disponible").trim());
		
		switch (disponibilidad){
			case 0 : disponible2=WSLottusse.getTranslation("catalogue", "disponibility1");break;
			case 1 : disponible2=WSLottusse.getTranslation("catalogue", "disponibility2");break;
			case 2 : disponible2=WSLottusse.getTranslation("catalogue", "disponibility3");break;
		}
		
		String description = producto.getPropertyAsString("Descripcion")+"\n"+disponible2;
		
		summaryText.setText(producto.getPropertyAsString("Resumen"));
		descriptionText.setText(description);
		
		headerName.setText(producto.getPropertyAsString("Titulo"));
			
		// Must run after producto and the canjear field are set, since it reads both.
		populateReferences();
		
		AppContext.getInstance().getImageLoader().displayImage(producto.getPropertyAsString("ImagenCompleta"), productImage);
		
		long codCategoria = 0;
		try{
			codCategoria = new Long( producto.getPropertyAsString("CodCategoria").trim());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Boolean(String) is true only for 'true' in any letter case; every other value leaves the
		// new badge hidden.
		Boolean isNew = new Boolean ( producto.getPropertyAsString("Nuevo"));
				
		
		if(isNew){
			newImage.setVisibility(View.VISIBLE); 
		}
		
		// Recogida values 1 to 5 each pick a delivery icon and text; any other value leaves both
		// as the layout defines them.
		int idimage=Integer.valueOf(producto.getPropertyAsString("Recogida"));
		
		switch(idimage){
		case 1 :
			deliveryImage.setImageResource(R.drawable.catalogo_info_solicitar2);
			deliveryText.setText(WSLottusse.getTranslation("catalogue", "ship1"));
			break;
		case 2 :
			deliveryImage.setImageResource(R.drawable.catalogo_info_solicitar3);
			deliveryText.setText(WSLottusse.getTranslation("catalogue", "ship2"));
			break;
		case 3 :
			deliveryImage.setImageResource(R.drawable.catalogo_info_solicitar4);
			deliveryText.setText(WSLottusse.getTranslation("catalogue", "ship3"));
			break;
		case 4 :
			deliveryImage.setImageResource(R.drawable.catalogo_info_solicitar_5);
			deliveryText.setText(WSLottusse.getTranslation("catalogue", "ship4"));
			break;
		case 5 :
			deliveryImage.setImageResource(R.drawable.web);
			deliveryText.setText(WSLottusse.getTranslation("catalogue", "ship5"));
			break;
		}
		
		String nameCategoria = null;
		int codeColor = 0;
		// If the name lookup throws, nameCategoria stays null and the intent's idCategoria and
		// nombreCategoria extras are used below. If only the CodCategoria parse throws, the name
		// is kept and codeColor stays 0.
		try{
			nameCategoria = (String) producto.getPropertyAsString("nameCategoria");
			codeColor = Integer.parseInt((String)producto.getPropertyAsString("CodCategoria").trim());
		}catch(Exception e ){
			e.printStackTrace();
		}
		
		Bundle extras = getIntent().getExtras();
		
		if(nameCategoria==null){
			codeColor=extras.getInt("idCategoria");
			try{
				
				nameCategoria= (String)extras.getString("nombreCategoria");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		
		headerText.setBackgroundColor(ShellHelper.getStoreColor(codeColor,this));
		headerText.setText(nameCategoria);
		
		// This local shadows the field of the same name, so the field set from 'cual' is
		// unchanged. CanjeableWeb must read 'true' for the redeem panel to appear.
		boolean canjear = new Boolean(producto.getPropertyAsString("CanjeableWeb"));
		
		if(canjear){
			RelativeLayout rel = (RelativeLayout) findViewById(R.id.RelCanjear);
			rel.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * Inflates one reference row without attaching it and points the five row fields at its views;
	 * each later call moves those fields to the newer row.
	 */
	private LinearLayout inflateReferenceRow() {

		LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.text_catalogo, null,false);
		referenceText = (TextView) layout .findViewById(R.id.catalogo_list_selected_txt_referencia);
		pointsText = (TextView)layout.findViewById(R.id.catalogo_list_selected_txt_points);
		eurosText = (TextView)layout.findViewById(R.id.catalogo_list_selected_txt_euros);
		pointsLabel = (TextView)layout.findViewById(R.id.catalogo_list_selected_label_point);
		numRefText = (TextView)layout.findViewById(R.id.catalogo_list_selected_txt_numRef);
		return layout;
		
	}
	
	/**
	 * Has the public View-parameter signature Android requires of a layout onClick handler. It
	 * always sends the single _real reference, points and cost, even when populateReferences
	 * showed several rows.
	 */
	public void CanjearClick(View v){
		
		Utils.trackEventWithValue("click", "irCanjear_And", null, -1);
		
		Intent i = new Intent(this, CanjearAc.class);
		
		String puntos = producto.getPropertyAsString("puntos_real");
		String coste = producto.getPropertyAsString("coste_real");
		String referencia = producto.getPropertyAsString("referencia_real");
		String titulo = producto.getPropertyAsString("Titulo");
		String url = producto.getPropertyAsString("ImagenCompleta");
		String recojida = producto.getPropertyAsString("Recogida");
		
		i.putExtra("puntos", puntos);
		i.putExtra("coste", coste);
		i.putExtra("referencia",referencia);
		i.putExtra("titulo", titulo);
		i.putExtra("url", url);
		i.putExtra("recojida",recojida);
		
		startActivity(i);

	}
	

	public void populateReferences(){
		
		// Stays empty unless canjear is true and more_refe can be read; a thrown exception is
		// swallowed, and the single-reference branch runs instead.
		String more_refe="";
		
		String labelReferencia = WSLottusse.getTranslation("catalogue","reference");
		String labelPoints = (WSLottusse.getTranslation("catalogue","points")).toLowerCase();
		
		if(canjear){
		try{
			 more_refe = producto.getPropertyAsString("more_refe");
		}catch(Exception e){}
		}
		
		String puntos,coste,referencia;
		
		if(!more_refe.equalsIgnoreCase("")){
			
			// more_refe holds entries separated by ';', each written as 'reference|points|cost'.
			// For example, 'A1|500|0;B2|300|5' gives a row for A1 with 500 points and no euros,
			// and a row for B2 with 300 points and ' + 5€'. An entry with fewer than three fields
			// throws ArrayIndexOutOfBoundsException.
			String[] arrayRefe = more_refe.split("\\;");
			
			for(int i=0; i<arrayRefe.length;i++){
			
				LinearLayout layout = inflateReferenceRow();
				String aux = arrayRefe[i];
				String [] onlyReference=aux.split("\\|");
				
				puntos = onlyReference[1];
				coste = onlyReference[2];
				referencia = onlyReference[0];	
				referencia =referencia.trim();
				
				referenceText.setText(labelReferencia.trim()+" ");
				numRefText.setText(referencia);
				pointsText.setText(puntos);
				pointsLabel.setText(labelPoints);
				
				// Called after this row's texts are set, so it fills or hides the views of this
				// row only.
				setPrices(coste,puntos);
				
				lyReferencia.addView(layout);
			}
			
		}else{
			
			LinearLayout layout = inflateReferenceRow();
			
			puntos = producto.getPropertyAsString("puntos_real");
			coste = producto.getPropertyAsString("coste_real");
			referencia = producto.getPropertyAsString("referencia_real");
			
			
			referenceText.setText(labelReferencia.trim()+" ");
			pointsText.setText(puntos);
			numRefText.setText(referencia);
			pointsLabel.setText(labelPoints);
			
			setPrices(coste,puntos);
			
			lyReferencia.addView(layout);
			
		}
	}

	/**
	 * Acts on whichever row inflateReferenceRow created last. Cost is trimmed before it is
	 * compared with '0'; a zero cost hides the euros view with INVISIBLE, so the view still takes
	 * up its space.
	 */
	public void setPrices(String coste, String puntos) {
		if (!coste.trim().equalsIgnoreCase("0")) {
			eurosText.setText(" + "+coste+"€");
		} else {
			eurosText.setVisibility(TextView.INVISIBLE);
		}
	
		// Points must equal '0' exactly, with no trimming, to hide both the number and its label.
		if (puntos.equalsIgnoreCase("0")) {
			pointsText.setVisibility(TextView.INVISIBLE);
			pointsLabel.setVisibility(TextView.INVISIBLE);
			
		}
	}
}
