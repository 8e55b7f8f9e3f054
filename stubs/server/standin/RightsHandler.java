package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.PDStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payments, resident and yearly views, annuity, prints and notices, transfers (rights screens).
 * <p>
 * Records come from rights.json. Employee payments are made month by month from each person's
 * employment spans (company, months, base, insurances; a span without "to" runs to this month, of
 * which the last "unpaidMonths" are not paid yet), resident payments year by year from the
 * resident spans; dated records of transfers are kept relative to today ("daysAgo") so that the
 * preset ranges of the screens always find them. The reports
 * are real PDFs made from the same records.
 */
public class RightsHandler {

    private static final String FILE = "rights.json";
    private static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Person and company rates (percent of the base) of each insurance code. */
    private static final Map<String, double[]> RATES = new LinkedHashMap<>();

    static {
        RATES.put("110", new double[]{8, 16});
        RATES.put("310", new double[]{2, 10});
        RATES.put("210", new double[]{0.5, 0.5});
        RATES.put("410", new double[]{0, 0.2});
        RATES.put("510", new double[]{0, 0.5});
        RATES.put("180", new double[]{4, 8});
    }

    /** The report ids the app prints, and their titles. */
    static final String REPORT_INSURED = "c7584d6e-ee71-428e-8ff0-54bf88bb6a68";
    static final String REPORT_RESIDENT_PENSION = "a8b8c762-a58d-4b1d-859a-4e826ccb5ab0";
    static final String REPORT_RESIDENT_MEDICAL = "7dec7f9a-1e0f-48c7-b7fc-340ca31d78b2";
    static final String REPORT_NOTICE = "960770bc-297e-41a6-b9bc-41ba88a78c4e";
    static final String REPORT_RIGHTS = "70565d24-c1d5-4810-8324-1674c9b43839";

    // ------------------------------------------------------------------ records

    /** One month of one insurance of an employee. */
    private static class Month {
        YearMonth month;
        String code;
        JsonNode span;
        boolean paid;
    }

    private static YearMonth ym(String s) {
        return YearMonth.parse(s.substring(0, 6), YM);
    }

    private static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Every month of every insurance the person's employment spans cover, oldest first. */
    private List<Month> months(Call call, String personId) {
        ObjectNode records = call.data().records(FILE, personId);
        YearMonth now = YearMonth.now();
        YearMonth firstUnpaid = now.minusMonths(records.path("unpaidMonths").asInt(0) - 1L);
        List<Month> result = new ArrayList<>();
        for (JsonNode span : records.path("employment")) {
            YearMonth to = span.path("to").isTextual() ? ym(span.path("to").asText()) : now;
            for (YearMonth m = ym(span.path("from").asText()); !m.isAfter(to); m = m.plusMonths(1)) {
                for (JsonNode code : span.path("insureCodes")) {
                    Month month = new Month();
                    month.month = m;
                    month.code = code.asText();
                    month.span = span;
                    month.paid = span.path("to").isTextual() || m.isBefore(firstUnpaid);
                    result.add(month);
                }
            }
        }
        return result;
    }

    private static double base(Month m) {
        return Double.parseDouble(m.span.path("base").asText());
    }

    /** Each resident insurance of the person for each year from its first to this one. */
    private List<ObjectNode> residentYears(Call call, String personId) {
        List<ObjectNode> result = new ArrayList<>();
        int thisYear = LocalDate.now().getYear();
        for (JsonNode span : call.data().list(FILE, personId, "resident")) {
            for (int y = span.path("fromYear").asInt(); y <= thisYear; y++) {
                ObjectNode row = Data.MAPPER.createObjectNode();
                row.put("year", String.valueOf(y));
                row.put("insureCode", span.path("insureCode").asText());
                row.put("payGrade", span.path("payGrade").asText());
                row.put("personType", span.path("personType").asText());
                result.add(row);
            }
        }
        return result;
    }

    private static String daysAgo(JsonNode node) {
        return LocalDate.now().minusDays(node.path("daysAgo").asLong()).format(YMD);
    }

    private static ObjectNode info(Call call, String personId) {
        return (ObjectNode) call.data().records("persons.json", personId).path("info");
    }

    private static ObjectNode wrap(String field, Object list) {
        ObjectNode node = Data.MAPPER.createObjectNode();
        node.set(field, Data.MAPPER.valueToTree(list));
        return node;
    }

