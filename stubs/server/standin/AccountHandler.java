package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Registration, captcha and SMS codes, passwords, phone change, real-name certification and the person's profile (account screens).
 * The codes it issues are kept per server (per Data): SMS codes per phone, picture captchas per id; a test reads them with
 * smsCode and lastCaptchaWord, as a user would read the message or the picture.
 */
public class AccountHandler {

    /** What one server has issued and not yet used up. */
    private static class Codes {
        /** phone -> last SMS code sent to it */
        final Map<String, String> sms = new HashMap<>();
        /** phone -> serial number of the last code (template wizards) */
        final Map<String, String> sn = new HashMap<>();
        /** session -> phone whose code was checked (template wizards, password change) */
        final Map<String, String> sessions = new HashMap<>();
        /** captcha id -> word shown in the picture */
        final Map<String, String> captchas = new HashMap<>();
        String lastCaptchaWord;
        /** phone -> true once the old phone's code was checked (phone change) */
        final Map<String, Boolean> oldPhoneChecked = new HashMap<>();
        /** sn -> mobile of the account whose owner proved who he is (identity-based reset) */
        final Map<String, String> reauth = new HashMap<>();
    }

    private static final Map<Data, Codes> CODES = new WeakHashMap<>();

    private static final Random RANDOM = new SecureRandom();

    private static synchronized Codes codes(Data data) {
        Codes codes = CODES.get(data);
        if (codes == null) {
            codes = new Codes();
            CODES.put(data, codes);
        }
        return codes;
    }

    /** The last SMS code the server sent to a phone (what the user reads on the phone), or null. */
    public static String smsCode(Data data, String mobile) {
        synchronized (data) {
            return codes(data).sms.get(mobile);
        }
    }

