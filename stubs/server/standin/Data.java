package standin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in backend holds: the accounts, the tokens it issued, and the records of each
 * person, read from the JSON files in stubs/server/data and changed in memory by what the app
 * submits.
 */
public class Data {

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** How long an access token lives, in milliseconds. */
    long tokenLifetime = Long.getLong("standin.tokenSeconds", 1800L) * 1000L;

    private final File dir;
    private final Map<String, JsonNode> files = new HashMap<>();
    private final Map<String, ObjectNode> states = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();

    Data(File dir) {
        this.dir = dir;
    }

    /** The tree of a data file, read once and then kept (and changed) in memory. */
    public synchronized JsonNode file(String name) {
        JsonNode node = files.get(name);
        if (node == null) {
            try {
                node = MAPPER.readTree(new File(dir, name));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in data " + name, e);
            }
            files.put(name, node);
        }
        return node;
    }

    /** A named piece of state kept in memory only (an empty object at first). */
    public synchronized ObjectNode state(String name) {
        ObjectNode node = states.get(name);
        if (node == null) {
            node = MAPPER.createObjectNode();
            states.put(name, node);
        }
        return node;
    }

    /** The records of one person in a data file keyed by person id (an empty object if none). */
    public ObjectNode records(String fileName, String personId) {
        JsonNode node = file(fileName).get(personId);
        return node instanceof ObjectNode ? (ObjectNode) node : MAPPER.createObjectNode();
    }

    /** A list of a person's records (an empty list if none). */
    public ArrayNode list(String fileName, String personId, String field) {
        JsonNode node = records(fileName, personId).get(field);
        return node instanceof ArrayNode ? (ArrayNode) node : MAPPER.createArrayNode();
    }

    /** One account of accounts.json. */
    public class Account {
        public final ObjectNode node;

        Account(ObjectNode node) {
            this.node = node;
        }

        public String mobile() {
            return node.path("mobile").asText();
        }

        public ObjectNode userInfo() {
            return (ObjectNode) node.get("userInfo");
        }

        /** The ids of the persons the account holds; the first is the owner. */
        public List<String> personIds() {
            List<String> ids = new ArrayList<>();
            for (JsonNode person : userInfo().path("associatedPersons")) {
                ids.add(person.path("id").asText());
            }
            return ids;
        }
    }

    private static class Token {
        final Account account;
        final long expires;

        Token(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    public synchronized Account accountByMobile(String mobile) {
        for (JsonNode node : file("accounts.json")) {
            if (node.path("mobile").asText().equals(mobile)) {
                return new Account((ObjectNode) node);
            }
        }
        return null;
    }

    /** A new account (registration). */
    public synchronized Account addAccount(ObjectNode node) {
        ((ArrayNode) file("accounts.json")).add(node);
        return new Account(node);
    }

    /** Issues an access token and a refresh token, in the shape of an OAuth2 token answer. */
    public synchronized ObjectNode issueToken(Account account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, new Token(account, System.currentTimeMillis() + tokenLifetime));
        refreshTokens.put(refresh, new Token(account, Long.MAX_VALUE));
        ObjectNode answer = MAPPER.createObjectNode();
        answer.put("access_token", access);
        answer.put("token_type", "Bearer");
        answer.put("refresh_token", refresh);
        answer.put("expires_in", tokenLifetime / 1000);
        answer.put("scope", "mobile");
        answer.set("user_info", account.userInfo());
        return answer;
    }

    /** Exchanges a refresh token (used once) for new tokens; 401 for an unknown one. */
    public synchronized ObjectNode refresh(String refreshToken) {
        Token token = refreshTokens.remove(refreshToken);
        if (token == null) {
            throw Reply.error(401, 1, "登录已失效，请重新登录");
        }
        return issueToken(token.account);
    }

    /** 401 without a known token, 403 with an expired one. */
    public synchronized Account accountForToken(String access) {
        Token token = access != null ? tokens.get(access) : null;
        if (token == null) {
            throw Reply.error(401, 1, "请先登录");
        }
        if (token.expires < System.currentTimeMillis()) {
            throw Reply.error(403, 2, "登录已过期");
        }
        return token.account;
    }

    /** Makes every access token issued so far expired (tests of the refresh). */
    public synchronized void expireTokens() {
        for (Map.Entry<String, Token> entry : tokens.entrySet()) {
            entry.setValue(new Token(entry.getValue().account, 0));
        }
    }
}
