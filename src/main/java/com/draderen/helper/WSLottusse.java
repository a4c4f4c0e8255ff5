/*
 * Resolves web service endpoints, SOAP call settings, translated texts and a few content objects
 * from the global structured content held by the Lottusse singleton. Plain URL getters read one
 * string from the "webservices" content, and some fill #...# placeholders with caller values or
 * with the base URLs from getShellBaseUrl and getClubDisaBaseUrl. The SOAP builders return a new
 * HashMap whose entries callers read by the fixed names service, namespace, method and, for most
 * builders, url_method. Several methods branch on the selected site language, choosing the Spanish
 * key for "es" and another key otherwise. The no-argument *ServiceData methods and getSoapConfig
 * only forward to one builder each.
 */
package com.draderen.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.draderen.library.lottusse.Lottusse;
import com.draderen.library.lottusse.LottusseStructuredContent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no state of its own; every value is fetched from
 * Lottusse.getInstance() at call time, so results follow whatever content and site language that
 * instance holds when the call is made.
 */
public class WSLottusse {

    /**
     * Tag passed to every Log.d call in this class, taken from the name of the Utils class.
     */
    public static final String LOG_TAG = Utils.class.getName();

    /**
     * Reads a URL template under urlImages and urlGalleryThumb and substitutes the caller's key;
     * for example a template ending in "/#IMAGE_ID#.jpg" with imageKey "42" ends in "/42.jpg".
     */
    public static String getImageUrl(String imageKey) {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlImages", "urlGalleryThumb");
        // String.replace swaps every occurrence of the token, not just the first, and leaves the
        // template unchanged if the token is absent.
        url = url.replace("#IMAGE_ID#", imageKey);

        Log.d(LOG_TAG, "getURLLottusse: " + url);

        return url;
    }

    /**
     * Picks the splash image URL by site language and by the device's screen size class, so one
     * content entry can serve several resolutions.
     */
    public static String getSplashUrl(Context context) {
        // Masking screenLayout keeps only the size bits, leaving one of the SCREENLAYOUT_SIZE_*
        // constants (or the undefined value) for the switch below.
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The Spanish entry is the default key; the check below moves every other language to the
        // English entry.
        String key = "urlSplash";

        // Only the exact codes "es" and "ES" keep urlSplash; any other code, including a
        // mixed-case spelling, selects urlSplashEn.
        if (!Lottusse.getInstance().getSelectedSiteLanguageCode().equals("es") && !Lottusse.getInstance().getSelectedSiteLanguageCode().equals("ES")) {
            key = "urlSplashEn";
        }

        // Preloading the medium URL gives a result even when the size value matches no case below,
        // such as SCREENLAYOUT_SIZE_UNDEFINED.
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString(key, "url_med");

        // Each case overwrites the default with the entry for its size; for example a large-layout
        // tablet with language "es" returns the url_high entry under urlSplash.
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // small screen size
                url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString(key, "url_low");
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // normal screen size
                url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString(key, "url_med");
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // high screen size
                url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString(key, "url_high");
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                // very high screen size
                url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString(key, "url_veryHigh");
                break;
        }

