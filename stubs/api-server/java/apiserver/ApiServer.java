// Stand-in for the event's API server (not the real one): see the class comment.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wq.baseRequest.utils.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import melmerex.request.utils.MobileMessageUtil;

/**
 * @Title: ApiServer
 * @Description: STAND-IN for the event's API server (not the real one). A small JDK HTTP server on 127.0.0.1
 * that speaks the app's request protocol: token from /apiWalk/lx/getToken; other API calls post
 * token, data (DES/ECB/PKCS5 + Base64 of the JSON parameters, key MobileMessageUtil.DES_KEY) and hash
 * (MD5 of JSON + MD5_KEY); an unknown or expired token is answered with status 11003. Every answer is the
 * envelope {status, code, msg, details, data}, status "1" for success. The answers are computed by
 * {@link WalkData} from seed.json and what the app uploads. Start: main(port) or start(port) in tests.
 */
public class ApiServer {
    // 与 melmerex.request.utils.MobileMessageUtil / ApiUploadFile 相同的约定值
    static final String DES_KEY = "XXXXXXXX";
    static final String MD5_KEY = "YOUR_MD5_KEY";
    static final String TOKEN_SEED = "YOUR_TOKEN_SEED";
    static final String UPLOAD_SALT = "YOUR_UPLOAD_HASH_SALT";
    static final long TOKEN_EXPIRED = MobileMessageUtil.expiredTime;
    static final String TOKEN_PATH = "/apiWalk/lx/getToken";
    static final String UPLOAD_PATH = "/remote/upload/picUpload";

    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static WalkData data;
    private static final Map<String, Long> tokens = new HashMap<>();
    private static long tokenCount;

    /** 业务失败：details 可在 '|' 后带说明 */
    static class Fail extends Exception {
        final String status;

        Fail(String status, String details) {
            super(details);
            this.status = status;
        }

        Fail(String details) {
            this("0", details);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api-server] listening on http://127.0.0.1:" + port + "  (api base: http://127.0.0.1:" + port + "/api)");
    }

    /** 种子 -Dapiserver.seed (默认 stubs/api-server/seed.json)，数据目录 -Dapiserver.dir (默认 target/api-server) */
    public static int start(int port) throws IOException {
        return start(port, System.getProperty("apiserver.seed", "stubs/api-server/seed.json"),
                System.getProperty("apiserver.dir", "target/api-server"));
    }

    /** @return 实际端口（port 为 0 时由系统分配） */
    public static synchronized int start(int port, String seedPath, String dir) throws IOException {
        stop();
        data = new WalkData(new File(seedPath), new File(dir));
        tokens.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** 让已发放的 token 全部失效（模拟 30 分钟过期） */
    public static synchronized void expireTokens() {
        tokens.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // 接口名取路径最后三段，前缀（如 /api）随配置的地址而定
        String[] seg = path.split("/");
        String key = seg.length < 4 ? path : "/" + seg[seg.length - 3] + "/" + seg[seg.length - 2] + "/" + seg[seg.length - 1];
        byte[] body = ex.getRequestBody().readAllBytes();
        Object result;
        try {
            if (UPLOAD_PATH.equals(key)) {
                result = data.upload(Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (TOKEN_PATH.equals(key)) {
                result = newToken();
            } else if (!data.has(key)) {
                log(key, "404");
                send(ex, 404, "{}");
                return;
            } else {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                String query = ex.getRequestURI().getRawQuery();
                if (query != null) {
                    form.putAll(parseForm(query));
                }
                result = data.call(key, decodeParams(form), ex.getRequestHeaders().getFirst("Host"));
            }
        } catch (Fail f) {
            log(key, f.status + " " + f.getMessage());
            send(ex, 200, envelope(f.status, f.getMessage().split("\\|")[0], f.getMessage(), null));
            return;
        } catch (RuntimeException e) {
            log(key, "500 " + e);
            send(ex, 500, "{}");
            return;
        }
        log(key, "1");
        send(ex, 200, envelope("1", "成功", "", result));
    }

    private static synchronized String newToken() throws Fail {
        long now = System.currentTimeMillis();
        String token = md5(TOKEN_SEED + now + "-" + (++tokenCount));
        tokens.put(token, now);
        return token;
    }

    /** 校验 token，解密 data，核对 hash，得到明文参数 */
    private static Map<String, String> decodeParams(Map<String, String> form) throws Fail {
        String token = form.get("token");
        Long issued;
        synchronized (ApiServer.class) {
            issued = token == null ? null : tokens.get(token);
        }
        if (issued == null || System.currentTimeMillis() - issued > TOKEN_EXPIRED) {
            throw new Fail("11003", "token已失效，请重新获取|token=" + token);
        }
        String json = decrypt(form.get("data"));
        if (json == null || !md5(json + MD5_KEY).equals(form.get("hash"))) {
            throw new Fail("10002", "请求参数校验失败|data或hash不正确");
        }
        Map<String, String> params = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        return params == null ? new HashMap<String, String>() : params;
    }

    static String envelope(String status, String msg, String details, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("code", status);
        map.put("msg", msg);
        map.put("details", details);
        map.put("data", data);
        return gson.toJson(map);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String key, String outcome) {
        System.out.println("[api-server] " + key + " -> " + outcome);
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) throws Fail {
        try {
            return MD5Util.stringToMD5(text);
        } catch (Exception e) {
            throw new Fail(e.toString());
        }
    }

    /** multipart/form-data：文本字段进 fields，文件进 fileName/file */
    static class Multipart {
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        byte[] file;

        static Multipart parse(String contentType, byte[] body) throws Fail {
            if (contentType == null || !contentType.contains("boundary=")) {
                throw new Fail("请求格式错误|需要multipart/form-data");
            }
            byte[] delim = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            Multipart m = new Multipart();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2; // 跳过 \r\n 或结尾的 --
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                if (attr(head, "filename") != null) {
                    m.fileName = attr(head, "filename");
                    m.file = content;
                } else if (name != null) {
                    m.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
            return m;
        }

        private static String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + name.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
