package com.draderen.shell.news;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.draderen.helper.ShellHelper;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.news.adapter.NoticiasAdapter;

/**
 * Downloads the news list in the background, then shows it or an error dialog.
 */
class Noticias$LoadNoticias extends AsyncTask<Object, Object, Object> {
	final Noticias activity;

	Context context;

	ProgressDialog progressDialog;

	public Noticias$LoadNoticias(Noticias activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.progressDialog = new ProgressDialog(this.context);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Stores the result in the static field, where a null result means failure.
		Noticias.news = ShellHelper.invokeSoapObject(null, null, null,
				null, activity.namespace, activity.method, activity.urlMethod, Noticias.service, activity.wsUser,
				activity.wsPassword, activity.resultProperty);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog is dismissed before anything else, whatever the result.
		this.progressDialog.dismiss();
		this.progressDialog = null;

		if (Noticias.news != null) {
			activity.listView = activity.getListView();
			activity.adapter = new NoticiasAdapter(context, Noticias.news);
			activity.listView.setAdapter(activity.adapter);
			
			// Called after the adapter is set, so a push can open its item once the data exists.
			activity.openRequestedItem();

			activity.listView.setOnItemClickListener(new Noticias$LoadNoticias$1(this));

		} else {
			activity.dialogBuilder = new AlertDialog.Builder(context);
			activity.dialogBuilder.setTitle("Error");
			activity.dialogBuilder
					.setMessage(
							WSLottusse.getTranslation("general",
									"errorNetwork"))
					.setPositiveButton("ACEPTAR", new Noticias$LoadNoticias$2(this)).show();

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog.setMessage(WSLottusse.getTranslation("gallery","downloading"));
		this.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
