/*
 * Adds three query parameters to every outgoing request: the method name, the current time in
 * epoch milliseconds, and a signature. The signature is the lowercase hex MD5 of a fixed key, that
 * timestamp and the method, joined in that order.
 */
package com.draderen.shell.Transacciones;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.Date;

import retrofit.RequestInterceptor;

public class Request implements RequestInterceptor {

    private String method;

    public Request(String method){
        this.method = method;
    }

    private String currentTimestamp(){
        java.util.Date date = new java.util.Date();
        Timestamp tms = new Timestamp(date.getTime());
        return String.valueOf(tms.getTime());
    }

    private String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] digest = md.digest(message.getBytes());

            StringBuffer hexString = new StringBuffer();
            for(int i = 0 ; i < digest.length; i++){
                // Adding 0x100 forces three hex digits, so the last two are always zero-padded:
                // byte 0x0A gives 10a and keeps 0a.
                hexString.append(Integer.toHexString(0x0100 + (digest[i] & 0x00FF) ).substring(1,3));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If no MD5 provider exists, the signature is null.
            return null;
        }
    }

    private String signRequest(String key, String timestamp, String method) {
        String md5 =  md5Hex(key + timestamp + method);
        return md5;
    }

    @Override
    public void intercept(RequestFacade requestFacade) {
        String timestamp = currentTimestamp();
        requestFacade.addEncodedQueryParam("metodo", this.method);
        requestFacade.addEncodedQueryParam("timestamp", timestamp);
        requestFacade.addEncodedQueryParam("firma", signRequest("YOUR_SIGNING_SECRET", timestamp, this.method));
    }
}
