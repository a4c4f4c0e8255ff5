/*
 * Promotions part of the stand-in server (stands in for the promotions method of the news and
 * promotions web service, content webservices/urlShellSoap/urlNotProm method1). SOAP method
 * ObtenerPromociones: checks the AuthenticationHeader against data/promo/promociones.json and
 * answers the promotions running today, one <Promocion> each, with FechaInicio as dd/MM/yyyy and
 * the images as this server's /images/ URLs. The data's dates ("desde", "hasta") are days from
 * today.
 */
package com.draderen.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class PromoPart implements StubServer.Part {

	@Override
	public void register() {
		SoapService.register("ObtenerPromociones", new SoapService.Handler() {
			@Override
			public String handle(SoapService.Request request) {
				try {
					return promotions(request, LocalDate.now());
				} catch (IOException | JSONException e) {
					throw new SoapService.Fault("Promotions not available: " + e);
				}
			}
		});
	}

	static String promotions(SoapService.Request request, LocalDate today) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(StubServer.dataFile("promo/promociones.json").toPath()), StandardCharsets.UTF_8));
		if (!data.getString("user").equals(request.user) || !data.getString("password").equals(request.password)) {
			throw new SoapService.Fault("Authentication failed");
		}
		String images = "http://127.0.0.1:" + StubServer.port() + "/images/";
		StringBuilder answer = new StringBuilder();
		JSONArray promotions = data.getJSONArray("promociones");
		for (int i = 0; i < promotions.length(); i++) {
			JSONObject p = promotions.getJSONObject(i);
			LocalDate from = today.plusDays(p.getInt("desde"));
			if (from.isAfter(today) || today.plusDays(p.getInt("hasta")).isBefore(today)) {
				continue;
			}
			answer.append("<Promocion>").append(SoapService.el("IdPromocion", p.getString("IdPromocion")))
					.append(SoapService.el("Titulo", p.getString("Titulo"))).append(SoapService.el("Descripcion", p.getString("Descripcion")))
					.append(SoapService.el("FechaInicio", from.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
					.append(SoapService.el("ImagenCompleta1", images + p.getString("ImagenCompleta1")))
					.append(SoapService.el("ImagenFullScreen", images + p.getString("ImagenFullScreen"))).append("</Promocion>");
		}
		return answer.toString();
	}
}
