/*
 * Asks the user for a name and hands it back to the caller under the "addToList" extra with
 * RESULT_OK. The caller identifies itself through the "Activity" extra, which only selects the
 * hint. An empty field shows a dialog and keeps the screen open instead of returning.
 */
package com.draderen.shell.notas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;

public class MisNotasAddToList extends Activity {
	
	Context context;
	EditText nameInput;
	Button confirmButton;
	AlertDialog.Builder dialogBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.misnotas_addtolist);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("MisNotas_AddToList_And");
		setupViews();
		setupListeners();
	}
	
	private void setupViews(){
		nameInput=(EditText) findViewById(R.id.editText1);
		
		//Traducir la palabra para "Añadir nombre la Lista"
		String acti = getIntent().getStringExtra("Activity");
		String act1="MisSubNotas";	
		// equals is called on the extra, so every caller is expected to supply "Activity".
		// "MisSubNotas" gets the note-name hint; everything else gets the list-name hint.
		if(acti.equals(act1)){
			nameInput.setHint(WSLottusse.getTranslation("note","addNameNote"));
		}else{
			nameInput.setHint(WSLottusse.getTranslation("note","addNameList"));
		}
		
		confirmButton=(Button) findViewById(R.id.button1);
		context=this;
	}
	
	private void setupListeners(){
		// The check compares the raw text with "", so only a completely empty field triggers the
		// dialog.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Si el texto esta vacio pide introduccion de datos, si no devuelve el nombre por el Intent
				if(nameInput.getText().toString().equals("")){
				    //creamos el AlertDialog
					dialogBuilder = new AlertDialog.Builder(context);
					dialogBuilder.setTitle("Texto Vacio");
					dialogBuilder.setMessage("Introduce almenos un caracter")
					        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int which) {
					                   // Cancelling only dismisses the dialog; the activity stays
					                   // open for another attempt.
					                   dialog.cancel();
					               }
					        });
					dialogBuilder.show();
				}else{
				    Intent intent = new Intent();
				    // The name is trimmed before returning, e.g. " Compra " comes back as
				    // "Compra".
				    intent.putExtra("addToList", nameInput.getText().toString().trim());
				    setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing without setResult leaves the result as RESULT_CANCELED, so the caller stores
		// nothing.
		finish();
	}
}
