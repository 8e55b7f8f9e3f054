package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Medical, maternity, work-injury and pension records (benefit screens), answered from
 * benefits.json. Each list is filtered by what the screen sends: type, year, method, a start date
 * or a month range. Medical records and pension payments are kept relative to today (this year's
 * visits, a pension paid up to this month), so that the screens' preset ranges find them.
 */
public class BenefitsHandler {

    private static final String FILE = "benefits.json";
    private static final String RIGHTS = "/ehrss-si-person/api/rights";
    private static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");

    // ---------------------------------------------------------------- medical

    /**
     * Medical ledger of one type (01 outpatient, 02 special outpatient, 03 inpatient) in one year;
     * with a personType (310 employee, 390 resident medical insurance), of that insurance only.
     * Each record is dated yearsAgo years before this one, on its begin and end (MM-dd HH:mm:ss.SSS).
     */
    @Route("GET " + RIGHTS + "/treatment/medical/expenses/{personId}")
    public Object medicalExpenses(Call call) {
        String personId = call.person("personId");
        String type = call.required("type");
        String year = digits(call.required("year"), 4, "年份");
        String insurance = call.query("personType");
        int thisYear = LocalDate.now().getYear();
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode record : call.data().list(FILE, personId, "medicalExpenses")) {
            String recordYear = String.valueOf(thisYear - record.path("yearsAgo").asInt());
            if (!type.equals(record.path("type").asText()) || !year.equals(recordYear)
                    || (insurance != null && !insurance.equals(record.path("insureCode").asText()))) {
                continue;
            }
            ObjectNode row = ((ObjectNode) record).deepCopy();
            row.put("beginTime", recordYear + "-" + record.path("begin").asText());
            row.put("endTime", recordYear + "-" + record.path("end").asText());
            row.remove(Arrays.asList("yearsAgo", "begin", "end"));
            rows.add(row);
        }
        return wrap("medExpenditureListDTO", rows);
    }

    /** Personal-account injections from beginTime to endTime (both yyyyMM): a bare list. */
    @Route("GET " + RIGHTS + "/payment/injection/{personId}")
    public Object injections(Call call) {
        String personId = call.person("personId");
        String begin = digits(call.required("beginTime"), 6, "开始年月");
        String end = digits(call.required("endTime"), 6, "结束年月");
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode row : call.data().list(FILE, personId, "injections")) {
            String month = row.path("injectionYearMonth").asText();
            if (month.compareTo(begin) >= 0 && month.compareTo(end) <= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Treatment registrations: special outpatient, out-of-area and per-head payment records. */
    @Route("GET " + RIGHTS + "/treatment/medical/register/{personId}")
    public Object medicalRegister(Call call) {
        ObjectNode register = Data.MAPPER.createObjectNode();
        JsonNode records = call.data().records(FILE, call.person("personId")).path("medicalRegister");
        for (String list : new String[]{"registerList", "specialRegistrationDTO", "allopatryPlaceDTO", "headPayDTO"}) {
            register.set(list, records.has(list) ? records.get(list) : Data.MAPPER.createArrayNode());
        }
        return register;
    }

    // ---------------------------------------------------------------- maternity

    /**
     * Networked maternity records since the date (yyyyMMdd): with a type (01 childbirth, 02
     * family-planning surgery, 03 its complications) those of that type; without one, the
     * outpatient records.
     */
    @Route("GET " + RIGHTS + "/treatment/maternity/hospital/{personId}")
    public Object maternityHospital(Call call) {
        String personId = call.person("personId");
        String type = call.query("type");
        String since = digits(call.required("date"), 8, "开始日期");
        if (type == null || type.isEmpty()) {
            return wrap("maternityClinicListDTO", since(call.data().list(FILE, personId, "maternityOutpatient"), "date", since));
        }
        JsonNode rows = call.data().records(FILE, personId).path("maternityHospital").path(type);
        return wrap("maternityClinicListDTO", since(rows, "date", since));
    }

    /** Advance-paid maternity payments of one method (01 outpatient, 02 inpatient) since the date. */
    @Route("GET " + RIGHTS + "/treatment/maternity/payment/{personId}")
    public Object maternityPayment(Call call) {
        String personId = call.person("personId");
        String method = call.required("method");
        String since = digits(call.required("date"), 8, "开始日期");
        JsonNode rows = call.data().records(FILE, personId).path("maternityPayment").path(method);
        return wrap("maternityPaymentListDTO", since(rows, "date", since));
    }

    /** Maternity allowances. */
    @Route("GET " + RIGHTS + "/treatment/maternity/benefits/{personId}")
    public Object maternityBenefits(Call call) {
        return wrap("maternityBenefitsListDTO", call.data().list(FILE, call.person("personId"), "maternityBenefits"));
    }

    /** The monthly detail of one allowance application. */
    @Route("GET " + RIGHTS + "/treatment/maternity/benefits/detail/{personId}")
    public Object maternityBenefitsDetail(Call call) {
        String personId = call.person("personId");
        String applyId = call.required("applyId");
        JsonNode rows = call.data().records(FILE, personId).path("maternityBenefitsDetail").path(applyId);
        if (rows.isMissingNode()) {
            throw Reply.notFound("没有此申请单：" + applyId);
        }
        return wrap("maternityBenefitsDetailListDTO", rows);
    }

    /** Pregnancy count and standard. */
    @Route("GET " + RIGHTS + "/treatment/maternity/gestation/{personId}")
    public Object gestation(Call call) {
        return wrap("maternityGestationListDTO", call.data().list(FILE, call.person("personId"), "gestation"));
    }

    // ---------------------------------------------------------------- work injury

    /** Work-injury medical registrations. */
    @Route("GET " + RIGHTS + "/treatment/injury/register/{personId}")
    public Object injuryRegister(Call call) {
        return wrap("injuryRegisterListDTO", call.data().list(FILE, call.person("personId"), "injuryRegister"));
    }

    /** Advance-paid medical expenses from beginIssue to endIssue (yyyyMM). */
    @Route("GET " + RIGHTS + "/treatment/injury/expenses/{personId}")
    public Object injuryExpenses(Call call) {
        String personId = call.person("personId");
        return wrap("injuryExpensesListDTO", issues(call, call.data().list(FILE, personId, "injuryExpenses")));
    }

    /** Injury-insurance expenditure ledger from beginIssue to endIssue (yyyyMM). */
    @Route("GET " + RIGHTS + "/treatment/injury/expenses/book/{personId}")
    public Object injuryBooks(Call call) {
        String personId = call.person("personId");
        return wrap("injuryBooksListDTO", issues(call, call.data().list(FILE, personId, "injuryBooks")));
    }

    /** Disability benefits paid from the month issue (yyyyMM) on. */
    @Route("GET " + RIGHTS + "/treatment/injury/disability/{personId}")
    public Object disability(Call call) {
        String personId = call.person("personId");
        String from = digits(call.required("issue"), 6, "查询年月");
        return wrap("disabilityTreatmentDTO", since(call.data().list(FILE, personId, "disability"), "yearMonth", from));
    }

    /** Auxiliary appliances configured. */
    @Route("GET " + RIGHTS + "/treatment/injury/auxiliary/{personId}")
    public Object auxiliary(Call call) {
        return wrap("auxiliaryApplianceListDTO", call.data().list(FILE, call.person("personId"), "auxiliary"));
    }

    // ---------------------------------------------------------------- pension

    /** The in-service yearly pension account. */
    @Route("GET " + RIGHTS + "/treatment/pension/account/{personId}")
    public Object pensionAccount(Call call) {
        return wrap("pensionTreatmentAccountDTO", call.data().list(FILE, call.person("personId"), "pensionAccount"));
    }

    /** Pension payments granted from beginTime to endTime (yyyyMM), oldest first. */
    @Route("GET " + RIGHTS + "/treatment/pension/{personId}")
    public Object pensionPayments(Call call) {
        String personId = call.person("personId");
        String begin = digits(call.required("beginTime"), 6, "开始年月");
        String end = digits(call.required("endTime"), 6, "结束年月");
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (ObjectNode row : pensionRows(call, personId)) {
            String month = row.path("realGrantDate").asText();
            if (month.compareTo(begin) >= 0 && month.compareTo(end) <= 0) {
                rows.add(row);
            }
        }
        return wrap("pensionTreatmentDTO", rows);
    }

    /** The refunds and deductions of one payment, named by its grant month and deduction count. */
    @Route("GET " + RIGHTS + "/treatment/pension/detail/{personId}")
    public Object pensionDetail(Call call) {
        String personId = call.person("personId");
        String grantDate = call.required("realGrantDate");
        String repayNumber = call.required("repayNumber");
        for (ObjectNode row : pensionRows(call, personId)) {
            if (grantDate.equals(row.path("realGrantDate").asText()) && repayNumber.equals(row.path("repayNumber").asText())) {
                return wrap("pensionTreatmentDetailDTO",
                        call.data().records(FILE, personId).path("pensionDetails").path(grantDate));
            }
        }
        throw Reply.notFound("没有此期待遇发放记录");
    }

    /**
     * A retired person's pension, paid every month from retirement ("from") to this month: the
     * amount in force that month ("amounts", by the month it starts), less the large-medical
     * deduction, plus the heating allowance with the November payment and the month's refunds and
     * deductions (pensionDetails); a month with any of those has one deduction period.
     */
    private static List<ObjectNode> pensionRows(Call call, String personId) {
        JsonNode records = call.data().records(FILE, personId);
        JsonNode pension = records.path("pension");
        List<ObjectNode> rows = new ArrayList<>();
        if (!pension.isObject()) {
            return rows;
        }
        BigDecimal medical = new BigDecimal(pension.path("subtractLargeMedical").asText());
        BigDecimal amount = BigDecimal.ZERO;
        YearMonth now = YearMonth.now();
        for (YearMonth m = YearMonth.parse(pension.path("from").asText(), YM); !m.isAfter(now); m = m.plusMonths(1)) {
            String month = m.format(YM);
            if (pension.path("amounts").has(month)) {
                amount = new BigDecimal(pension.path("amounts").path(month).asText());
            }
            BigDecimal heating = new BigDecimal(m.getMonthValue() == 11 ? pension.path("heatingFee").asText() : "0.00");
            BigDecimal sum = amount.subtract(medical).add(heating);
            BigDecimal repaid = new BigDecimal("0.00");
            JsonNode details = records.path("pensionDetails").path(month);
            for (JsonNode detail : details) {
                BigDecimal value = new BigDecimal(detail.path("amount").asText());
                sum = sum.add(value);
                if (value.signum() < 0) {
                    repaid = repaid.subtract(value);
                }
            }
            ObjectNode row = Data.MAPPER.createObjectNode();
            row.put("realGrantDate", month);
            row.put("pension", amount.toPlainString());
            row.put("subtractLargeMedical", medical.toPlainString());
            row.put("heatingFee", heating.toPlainString());
            row.put("realGrantSum", sum.toPlainString());
            row.put("repayAmount", repaid.toPlainString());
            row.put("repayNumber", details.size() > 0 ? "1" : "");
            rows.add(row);
        }
        return rows;
    }

    /** The pension account balance (employee and resident accounts). */
    @Route("GET " + RIGHTS + "/account/pension/{personId}")
    public Object pensionBalance(Call call) {
        JsonNode balance = call.data().records(FILE, call.person("personId")).get("pensionBalance");
        if (balance == null) {
            throw Reply.notFound("未查询到养老保险个人账户");
        }
        return balance;
    }

    // ---------------------------------------------------------------- helpers

    /** {name: rows}, the shape of the app's list wrappers (an empty list when there are none). */
    private static ObjectNode wrap(String name, JsonNode rows) {
        ObjectNode node = Data.MAPPER.createObjectNode();
        node.set(name, rows.isArray() ? rows : Data.MAPPER.createArrayNode());
        return node;
    }

    /** A parameter that must be a number of the given length (yyyy, yyyyMM, yyyyMMdd): 400 otherwise. */
    private static String digits(String value, int length, String what) {
        if (value.length() != length || !value.matches("\\d+")) {
            throw Reply.badRequest(what + "格式不正确");
        }
        return value;
    }

    /** The rows whose field, with its separators dropped, is not before the given start. */
    private static ArrayNode since(JsonNode rows, String field, String start) {
        ArrayNode kept = Data.MAPPER.createArrayNode();
        for (JsonNode row : rows) {
            String value = row.path(field).asText().replaceAll("\\D", "");
            if (value.compareTo(start) >= 0) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** The rows whose issue lies in the call's beginIssue..endIssue (yyyyMM). */
    private static ArrayNode issues(Call call, JsonNode rows) {
        String begin = digits(call.required("beginIssue"), 6, "开始年月");
        String end = digits(call.required("endIssue"), 6, "结束年月");
        ArrayNode kept = Data.MAPPER.createArrayNode();
        for (JsonNode row : rows) {
            String issue = row.path("issue").asText();
            if (issue.compareTo(begin) >= 0 && issue.compareTo(end) <= 0) {
                kept.add(row);
            }
        }
        return kept;
    }
}
