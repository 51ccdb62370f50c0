// Part of the backend server's replacement (stubs/backend): image uploads (image/upload, /image/uploads). It keeps
// the bytes of each uploaded file in memory and answers with the URLs under which it serves them back.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UploadApi {

    /** Where the uploaded files are served. */
    static final String FILES = "/files/";

    private final StoreServer s;
    /** file name -> the bytes uploaded under it. */
    private final Map<String, byte[]> files;

    private UploadApi(StoreServer s) {
        this.s = s;
        this.files = s.files;
    }

    static void register(StoreServer s) {
        UploadApi a = new UploadApi(s);
        s.on("POST", "/image/upload", c -> String.join(",", a.store(c)));
        s.on("POST", "/image/uploads", c -> String.join(",", a.store(c)));
    }

    /** Keeps each file part of the multipart body; the URLs in the parts' order. */
    private List<String> store(StoreServer.Call c) {
        s.user(c);
        if (c.contentType == null || !c.contentType.contains("boundary=")) {
            throw StoreServer.refuse(400, -1, "请选择图片");
        }
        byte[] boundary = ("--" + c.contentType.substring(c.contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        int at = indexOf(c.raw, boundary, 0);
        while (at >= 0) {
            int headersEnd = indexOf(c.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(c.raw, boundary, at + boundary.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(c.raw, at, headersEnd - at, StandardCharsets.UTF_8);
            int start = headersEnd + 4;
            int end = next - 2; // the CRLF before the boundary
            if (headers.contains("filename=") && end > start) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                String file = (files.size() + 1) + "-" + Long.toHexString(System.nanoTime()) + ext;
                byte[] bytes = new byte[end - start];
                System.arraycopy(c.raw, start, bytes, 0, bytes.length);
                files.put(file, bytes);
                urls.add(s.url() + FILES + file);
            }
            at = next;
        }
        if (urls.isEmpty()) throw StoreServer.refuse(400, -1, "请选择图片");
        return urls;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Serves an uploaded file back. */
    static void serveFile(StoreServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] bytes = s.files.get(path.substring(path.lastIndexOf('/') + 1));
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }
}
