/*
 * Shows the items of one note list, chosen by the "id" extra, with the list's name as header and a
 * footer row for adding items. A new item comes back from MisNotasAddToList; onActivityResult
 * inserts it under noteId and refreshes the adapter. The share button offers Facebook or email,
 * and both build their text from getNotesText, which re-queries the items each time. noteId is set
 * in setupViews and every later query depends on it.
 */
package com.draderen.shell.notas;

import android.app.ListActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.draderen.helper.ShellHelper;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.notas.adapters.MySimpleCursorAdapterForSubNotas;

import java.util.List;
import java.util.Locale;

public class MisSubNotas extends ListActivity {

	Context context;

	ListView listView;
	TextView titleView;
	TextView headerView;

	MySimpleCursorAdapterForSubNotas adapter;
	LayoutInflater inflater;
	View footerView;
	Button shareButton;

	/**
	 * List id from the "id" extra, or -1 when the extra is absent.
	 */
	int noteId;
	String newListName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.misnotas_sub);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Utils.trackScreen("MisNotas_SubNotas_And");
		setupViews();
		setupListeners();
	}

	private void setupViews() {
		titleView=(TextView) findViewById(R.id.info_titulo_txt);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleView.setTypeface(tf);
		titleView.setText(WSLottusse.getTranslation("title", "note"));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = getListView();
		headerView = (TextView) findViewById(R.id.misnotas_sub_cabezera_txt);
		shareButton = (Button) findViewById(R.id.misnotas_sub_btn_share);
		
		context = this;
		noteId = getIntent().getIntExtra("id", -1);

		// Obtenemos la lista desde base datos
		String requiredValue = ShellHelper.getDataHelper(context).getListName(noteId+"");
		headerView.setText(requiredValue);
		// Binds each item's "name" column to the cell text; the adapter also receives noteId.
		adapter = new MySimpleCursorAdapterForSubNotas(
				context,
				R.layout.cell_misnotas_sub_list,
				ShellHelper.getDataHelper(context).getListItems(noteId),
				new String[] {"name"},
				new int[] { R.id.misnotas_sub_lista_txt }, noteId);
		footerView = inflater.inflate(R.layout.misnotas_sub_list_pie, listView, false);

		//Traducir el "Crear elemento"
		TextView misNotasCreate = (TextView) footerView.findViewById(R.id.misnotas_lista_txt);
		misNotasCreate.setText(WSLottusse.getTranslation("note","createElement"));

		// The footer is added before setAdapter, as in MisNotas.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		newListName = null;
	}

	private void setupListeners(){
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//tracking
				Utils.trackEventWithValue("click", "MisNotasAddToList_And", "MisNotasAddToList ", -1);
				Intent i = new Intent(context, MisNotasAddToList.class);
				// "MisSubNotas" makes the input screen show the note-name hint.
				i.putExtra("Activity", "MisSubNotas");
				startActivityForResult(i, 0);
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog's index decides the case below: 0 is Facebook, 1 is Email.
				final CharSequence[] items = {"Facebook", "Email"};
				AlertDialog.Builder builder = new AlertDialog.Builder(MisSubNotas.this);
				builder.setTitle("Compartir");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						switch (which) {
						case 0:
							Utils.trackEventWithValue("click", "SharedFAcebook_And", null, -1);
							shareOnFacebook();
							break;

						case 1:
							Utils.trackEventWithValue("click", "Email_And", null, -1);
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/html");
							String recipent = "";
							// EXTRA_EMAIL holds a single empty string, so no address is prefilled.
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipent});
							String subject = WSLottusse.getTranslation("share", "noteSubject");
							String body = WSLottusse.getTranslation("share", "noteBody");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
							// The body is the translated intro followed by the HTML lines from
							// getNotesText; Html.fromHtml turns each "<br>" into a line break.
							body = body+getNotesText();
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));

							// Try to detect and force Gmail client
							List<ResolveInfo> activities = getPackageManager().queryIntentActivities(emailIntent, 0);
							ResolveInfo gmail = null;
							// Takes the first resolved activity whose package ends in ".gm" or
							// whose class name contains "gmail", compared in lower case.
							for(ResolveInfo info : activities) {
								if(info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail")){
									gmail = info;
									break;
								}
							}

							// If we do have gmail try to load it or default otherwise.
							if(gmail != null) {
								// setClassName makes the intent explicit, so it opens that app
								// directly; the else branch leaves the choice to the system.
								emailIntent.setClassName(gmail.activityInfo.packageName, gmail.activityInfo.name);
								startActivity(emailIntent);
							}else{
								startActivity(emailIntent);
							}
							break;
						}
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	/**
	 * Builds one HTML line per item of the current list: "(V) - " when checked is 1, "(X) - "
	 * otherwise, then the name and "<br>". For example, checked "milk" and unchecked "bread" give
	 * "(V) - milk<br>(X) - bread<br>". An empty list returns "".
	 */
	public String getNotesText(){
		//Obtenemos del cursor los resultados
		String noteList="";
		Cursor noteCursor = ShellHelper.getDataHelper(context).getListItems(noteId);
		if (noteCursor.moveToFirst()) {
			do {
				// Any checked value other than 1 counts as unchecked.
				if (noteCursor.getInt(noteCursor.getColumnIndex("checked")) == 1) {
					noteList+="(V) - ";
				} else {
					noteList+="(X) - ";
				}
				noteList+=noteCursor.getString(noteCursor.getColumnIndex("name"));
				noteList+="<br>"; 	

			} while (noteCursor.moveToNext());
		}
		return noteList;
	}

	public void shareOnFacebook(){
		String title = WSLottusse.getTranslation("share", "noteFBTitle");
		String desc = WSLottusse.getTranslation("share", "noteFBCaption");
		// The "<br>" separators are removed without a replacement, so entries run together, e.g.
		// "(V) - milk(X) - bread".
		String notes=getNotesText().replace("<br>", "");
		ShareDialog.show(this, new ShareLinkContent.Builder()
		.setContentDescription(desc+" - "+notes)
		.setContentTitle(title)
		.setImageUrl(Uri.parse(WSLottusse.getIconUrl()))
		.setContentUrl(Uri.parse(WSLottusse.getShareUrl()))
		.build());
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// Only RESULT_OK carries a name; a cancelled input screen inserts nothing.
		if (resultCode == RESULT_OK) {
			// Get response string
			newListName = data.getStringExtra("addToList");

			//Guardar el nombre de la nota introducida
			ShellHelper.getDataHelper(context).insertListItem(noteId, newListName, 0,1,
					ShellHelper.getDataHelper(context).db);
			// Re-queries the items so the new one shows without reopening the screen.
			adapter.refreshCursor();
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes directly with a fade instead of calling super.
		this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		finish();
	}
}
