package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The web pages the in-app browser opens (payment pages and their results): the online-payment
 * cashier of a trade, opened by URL (GET, tradeNo and amount in the query) or by the self-submitting
 * form the payment screen builds (POST, form field jsonRequestData = {"tradeNo", "amount"}), and the
 * result page of paying it. Each trade is paid once. Templates are in data/pages.
 */
public class PageHandler {

    /** When a trade was paid on the cashier, or null (the payment records read it). */
    static String paidAt(Data data, String tradeNo) {
        JsonNode at = data.state("paid").get(tradeNo);
        return at != null ? at.asText() : null;
    }

    @Route("GET /pay/cashier")
    public Object cashier(Call call) {
        return cashierPage(call.required("tradeNo"), call.query("amount"));
    }

    @Route("POST /pay/cashier")
    public Object postedCashier(Call call) {
        String request = call.query("jsonRequestData");
        JsonNode json;
        try {
            json = request == null ? null : Data.MAPPER.readTree(request);
        } catch (IOException e) {
            json = null;
        }
        if (json == null || json.path("tradeNo").asText().isEmpty()) {
            return html(400, "error", "result", "缺少订单信息");
        }
        return cashierPage(json.path("tradeNo").asText(), json.path("amount").asText(null));
    }

    @Route("POST /pay/cashier/confirm")
    public Object confirm(Call call) {
        String tradeNo = call.query("tradeNo");
        if (tradeNo == null || tradeNo.isEmpty()) {
            return html(400, "error", "result", "缺少订单信息");
        }
        String result = "支付成功";
        ObjectNode paid = call.data().state("paid");
        synchronized (paid) {
            if (paid.has(tradeNo)) {
                result = "该订单已支付";
            } else {
                paid.put(tradeNo, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        }
        return html(200, "result", "result", result, "tradeNo", tradeNo, "amount", amount(call.query("amount")),
                "paidAt", paid.get(tradeNo).asText());
    }

    @Route("GET /pay/j2j.js")
    public Object script(Call call) {
        return new Reply(200, read("j2j.js")).header("Content-Type", "application/javascript; charset=UTF-8");
    }

    private static Reply cashierPage(String tradeNo, String amount) {
        return html(200, "cashier", "tradeNo", tradeNo, "amount", amount(amount));
    }

    private static String amount(String amount) {
        return amount == null || amount.isEmpty() ? "0.00" : amount;
    }

    /** A page of data/pages/{name}.html with its {{key}} places filled (HTML-escaped). */
    private static Reply html(int status, String name, String... keyValues) {
        String page = new String(read(name + ".html"), StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            page = page.replace("{{" + keyValues[i] + "}}", escape(keyValues[i + 1]));
        }
        return new Reply(status, page.getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html; charset=UTF-8");
    }

    private static byte[] read(String name) {
        try {
            return Files.readAllBytes(new File(System.getProperty("standin.data", "stubs/server/data"), "pages/" + name).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in page " + name, e);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
