/*
 * Builds one Retrofit instance on first request and returns that same one afterwards, so every
 * caller shares its OkHttp client and Gson converter. Timeouts are one minute to connect and fifty
 * seconds per read or write.
 */
package com.renroza.arrmangoalscore.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Stays null until getRetrofit first runs; because it is public, anything assigned here is
     * returned instead of a new build.
     */
    public Retrofit retrofit = null;
    private static final String baseUrl = "https://scores.example/api/";

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            //Initialize HTTP client
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(1, TimeUnit.MINUTES);
            clientBuilder.readTimeout(50, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(50, TimeUnit.SECONDS);
            OkHttpClient okhttpClient = clientBuilder.build();

            // Lenient parsing lets Gson accept JSON that its strict mode would reject.
            Gson gson = new GsonBuilder().setLenient().create();

            // The second baseUrl call replaces the first, so the system property wins when set.
            // Like the default, its value must end in a slash, or Retrofit's builder rejects it.
            Retrofit.Builder builder =
                    new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            // the setting scores.base.url, when given, points at another server
                            .baseUrl(System.getProperty("scores.base.url", baseUrl))
                            .client(okhttpClient)

                            .addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
        }
        return retrofit;
    }
}