        return url;
    }

    /**
     * Base URL that the SOAP builders substitute for #SHELL_BASE#, so each such builder call also
     * produces this method's log line.
     */
    public static String getShellBaseUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "shellBase");

        Log.d(LOG_TAG, "getURLBaseShell: " + url);

        return url;
    }

    /**
     * Base URL that the club builders substitute for #BASE_CLUB# in their service strings.
     */
    public static String getClubDisaBaseUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "clubDisa");

        Log.d(LOG_TAG, "getURLBaseShell: " + url);

        return url;
    }

    /**
     * Also returned by getUrl, which forwards here, so both log the same line.
     */
    public static String getRealidadBaseUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlRealidad");

        Log.d(LOG_TAG, "getURLBaseRealidad: " + url);

        return url;
    }

    /**
     * Reads a value three keys deep in the webservices content, without logging.
     */
    public static String getClubDisaWebUrl() {
        return Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "tuClubDisa", "urlWebTuClubDisa");
    }

    /**
     * Coordinates and radius arrive as strings and are inserted verbatim with no formatting or
     * validation; for example lat "40.4", lon "-3.7" and km "10" replace #LAT#, #LNG# and #KM# in
     * that order.
     */
    public static String getStationDistanceUrl(String lat, String lon, String km) {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShell", "urlStationDistV2");

        url = url.replace("#LAT#", lat).replace("#LNG#", lon).replace("#KM#", km);

        Log.d(LOG_TAG, "getURLLottusse: " + url);

        return url;
    }

    /**
     * Looks up a text in the selected site's translation content, passing key and defaultValue
     * straight to its getString.
     */
    public static String getTranslation(String key, String defaultValue) {
        String translation = Lottusse.getInstance().getSelectedSiteTranslation().getString(key, defaultValue);

        // A null result becomes an empty string, so callers of this method and of its two aliases
        // below never receive null from this step.
        if (translation == null) {
            translation = "";
        }

        return translation;
    }

    /**
     * Alias of getTranslation with the same null-to-empty rule.
     */
    public static String getText(String key, String defaultValue) {
        return getTranslation(key, defaultValue);
    }

    /**
     * Alias of getTranslation with the same null-to-empty rule.
     */
    public static String getLiteral(String key, String defaultValue) {
        return getTranslation(key, defaultValue);
    }

    /**
     * Stations list URL read under urlEstaciones and urlDefault, returned without substitution.
     */
    public static String getStationsUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlEstaciones", "urlDefault");

        Log.d(LOG_TAG, "getURLLottusse: " + url);

        return url;
    }

    /**
     * Inserts the client code in place of #MID#; the code is not encoded, so it must already be
     * valid in a URL.
     */
    public static String getPromoUrl(String clientCode) {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlMMM", "urlPromo");

        url = url.replace("#MID#", clientCode);

        Log.d(LOG_TAG, "getURLLottusse: " + url);

        return url;
    }

    /**
     * The page a pushed web screen opens.
     */
    public static String getUrl() {
        // Forwarding keeps both methods tied to the same content entry.
        return getRealidadBaseUrl();
    }

    public static String getShareUrl() {
        // Read without logging or substitution.
        return Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShare", "urlAndroid");
    }

    /**
     * Chooses the lubricants page by language: Spanish gets its own entry and every other language
     * shares the _rest entry.
     */
    public static String getLubricantsUrl() {
        String langCode = Lottusse.getInstance().getSelectedSiteLanguageCode();
        String url;

        // equalsIgnoreCase accepts any spelling of "es", unlike the exact two-spelling checks in
        // getSplashUrl and the product-service methods.
        if (langCode.equalsIgnoreCase("es")) {
            url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlLubricants_es");
        } else {
            url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlBase", "urlLubricants_rest");
        }


        Log.d(LOG_TAG, "urlLubricantes: " + url);

        return url;
    }

    /**
     * Privacy policy URL, read and logged without substitution.
     */
    public static String getPrivacyPolicyUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlPrivacy", "urlPrivacyPolicy");

        Log.d(LOG_TAG, "urlPrivacyPolicy: " + url);

        return url;
    }

    /**
     * Icon URL, read and logged without substitution.
     */
    public static String getIconUrl() {
        String url = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlImages", "urlIcon");

        Log.d(LOG_TAG, "getURLLottusse: " + url);

        return url;
    }

    /**
     * Digs the Android background image URL out of the third element of the promotions array for
     * the current language.
     */
    public static String getEfficientDrivingImageUrl() {
        JSONArray promotionsArray = getPromotionsArray();

        try {
            // Index 2 is a fixed position, so the content must keep that element third; a shorter
            // array throws JSONException here.
            JSONObject product = promotionsArray.getJSONObject(2);

            JSONObject banner = product.getJSONObject("shellConduccionEficiente");

            // A missing object or key also raises JSONException, which is caught below.
            return banner.getString("backgroundImageUrlAndroid");

        } catch (JSONException e) {
            // Failures are only printed, and the method then returns null, so callers must handle
            // a null URL.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads from the "products-service" content rather than "webservices"; only exact "es" or "ES"
     * select efficientDriving, every other code selects efficientDrivingEn.
     */
    public static JSONObject getEfficientDrivingJson() {
        String key = "efficientDriving";

        if ((!Lottusse.getInstance().getSelectedSiteLanguageCode().equals("es") && !Lottusse.getInstance().getSelectedSiteLanguageCode().equals("ES"))) {
            key = "efficientDrivingEn";
        }

        return Lottusse.getInstance().getGlobalStructuredContent("products-service").getJSONObject(key);
    }

    /**
     * Same language rule as getEfficientDrivingJson; getEfficientDrivingImageUrl depends on the
     * array returned here.
     */
    public static JSONArray getPromotionsArray() {
        String key = "promocionesShell";

        if ((!Lottusse.getInstance().getSelectedSiteLanguageCode().equals("es") && !Lottusse.getInstance().getSelectedSiteLanguageCode().equals("ES"))) {
            key = "promocionesShellEn";
        }

        return Lottusse.getInstance().getGlobalStructuredContent("products-service").getJSONArray(key);
    }

    /**
     * Builds the catalogue SOAP settings from the urlCatalogo block under urlShellSoap, using its
     * method5 entry.
     */
    public static HashMap<String, String> getCatalogoSoapParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        // The stored service string carries a #SHELL_BASE# token that is replaced with the result
        // of getShellBaseUrl.
        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCatalogo", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        // Namespace and method name are joined with no separator; for example namespace "urn:svc/"
        // and method "Get" give "urn:svc/Get", so the stored namespace must end with whatever
        // delimiter the service expects.
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCatalogo", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCatalogo", "method5");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCatalogo", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCatalogo", "method5"));
        params.put("url_method", method);

        // Logs the whole map, through HashMap's toString, with entries in no fixed order.
        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * User-service settings from the urlUser block, using the method5 entry; getSoapConfig
     * forwards here.
     */
    public static HashMap<String, String> getUserMethod5Params() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method5");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method5"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Same shape as getUserMethod5Params, differing only in the method6V1 entry;
     * getUserPromoServiceData forwards here.
     */
    public static HashMap<String, String> getUserMethod6Params() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method6V1");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method6V1"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Same shape as getUserMethod5Params, differing only in the method7V1 entry;
     * getGalleryServiceData forwards here.
     */
    public static HashMap<String, String> getUserMethod7Params() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method7V1");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlUser", "method7V1"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Card points settings from the urlPuntosTarjeta block using method1V1;
     * getCardPointsServiceData forwards here.
     */
    public static HashMap<String, String> getCardPointsParams1() {
        HashMap<String, String> params = new HashMap<String, String>();

        // The club service string uses #BASE_CLUB#, replaced with getClubDisaBaseUrl, not the
        // shell base.
        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "service").replace("#BASE_CLUB#", getClubDisaBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method1V1");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method1V1"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Same block as getCardPointsParams1 but with method2V1; getPrizeServiceData forwards here.
     */
    public static HashMap<String, String> getCardPointsParams2() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "service").replace("#BASE_CLUB#", getClubDisaBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method2V1");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method2V1"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Same block but with the plain method entry; getCardLoginServiceData forwards here.
     */
    public static HashMap<String, String> getCardPointsParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "service").replace("#BASE_CLUB#", getClubDisaBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlPuntosTarjeta", "method"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Unlike the other builders, the service string is used as stored with no base substitution
     * and the map has no url_method entry, so callers must not expect one.
     */
    public static HashMap<String, String> getClientCodeParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlCodCliente", "service");
        String namespace = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlCodCliente", "namespace");
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlCodCliente", "method");

        params.put("service", service);
        params.put("namespace", namespace);
        params.put("method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Returns two method names, method1 stored as method and method2 as method2, and like
     * getClientCodeParams does no base substitution and adds no url_method.
     */
    public static HashMap<String, String> getTransactionsParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlTransacciones", "service");
        String namespace = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlTransacciones", "namespace");
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlTransacciones", "method1");
        String method2 = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("transacciones", "urlTransacciones", "method2");

        params.put("service", service);
        params.put("namespace", namespace);
        params.put("method", method);
        params.put("method2", method2);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }
    /**
     * Products settings from the urlProductos block with the club base; getCatalogueServiceData
     * forwards here, not to getCatalogoSoapParams.
     */
    public static HashMap<String, String> getProductsSoapParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlProductos", "service").replace("#BASE_CLUB#", getClubDisaBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlProductos", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlProductos", "method");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlProductos", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlProductos", "method"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Redemption settings from the urlCanjeo block of the club section, using the club base.
     */
    public static HashMap<String, String> getRedemptionParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlCanjeo", "service").replace("#BASE_CLUB#", getClubDisaBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlCanjeo", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlCanjeo", "method");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlCanjeo", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlClubDisa", "urlCanjeo", "method"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Redemption settings from the urlCanjeo block of the urlShellSoap section, using the shell
     * base instead of the club base.
     */
    public static HashMap<String, String> getCanjeoSoapParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCanjeo", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCanjeo", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCanjeo", "method");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCanjeo", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlCanjeo", "method"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * The caller's notProm is itself a key name inside urlNotProm, choosing which stored method
     * name fills both method and url_method.
     */
    public static HashMap<String, String> getNotPromSoapParams(String notProm) {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlNotProm", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlNotProm", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlNotProm", notProm);

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlNotProm", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlNotProm", notProm));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Gallery settings from the urlGaleria block with the shell base and its single method entry.
     */
    public static HashMap<String, String> getGaleriaSoapParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        String service = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlGaleria", "service").replace("#SHELL_BASE#", getShellBaseUrl());
        String method = Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlGaleria", "namespace") + Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlGaleria", "method");

        params.put("service", service);
        params.put("namespace", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlGaleria", "namespace"));
        params.put("method", Lottusse.getInstance().getGlobalStructuredContent("webservices").getString("urlShellSoap", "urlGaleria", "method"));
        params.put("url_method", method);

        Log.d(LOG_TAG, "getURLLottusse: " + params);


        return params;
    }

    /**
     * Each method from here to the end of the aliases forwards to one builder, so changing a
     * builder changes its alias too.
     */
    public static HashMap<String, String> getSoapConfig() {
        return getUserMethod5Params();
    }

    /**
     * Forwards to the club products builder.
     */
    public static HashMap<String, String> getCatalogueServiceData() {
        return getProductsSoapParams();
    }

    /**
     * Forwards to the card points builder that uses the plain method entry.
     */
    public static HashMap<String, String> getCardLoginServiceData() {
        return getCardPointsParams();
    }

    /**
     * Forwards to the method1V1 card points builder.
     */
    public static HashMap<String, String> getCardPointsServiceData() {
        return getCardPointsParams1();
    }

    /**
     * Forwards to the method2V1 card points builder.
     */
    public static HashMap<String, String> getPrizeServiceData() {
        return getCardPointsParams2();
    }

    /**
     * Forwards to the method6V1 user builder.
     */
    public static HashMap<String, String> getUserPromoServiceData() {
        return getUserMethod6Params();
    }

    /**
     * Forwards to the method7V1 user builder.
     */
    public static HashMap<String, String> getGalleryServiceData() {
        return getUserMethod7Params();
    }

    /**
     * Any positive migrate_app value in the config content means true; zero or a negative value
     * means false.
     */
    public static boolean shouldMigrateApp() {
        return (Lottusse.getInstance().getGlobalStructuredContent("config").getInt("migrate_app") > 0) ? true : false;
    }
}