    /** A yyyyMM range from the query; 400 when a bound is missing or the range is upside down. */
    private static YearMonth[] range(Call call, String begin, String end) {
        YearMonth from;
        YearMonth to;
        try {
            from = ym(call.required(begin));
            to = ym(call.required(end));
        } catch (RuntimeException e) {
            if (e instanceof Reply) {
                throw e;
            }
            throw Reply.badRequest("查询时间格式错误");
        }
        if (from.isAfter(to)) {
            throw Reply.badRequest("开始时间不能晚于结束时间");
        }
        return new YearMonth[]{from, to};
    }

    // ------------------------------------------------------------------ payment queries

    /**
     * Employee payments of one insurance in a month range (paymentFlag "1": paid months only).
     */
    @Route("GET /ehrss-si-person/api/rights/payment/emp/{personId}")
    public Object employeePayments(Call call) {
        String personId = call.person("personId");
        YearMonth[] range = range(call, "beginTime", "endTime");
        String insureCode = call.required("insureCode");
        boolean paidOnly = "1".equals(call.query("paymentFlag"));
        List<ObjectNode> rows = new ArrayList<>();
        double total = 0;
        for (Month m : months(call, personId)) {
            if (!m.code.equals(insureCode) || m.month.isBefore(range[0]) || m.month.isAfter(range[1])
                    || (paidOnly && !m.paid)) {
                continue;
            }
            double[] rate = RATES.get(m.code);
            double person = base(m) * rate[0] / 100;
            double company = base(m) * rate[1] / 100;
            ObjectNode row = Data.MAPPER.createObjectNode();
            row.put("payTime", m.month.format(YM));
            row.put("insureCode", m.code);
            row.put("payBase", m.span.path("base").asText());
            row.put("payCount", "1");
            row.put("personPay", money(person));
            row.put("companyPay", money(company));
            row.put("personOverallPay", money(person));
            row.put("companyOverallPay", money(company));
            row.put("payCompany", m.span.path("company").asText());
            row.put("payCompanyNumber", m.span.path("companyNumber").asText());
            row.put("payDate", m.paid ? m.month.plusMonths(1).atDay(15).format(YMD) : "");
            row.put("accountIncome", m.paid ? "已到账" : "未到账");
            row.put("note", m.paid ? "" : "本月尚未缴费");
            rows.add(0, row);
            total += person + company;
        }
        ObjectNode answer = wrap("empPaymentDTO", rows);
        answer.put("total", Double.parseDouble(money(total)));
        return answer;
    }

