/*
 * Fetches a URL with one shared OkHttp client and returns the whole response body as bytes. A
 * status outside 2xx fails the test with the URL and code, and an I/O failure is rethrown
 * unchecked.
 */
package com.dralano.ketang.course;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What a browser gets at a URL the server handed out. */
final class Http {
    private static final OkHttpClient client = new OkHttpClient();

    private Http() {
    }

    static byte[] get(String url) {
        // try-with-resources closes the response whether the body is read or an error is thrown.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError(url + ": HTTP " + response.code());
            }
            return response.body().bytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
