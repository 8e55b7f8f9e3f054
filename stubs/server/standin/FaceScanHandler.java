/*
 * Imitates the backend's face-scan login and registration, pension certification and test
 * endpoints on top of the in-memory JSON records, with tokens issued through Data. The face images
 * sent are only checked for presence and non-emptiness, so any non-empty bytes pass. Unlike a real
 * face-recognition login or certification, nothing is ever compared against a registered face.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Face-scan login and registration, retiree certification and its PDFs, the test screens.
 * Data: facescan.json, keyed by person id (face registered, region, retired flag aac084, pension
 * record with its certifications), plus the face-scan test accounts and the test passport's
 * accounts under "test".
 */
public class FaceScanHandler {

    private static final String FILE = "facescan.json";

    /** The insurance code of the pension certification (EnumUtils.InsuranceType.endowmentAuth). */
    private static final String CERTIFICATION_TYPE = "110";

    // ---------------------------------------------------------------- face-scan login

    /** Whether a face is registered for the ID number: {res, exist, test}. */
    @Route("GET /uaa/face/exist")
    public Object exist(Call call) {
        String idNo = call.required("idNo");
        ObjectNode answer = Data.MAPPER.createObjectNode();
        if (testAccount(call, idNo) != null) {
            answer.put("res", "PASS");
            answer.put("exist", true);
            answer.put("test", true);
            return answer;
        }
        String personId = personByIdNumber(call, idNo);
        answer.put("res", personId != null ? "PASS" : "NOPERSON");
        answer.put("exist", personId != null && call.data().records(FILE, personId).path("face").asBoolean());
        answer.put("test", false);
        return answer;
    }

    /** Face login (multipart): grant_type, username (ID number), scope and the images. */
    @Route("POST /uaa/face/token")
    public Object faceLogin(Call call) {
        Map<String, byte[]> form = multipart(call);
        String personId = requirePerson(call, text(form, "username"));
        requireImages(form);
        if (!call.data().records(FILE, personId).path("face").asBoolean()) {
            throw Reply.badRequest("尚未采集人脸，请先采集");
        }
        return call.data().issueToken(accountOf(call, personId));
    }

    /** Face registration (multipart): regist_type=pface, idno, scope and the images. */
    @Route("POST /uaa/face/register")
    public Object faceRegister(Call call) {
        Map<String, byte[]> form = multipart(call);
        if (!"pface".equals(text(form, "regist_type"))) {
            throw Reply.badRequest("不支持的注册方式");
        }
        String personId = requirePerson(call, text(form, "idno"));
        requireImages(form);
        Data.Account account = accountOf(call, personId);
        synchronized (call.data()) {
            ((ObjectNode) call.data().file(FILE).get(personId)).put("face", true);
        }
        return call.data().issueToken(account);
    }

    /** A test account's password login (form): username, password=md5("Neu_"+password), scope, grant_type. */
    @Route("POST /uaa/face/test/token")
    public Object testLogin(Call call) {
        Map<String, String> form = urlEncodedForm(call);
        JsonNode test = testAccount(call, form.get("username"));
        if (!"password".equals(form.get("grant_type")) || form.get("scope") == null || !form.get("scope").startsWith("test")) {
            throw Reply.badRequest("不支持的授权方式");
        }
        if (test == null || !test.path("passwordMd5").asText().equals(form.get("password"))) {
            throw Reply.badRequest("用户名或密码错误");
        }
        return call.data().issueToken(call.data().accountByMobile(test.path("mobile").asText()));
    }

    // ---------------------------------------------------------------- retiree certification

    /** The caller's insurance info: retired (aac084 "1") or not ("0"), and the name. */
    @Route("GET /auth4old/person/{region}")
    public Object person(Call call) {
        String personId = call.account().personIds().get(0);
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("aac084", call.data().records(FILE, personId).path("aac084").asText("0"));
        answer.put("cname", call.data().records("persons.json", personId).path("info").path("name").asText());
        return answer;
    }

    /** The certification status of this period: "1" certified (with its sn), "3" to be certified; empty without a pension here. */
    @Route("GET /auth4old/pensqfy/info/{region}")
    public Object certificationStatus(Call call) {
        String personId = call.account().personIds().get(0);
        ObjectNode pension = pension(call, personId, call.path("region"));
        if (pension == null) {
            return Reply.empty(204);
        }
        ObjectNode answer = period(pension);
        JsonNode last = lastCertification(pension);
        answer.put("status", last != null ? "1" : "3");
        if (last != null) {
            answer.put("sn", last.path("sn").asText());
        }
        return answer;
    }

