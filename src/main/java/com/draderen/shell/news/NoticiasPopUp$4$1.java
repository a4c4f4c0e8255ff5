package com.draderen.shell.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;

import com.draderen.helper.WSLottusse;

import org.ksoap2.serialization.SoapObject;

/**
 * Handles the share choice: 0 is Email, 1 is Facebook.
 */
class NoticiasPopUp$4$1 implements DialogInterface.OnClickListener {
	final NoticiasPopUp$4 shareListener;

	NoticiasPopUp$4$1(NoticiasPopUp$4 shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		switch (item) {
		case 0:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/html");

			String emailSend = "";
			sendIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { emailSend });

			String title;
			String text;
			// Shares the item currently shown, read again from the list when the choice is made.
			SoapObject currentNews = (SoapObject) shareListener.activity.newsList
					.getProperty(shareListener.activity.currentIndex);
			title = currentNews.getPropertyAsString("Titular");
			text = currentNews.getPropertyAsString("Cuerpo");
			// An empty body ("anyType{}") falls back to the summary, as on screen.
			if (text.equals("anyType{}")) {
				text = currentNews.getPropertyAsString("Resumen");
			}

			sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							Html.fromHtml(WSLottusse
									.getTranslation("share",
											"newsEmailBody")
									.replace(
											"[texto]",
											Html.fromHtml(text)
													.toString())));

			shareListener.activity.startActivity(Intent.createChooser(sendIntent,"Compartir usando"));
			break;

		case 1:
			shareListener.activity.buildShareText();
			break;

		}
	}
}
