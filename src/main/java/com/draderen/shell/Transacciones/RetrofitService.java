/*
 * Declares the two asynchronous GET calls. Both go to the same /{service} path, filled from the
 * first argument, and differ only in their query parameters: a client code with fechaInicio and
 * fechaFin dates, or a card number.
 */
package com.draderen.shell.Transacciones;

import com.draderen.shell.Transacciones.Models.CodigoCliente;
import com.draderen.shell.Transacciones.Models.DatosCliente;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RetrofitService {

    @GET("/{service}")
    void getDatosCliente(@Path("service") String service,
                         @Query("clCliente") String clientCode,
                         @Query("fechaInicio") String startDate,
                         @Query("fechaFin") String stopDate,
                         Callback<DatosCliente> callback);

    @GET("/{service}")
    void getCodigoCliente(@Path("service") String service,
                          @Query("cltarjeta") String cardNumber,
                          Callback<CodigoCliente> callback);
}
