/*
 * Builds an OkHttp client that allows modern and compatible TLS connections as well as plain
 * cleartext HTTP.
 */
package com.draderen.shell.Transacciones;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class SelfSigningClientBuilder {

    public static OkHttpClient buildClient() {

        return new OkHttpClient.Builder()
               .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT))
                .build();
    }

}
