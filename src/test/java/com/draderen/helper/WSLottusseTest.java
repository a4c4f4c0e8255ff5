/*
 * Checks content start-up: the application is AppContext, and Lottusse picks a site from the
 * device locale unless one was chosen before. WSLottusse answers translations, texts, URLs and
 * SOAP settings from that site's bundled content.
 */
package com.draderen.helper;

import static org.junit.Assert.assertEquals;

import com.draderen.library.lottusse.Lottusse;
import com.draderen.shell.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Content start: AppContext starts Lottusse on the bundled content; WSLottusse answers from it. */
@RunWith(RobolectricTestRunner.class)
public class WSLottusseTest {

	@Test
	public void startReadsBundledContentForTheDeviceSite() {
		assertEquals(AppContext.class, RuntimeEnvironment.getApplication().getClass());
		// en-US device: no site for US, so the language picks GB/en
		assertEquals("GB", Lottusse.getInstance().getSelectedSiteCountryCode());
		assertEquals("News", WSLottusse.getTranslation("home", "btnNew"));
		assertEquals("Loading catalogue...", WSLottusse.getText("catalogue", "loadCat"));
		// The bundled content points its services at the local test server on port 8765.
		assertEquals("http://127.0.0.1:8765/web/privacy.html", WSLottusse.getPrivacyPolicyUrl());
		assertEquals("http://127.0.0.1:8765/soap/clubdisa/WSProductos.asmx", WSLottusse.getCatalogueServiceData().get("service"));
		// method2 names the news method, ObtenerNoticias.
		assertEquals("http://shell.ws.example/ObtenerNoticias", WSLottusse.getNotPromSoapParams("method2").get("url_method"));
	}

	@Test
	@Config(qualifiers = "es-rES")
	public void spanishDeviceGetsTheSpanishSite() {
		assertEquals("es", Lottusse.getInstance().getSelectedSiteLanguageCode());
		assertEquals("Noticias", WSLottusse.getLiteral("home", "btnNew"));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void unknownLocaleGetsTheReferenceSite() {
		// A locale with no matching site gets the reference site, ES with Spanish.
		assertEquals("ES", Lottusse.getInstance().getSelectedSiteCountryCode());
		assertEquals("es", Lottusse.getInstance().getSelectedSiteLanguageCode());
	}

	@Test
	public void savedChoiceWinsOverTheDeviceLocale() {
		// Choosing the default site and refreshing wins over the en-US locale that gave GB in the
		// first test.
		Lottusse.getInstance().selectSite(Lottusse.getInstance().getDefaultSite());
		Lottusse.getInstance().refreshAllContent();
		assertEquals("es", Lottusse.getInstance().getSelectedSiteLanguageCode());
		assertEquals("Noticias", WSLottusse.getTranslation("home", "btnNew"));
	}
}