    /** What the certification confirms: bank, masked account, office, phone, period and the sn to certify under. */
    @Route("GET /auth4old/perauth/info/{region}")
    public Object certificationInfo(Call call) {
        String personId = call.account().personIds().get(0);
        ObjectNode pension = requirePension(call, personId);
        if (lastCertification(pension) != null) {
            throw Reply.badRequest("本期已完成认证");
        }
        ObjectNode answer = period(pension);
        answer.put("status", "3");
        answer.put("sn", pendingSn(call, personId, pension));
        answer.put("bank", pension.path("bank").asText());
        answer.put("maskAccount", mask(pension.path("account").asText()));
        answer.put("org", pension.path("org").asText());
        answer.putObject("ext").put("phone", pension.path("phone").asText());
        return answer;
    }

    /** Certifies: the sn of certificationInfo, the face images (faceImg0 the best one), ext.phone. */
    @Route("POST /auth4old/perauth/auth/{region}")
    public Object certify(Call call) {
        String personId = call.account().personIds().get(0);
        ObjectNode pension = requirePension(call, personId);
        JsonNode body = call.json();
        synchronized (call.data()) {
            if (lastCertification(pension) != null) {
                throw Reply.badRequest("本期已完成认证");
            }
            String sn = pendingSn(call, personId, pension);
            if (!sn.equals(body.path("sn").asText())) {
                throw Reply.badRequest("认证流水号不正确，请重新查询");
            }
            if (body.path("faceImg0").asText("").isEmpty()) {
                throw Reply.badRequest("缺少人脸图像，请重新刷脸");
            }
            ObjectNode certification = ((ArrayNode) pension.get("certifications")).addObject();
            certification.put("sn", sn);
            certification.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            certification.put("phone", body.path("ext").path("phone").asText(pension.path("phone").asText()));
        }
        ObjectNode answer = period(pension);
        answer.put("status", "1");
        answer.put("sn", body.path("sn").asText());
        return answer;
    }

    /** The certificate (PDF) of one certification. */
    @Route("GET /auth4old/pdf/qry/{region}/{type}/{sn}")
    public Object certificate(Call call) {
        String personId = call.account().personIds().get(0);
        ObjectNode pension = requirePension(call, personId);
        if (CERTIFICATION_TYPE.equals(call.path("type"))) {
            for (JsonNode certification : pension.path("certifications")) {
                if (certification.path("sn").asText().equals(call.path("sn"))) {
                    return pdf(call, personId, certification);
                }
            }
        }
        throw Reply.notFound("没有此认证记录");
    }

    /** The certificate (PDF) of the latest certification. */
    @Route("GET /auth4old/pensqfy/last/{region}")
    public Object lastCertificate(Call call) {
        String personId = call.account().personIds().get(0);
        JsonNode last = lastCertification(requirePension(call, personId));
        if (last == null) {
            throw Reply.notFound("没有认证记录");
        }
        return pdf(call, personId, last);
    }

    // ---------------------------------------------------------------- the test screens

    /** The test passport's login: grant_type, username, password, scope (a posted form). */
    @Route("POST /passport/auth.action")
    public Object passportLogin(Call call) {
        JsonNode account = call.data().file(FILE).path("test").path("passportAccounts").get(call.required("username"));
        if (account == null || !account.path("password").asText().equals(call.query("password"))) {
            throw Reply.badRequest("用户名或密码错误");
        }
        return call.data().issueToken(call.data().accountByMobile(account.path("mobile").asText()));
    }

    /** The test passport's refresh: refresh_token, grant_type, scope. */
    @Route("GET /passport/refresh.action")
    public Object passportRefresh(Call call) {
        return call.data().refresh(call.required("refresh_token"));
    }

    /** The business service behind the test passport, at /yx: the same service as /unifyinter.action. */
    @Route("POST /yx/unifyinter.action")
    public Object unifyinter(Call call) throws IOException {
        URL url = new URL("http://127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/unifyinter.action");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        for (String name : new String[]{"bns", "Cookie", "Content-Type", "Authorization"}) {
            if (call.header(name) != null) {
                connection.setRequestProperty(name, call.header(name));
            }
        }
        OutputStream out = connection.getOutputStream();
        out.write(call.body);
        out.close();
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        Reply reply = new Reply(status, in == null ? null : readAll(in));
        for (String name : new String[]{"Content-Type", "Error", "Error-Code"}) {
            if (connection.getHeaderField(name) != null) {
                reply.header(name, connection.getHeaderField(name));
            }
        }
        connection.disconnect();
        return reply;
    }

    @Route("GET /JS2JAVA_Server/test503.action")
    public Object test503(Call call) {
        throw Reply.error(503, 5, "服务暂时不可用");
    }