    /** The word of the last picture captcha the server drew (what the user reads in the picture), or null. */
    public static String lastCaptchaWord(Data data) {
        synchronized (data) {
            return codes(data).lastCaptchaWord;
        }
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** "Sends" a new 6-digit SMS code to a phone; returns its serial number. */
    private static String sendSms(Data data, String mobile) {
        Codes codes = codes(data);
        codes.sms.put(mobile, digits(6));
        String sn = UUID.randomUUID().toString();
        codes.sn.put(mobile, sn);
        return sn;
    }

    /** Whether the code is the last one sent to the phone; a right code is used up. */
    private static boolean useSms(Data data, String mobile, String code) {
        Codes codes = codes(data);
        String sent = mobile != null ? codes.sms.get(mobile) : null;
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.sms.remove(mobile);
        codes.sn.remove(mobile);
        return true;
    }

    private static boolean same(JsonNode node, String field, String value) {
        return value != null && node.path(field).asText().equalsIgnoreCase(value.trim());
    }

    private static Data.Account accountByIdNumber(Data data, String idNumber) {
        for (JsonNode node : data.file("accounts.json")) {
            if (same(node.path("userInfo"), "idNumber", idNumber)) {
                return data.accountByMobile(node.path("mobile").asText());
            }
        }
        return null;
    }

    /** A new account with a new person, whose info is read from the ID number. */
    private static void createAccount(Data data, String mobile, String password, String name, String idNumber) {
        if (data.accountByMobile(mobile) != null) {
            throw Reply.badRequest("该手机号已注册");
        }
        if (accountByIdNumber(data, idNumber) != null) {
            throw Reply.badRequest("该身份证号已注册");
        }
        ObjectNode persons = (ObjectNode) data.file("persons.json");
        int n = persons.size() + 1;
        while (persons.has(String.format("P%04d", n))) {
            n++;
        }
        String personId = String.format("P%04d", n);
        String id = idNumber.toUpperCase();
        ObjectNode info = persons.putObject(personId).putObject("info");
        info.put("idType", "01");
        info.put("name", name);
        info.put("idNumber", id);
        info.put("birthday", id.substring(6, 14));
        info.put("sex", (id.charAt(16) - '0') % 2 == 1 ? "1" : "2");

        ObjectNode node = Data.MAPPER.createObjectNode();
        node.put("mobile", mobile);
        node.put("password", password);
        ObjectNode userInfo = node.putObject("userInfo");
        userInfo.put("name", name);
        userInfo.put("idNumber", id);
        userInfo.put("mobile", mobile);
        userInfo.put("hasRealNameAuth", "0");
        ObjectNode person = userInfo.putArray("associatedPersons").addObject();
        person.put("id", personId);
        person.put("personNumber", "");
        data.addAccount(node);
    }

    private static Data.Account registered(Data data, String mobile) {
        Data.Account account = mobile != null ? data.accountByMobile(mobile) : null;
        if (account == null) {
            throw Reply.notFound("该手机号未注册");
        }
        return account;
    }

    private static ObjectNode object(String... fieldsAndValues) {
        ObjectNode node = Data.MAPPER.createObjectNode();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            node.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return node;
    }

    // ---- picture captcha

    /** A new picture captcha: its id. */
    @Route("GET /uaa/captcha/img")
    public Object newCaptcha(Call call) {
        synchronized (call.data()) {
            Codes codes = codes(call.data());
            String id = UUID.randomUUID().toString();
            codes.lastCaptchaWord = digits(4);
            codes.captchas.put(id, codes.lastCaptchaWord);
            return object("id", id);
        }
    }

    /** The picture of a captcha: its digits drawn as PNG. */
    @Route("GET /uaa/captcha/img/{id}")
    public Object captchaImage(Call call) throws IOException {
        String word;
        synchronized (call.data()) {
            word = codes(call.data()).captchas.get(call.path("id"));
        }
        if (word == null) {
            throw Reply.notFound("验证码不存在");
        }
        return new Reply(200, png(word)).header("Content-Type", "image/png");
    }

    /** Segments a-g of a seven-segment digit, as bits 0-6. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** Draws the digits as seven-segment figures (no fonts needed) over a few noise lines. */
    static byte[] png(String word) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F4FF));
        g.fillRect(0, 0, 100, 40);
        Random noise = new Random(word.hashCode());
        g.setColor(new Color(0xB0BEC5));
        for (int i = 0; i < 5; i++) {
            g.drawLine(noise.nextInt(100), noise.nextInt(40), noise.nextInt(100), noise.nextInt(40));
        }
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < word.length(); i++) {
            int bits = SEGMENTS[word.charAt(i) - '0'];
            int x = 10 + i * 22;
            int w = 14;
            int t = 3;
            int[][] rects = {
                    {x, 6, w, t}, {x + w - t, 6, t, 15}, {x + w - t, 20, t, 15},
                    {x, 33, w, t}, {x, 20, t, 15}, {x, 6, t, 15}, {x, 19, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Checks and uses up a picture captcha: 404 "图形验证码不正确！" for a wrong or unknown one. */
    private static void usePicture(Data data, String id, String word) {
        String shown = id != null ? codes(data).captchas.remove(id) : null;
        if (shown == null || !shown.equals(word)) {
            throw Reply.notFound("图形验证码不正确！");
        }
    }

    // ---- SMS codes (Tianjin screens)

    /** requestType 0: registration (a new phone); 1: password reset (a registered phone with its owner's ID number). */
    @Route("POST /uaa/captcha/sm/{requestType}/{mobile}")
    public Object sms(Call call) {
        String mobile = call.path("mobile");
        synchronized (call.data()) {
            if ("0".equals(call.path("requestType"))) {
                if (call.data().accountByMobile(mobile) != null) {
                    throw Reply.badRequest("该手机号已注册");
                }
            } else if ("1".equals(call.path("requestType"))) {
                Data.Account account = registered(call.data(), mobile);
                if (!same(account.userInfo(), "idNumber", call.json().path("idNumber").asText(null))) {
                    throw Reply.badRequest("身份证号与手机号不匹配");
                }
            } else {
                throw Reply.badRequest("不支持的验证码类型");
            }
            sendSms(call.data(), mobile);
        }
        return Reply.empty(201);
    }

    /** requestType 2: the logged-in account's own phone; 3: a new phone to bind. */
    @Route("POST /uaa/principal/captcha/{requestType}/{mobile}")
    public Object principalSms(Call call) {
        String mobile = call.path("mobile");
        Data.Account account = call.account();
        synchronized (call.data()) {
            if ("2".equals(call.path("requestType"))) {
                if (!account.mobile().equals(mobile)) {
                    throw Reply.badRequest("原手机号不正确");
                }
            } else if ("3".equals(call.path("requestType"))) {
                if (call.data().accountByMobile(mobile) != null) {
                    throw Reply.badRequest("该手机号已注册");
                }
            } else {
                throw Reply.badRequest("不支持的验证码类型");
            }
            sendSms(call.data(), mobile);
        }
        return Reply.empty(201);
    }

    /** Checks the code sent to the account's own phone (first step of a phone change): no body when right. */
    @Route("GET /uaa/principal/captcha/mobilecode")
    public Object checkOldPhone(Call call) {
        Data.Account account = call.account();
        String mobile = call.header("mobilenumber");
        synchronized (call.data()) {
            if (!account.mobile().equals(mobile)) {
                throw Reply.badRequest("原手机号不正确");
            }
            if (!useSms(call.data(), mobile, call.header("captcha"))) {
                throw Reply.badRequest("验证码不正确");
            }
            codes(call.data()).oldPhoneChecked.put(mobile, Boolean.TRUE);
        }
        return Reply.empty(200);
    }

    /** Moves an account to a new phone: the old phone checked, the new phone's code right. */
    @Route("PUT /uaa/ws/user/person/mobilenumber")
    public Object changePhone(Call call) {
        JsonNode body = call.json();
        String oldMobile = body.path("oldMobileNumber").asText();
        String newMobile = body.path("newMobileNumber").asText();
        synchronized (call.data()) {
            Codes codes = codes(call.data());
            Data.Account account = registered(call.data(), oldMobile);
            if (!Boolean.TRUE.equals(codes.oldPhoneChecked.get(oldMobile))) {
                throw Reply.badRequest("请先验证原手机号");
            }
            if (!newMobile.equals(call.header("mobilenumber")) || !useSms(call.data(), newMobile, call.header("captcha"))) {
                throw Reply.badRequest("验证码不正确");
            }
            if (call.data().accountByMobile(newMobile) != null) {
                throw Reply.badRequest("该手机号已注册");
            }
            codes.oldPhoneChecked.remove(oldMobile);
            account.node.put("mobile", newMobile);
            account.userInfo().put("mobile", newMobile);
        }
        return Reply.empty(200);
    }

    // ---- registration

    /** Tianjin registration: SMS code (and picture captcha when one is sent) in headers, the user in the body. */
    @Route("POST /uaa/ws/user/person/card")
    public Object register(Call call) {
        JsonNode user = call.json();
        String mobile = call.header("mobilenumber");
        synchronized (call.data()) {
            if (call.header("captchaId") != null || call.header("captchaWord") != null) {
                usePicture(call.data(), call.header("captchaId"), call.header("captchaWord"));
            }
            if (mobile == null || !mobile.equals(user.path("mobilenumber").asText()) || !useSms(call.data(), mobile, call.header("captcha"))) {
                throw Reply.badRequest("短信验证码不正确");
            }
            createAccount(call.data(), mobile, user.path("password").asText(), user.path("name").asText(),
                    user.path("idNumber").asText());
        }
        return new Reply(201, object("mobilenumber", mobile, "state", "registered"));
    }

    /** Template registration, step 1: a code to a new phone; answers its serial number. */
    @Route("POST /reg/{logintype}/getVerify.action")
    public Object regVerify(Call call) {
        String phone = call.json().path("phone").asText();
        synchronized (call.data()) {
            if (call.data().accountByMobile(phone) != null) {
                throw Reply.badRequest("该手机号已注册");
            }
            return object("phone", phone, "sn", sendSms(call.data(), phone));
        }
    }

    /** Template registration, step 2: the code checked; answers a session. */
    @Route("POST /reg/{logintype}/volidateCode.action")
    public Object regCheckCode(Call call) {
        return checkCode(call, "phone");
    }

    /** Template registration, step 3: the account created. */
    @Route("POST /reg/{logintype}/submit.action")
    public Object regSubmit(Call call) {
        JsonNode body = call.json();
        String phone = body.path("phone").asText();
        synchronized (call.data()) {
            useSession(call.data(), body.path("session").asText(null), phone);
            createAccount(call.data(), phone, body.path("password").asText(), body.path("name").asText(),
                    body.path("idno").asText());
        }
        return "OK";
    }

    private Object checkCode(Call call, String phoneField) {
        JsonNode body = call.json();
        String phone = body.path(phoneField).asText();
        synchronized (call.data()) {
            Codes codes = codes(call.data());
            String sn = codes.sn.get(phone);
            if (sn == null || !sn.equals(body.path("sn").asText()) || !useSms(call.data(), phone, body.path("code").asText())) {
                throw Reply.badRequest("验证码错误");
            }
            String session = UUID.randomUUID().toString();
            codes.sessions.put(session, phone);
            ObjectNode answer = ((ObjectNode) body).deepCopy();
            answer.remove("code");
            answer.put("session", session);
            return answer;
        }
    }

    private static void useSession(Data data, String session, String phone) {
        String owner = session != null ? codes(data).sessions.remove(session) : null;
        if (owner == null || !owner.equals(phone)) {
            throw Reply.badRequest("验证已失效，请重新获取验证码");
        }
    }

    // ---- passwords

    /** Template password finding, step 1: a code to a registered phone. */
    @Route("POST /passwd/find/{logintype}/getVerify.action")
    public Object findVerify(Call call) {
        String account = call.json().path("account").asText();
        synchronized (call.data()) {
            registered(call.data(), account);
            return object("account", account, "sn", sendSms(call.data(), account));
        }
    }

    /** Template password finding, step 2: the code checked; answers a session. */
    @Route("POST /passwd/find/{logintype}/volidateCode.action")
    public Object findCheckCode(Call call) {
        return checkCode(call, "account");
    }

    /** Template password finding, step 3: the owner's name and ID number, and the new password. */
    @Route("POST /passwd/find/{logintype}/submit.action")
    public Object findSubmit(Call call) {
        JsonNode body = call.json();
        String phone = body.path("account").asText();
        synchronized (call.data()) {
            Data.Account account = registered(call.data(), phone);
            if (!same(account.userInfo(), "name", body.path("name").asText())
                    || !same(account.userInfo(), "idNumber", body.path("idno").asText())) {
                throw Reply.badRequest("姓名或身份证号与账号不符");
            }
            useSession(call.data(), body.path("session").asText(null), phone);
            account.node.put("password", body.path("newpasswd").asText());
        }
        return "OK";
    }

    /** Tianjin reset: the SMS code of the phone, and the owner's ID number. */
    @Route("PUT /uaa/ws/password/reset")
    public Object reset(Call call) {
        JsonNode body = call.json();
        String mobile = call.header("mobilenumber");
        synchronized (call.data()) {
            Data.Account account = registered(call.data(), mobile);
            if (!same(account.userInfo(), "idNumber", body.path("idNumber").asText(null))) {
                throw Reply.badRequest("身份证号与手机号不匹配");
            }
            if (!useSms(call.data(), mobile, call.header("captcha"))) {
                throw Reply.badRequest("验证码不正确");
            }
            account.node.put("password", body.path("newPassword").asText());
        }
        return Reply.empty(200);
    }

    /** Identity-based reset, step 1: name, ID number and social-security card number; answers a serial number. */
    @Route("POST /user/profile/reauth.action")
    public Object reauth(Call call) {
        JsonNode body = call.json();
        synchronized (call.data()) {
            Data.Account account = accountByIdNumber(call.data(), body.path("idno").asText());
            if (account == null || !same(account.userInfo(), "name", body.path("cname").asText())) {
                throw Reply.badRequest("姓名或身份证号不正确");
            }
            if (!same(call.data().records("account.json", account.personIds().get(0)), "cardNumber", body.path("card").asText())) {
                throw Reply.badRequest("社保卡号不正确");
            }
            String sn = UUID.randomUUID().toString();
            codes(call.data()).reauth.put(sn, account.mobile());
            ObjectNode answer = object("sn", sn);
            answer.put("code", 0);
            return answer;
        }
    }

    /** Identity-based reset, step 2: the new password for the serial number. */
    @Route("PUT /user/profile/lost/passwd.action")
    public Object lostPassword(Call call) {
        JsonNode body = call.json();
        synchronized (call.data()) {
            String mobile = codes(call.data()).reauth.remove(body.path("sn").asText());
            if (mobile == null) {
                throw Reply.badRequest("请重新验证身份");
            }
            registered(call.data(), mobile).node.put("password", body.path("password").asText());
        }
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("code", 0);
        return answer;
    }

    /** Password change, step 1 (logged in): the old password checked; answers the data with a session. */
    @Route("POST /passwd/change/volidate.do")
    public Object changeCheck(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        synchronized (call.data()) {
            if (!account.node.path("password").asText().equals(body.path("orgpasswd").asText())) {
                throw Reply.badRequest("原密码不正确");
            }
            String session = UUID.randomUUID().toString();
            codes(call.data()).sessions.put(session, account.mobile());
            ObjectNode answer = ((ObjectNode) body).deepCopy();
            answer.put("account", account.mobile());
            answer.put("session", session);
            return answer;
        }
    }

    /** Password change, step 2: the new password. */
    @Route("POST /passwd/change/submit.do")
    public Object changeSubmit(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        synchronized (call.data()) {
            useSession(call.data(), body.path("session").asText(null), account.mobile());
            account.node.put("password", body.path("newpasswd").asText());
        }
        return "OK";
    }

    // ---- real-name certification

    /** The bank's record of a card (account.json: bankCards of every person), or null. */
    private static JsonNode bankCard(Data data, String bankCode, String number) {
        Iterator<JsonNode> persons = data.file("account.json").elements();
        while (persons.hasNext()) {
            for (JsonNode card : persons.next().path("bankCards")) {
                if (card.path("bankNumber").asText().equals(number)
                        && (bankCode == null || card.path("bankCode").asText().equals(bankCode))) {
                    return card;
                }
            }
        }
        return null;
    }

    /** Online (bank card) certification: the card's holder, ID number and phone must be the account's. */
    @Route("POST /uaa/bank/online/realname")
    public Object onlineRealName(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        synchronized (call.data()) {
            JsonNode card = bankCard(call.data(), null, body.path("bankAccNumber").asText());
            if (card == null) {
                return object("verifyResult", "fail", "errMsg", "银行卡号不存在");
            }
            if (!same(card, "name", body.path("name").asText()) || !same(card, "idNumber", body.path("certificateNumber").asText())
                    || !same(card, "mobile", body.path("mobileNumber").asText())
                    || !same(account.userInfo(), "idNumber", body.path("certificateNumber").asText())) {
                return object("verifyResult", "fail", "errMsg", "银行卡信息与本人信息不符");
            }
            account.userInfo().put("hasRealNameAuth", "1");
            return object("verifyResult", "success");
        }
    }

    /** Offline (bank counter) certification: detail 02 no such card, 03 ID, 04 name, 05 phone do not match. */
    @Route("POST /uaa/offline/realname")
    public Object offlineRealName(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        synchronized (call.data()) {
            JsonNode card = bankCard(call.data(), body.path("bankCode").asText(), body.path("bankNumber").asText());
            String detail = card == null ? "02"
                    : !same(card, "idNumber", body.path("idNumber").asText()) || !same(account.userInfo(), "idNumber", body.path("idNumber").asText()) ? "03"
                    : !same(card, "name", body.path("customName").asText()) ? "04"
                    : !same(card, "mobile", body.path("mobileNumber").asText()) ? "05" : "01";
            if ("01".equals(detail)) {
                account.userInfo().put("hasRealNameAuth", "1");
            }
            return object("result", detail, "detail", detail);
        }
    }

    // ---- personal info

    /** Corrects the person's address, home phone and zip code: 201 without a body. */
    @Route("POST /ehrss-si-person/api/business/person/profile")
    public Object correctProfile(Call call) {
        Data.Account account = call.account();
        JsonNode body = call.json();
        String personId = body.path("personId").asText();
        if (!account.personIds().contains(personId)) {
            throw Reply.error(403, 3, "无权修改此人的信息");
        }
        synchronized (call.data()) {
            ObjectNode info = (ObjectNode) call.data().records("persons.json", personId).get("info");
            for (String field : new String[]{"residentAddressAddress", "homePhone", "zipCode"}) {
                info.put(field, body.path(field).asText());
            }
        }
        return Reply.empty(201);
    }
}
