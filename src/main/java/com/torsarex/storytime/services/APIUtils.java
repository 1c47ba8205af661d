/*
 * Hands out an APIService that RetrofitClient builds on the fixed base URL; each call asks
 * Retrofit to create a service proxy.
 */
package com.torsarex.storytime.services;

public class APIUtils {

    private static final String BASE_URL = "https://api.story-service.example/literacy/";

    public static APIService getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }

}
