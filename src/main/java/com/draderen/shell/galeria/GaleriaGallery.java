/*
 * Shows the images of one gallery in a grid. On each resume, it reads the gallery position from
 * the launching intent and walks that entry of ShellHelper.galleryItems to build thumbnail URLs.
 * It derives a parallel list of enlarged-image URLs from them and binds the thumbnails to the
 * grid. onStop drops the lists, and the next onResume rebuilds them. A grid tap opens
 * GaleriaGalleryGallery with the tapped index and the enlarged URL list.
 */
package com.draderen.shell.galeria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.galeria.adapters.GaleriaGalleryAdapter;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GaleriaGallery extends Activity{
	
	private GridView gridView;
	Context context;
	private ArrayList<String> fileUrls;
	ArrayList<String> bigUrls;
	private int position;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.galeria_gallery);
		Utils.trackScreen("Galeria_Gallery_And");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		initViews();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		gridView = null;
		fileUrls = null;
		bigUrls = null;
	}
	
	/**
	 * Appends to this.bigUrls and returns that same list, keeping index i aligned with fileUrls;
	 * for example, a file URL X becomes X + "&Pf=GaleriaAmpliada".
	 */
	private ArrayList<String> addAmpliadaParam(ArrayList<String> fileUrls){
		for (int i = 0; i < fileUrls.size(); i++) 
			this.bigUrls.add(fileUrls.get(i) + "&Pf=GaleriaAmpliada");

		return bigUrls;
	}
	
	private void initViews(){
		
		titleView = (TextView)findViewById(R.id.info_titulo_txt);	
		Typeface fonttf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleView.setTypeface(fonttf);
		
		context = this;
		gridView = (GridView)findViewById(R.id.gridView1);	
		Intent parent = getIntent();
		// -1 when the launching intent carries no position extra.
		position = parent.getIntExtra("position", -1);
		fileUrls = new ArrayList<String>();
		// Fresh lists on every resume, because addAmpliadaParam appends to bigUrls and
		// loadFileUrls appends to fileUrls; reusing the old lists would duplicate every entry.
		bigUrls = new ArrayList<String>();
		
		loadFileUrls(position, ShellHelper.galleryItems);	
		bigUrls = addAmpliadaParam(fileUrls);	

		GaleriaGalleryAdapter galeriaGalleryAdapter = new GaleriaGalleryAdapter(this, fileUrls);
		gridView.setAdapter(galeriaGalleryAdapter);
		
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(context, GaleriaGalleryGallery.class);
				intent.putExtra("position", position);   
				// The whole list travels as an extra; the next screen reads it with
				// getStringArrayListExtra and uses position as its starting page.
				intent.putExtra("bigUrls", bigUrls);
				startActivity(intent);	
			}
		});
	}	
	
	/**
	 * Expects the gallery SoapObject to have an "elementos" property whose children each carry an
	 * "IdFichero" primitive. Each id is turned into an image URL by WSLottusse.getImageUrl and
	 * appended to fileUrls in child order. A pos at or beyond the list size only logs an error and
	 * leaves fileUrls empty, giving an empty grid.
	 */
	private void loadFileUrls(int pos, ArrayList<SoapObject> galeria) {
		
		SoapObject galeriaItem;
		SoapObject elementos;
		SoapObject elemento;
		SoapPrimitive idFichero;
		String idFichero_url;

		//Una posición -1 no es un índice válido de galería
		if (pos == -1) Log.e("indexOutOfBounds", "pos = -1");
			
		//Si la position que obtenemos está dentro del ambito de las galerias que tenemos por separado entonces obtenemos la galeria
		if (pos < galeria.size()) {
		
			galeriaItem = galeria.get(pos);
			elementos = (SoapObject) galeriaItem.getProperty("elementos");
			
			//Una vez tenemos la galería accedemos al SoapObject del elemento paa cargar las urls
			for (int i = 0; i < elementos.getPropertyCount(); i++) {
				elemento = (SoapObject) elementos.getProperty(i);
				idFichero = (SoapPrimitive) elemento.getProperty("IdFichero");
				idFichero_url = idFichero.toString();
				fileUrls.add(WSLottusse.getImageUrl(idFichero_url));
			}	
		} else {
			Log.e("indexOutOfBounds", "indexOutOfBounds");
		}
		
	}
	
}
