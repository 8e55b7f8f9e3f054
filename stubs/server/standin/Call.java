package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: path variables, query, headers, cookies and body.
 */
public class Call {

    final HttpExchange exchange;
    final Map<String, String> pathVars;
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    private final StandInServer server;

    Call(StandInServer server, HttpExchange exchange, Map<String, String> pathVars) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.pathVars = pathVars;
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        body = out.toByteArray();
        parameters(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parameters(bodyText());
        }
    }

    /** Adds the fields of a query string or a posted form to the query parameters. */
    private void parameters(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public String path(String name) {
        return pathVars.get(name);
    }

    /** A query parameter or a field of a posted form, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A query parameter that must be there: 400 otherwise. */
    public String required(String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw Reply.badRequest("缺少参数" + name);
        }
        return value;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String line : cookies) {
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as a tree ({} when empty). */
    public JsonNode json() {
        try {
            return body.length == 0 ? Data.MAPPER.createObjectNode() : Data.MAPPER.readTree(body);
        } catch (IOException e) {
            throw Reply.badRequest("请求格式错误");
        }
    }

    public Data data() {
        return server.data;
    }

    /**
     * The account whose token the request carries (Authorization "<type> <token>", or else the
     * access cookie): 401 without a known token, 403 with an expired one.
     */
    public Data.Account account() {
        String token = null;
        String authorization = header("Authorization");
        if (authorization != null && authorization.indexOf(' ') > 0) {
            token = authorization.substring(authorization.indexOf(' ') + 1).trim();
        } else if (cookie("access") != null) {
            token = cookie("access");
        }
        return server.data.accountForToken(token);
    }

    /** The person the path names, which must be one of the caller's persons (403 otherwise). */
    public String person(String var) {
        String personId = path(var);
        Data.Account account = account();
        if (!account.personIds().contains(personId)) {
            throw Reply.error(403, 3, "无权查询此人的信息");
        }
        return personId;
    }
}
