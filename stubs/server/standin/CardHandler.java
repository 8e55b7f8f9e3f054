package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The social-security card centre: card record, applications, reissue, loss, banks. Cards are kept
 * per person in card.json ("card"), the bank outlets per bank code under "banks". Business
 * refusals are answered with 200 and errorCode "-1" and the reason in errorInfo, as the screens
 * expect; a missing record on a query is a 404.
 */
public class CardHandler {

    private static final String FILE = "card.json";

    /** The card record (or application) of the caller's person with this personNumber. */
    @Route("GET /ehrss-si-person/api/card/lossCard")
    public synchronized Object card(Call call) {
        ObjectNode card = card(call, personOf(call, call.required("personNumber")));
        if (card == null) {
            throw Reply.notFound("未查询到社保卡信息");
        }
        return card;
    }

    /** Loss (changeType 22, lossReason 01/02) of a normal card, or un-loss (25) of a lost one. */
    @Route("POST /ehrss-si-person/api/card/lossCard")
    public synchronized Object loss(Call call) {
        JsonNode body = call.json();
        ObjectNode card = card(call, personOf(call, body.path("personNumber").asText()));
        if (card == null) {
            return result("-1", "未查询到社保卡信息");
        }
        String state = card.path("cardState").asText();
        String changeType = body.path("changeType").asText();
        if ("22".equals(changeType)) {
            String reason = body.path("lossReason").asText();
            if (!"1".equals(state)) {
                return result("-1", "社保卡当前状态不能挂失");
            }
            if (!"01".equals(reason) && !"02".equals(reason)) {
                return result("-1", "请选择挂失原因");
            }
            card.put("cardState", "2");
            card.put("lossReason", reason);
            return result("0", "挂失成功");
        }
        if ("25".equals(changeType)) {
            if (!"2".equals(state)) {
                return result("-1", "社保卡未挂失，不能解挂");
            }
            card.put("cardState", "1");
            card.remove("lossReason");
            return result("0", "解挂成功");
        }
        return result("-1", "变更类型不正确");
    }

    /** The household record (name, idNumber) of one of the caller's persons, by ID number and name. */
    @Route("GET /ehrss-si-person/api/card/apply")
    public synchronized Object police(Call call) {
        String idNumber = call.required("idNumber");
        String name = call.required("name");
        for (String personId : call.account().personIds()) {
            JsonNode info = call.data().records("persons.json", personId).path("info");
            if (idNumber.equals(info.path("idNumber").asText()) && name.equals(info.path("name").asText())) {
                ObjectNode police = Data.MAPPER.createObjectNode();
                police.put("name", name);
                police.put("idNumber", idNumber);
                return police;
            }
        }
        throw Reply.notFound("未查询到该身份证号和姓名的户籍信息");
    }

    /** A new application for a person without a card: the record then shows 制卡请求已提交. */
    @Route("POST /ehrss-si-person/api/card/apply")
    public synchronized Object apply(Call call) {
        JsonNode body = call.json();
        String personId = personOf(call, body.path("personNumber").asText());
        JsonNode info = call.data().records("persons.json", personId).path("info");
        if (!info.path("idNumber").asText().equals(body.path("idNumber").asText())
                || !info.path("name").asText().equals(body.path("name").asText())) {
            return result("-1", "申领人信息与户籍信息不符");
        }
        if (card(call, personId) != null) {
            return result("-1", "您已申领社保卡，请勿重复申领");
        }
        String refusal = checkForm(call, body);
        if (refusal != null) {
            return result("-1", refusal);
        }
        ObjectNode card = Data.MAPPER.createObjectNode();
        card.put("name", body.path("name").asText());
        card.put("idNumber", body.path("idNumber").asText());
        card.put("phone", body.path("phone").asText());
        card.put("image", body.path("image").asText());
        card.put("cardType", body.path("cardType").asText());
        card.put("serviceBank", body.path("serviceBank").asText());
        card.put("source", body.path("source").asText());
        card.put("operateAgency", "天津市社会保障卡服务中心");
        card.put("handingTime", today());
        card.put("makeCardMode", "1");
        card.put("makeCardState", "1");
        ObjectNode records = call.data().records(FILE, personId);
        records.set("card", card);
        ((ObjectNode) call.data().file(FILE)).set(personId, records);
        return result("0", "申领成功");
    }

