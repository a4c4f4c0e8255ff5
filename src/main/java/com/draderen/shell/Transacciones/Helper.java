/*
 * Builds a new Retrofit client on every call and passes the two lookups through to it. Each client
 * gets the given endpoint, a Request interceptor that signs every call with the given method name,
 * a Gson converter reading dates as yyyy-MM-dd'T'HH:mm:ss, and an OkHttp client from
 * SelfSigningClientBuilder.
 */
package com.draderen.shell.Transacciones;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit.Ok3Client;
import com.draderen.shell.Transacciones.Models.CodigoCliente;
import com.draderen.shell.Transacciones.Models.DatosCliente;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class Helper {
    public static RetrofitService createService(String method, String endpoint) {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new Request(method))
                .setConverter(new GsonConverter(gson))
                .setClient(new Ok3Client(SelfSigningClientBuilder.buildClient()))
                .build();

        return restAdapter.create(RetrofitService.class);
    }

    /**
     * The argument named namespace fills the URL path segment, not the endpoint; the callback runs
     * when the response arrives.
     */
    public static void fetchClientTransactions(RetrofitService service,String namespace, String clientCode, String startDate, String stopdate, Callback<DatosCliente> callback) {
        service.getDatosCliente(namespace, clientCode, startDate, stopdate, callback);
    }

    public static void fetchClientCode(RetrofitService service,String namespace, String cardNumber, Callback<CodigoCliente> callback) {
        service.getCodigoCliente(namespace, cardNumber, callback);
    }
}