    /** Resident payments of one insurance in the years a yyyyMM range touches. */
    @Route("GET /ehrss-si-person/api/rights/payment/resident/{personId}")
    public Object residentPayments(Call call) {
        String personId = call.person("personId");
        YearMonth[] range = range(call, "beginTime", "endTime");
        String insureCode = call.required("insureCode");
        ObjectNode person = info(call, personId);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : residentYears(call, personId)) {
            int year = Integer.parseInt(row.path("year").asText());
            if (row.path("insureCode").asText().equals(insureCode)
                    && year >= range[0].getYear() && year <= range[1].getYear()) {
                row.put("name", person.path("name").asText());
                row.put("idNumber", person.path("idNumber").asText());
                row.put("note", "已缴费");
                rows.add(0, row);
            }
        }
        return wrap("residentPaymentDTOList", rows);
    }

    /** Employee payment state of one year, one row per month and insurance, up to this month. */
    @Route("GET /ehrss-si-person/api/rights/payment/phone/{personid}")
    public Object paymentsOfYear(Call call) {
        String personId = call.person("personid");
        String year = call.required("year");
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (Month m : months(call, personId)) {
            if (!String.valueOf(m.month.getYear()).equals(year)) {
                continue;
            }
            ObjectNode row = rows.addObject();
            row.put("payDate", m.month.format(YM));
            row.put("payBase", m.span.path("base").asText());
            row.put("insureCode", m.code);
            row.put("paymentStatus", m.paid ? "1" : "0");
            row.put("payTime", m.month.format(YM));
            row.put("moneyTransferIntoTime", m.paid ? m.month.plusMonths(1).atDay(10).format(YMD) + "093000" : "");
        }
        return rows;
    }

    /** Resident payments of one year; no list at all for a person without resident insurance that year. */
    @Route("GET /ehrss-si-person/api/rights/payment/phone/resident/{personid}")
    public Object residentPaymentsOfYear(Call call) {
        String personId = call.person("personid");
        String year = call.required("year");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : residentYears(call, personId)) {
            if (row.path("year").asText().equals(year)) {
                row.remove("personType");
                rows.add(row);
            }
        }
        return wrap("residentPaymentForPhoneDTO", rows.isEmpty() ? null : rows);
    }

    /** One-off occupational annuity payments in a month range; null for a person who has none. */
    @Route("GET /ehrss-si-person/api/rights/payment/annuity/{personId}")
    public Object oneOffAnnuity(Call call) {
        String personId = call.person("personId");
        YearMonth[] range = range(call, "beginTime", "endTime");
        ArrayNode all = call.data().list(FILE, personId, "annuityOneOff");
        if (all.size() == 0) {
            return NullNode.getInstance();
        }
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode row : all) {
            YearMonth m = ym(row.path("aae002").asText());
            if (!m.isBefore(range[0]) && !m.isAfter(range[1])) {
                rows.add(row);
            }
        }
        return rows;
    }

    // ------------------------------------------------------------------ annuity account

    @Route("GET /ehrss-si-person/api/rights/occupationalPension/account/{personId}")
    public Object annuityAccount(Call call) {
        return wrap("occupationalPensionAccountListDTO", call.data().list(FILE, call.person("personId"), "annuityAccount"));
    }

    @Route("GET /ehrss-si-person/api/rights/occupationalPension/detail/{personId}")
    public Object annuityDetail(Call call) {
        return wrap("occupationalPensionDetailListDTO", call.data().list(FILE, call.person("personId"), "annuityDetail"));
    }

    // ------------------------------------------------------------------ transfers

    private ArrayNode withName(Call call, String personId, String field) {
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode row : call.data().list(FILE, personId, field)) {
            ObjectNode copy = ((ObjectNode) row).deepCopy();
            copy.put("name", info(call, personId).path("name").asText());
            rows.add(copy);
        }
        return rows;
    }

    @Route("GET /ehrss-si-person/api/rights/transfer/pension/{personId}")
    public Object pensionTransfers(Call call) {
        return wrap("pensionTransferDTO", withName(call, call.person("personId"), "pensionTransfers"));
    }

    @Route("GET /ehrss-si-person/api/rights/transfer/medical/{personId}")
    public Object medicalTransfers(Call call) {
        return wrap("medicalTransferDTO", withName(call, call.person("personId"), "medicalTransfers"));
    }

    /** Contact notes of transfers of one insurance opened in a yyyyMMdd range, with their steps. */
    @Route("GET /ehrss-si-person/api/rights/transfer/schedule/{personId}")
    public Object transferSchedule(Call call) {
        String personId = call.person("personId");
        String start = call.required("startTime");
        String end = call.required("endTime");
        String insurance = call.required("insurance");
        if (start.compareTo(end) > 0) {
            throw Reply.badRequest("开始时间不能晚于结束时间");
        }
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode note : withName(call, personId, "contactNotes")) {
            String opened = daysAgo(note);
            if (!note.path("insurance").asText().equals(insurance) || opened.compareTo(start) < 0 || opened.compareTo(end) > 0) {
                continue;
            }
            ObjectNode row = ((ObjectNode) note).deepCopy();
            row.put("operateTime", opened);
            ArrayNode steps = Data.MAPPER.createArrayNode();
            for (JsonNode step : note.path("steps")) {
                ObjectNode s = ((ObjectNode) step).deepCopy();
                s.put("changeDate", daysAgo(step));
                s.put("contactNoteNumber", note.path("contactNoteNumber").asText());
                s.put("insurance", insurance);
                s.remove("daysAgo");
                steps.add(s);
            }
            row.set("transferStatus", steps);
            row.remove("steps");
            row.remove("daysAgo");
            row.remove("insurance");
            rows.add(row);
        }
        return wrap("contactNoteDTOlist", rows);
    }

    // ------------------------------------------------------------------ prints

    /** The latest year a rights statement can be printed for: last year, or the last year with records. */
    private int maxYear(Call call, String personId) {
        int last = 0;
        for (Month m : months(call, personId)) {
            last = Math.max(last, m.month.getYear());
        }
        for (ObjectNode row : residentYears(call, personId)) {
            last = Math.max(last, Integer.parseInt(row.path("year").asText()));
        }
        return Math.min(last, LocalDate.now().getYear() - 1);
    }

    @Route("GET /ehrss-si-person/api/rights/query/maxyear/{personid}")
    public Object rightsMaxYear(Call call) {
        String personId = call.person("personid");
        ObjectNode answer = Data.MAPPER.createObjectNode();
        int year = maxYear(call, personId);
        answer.put("maxyear", year > 0 ? String.valueOf(year) : null);
        return answer;
    }

    /** Whether the person has a rights statement of this kind (1 employee, 2 resident) for the year. */
    @Route("GET /ehrss-si-person/api/rights/query/personId/{personid}/personType/{personType}/year/{maxyear}")
    public Object rightsExist(Call call) {
        String personId = call.person("personid");
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("isExistRightFlag", !statementLines(call, personId, call.path("personType"), call.path("maxyear")).isEmpty());
        return answer;
    }

    /** The statement's lines: one per insurance with months and amounts, empty without records. */
    private List<String> statementLines(Call call, String personId, String personType, String year) {
        List<String> lines = new ArrayList<>();
        if ("1".equals(personType)) {
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Month m : months(call, personId)) {
                if (String.valueOf(m.month.getYear()).equals(year) && m.paid) {
                    double[] sum = sums.get(m.code);
                    if (sum == null) {
                        sum = new double[3];
                        sums.put(m.code, sum);
                    }
                    double[] rate = RATES.get(m.code);
                    sum[0]++;
                    sum[1] += base(m) * rate[0] / 100;
                    sum[2] += base(m) * rate[1] / 100;
                }
            }
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                lines.add(e.getKey() + "  缴费月数 " + (int) e.getValue()[0] + "  个人缴费 " + money(e.getValue()[1])
                        + "  单位缴费 " + money(e.getValue()[2]));
            }
        } else if ("2".equals(personType)) {
            for (ObjectNode row : residentYears(call, personId)) {
                if (row.path("year").asText().equals(year)) {
                    lines.add(row.path("insureCode").asText() + "  " + row.path("payGrade").asText() + "  已缴费");
                }
            }
        }
        return lines;
    }

    /** The rights statement of a year (types 6 and 7 of the print screen). */
    @Route("POST /ehrss-si-person/api/simis/report/person")
    public Object rightsStatement(Call call) {
        call.account();
        JsonNode body = call.json();
        String personId = body.path("personId").asText();
        if (!call.account().personIds().contains(personId)) {
            throw Reply.error(403, 3, "无权查询此人的信息");
        }
        if (!REPORT_RIGHTS.equals(body.path("reportId").asText())) {
            throw Reply.badRequest("报表不存在");
        }
        String personType = body.path("personType").asText();
        String year = body.path("year").asText();
        List<String> lines = statementLines(call, personId, personType, year);
        if (lines.isEmpty()) {
            throw Reply.badRequest("未查询到权益记录");
        }
        List<String> page = header(call, personId, ("1".equals(personType) ? "城镇职工" : "城乡居民") + "个人权益单 " + year + "年度");
        page.addAll(lines);
        return pdf(page);
    }

    /** The reports of types 1 to 4: which one and its parameters come in reportId and serialNumber. */
    @Route("POST /ehrss-si-person/api/simis/report")
    public Object report(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.path("serialNumber").asText().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String reportId = body.path("reportId").asText();
        if (REPORT_NOTICE.equals(reportId)) {
            return notice(call, account, params.get("bae203"), params.get("aaa027"));
        }
        String personId = params.get("aac001");
        if (personId == null || !account.personIds().contains(personId)) {
            throw Reply.error(403, 3, "无权查询此人的信息");
        }
        List<String> page;
        if (REPORT_INSURED.equals(reportId) || REPORT_RESIDENT_PENSION.equals(reportId)) {
            YearMonth from;
            YearMonth to;
            try {
                from = ym(params.get("aae041"));
                to = ym(params.get("aae042"));
            } catch (RuntimeException e) {
                throw Reply.badRequest("打印时间格式错误");
            }
            if (from.isAfter(to)) {
                throw Reply.badRequest("开始时间不能晚于结束时间");
            }
            if (REPORT_INSURED.equals(reportId)) {
                page = header(call, personId, "城镇职工参保缴费证明 " + from.format(YM) + "-" + to.format(YM));
                for (Month m : months(call, personId)) {
                    if (!m.month.isBefore(from) && !m.month.isAfter(to)) {
                        page.add(m.month.format(YM) + "  " + m.code + "  基数 " + m.span.path("base").asText()
                                + "  " + (m.paid ? "已缴费" : "未缴费"));
                    }
                }
            } else {
                page = header(call, personId, "城乡居民养老保险缴费证明 " + from.format(YM) + "-" + to.format(YM));
                for (ObjectNode row : residentYears(call, personId)) {
                    int year = Integer.parseInt(row.path("year").asText());
                    if ("170".equals(row.path("insureCode").asText()) && year >= from.getYear() && year <= to.getYear()) {
                        page.add(row.path("year").asText() + "  " + row.path("payGrade").asText() + "  已缴费");
                    }
                }
            }
        } else if (REPORT_RESIDENT_MEDICAL.equals(reportId)) {
            page = header(call, personId, "城乡居民医疗保险参保证明");
            for (ObjectNode row : residentYears(call, personId)) {
                if ("390".equals(row.path("insureCode").asText())) {
                    page.add(row.path("year").asText() + "  " + row.path("payGrade").asText() + "  已参保");
                }
            }
        } else {
            throw Reply.badRequest("报表不存在");
        }
        if (page.size() == 3) {
            page.add("无缴费记录");
        }
        return pdf(page);
    }

    /** The payment certificate of all employee payments, year by year (type 5). */
    @Route("GET /ehrss-si-person/api/rights/payment/pdf")
    public Object certificate(Call call) {
        Data.Account account = call.account();
        String personId = call.required("personId");
        if (!account.personIds().contains(personId)) {
            throw Reply.error(403, 3, "无权查询此人的信息");
        }
        ObjectNode person = info(call, personId);
        if (!person.path("idNumber").asText().equals(call.query("idNumber")) || !person.path("name").asText().equals(call.query("name"))) {
            throw Reply.badRequest("姓名或身份证号与参保人不符");
        }
        List<String> page = header(call, personId, "缴费证明");
        Map<String, int[]> years = new LinkedHashMap<>();
        for (Month m : months(call, personId)) {
            if ("110".equals(m.code) && m.paid) {
                String key = m.month.getYear() + "  " + m.span.path("company").asText();
                int[] count = years.get(key);
                if (count == null) {
                    count = new int[1];
                    years.put(key, count);
                }
                count[0]++;
            }
        }
        for (Map.Entry<String, int[]> e : years.entrySet()) {
            page.add(e.getKey() + "  养老保险缴费月数 " + e.getValue()[0]);
        }
        if (years.isEmpty()) {
            page.add("无缴费记录");
        }
        return pdf(page);
    }

    /** The current business issue (this month). */
    @Route("GET /ehrss-si-person/api/issue")
    public Object issue(Call call) {
        call.account();
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("issue", YearMonth.now().format(YM));
        return answer;
    }

    /** The flexible-employment company (insurant type 301, paying) whose notices a person gets. */
    private static JsonNode noticeCompany(Call call, String personId) {
        for (JsonNode company : call.data().list("insurance.json", personId, "companies")) {
            if ("301".equals(company.path("insurantType").asText()) && "1".equals(company.path("paymentState").asText())) {
                return company;
            }
        }
        return null;
    }

    private static String noticeNumber(String personId, String issue) {
        return "TZ" + issue + personId.substring(1);
    }

    /** The payment notices of an issue: one for a person paying as flexibly employed, 400 otherwise. */
    @Route("GET /ehrss-si-person/api/business/payment/query/{personId}")
    public Object notices(Call call) {
        String personId = call.person("personId");
        String issue = call.required("issue");
        JsonNode company = noticeCompany(call, personId);
        if (company == null) {
            throw Reply.badRequest("未查询到本期缴费通知单");
        }
        ArrayNode rows = Data.MAPPER.createArrayNode();
        ObjectNode row = rows.addObject();
        row.put("noticeNumber", noticeNumber(personId, issue));
        row.put("noticeNumberId", company.path("companyId").asText() + "-" + issue);
        row.put("issue", issue);
        row.put("startMonth", issue);
        row.put("endMonth", issue);
        row.put("insStr", "110,310,210");
        row.put("paybase", 4000);
        return rows;
    }

    /** The payment notice: its number names the person and the issue, the agency must be one of the person's. */
    private Object notice(Call call, Data.Account account, String number, String agencyCode) {
        for (String personId : account.personIds()) {
            JsonNode company = noticeCompany(call, personId);
            String issue = YearMonth.now().format(YM);
            if (company != null && noticeNumber(personId, issue).equals(number)) {
                boolean agencyOfPerson = false;
                for (JsonNode any : call.data().list("insurance.json", personId, "companies")) {
                    agencyOfPerson |= any.path("agencyCode").asText().equals(agencyCode);
                }
                if (!agencyOfPerson) {
                    throw Reply.badRequest("经办机构与缴费通知单不符");
                }
                List<String> page = header(call, personId, "个人缴费通知单 " + number);
                page.add("经办机构 " + agencyCode + "  " + company.path("name").asText());
                double base = 4000;
                double sum = 0;
                for (String code : new String[]{"110", "310", "210"}) {
                    double[] rate = RATES.get(code);
                    double amount = base * (rate[0] + rate[1]) / 100;
                    sum += amount;
                    page.add(issue + "  " + code + "  基数 " + money(base) + "  应缴 " + money(amount));
                }
                page.add("合计应缴 " + money(sum));
                return pdf(page);
            }
        }
        throw Reply.badRequest("缴费通知单不存在");
    }

    private static List<String> header(Call call, String personId, String title) {
        ObjectNode person = info(call, personId);
        List<String> page = new ArrayList<>();
        page.add(title);
        page.add("姓名 " + person.path("name").asText() + "  身份证号 " + person.path("idNumber").asText());
        page.add("个人ID " + personId + "  打印日期 " + LocalDate.now().format(YMD));
        return page;
    }

    // ------------------------------------------------------------------ PDF

    /**
     * A PDF of the lines, 45 to a page, in the Adobe Song font of the standard Chinese fonts
     * (STSong-Light with the UniGB-UCS2-H encoding, which readers supply, so none is embedded):
     * each line is written as UCS-2 codes.
     */
    static Reply pdf(List<String> lines) {
        try (PDDocument doc = new PDDocument()) {
            COSDictionary font = songFont();
            for (int first = 0; first < lines.size(); first += 45) {
                PDPage page = new PDPage(PDRectangle.A4);
                PDResources resources = new PDResources();
                COSDictionary fonts = new COSDictionary();
                fonts.setItem(COSName.getPDFName("F1"), font);
                resources.getCOSObject().setItem(COSName.FONT, fonts);
                page.setResources(resources);
                StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
                for (String line : lines.subList(first, Math.min(lines.size(), first + 45))) {
                    text.append('<');
                    for (char c : line.toCharArray()) {
                        text.append(String.format("%04X", (int) c));
                    }
                    text.append("> Tj T*\n");
                }
                text.append("ET\n");
                PDStream stream = new PDStream(doc);
                try (OutputStream out = stream.createOutputStream(COSName.FLATE_DECODE)) {
                    out.write(text.toString().getBytes(StandardCharsets.US_ASCII));
                }
                page.setContents(stream);
                doc.addPage(page);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return new Reply(200, out.toByteArray()).header("Content-Type", "application/pdf");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static COSDictionary songFont() {
        COSDictionary systemInfo = new COSDictionary();
        systemInfo.setString(COSName.REGISTRY, "Adobe");
        systemInfo.setString(COSName.ORDERING, "GB1");
        systemInfo.setInt(COSName.SUPPLEMENT, 4);
        COSArray bbox = new COSArray();
        for (int v : new int[]{-25, -254, 1000, 880}) {
            bbox.add(COSInteger.get(v));
        }
        COSDictionary descriptor = new COSDictionary();
        descriptor.setItem(COSName.TYPE, COSName.FONT_DESC);
        descriptor.setName(COSName.FONT_NAME, "STSong-Light");
        descriptor.setInt(COSName.FLAGS, 6);
        descriptor.setItem(COSName.FONT_BBOX, bbox);
        descriptor.setInt(COSName.ITALIC_ANGLE, 0);
        descriptor.setInt(COSName.ASCENT, 880);
        descriptor.setInt(COSName.DESCENT, -120);
        descriptor.setInt(COSName.CAP_HEIGHT, 880);
        descriptor.setInt(COSName.STEM_V, 93);
        COSDictionary cidFont = new COSDictionary();
        cidFont.setItem(COSName.TYPE, COSName.FONT);
        cidFont.setItem(COSName.SUBTYPE, COSName.getPDFName("CIDFontType0"));
        cidFont.setName(COSName.BASE_FONT, "STSong-Light");
        cidFont.setItem(COSName.CIDSYSTEMINFO, systemInfo);
        cidFont.setItem(COSName.FONT_DESC, descriptor);
        COSArray descendants = new COSArray();
        descendants.add(cidFont);
        COSDictionary font = new COSDictionary();
        font.setItem(COSName.TYPE, COSName.FONT);
        font.setItem(COSName.SUBTYPE, COSName.TYPE0);
        font.setName(COSName.BASE_FONT, "STSong-Light-UniGB-UCS2-H");
        font.setName(COSName.ENCODING, "UniGB-UCS2-H");
        font.setItem(COSName.DESCENDANT_FONTS, descendants);
        return font;
    }
}
