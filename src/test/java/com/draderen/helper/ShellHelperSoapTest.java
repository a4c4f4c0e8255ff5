/*
 * Runs ShellHelper.invokeSoapObject against the local SOAP server, with a handler registered under
 * METHOD before each test and removed after it. The handler faults unless Password is "1234", else
 * answers the card number, ten points per character of the user name and an empty element. call
 * fills the card and password places and builds the SOAP action as namespace plus method.
 */
package com.draderen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draderen.stubserver.SoapService;
import com.draderen.stubserver.StubServer;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

/** A SOAP round trip through ShellHelper.invokeSoapObject against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShellHelperSoapTest {

	/** A method of this test: checks the card's password and answers its points. */
	private static final String METHOD = "ComprobarTarjetaPrueba";

	private HashMap<String, String> service;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		SoapService.register(METHOD, new SoapService.Handler() {
			public String handle(SoapService.Request request) {
				if (!"1234".equals(request.param("Password"))) {
					throw new SoapService.Fault("Wrong password for " + request.param("NumTarjeta"));
				}
				// With user "wsuser", six characters, Puntos comes back as 60.
				return SoapService.el("NumeroTarjeta", request.param("NumTarjeta")) + SoapService.el("Puntos", request.user.length() * 10)
						+ "<Extra/>";
			}
		});
		service = WSLottusse.getSoapConfig();
	}

	@After
	public void tearDown() {
		SoapService.unregister(METHOD);
	}

	private SoapObject call(String method, String password) {
		String ns = service.get("namespace");
		return ShellHelper.invokeSoapObject(null, null, "600123", password, ns, method, ns + method, service.get("service"),
				"wsuser", "wspass", method + "Result");
	}

	@Test
	public void methodWithParametersAnswersTheParsedResult() {
		SoapObject result = call(METHOD, "1234");

		assertEquals("600123", result.getPropertyAsString("NumeroTarjeta"));
		assertEquals("60", result.getPropertyAsString("Puntos"));
		// ksoap2 reads the empty Extra element back as "anyType{}".
		assertEquals("anyType{}", result.getPropertyAsString("Extra"));
		List<SoapService.Request> received = SoapService.received();
		SoapService.Request request = received.get(received.size() - 1);
		assertEquals("/soap/shell/WSUsuarios.asmx", request.path);
		assertEquals("http://shell.ws.example/" + METHOD, request.action);
		assertEquals("wsuser", request.user);
		assertEquals("wspass", request.password);
		// Only the card number and password reach the server; the two leading nulls send nothing.
		assertEquals("[NumTarjeta, Password]", request.params.keySet().toString());
	}

	@Test
	public void faultAnswersNull() {
		// A fault from the handler and an unknown method both come back as null.
		assertNull(call(METHOD, "9999"));
		assertNull(call("MetodoDesconocido", "1234"));
	}
}
