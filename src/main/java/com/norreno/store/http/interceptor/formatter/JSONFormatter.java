/*
 * Holds one shared formatter chosen at class load: the Gson subclass when available, otherwise
 * this base class, whose format returns an empty string. formatJSON also turns any parse exception
 * into an empty string.
 */
package com.norreno.store.http.interceptor.formatter;

public class JSONFormatter {

    static final JSONFormatter FORMATTER = findJSONFormatter();

    public static String formatJSON(String maybeJSON) {
        try {
            return FORMATTER.format(maybeJSON);
        } catch (Exception e) {
        }
        return "";
    }


    private static JSONFormatter findJSONFormatter() {
        JSONFormatter formatter = GsonFormatter.buildIfSupported();
        if (formatter != null) {
            return formatter;
        }

        return new JSONFormatter();
    }

    String format(String maybeJSON) {
        return "";
    }

}
