package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The main screen's update check and the payments of the current version (main.json): the business
 * date, each person's payment notices (made by personal payment, listed by the payment history,
 * paid through an order on the cashier page, deleted while unpaid), and what personal payment asks
 * before it makes one (conditions, payment bases, unemployment benefit, earlier pension).
 */
public class MainHandler {

    private static final String FILE = "main.json";
    private static final String API = "/ehrss-si-person/api";
    private static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The insurances a personal payment may hold: the digit the app sends in insureCode, the
     * insurance code, the rate (%) a flexibly employed person pays alone, and the list it goes to.
     */
    private static final String[][] INSURANCES = {
            {"1", "110", "24", "pensionPaymentDTO", "pensonSum"},
            {"3", "310", "12", "medicalPaymentDTO", "medicalSum"},
            {"2", "210", "1", "enjoyUnemploymentPaymentDTO", "enjoyUneSum"}};

    /** Late fee per month overdue, of the amount due. */
    private static final BigDecimal LATE_FEE = new BigDecimal("0.005");

    /** Trade numbers are unique in the JVM: the cashier remembers paid trades across resets. */
    private static final AtomicLong TRADES = new AtomicLong(System.currentTimeMillis() % 1000000000L * 10);

    // ------------------------------------------------------------------ update

    /** The release the server holds for a package and system (os "a"); the app compares vcode. */
    @Route("GET /mobileupdate/apple/manager/udp/chk/{pkgid}.action")
    public Object checkUpdate(Call call) {
        String pkgid = call.path("pkgid");
        ObjectNode info = release(call, pkgid, call.required("os")).deepCopy();
        info.put("url", base(call) + "/mobileupdate/download/" + pkgid + ".apk");
        return info;
    }

    /** The update package of a release (as many bytes as the release says). */
    @Route("GET /mobileupdate/download/{pkgid}.apk")
    public Object download(Call call) {
        JsonNode release = release(call, call.path("pkgid"), "a");
        // In this stub the body is a zero-filled byte array of the release's declared size, not a
        // real package file, so the app gets a download of the right length whose content is not
        // an installable APK, unlike the real update server, which serves the package itself.
        return new Reply(200, new byte[release.path("size").asInt()])
                .header("Content-Type", "application/vnd.android.package-archive");
    }

    private static JsonNode release(Call call, String pkgid, String os) {
        JsonNode release = call.data().file(FILE).path("versions").path(pkgid).path(os);
        if (!release.isObject()) {
            throw Reply.notFound("没有此应用的版本信息");
        }
        return release;
    }

    // ------------------------------------------------------------------ business date

    /** The server's date (yyyyMMdd): today, or the date main.json sets in "dbDate". */
    @Route("GET " + API + "/issue/dbDate")
    public Object dbDate(Call call) {
        call.account();
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("dbDate", today(call).format(YMD));
        return answer;
    }

    private static LocalDate today(Call call) {
        String date = call.data().file(FILE).path("dbDate").asText("");
        return date.isEmpty() ? LocalDate.now() : LocalDate.parse(date, YMD);
    }

    // ------------------------------------------------------------------ payment history