    @Route("GET /JS2JAVA_Server/test403.action")
    public Object test403(Call call) {
        throw Reply.error(403, 3, "没有访问权限");
    }

    /** The J2J test page. */
    @Route("GET /JS2JAVA_Server/index.html")
    public Object testPage(Call call) {
        return new Reply(200, "<html><head><meta charset=\"utf-8\"><title>J2J测试</title></head>"
                + "<body><h3>J2J测试页</h3></body></html>").header("Content-Type", "text/html; charset=UTF-8");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonNode testAccount(Call call, String idNo) {
        return idNo == null ? null : call.data().file(FILE).path("test").path("faceTestAccounts").get(idNo);
    }

    /** The person with this ID number in persons.json, or null. */
    private static String personByIdNumber(Call call, String idNo) {
        Iterator<Map.Entry<String, JsonNode>> persons = call.data().file("persons.json").fields();
        while (persons.hasNext()) {
            Map.Entry<String, JsonNode> person = persons.next();
            if (person.getValue().path("info").path("idNumber").asText().equalsIgnoreCase(idNo)) {
                return person.getKey();
            }
        }
        return null;
    }

    private static String requirePerson(Call call, String idNo) {
        if (idNo == null || idNo.isEmpty()) {
            throw Reply.badRequest("缺少身份证号");
        }
        String personId = personByIdNumber(call, idNo);
        if (personId == null) {
            throw Reply.notFound("查无此人，请检查身份证号");
        }
        return personId;
    }

    /** The account whose owner is the person. */
    private static Data.Account accountOf(Call call, String personId) {
        for (JsonNode node : call.data().file("accounts.json")) {
            Data.Account account = call.data().accountByMobile(node.path("mobile").asText());
            if (account.personIds().get(0).equals(personId)) {
                return account;
            }
        }
        throw Reply.notFound("此人尚未注册账号");
    }

    private static void requireImages(Map<String, byte[]> form) {
        for (String part : new String[]{"delta", "bestf", "envf", "action1"}) {
            byte[] value = form.get(part);
            if (value == null || value.length == 0) {
                throw Reply.badRequest("人脸数据不完整，请重新刷脸");
            }
        }
    }

    private static ObjectNode pension(Call call, String personId, String region) {
        ObjectNode records = call.data().records(FILE, personId);
        JsonNode pension = records.get("pension");
        if (!(pension instanceof ObjectNode) || !records.path("region").asText().equals(region)) {
            return null;
        }
        return (ObjectNode) pension;
    }

    private static ObjectNode requirePension(Call call, String personId) {
        ObjectNode pension = pension(call, personId, call.path("region"));
        if (pension == null) {
            throw Reply.notFound("您在本地区没有养老待遇");
        }
        return pension;
    }

    private static JsonNode lastCertification(ObjectNode pension) {
        JsonNode certifications = pension.path("certifications");
        return certifications.size() == 0 ? null : certifications.get(certifications.size() - 1);
    }

    /** The serial number of this period's certification: RZ + period start + person number. */
    private static String pendingSn(Call call, String personId, ObjectNode pension) {
        String personNumber = accountOf(call, personId).userInfo().path("associatedPersons").get(0)
                .path("personNumber").asText();
        return "RZ" + pension.path("period").path("start").asText() + personNumber;
    }

    private static ObjectNode period(ObjectNode pension) {
        JsonNode period = pension.path("period");
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("timeStart", period.path("start").asText());
        answer.put("timeEnd", period.path("end").asText());
        answer.put("timeFormat", period.path("format").asText());
        answer.put("timeBetween", period.path("between").asText());
        return answer;
    }

    /** "6222020302001234567" → "6222 **** **** 4567" */
    private static String mask(String account) {
        return account.length() < 8 ? account : account.substring(0, 4) + " **** **** " + account.substring(account.length() - 4);
    }

    /** A one-page PDF certificate (ASCII text, Helvetica). */
    private static Reply pdf(Call call, String personId, JsonNode certification) {
        JsonNode info = call.data().records("persons.json", personId).path("info");
        String[] lines = {"Pension qualification certificate", "Serial number: " + certification.path("sn").asText(),
                "ID number: " + info.path("idNumber").asText(), "Certified on: " + certification.path("date").asText()};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return new Reply(200, pdf.toString().getBytes(StandardCharsets.US_ASCII)).header("Content-Type", "application/pdf");
    }

    private static String text(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw Reply.badRequest("请求格式错误");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.US_ASCII);
        byte[] body = call.body;
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), value);
            }
            start = next;
        }
        return parts;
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

    private static Map<String, String> urlEncodedForm(Call call) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : call.bodyText().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
