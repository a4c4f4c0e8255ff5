/*
 * Opens the SmartClub gift cheques screen from the member area and checks the two cheques listed
 * for the card. It then follows a cheque's PDF through the permission request. The first tap only
 * asks for storage and saves nothing. After the permission is granted, a second tap writes the PDF
 * to external storage and shows it in the pdfView container. openFirstCheque is package-visible
 * for reuse with another screen and list.
 */
package com.draderen.shell;

import static com.draderen.shell.ClubsTesting.next;
import static com.draderen.shell.ClubsTesting.start;
import static com.draderen.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderen.shell.ChequesRegalo.ChequesRegaloShell;
import com.draderen.shell.myclub.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5 of the SmartClub: the card's gift cheques, and a cheque's PDF saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class SmartClubChequesTest {

	@Before
	public void setUp() throws Exception {
		ClubsTesting.startServer();
	}

	/** Opens a cheque's PDF: the first tap asks for storage, the tap after granting it saves and shows the PDF. */
	static File openFirstCheque(Activity cheques, ListView list, String code) throws Exception {
		// Deleting the file first makes both existence checks below reflect only this run.
		File pdf = new File(Environment.getExternalStorageDirectory(), "Dir/chequeRegalo.pdf");
		pdf.delete();
		shadowOf(list).performItemClick(0);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(cheques).getLastRequestedPermission().requestedPermissions[0]);
		// The loading dialog the tap opened; waiting for it to close means the absence check does
		// not race the download.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertFalse(pdf.exists());

		// Grants the permission on the application, so the repeated tap proceeds.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(list).performItemClick(0);
		FrameLayout container = (FrameLayout) cheques.findViewById(R.id.pdfView);
		waitFor(() -> container.getVisibility() == View.VISIBLE);
		// ISO-8859-1 maps each byte to one character, so the file's first bytes can be compared
		// with "%PDF-" as text.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
		// The container's first child is a TextView whose text must include the cheque's code.
		String shown = ((TextView) container.getChildAt(0)).getText().toString();
		assertTrue(shown, shown.contains(code));
		return pdf;
	}

	@Test
	public void chequesAreListedAndAChequesPdfIsSavedAndShown() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Shell", Context.MODE_PRIVATE).edit().putString("usuario", "70044000000000017").commit();
		SmartClubUser user = start(new Intent(app, SmartClubUser.class).putExtra("puntos", "2500").putExtra("numero_tarjeta", "70044000000000017"));
		user.findViewById(R.id.smartclub_btn_cheques_regalo).performClick();
		ChequesRegaloShell cheques = start(next(user));
		ListView list = (ListView) cheques.findViewById(R.id.list1);
		waitFor(() -> list.getAdapter() != null);
		// Titles and codes are read row by row with the shared rows helper.
		assertEquals("[Cheque de 5 euros en carburante, Lavado gratis]", SmartClubCatalogueTest.rows(list, R.id.title).toString());
		assertEquals("[CR-0001, CR-0002]", SmartClubCatalogueTest.rows(list, R.id.codigo).toString());

		openFirstCheque(cheques, list, "CR-0001");
	}
}