    /** A person's notices whose month lies in [beginTime, endTime] (yyyyMM), newest first. */
    @Route("GET " + API + "/business/payment/history/{personId}")
    public Object history(Call call) {
        String personId = call.person("personId");
        YearMonth begin = month(call.required("beginTime"));
        YearMonth end = month(call.required("endTime"));
        List<JsonNode> found = new ArrayList<>();
        synchronized (call.data()) {
            for (JsonNode notice : notices(call, personId)) {
                YearMonth month = month(notice.path("month").asText());
                if (!month.isBefore(begin) && !month.isAfter(end)) {
                    found.add(notice);
                }
            }
        }
        found.sort(new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return b.path("month").asText().compareTo(a.path("month").asText());
            }
        });
        ObjectNode answer = Data.MAPPER.createObjectNode();
        ArrayNode rows = answer.putArray("queryHistoryPaymentResultList");
        for (JsonNode notice : found) {
            ObjectNode row = rows.addObject();
            row.put("paymentNotificationNum", notice.path("number").asText());
            for (String field : new String[]{"paymentState", "orderNum", "orderState", "orderCreateTime", "payMoneyTime",
                    "socialPaySuccessTime"}) {
                if (notice.hasNonNull(field)) {
                    row.put(field, notice.get(field).asText());
                }
            }
        }
        return answer;
    }

    /** One notice: its months, insurances and sums. */
    @Route("GET " + API + "/business/payment/detail/{personId}")
    public Object detail(Call call) {
        String personId = call.person("personId");
        synchronized (call.data()) {
            ObjectNode notice = notice(call, personId, call.required("paymentNotificationNum"));
            ObjectNode detail = payment(call, personId, notice.path("beginDate").asText(), notice.path("endDate").asText(),
                    notice.path("insureCode").asText(), new BigDecimal(notice.path("base").asText()));
            detail.put("bab221", personNumber(call, personId));
            detail.put("zjlsh", notice.path("number").asText());
            detail.put("aae072", notice.path("number").asText());
            detail.put("month", notice.path("month").asText());
            return detail;
        }
    }

    /** Deletes the unpaid notice of a month (bab221 is the person number); a paid one stays. */
    @Route("GET " + API + "/business/payment/cancel/{personId}")
    public Object cancel(Call call) {
        String personId = call.person("personId");
        String personNumber = call.required("bab221");
        String month = call.required("month");
        call.required("cancelType");
        if (!personNumber.equals(personNumber(call, personId))) {
            return result("-1", "个人编号与缴费人不符");
        }
        boolean paid = false;
        synchronized (call.data()) {
            for (Iterator<JsonNode> it = notices(call, personId).iterator(); it.hasNext(); ) {
                JsonNode notice = it.next();
                if (month.equals(notice.path("month").asText())) {
                    if ("0".equals(notice.path("paymentState").asText())) {
                        it.remove();
                        return result("0", null);
                    }
                    paid = true;
                }
            }
        }
        return result("-1", paid ? "已缴费的缴费单不能删除" : "未找到该月的缴费单");
    }

    // ------------------------------------------------------------------ online payment

    /**
     * An order for an unpaid notice: its trade number, the amount in fen and the payment channels.
     * The notice's unpaid order is reused; a paid notice gets none.
     */
    @Route("POST " + API + "/business/payment/pile/applyOrder")
    public Object applyOrder(Call call) {
        Data.Account account = call.account();
        JsonNode request = call.json();
        String paymentNo = request.path("paymentNo").asText("");
        if (request.path("systemNumber").asText("").isEmpty()) {
            return result("-1", "缺少系统编号");
        }
        synchronized (call.data()) {
            ObjectNode notice = null;
            String personId = null;
            for (String id : account.personIds()) {
                for (JsonNode one : notices(call, id)) {
                    if (one.path("number").asText().equals(paymentNo)) {
                        notice = (ObjectNode) one;
                        personId = id;
                    }
                }
            }
            if (notice == null) {
                return result("-1", "缴费单不存在");
            }
            if (!"0".equals(notice.path("paymentState").asText())) {
                return result("-1", "该缴费单已缴费，无需重复缴费");
            }
            if (notice.path("tradeNo").asText("").isEmpty() || "3".equals(notice.path("orderState").asText())) {
                long trade = TRADES.incrementAndGet();
                notice.put("orderNum", "DD" + trade);
                notice.put("tradeNo", "T" + trade);
                notice.put("orderState", "0");
                notice.put("orderCreateTime", LocalDateTime.now().format(TIME));
            }
            ObjectNode answer = result("0", null);
            answer.put("tradeNo", notice.path("tradeNo").asText());
            answer.put("amount", amount(call, personId, notice).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
            answer.set("gatewayList", call.data().file(FILE).path("gateways").deepCopy());
            return answer;
        }
    }

    /**
     * The payment page of a trade through a channel. zfqd001 posts {"tradeNo","amount"} to the
     * cashier (body and postUrl), zfqd002 opens the cashier by URL, zfqd003 gives a page that posts
     * itself there; the older request (paramMap ABC_PAYMENT_TYPE) always gets the URL.
     */
    @Route("POST " + API + "/business/payment/pile/applyPay")
    public Object applyPay(Call call) {
        Data.Account account = call.account();
        JsonNode request = call.json();
        String tradeNo = request.path("tradeNo").asText("");
        String gateway = request.path("gatewayId").asText("");
        boolean known = false;
        for (JsonNode one : call.data().file(FILE).path("gateways")) {
            known |= one.path("gatewayId").asText().equals(gateway);
        }
        if (!known) {
            return result("-1", "不支持的支付渠道");
        }
        String amount = null;
        synchronized (call.data()) {
            for (String id : account.personIds()) {
                for (JsonNode notice : notices(call, id)) {
                    if (!tradeNo.isEmpty() && tradeNo.equals(notice.path("tradeNo").asText())) {
                        if (!"0".equals(notice.path("paymentState").asText())) {
                            return result("-1", "该订单已支付");
                        }
                        amount = amount(call, id, notice).toPlainString();
                    }
                }
            }
        }
        if (amount == null) {
            return result("-1", "交易不存在");
        }
        String cashier = base(call) + "/pay/cashier";
        ObjectNode trade = Data.MAPPER.createObjectNode();
        trade.put("tradeNo", tradeNo);
        trade.put("amount", amount);
        ObjectNode answer = result("0", null);
        if (request.path("paramMap").has("ABC_PAYMENT_TYPE") || "zfqd002".equals(gateway)) {
            answer.put("postUrl", cashier + "?tradeNo=" + encode(tradeNo) + "&amount=" + encode(amount));
        } else if ("zfqd001".equals(gateway)) {
            answer.put("body", trade.toString());
            answer.put("postUrl", cashier);
        } else {
            answer.put("body", "<html><body><form id=\"pay\" action=\"" + cashier + "\" method=\"post\">"
                    + "<input type=\"hidden\" name=\"jsonRequestData\" value='" + trade + "'/></form>"
                    + "<script>document.getElementById('pay').submit();</script></body></html>");
        }
        return answer;
    }

    // ------------------------------------------------------------------ personal payment

    /** A person's insurance records as personal payment reads them (with the company's insurant type). */
    @Route("GET " + API + "/business/payment/conditions/{uuid}")
    public Object conditions(Call call) {
        String personId = call.person("uuid");
        String idType = call.data().records("persons.json", personId).path("info").path("idType").asText();
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode record : call.data().list("insurance.json", personId, "insured")) {
            ObjectNode row = rows.addObject();
            row.put("idType", idType);
            row.put("paymentState", record.path("paymentState").asText());
            row.put("insuranceCode", record.path("insuranceCode").asText());
            row.put("insurantType", company(call, personId, record.path("companyId").asText()).path("insurantType").asText());
        }
        return rows;
    }

    /** The payment-base ranges of a year: each applies from its month (startIssue yyyyMM) on. */
    @Route("GET " + API + "/provincialLevelWages/currentApplySalaryRange/{year}")
    public Object salaryRanges(Call call) {
        call.account();
        String year = call.path("year");
        if (!year.matches("\\d{4}")) {
            throw Reply.badRequest("年度格式错误");
        }
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode range : call.data().file(FILE).path("salaryRanges")) {
            ObjectNode row = rows.addObject();
            row.put("startIssue", year + range.path("month").asText());
            for (String field : new String[]{"minSalary", "avgSalary", "maxSalary"}) {
                row.put(field, range.path(field).asText());
            }
        }
        return rows;
    }

    /** 1 when the person draws unemployment benefit in any month of [beginTime, endTime]. */
    @Route("GET " + API + "/business/payment/unemploy/{uuid}")
    public Object unemployment(Call call) {
        String personId = call.person("uuid");
        YearMonth begin = month(call.required("beginTime"));
        YearMonth end = month(call.required("endTime"));
        int enjoys = 0;
        for (JsonNode period : call.data().list(FILE, personId, "unemploymentBenefit")) {
            if (!month(period.path("from").asText()).isAfter(end) && !month(period.path("to").asText()).isBefore(begin)) {
                enjoys = 1;
            }
        }
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("isEnjoyUnemployment", enjoys);
        return answer;
    }

    /** How many pension records the person had begun by a month (0: never paid pension by then). */
    @Route("GET " + API + "/business/payment/pension/{uuid}")
    public Object pensionPaid(Call call) {
        String personId = call.person("uuid");
        YearMonth month = month(call.required("yearMonth"));
        int paid = 0;
        for (JsonNode record : call.data().list("insurance.json", personId, "insured")) {
            if ("110".equals(record.path("insuranceCode").asText())
                    && !YearMonth.parse(record.path("firstJoinDate").asText().substring(0, 7)).isAfter(month)) {
                paid++;
            }
        }
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("isPaymentPension", paid);
        return answer;
    }

    /** The last month a paid notice covers, and its base. */
    @Route("GET " + API + "/business/payment/lastPayMonth/{personId}")
    public Object lastPayMonth(Call call) {
        String personId = call.person("personId");
        ObjectNode answer = Data.MAPPER.createObjectNode();
        synchronized (call.data()) {
            for (JsonNode notice : notices(call, personId)) {
                if (!"0".equals(notice.path("paymentState").asText())
                        && notice.path("endDate").asText().compareTo(answer.path("endPayMonth").asText("")) > 0) {
                    answer.put("endPayMonth", notice.path("endDate").asText());
                    answer.put("oldSalary", notice.path("base").asText());
                }
            }
        }
        return answer;
    }

    /**
     * The preview of a personal payment (isPerview "1"), or its submission (isPerview "0"), which
     * makes the notice of this issue (aae072 is its number). Months already paid, or a base outside
     * the range's bounds, are listed as wrong; a payment with wrong months is not made.
     */
    @Route("GET " + API + "/business/payment/{uuid}")
    public Object preview(Call call) {
        String personId = call.person("uuid");
        String beginDate = call.required("beginDate");
        String endDate = call.required("endDate");
        String insureCode = call.required("insureCode");
        YearMonth issue = YearMonth.now();
        YearMonth begin = month(beginDate);
        YearMonth end = month(endDate);
        if (begin.isAfter(end) || end.isAfter(issue) || begin.getYear() != issue.getYear()) {
            throw Reply.badRequest("缴费年月超出可缴费范围");
        }
        BigDecimal base;
        try {
            base = new BigDecimal(call.required("pensonBase"));
        } catch (NumberFormatException e) {
            throw Reply.badRequest("缴费基数格式错误");
        }
        JsonNode company = company(call, personId, call.required("companyNumber"));
        if (!"301".equals(company.path("insurantType").asText()) || !"1".equals(company.path("paymentState").asText())) {
            throw Reply.badRequest("单位编号与参保信息不符");
        }
        synchronized (call.data()) {
            ObjectNode payment = payment(call, personId, beginDate, endDate, insureCode, base);
            payment.put("bab221", personNumber(call, personId));
            payment.put("month", issue.format(YM));
            if ("0".equals(call.query("isPerview"))) {
                if (payment.path("wrongListDTO").size() > 0) {
                    throw Reply.badRequest("缴费信息有误，无法提交");
                }
                for (JsonNode notice : notices(call, personId)) {
                    if (issue.format(YM).equals(notice.path("month").asText()) && "0".equals(notice.path("paymentState").asText())) {
                        throw Reply.badRequest("您有本期未缴费的缴费单，请缴费或删除后再办理");
                    }
                }
                ObjectNode notice = notices(call, personId).addObject();
                String number = "JF" + TRADES.incrementAndGet();
                notice.put("number", number);
                notice.put("month", issue.format(YM));
                notice.put("beginDate", beginDate);
                notice.put("endDate", endDate);
                notice.put("insureCode", insureCode);
                notice.put("base", base.toPlainString());
                notice.put("paymentState", "0");
                payment.put("zjlsh", number);
                payment.put("aae072", number);
            }
            return payment;
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The rows and sums of a payment: one row per insurance for the months begin..end (each month
     * due at base × rate, a late fee for each month before this issue), the wrong months, the sums.
     */
    private static ObjectNode payment(Call call, String personId, String beginDate, String endDate, String insureCode,
                                      BigDecimal base) {
        YearMonth issue = YearMonth.now();
        YearMonth begin = month(beginDate);
        YearMonth end = month(endDate);
        ObjectNode payment = Data.MAPPER.createObjectNode();
        ArrayNode wrong = payment.putArray("wrongListDTO");
        payment.putArray("maternityPaymentDTO");
        BigDecimal[] bounds = bounds(call, begin, end);
        List<String> codes = new ArrayList<>();
        for (String code : insureCode.split(",")) {
            codes.add(code.trim());
        }
        for (String[] insurance : INSURANCES) {
            ArrayNode rows = payment.putArray(insurance[3]);
            if (!codes.contains(insurance[0])) {
                continue;
            }
            BigDecimal due = BigDecimal.ZERO;
            BigDecimal late = BigDecimal.ZERO;
            int months = 0;
            BigDecimal monthly = base.multiply(new BigDecimal(insurance[2])).movePointLeft(2);
            for (YearMonth m = begin; !m.isAfter(end); m = m.plusMonths(1)) {
                months++;
                due = due.add(monthly);
                long overdue = m.until(issue, java.time.temporal.ChronoUnit.MONTHS);
                late = late.add(monthly.multiply(LATE_FEE).multiply(BigDecimal.valueOf(overdue)));
                if (paid(call, personId, m, insurance[0])) {
                    wrong.add(wrongRow(m, m, insurance[1], "1", "该月已缴费"));
                }
            }
            if (base.compareTo(bounds[0]) < 0 || base.compareTo(bounds[1]) > 0) {
                wrong.add(wrongRow(begin, end, insurance[1], "0", "缴费基数不在" + money(bounds[0]) + "至" + money(bounds[1]) + "之间"));
            }
            ObjectNode row = rows.addObject();
            row.put("jfny", begin.format(YM));
            row.put("beginTime", begin.format(YM));
            row.put("endTime", end.format(YM));
            row.put("monts", String.valueOf(months));
            row.put("subsidyAmount", "0.00");
            row.put("insureCode", insurance[1]);
            row.put("pensonBase", money(base));
            row.put("ylbl", insurance[2] + "%");
            row.put("money", money(due));
            row.put("znj", money(late));
            row.put("bzAndLx", "0.00");
            row.put("sum", money(due.add(late)));
            payment.put(insurance[4], money(due.add(late)));
        }
        return payment;
    }

    /** The sum due of a notice, in yuan. */
    private static BigDecimal amount(Call call, String personId, JsonNode notice) {
        ObjectNode payment = payment(call, personId, notice.path("beginDate").asText(), notice.path("endDate").asText(),
                notice.path("insureCode").asText(), new BigDecimal(notice.path("base").asText()));
        BigDecimal sum = BigDecimal.ZERO;
        for (String[] insurance : INSURANCES) {
            if (payment.hasNonNull(insurance[4])) {
                sum = sum.add(new BigDecimal(payment.path(insurance[4]).asText()));
            }
        }
        return sum;
    }

    /** Whether a paid notice covers a month with an insurance (digit as the app sends it). */
    private static boolean paid(Call call, String personId, YearMonth month, String insurance) {
        for (JsonNode notice : notices(call, personId)) {
            if (!"0".equals(notice.path("paymentState").asText())
                    && !month.isBefore(month(notice.path("beginDate").asText()))
                    && !month.isAfter(month(notice.path("endDate").asText()))
                    && (notice.path("insureCode").asText().contains(insurance))) {
                return true;
            }
        }
        return false;
    }

    /** The lowest minimum and the highest maximum of the ranges that apply to months begin..end. */
    private static BigDecimal[] bounds(Call call, YearMonth begin, YearMonth end) {
        BigDecimal low = null;
        BigDecimal high = null;
        for (YearMonth m = begin; !m.isAfter(end); m = m.plusMonths(1)) {
            JsonNode applies = null;
            for (JsonNode range : call.data().file(FILE).path("salaryRanges")) {
                if (Integer.parseInt(range.path("month").asText()) <= m.getMonthValue()) {
                    applies = range;
                }
            }
            BigDecimal min = new BigDecimal(applies.path("minSalary").asText());
            BigDecimal max = new BigDecimal(applies.path("maxSalary").asText());
            low = low == null || min.compareTo(low) < 0 ? min : low;
            high = high == null || max.compareTo(high) > 0 ? max : high;
        }
        return new BigDecimal[]{low, high};
    }

    private static ObjectNode wrongRow(YearMonth begin, YearMonth end, String code, String flag, String reason) {
        ObjectNode row = Data.MAPPER.createObjectNode();
        row.put("aae041", begin.format(YM));
        row.put("aae042", end.format(YM));
        row.put("aae140", code);
        row.put("bae152", flag);
        row.put("cw", reason);
        return row;
    }

    /**
     * A person's notices, kept in main.json. Seeded ones are dated relative to this month
     * ("monthsAgo"; "{month}" in a time is that month as yyyy-MM) and are dated on first use; a
     * notice whose trade the cashier has paid becomes paid.
     */
    private static ArrayNode notices(Call call, String personId) {
        ObjectNode root = (ObjectNode) call.data().file(FILE);
        if (!(root.get(personId) instanceof ObjectNode)) {
            root.putObject(personId);
        }
        ArrayNode notices = ((ObjectNode) root.get(personId)).withArray("notices");
        for (JsonNode one : notices) {
            ObjectNode notice = (ObjectNode) one;
            if (notice.has("monthsAgo")) {
                YearMonth month = YearMonth.now().minusMonths(notice.remove("monthsAgo").asInt());
                for (String field : new String[]{"month", "beginDate", "endDate"}) {
                    notice.put(field, month.format(YM));
                }
                for (Iterator<Map.Entry<String, JsonNode>> it = notice.fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> field = it.next();
                    if (field.getValue().isTextual() && field.getValue().asText().contains("{month}")) {
                        field.setValue(Data.MAPPER.getNodeFactory().textNode(
                                field.getValue().asText().replace("{month}", month.toString())));
                    }
                }
            }
            String paidAt = notice.hasNonNull("tradeNo") ? PageHandler.paidAt(call.data(), notice.get("tradeNo").asText()) : null;
            if ("0".equals(notice.path("paymentState").asText()) && paidAt != null) {
                notice.put("paymentState", "1");
                notice.put("orderState", "1");
                notice.put("payMoneyTime", paidAt);
            }
        }
        return notices;
    }

    private static ObjectNode notice(Call call, String personId, String number) {
        for (JsonNode notice : notices(call, personId)) {
            if (number.equals(notice.path("number").asText())) {
                return (ObjectNode) notice;
            }
        }
        throw Reply.notFound("缴费单不存在");
    }

    private static JsonNode company(Call call, String personId, String companyId) {
        for (JsonNode company : call.data().list("insurance.json", personId, "companies")) {
            if (companyId.equals(company.path("companyId").asText())) {
                return company;
            }
        }
        return Data.MAPPER.createObjectNode();
    }

    private static String personNumber(Call call, String personId) {
        for (JsonNode person : call.account().userInfo().path("associatedPersons")) {
            if (personId.equals(person.path("id").asText())) {
                return person.path("personNumber").asText();
            }
        }
        return "";
    }

    private static ObjectNode result(String appCode, String errMsg) {
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("appCode", appCode);
        answer.put("errMsg", errMsg);
        return answer;
    }

    private static YearMonth month(String yyyyMM) {
        try {
            return YearMonth.parse(yyyyMM, YM);
        } catch (DateTimeParseException e) {
            throw Reply.badRequest("年月格式错误：" + yyyyMM);
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** This server's address as the app reached it. */
    private static String base(Call call) {
        return "http://" + call.header("Host");
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
