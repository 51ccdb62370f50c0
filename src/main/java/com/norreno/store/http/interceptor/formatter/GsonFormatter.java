/*
 * Pretty-prints a JSON string by parsing it into a Gson tree and writing it back indented, with
 * HTML characters left unescaped and null members kept. buildIfSupported looks Gson up by class
 * name first, so JSONFormatter can fall back when the library is absent.
 */
package com.norreno.store.http.interceptor.formatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class GsonFormatter extends JSONFormatter {
    private final Gson gson;
    private final JsonParser parser;

    GsonFormatter() {
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .serializeNulls()
                .create();
        parser = new JsonParser();
    }

    @Override
    String format(String maybeJSON) {
        JsonElement el = parser.parse(maybeJSON);
        return gson.toJson(el);
    }

    /**
     * Create an instance if Gson is available else return null.
     */
    static JSONFormatter buildIfSupported() {
        try {
            Class.forName("com.google.gson.Gson");
            return new GsonFormatter();
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }
}
