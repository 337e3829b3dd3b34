/*
 * Stand-in for the music service's Android SDK (com.deezer.sdk), written from this project's callers.
 * One call of the service's REST API (https://api.deezer.com/<path>): HTTP method, path, query
 * parameters and how the JSON answer becomes models. All parameters go in the query string, the
 * access_token too; no request body is sent.
 */
package com.deezer.sdk.network.request;

import com.deezer.sdk.network.request.event.DeezerError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class DeezerRequest {
    static final String API_URL = "https://api.deezer.com/";

    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    /** Makes one model from a JSON object; null for requests whose answer is passed on unparsed. */
    private final Function<JSONObject, Object> model;
    /** The answer is a page {"data":[...]} and becomes an ArrayList of models. */
    private final boolean list;

    DeezerRequest(String method, String path, Function<JSONObject, Object> model, boolean list) {
        this.method = method;
        this.path = path;
        this.model = model;
        this.list = list;
    }

    DeezerRequest param(String name, String value) {
        params.put(name, value);
        return this;
    }

    public String getMethod() {
        return method;
    }

    /** The full URL, with access_token added when there is one. */
    public String getUrl(String accessToken) {
        StringBuilder url = new StringBuilder(API_URL).append(path);
        Map<String, String> query = new LinkedHashMap<>(params);
        if (accessToken != null && !accessToken.isEmpty()) {
            query.put("access_token", accessToken);
        }
        char separator = '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return url.toString();
    }

    /** Percent-encodes a query value (a space becomes %20). */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the answer body into the result: a model, an ArrayList of models, or null when the
     * request has no model (the caller then gets the body unparsed). An error answer throws.
     */
    public Object parse(String body) throws Exception {
        Object json = new JSONTokener(body).nextValue();
        if (json instanceof JSONObject && ((JSONObject) json).has("error")) {
            JSONObject error = ((JSONObject) json).optJSONObject("error");
            throw new DeezerError(error != null ? error.optString("message") : body);
        }
        if (model == null) {
            return null;
        }
        if (!(json instanceof JSONObject)) {
            throw new DeezerError("Unexpected answer: " + body);
        }
        if (!list) {
            return model.apply((JSONObject) json);
        }
        ArrayList<Object> items = new ArrayList<>();
        JSONArray data = ((JSONObject) json).optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            items.add(model.apply(data.getJSONObject(i)));
        }
        return items;
    }
}
