package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the social-insurance backend that the app talks to, which can't be had: a small
 * HTTP server on a free loopback port that answers every endpoint the app calls from the data it
 * holds (see Data). Handlers are plain objects whose methods carry @Route.
 */
public class StandInServer {

    Data data;
    private final File dataDir;
    /** How many requests have arrived, and how many are being answered. */
    public final AtomicInteger requests = new AtomicInteger();
    public final AtomicInteger inFlight = new AtomicInteger();
    private HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();

    public StandInServer() {
        this(new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        data = new Data(dataDir);
        for (Object handler : new Object[]{new AuthHandler(), new AccountHandler(), new InsuranceHandler(),
                new RightsHandler(), new BenefitsHandler(), new CardHandler(), new PageHandler(), new MainHandler(),
                new SyybHandler(), new FaceScanHandler()}) {
            for (Method method : handler.getClass().getMethods()) {
                Route route = method.getAnnotation(Route.class);
                if (route != null) {
                    String[] parts = route.value().split(" ", 2);
                    List<String> names = new ArrayList<>();
                    Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(parts[1]);
                    StringBuffer regex = new StringBuffer();
                    while (m.find()) {
                        names.add(m.group(1));
                        m.appendReplacement(regex, "([^/]+)");
                    }
                    m.appendTail(regex);
                    routes.add(new Object[]{parts[0], Pattern.compile(regex.toString()), names, handler, method});
                }
            }
        }
    }

    public Data data() {
        return data;
    }

    /** Forgets every change and token: the data as the files hold it. */
    public void reset() {
        data = new Data(dataDir);
    }

    /** Starts on a free loopback port. */
    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                inFlight.incrementAndGet();
                try {
                    send(exchange, dispatch(exchange));
                } finally {
                    exchange.close();
                    inFlight.decrementAndGet();
                }
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:port" */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @SuppressWarnings("unchecked")
    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(exchange.getRequestMethod()) && m.matches()) {
                Map<String, String> vars = new HashMap<>();
                List<String> names = (List<String>) route[2];
                for (int i = 0; i < names.size(); i++) {
                    vars.put(names.get(i), m.group(i + 1));
                }
                try {
                    Object result = ((Method) route[4]).invoke(route[3], new Call(this, exchange, vars));
                    return result instanceof Reply ? (Reply) result : new Reply(200, result);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof Reply) {
                        return (Reply) e.getCause();
                    }
                    e.getCause().printStackTrace();
                    return Reply.error(500, 9, "服务器内部错误");
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return Reply.notFound("没有此服务：" + exchange.getRequestMethod() + " " + path);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        byte[] bytes;
        if (reply.body == null) {
            bytes = new byte[0];
        } else if (reply.body instanceof byte[]) {
            bytes = (byte[]) reply.body;
        } else if (reply.body instanceof String) {
            bytes = ((String) reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
        } else {
            bytes = Data.MAPPER.writeValueAsBytes(reply.body);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    /** Runs the server alone until killed: java standin.StandInServer [port-file] */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start();
        System.out.println("stand-in backend at " + server.url());
    }

    static JsonNode tree(Object o) {
        return Data.MAPPER.valueToTree(o);
    }
}