    /** Changes an application (the photo, and phone, bank and card type as sent). */
    @Route("POST /ehrss-si-person/api/card/apply/update")
    public synchronized Object applyUpdate(Call call) {
        JsonNode body = call.json();
        ObjectNode card = card(call, personOf(call, body.path("personNumber").asText()));
        if (card == null) {
            return result("-1", "未查询到申领信息");
        }
        String refusal = checkForm(call, body);
        if (refusal != null) {
            return result("-1", refusal);
        }
        card.put("image", body.path("image").asText());
        card.put("phone", body.path("phone").asText());
        card.put("serviceBank", body.path("serviceBank").asText());
        card.put("cardType", body.path("cardType").asText());
        return result("0", "修改成功");
    }

    /** Reissue of a normal or lost card with a new photo, bank and phone: a new card is then made. */
    @Route("POST /ehrss-si-person/api/card/fill")
    public synchronized Object fill(Call call) {
        JsonNode body = call.json();
        ObjectNode card = card(call, personOf(call, body.path("personNumber").asText()));
        if (card == null) {
            return result("-1", "未查询到社保卡信息");
        }
        String state = card.path("cardState").asText();
        if (!"1".equals(state) && !"2".equals(state)) {
            return result("-1", "社保卡当前状态不能补卡");
        }
        String refusal = checkForm(call, body);
        if (refusal != null) {
            return result("-1", refusal);
        }
        card.put("image", body.path("image").asText());
        card.put("phone", body.path("phone").asText());
        card.put("serviceBank", body.path("serviceBank").asText());
        card.put("cardType", body.path("cardType").asText());
        card.put("source", body.path("channel").asText());
        card.put("handingTime", today());
        card.put("makeCardState", "1");
        return result("0", "补卡申请已提交");
    }

    /** The outlets of one bank (bankType is the bank code). */
    @Route("GET /ehrss-si-person/api/card/querybank")
    public synchronized Object banks(Call call) {
        call.account();
        JsonNode outlets = call.data().records(FILE, "banks").path(call.required("bankType"));
        if (outlets.size() == 0) {
            return result("-1", "未查询到该银行的服务网点");
        }
        ObjectNode answer = result("0", "");
        answer.set("queryBankDTO", outlets);
        return answer;
    }

    /** The person id of the caller's person with this personNumber (403 for anyone else's). */
    private static String personOf(Call call, String personNumber) {
        for (JsonNode person : call.account().userInfo().path("associatedPersons")) {
            if (person.path("personNumber").asText().equals(personNumber)) {
                return person.path("id").asText();
            }
        }
        throw Reply.error(403, 3, "无权办理此人的社保卡业务");
    }

    private static ObjectNode card(Call call, String personId) {
        JsonNode card = call.data().records(FILE, personId).get("card");
        return card instanceof ObjectNode ? (ObjectNode) card : null;
    }

    /** Why an application form can't be taken (photo, phone, bank, card type), or null. */
    private static String checkForm(Call call, JsonNode body) {
        if (body.path("image").asText().isEmpty()) {
            return "请上传照片";
        }
        if (!body.path("phone").asText().matches("1\\d{10}")) {
            return "联系电话不正确";
        }
        if (call.data().records(FILE, "banks").get(body.path("serviceBank").asText()) == null) {
            return "请选择服务银行";
        }
        String cardType = body.path("cardType").asText();
        if (!"2".equals(cardType) && !"3".equals(cardType)) {
            return "发卡类别不正确";
        }
        return null;
    }

    private static ObjectNode result(String errorCode, String errorInfo) {
        ObjectNode result = Data.MAPPER.createObjectNode();
        result.put("errorCode", errorCode);
        result.put("errorInfo", errorInfo);
        return result;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
