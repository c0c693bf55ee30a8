/* Part of the shop server stand-in (stubs/server), which stands in for the shop's backend
 * (/app/hg_shop_api.php): reads a multipart/form-data body (the app's uploads) into the call's
 * fields and files. */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {
    private Multipart() {
    }

    static void read(byte[] body, String contentType, Call call) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            String head = text.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                String type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                call.files.put(name, new Call.Upload(utf8(filename), type, content));
            } else if (name != null) {
                call.params.put(utf8(name), new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
