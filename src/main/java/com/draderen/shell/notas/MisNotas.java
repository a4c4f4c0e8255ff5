/*
 * Shows the saved note lists from the local data helper, with a footer row for creating a new
 * list. Tapping a row opens MisSubNotas with that row view's id. Tapping the footer opens
 * MisNotasAddToList for a result. onActivityResult stores the returned name as a new list and
 * refreshes the adapter's cursor so it appears at once.
 */
package com.draderen.shell.notas;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.notas.adapters.MySimpleCursorAdapter;

public class MisNotas extends ListActivity {
	
	Context context;
	ListView listView;
	MySimpleCursorAdapter adapter;
	LayoutInflater inflater;
	View footerView;
	TextView titleView;
	
	String noteName;
	/**
	 * Shared event category for both click tracking calls below.
	 */
	private final String clickTag = "click";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.trackScreen("MisNotas_And");
		setContentView(R.layout.misnotas);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Order matters: setupListeners attaches to listView and footerView, which stay null until
		// setupViews assigns them.
		setupViews();
		setupListeners();
	}
	
	private void setupViews(){
		titleView=(TextView) findViewById(R.id.info_titulo_txt);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleView.setTypeface(tf);
		titleView.setText(WSLottusse.getTranslation("title", "note"));
		
		//Traducir los titulos
		TextView misNotas = (TextView) findViewById(R.id.misnotas_cabezera_txt);
		misNotas.setText(WSLottusse.getTranslation("note","intro"));
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context=this;
		listView = getListView();
		// Binds the "name" column of each row returned by getLists() to the cell's text view. The
		// cursor is fetched once here and only replaced later through refreshCursor.
		adapter = new MySimpleCursorAdapter(
				   context,
				   R.layout.cell_mis_notas,
				   ShellHelper.getDataHelper(context).getLists(),
				   new String[] {"name"},
				   new int[] { R.id.misnotas_lista_txt });
		footerView = inflater.inflate(R.layout.misnotas_list_pie, listView, false);
		
		//Traducir el "Crear lista"
		TextView misNotasCreate = (TextView) footerView.findViewById(R.id.misnotas_lista_txt);
		misNotasCreate.setText(WSLottusse.getTranslation("note","createList"));
		
		// The footer is added before setAdapter, since older Android versions reject addFooterView
		// once an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		noteName=null;
	}
	private void setupListeners(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//tracking
				Utils.trackEventWithValue(clickTag, "MisSubNotas_And", "MisNotas: "+position, -1);
			    //Se abre la SubNota pasando por el id
				Intent i = new Intent(context, MisSubNotas.class);
				// The clicked row view's id travels as the "id" extra. MisSubNotas reads it with
				// getIntExtra, defaulting to -1, and uses it as the list id for all its queries.
				i.putExtra("id", view.getId());
				startActivity(i);
			}
		});
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				Utils.trackEventWithValue(clickTag, "MisNotasAddToList_And", "MisNotasAddToList", -1);
				Intent i = new Intent(context, MisNotasAddToList.class);
				// The "Activity" extra only chooses the hint text in MisNotasAddToList; any value
				// other than "MisSubNotas" gets the list-name hint.
				i.putExtra("Activity", "MisNotas");
				startActivityForResult(i, 0);
			}
		});
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK carries a name. If the child is left with back, it finishes without
        // setResult, so resultCode is RESULT_CANCELED and nothing is inserted. requestCode is not
        // checked because only request 0 is ever started.
        if (resultCode == RESULT_OK) {
        	//Cuando se vuelve a la activity, aparece el resultado
        	noteName=data.getStringExtra("addToList");
        	
        	//Guardar el nombre de la nota introducida
    		ShellHelper.getDataHelper(context).insertList(noteName, 1, ShellHelper.getDataHelper(context).db);
    		
    		// Reload current result
    		adapter.refreshCursor();
        }
    }
	
	@Override
	public void onBackPressed(){
		// Finishes directly with a fade instead of calling super.
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
}
