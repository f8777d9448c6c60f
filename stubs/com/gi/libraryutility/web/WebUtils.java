/*
 * Stand-in for the maker's utility library (WebUtils): fetches JSON over HTTP. When the system
 * property "webutils.base" names a base address (such as http://127.0.0.1:8080), it replaces the
 * scheme and host of every URL fetched, so that no run reaches the hosts the code names.
 */
package com.gi.libraryutility.web;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebUtils {
    public static final String BASE_PROPERTY = "webutils.base";

    /** A JSONObject, or a JSONArray when the body is an array. */
    public static Object getJson(String url, String encoding) throws IOException, JSONException {
        URL address = new URL(url);
        String base = System.getProperty(BASE_PROPERTY);
        if (base != null) {
            address = new URL(base + address.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) address.openConnection();
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), encoding).trim();
            return body.startsWith("[") ? new JSONArray(body) : new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }
}
