package standin;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Logging in, refreshing tokens and the logged-in person's own record.
 */
public class AuthHandler {

    /**
     * Password login (grant_type=password&username&password&scope, a posted form) or refresh
     * (grant_type=refresh_token&refresh_token).
     */
    @Route("POST /uaa/oauth/token")
    public Object token(Call call) {
        if ("password".equals(call.query("grant_type"))) {
            return login(call);
        }
        if (!"refresh_token".equals(call.query("grant_type"))) {
            throw Reply.badRequest("不支持的授权方式");
        }
        return call.data().refresh(call.required("refresh_token"));
    }

    private static Object login(Call call) {
        Data.Account account = call.data().accountByMobile(call.required("username"));
        if (account == null || !account.node.path("password").asText().equals(call.query("password"))) {
            throw Reply.error(400, 1, "用户名或密码错误");
        }
        return call.data().issueToken(account);
    }

    /** The person's own record (PersonInfo). */
    @Route("GET /ehrss-si-person/api/rights/persons/{personId}")
    public Object person(Call call) {
        JsonNode info = call.data().records("persons.json", call.person("personId")).get("info");
        if (info == null) {
            throw Reply.notFound("没有此人的信息");
        }
        return info;
    }
}
