package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Insurance profile, insured companies and records, personal numbers, service institutions
 * (my-insurance and institution screens).
 */
public class InsuranceHandler {

    private static final String FILE = "insurance.json";

    /** The insurance codes of each field of the overview's insureProfile. */
    private static final String[][] PROFILE_CODES = {
            {"yl", "110"}, {"ylJgsy", "120"}, {"ylJm", "170"}, {"sy", "210"},
            {"yil", "310"}, {"yilJm", "390"}, {"gs", "410"}, {"shy", "510"}};

    /**
     * The companies a person is or was insured through. One payload serves the insured-company
     * list (name, organizationCode), the print's agency code (agencyCode) and personal payment
     * (companyId, insurantType, paymentState).
     */
    @Route("GET /ehrss-si-person/api/rights/insure/company/{personId}")
    public Object companies(Call call) {
        return call.data().list(FILE, call.person("personId"), "companies");
    }

    /** A person's insurance records, each with the name and code of its company. */
    @Route("GET /ehrss-si-person/api/rights/insure/{personId}")
    public Object insured(Call call) {
        String personId = call.person("personId");
        ArrayNode records = Data.MAPPER.createArrayNode();
        for (JsonNode record : call.data().list(FILE, personId, "insured")) {
            records.add(withCompany(call, personId, record));
        }
        return records;
    }

    /**
     * The records under one personal number of the caller's persons (token in the access cookie);
     * 404 if the caller has none under it.
     */
    @Route("GET /rights/insure/{personNo}")
    public Object personalNumber(Call call) {
        String personNo = call.path("personNo");
        ArrayNode records = Data.MAPPER.createArrayNode();
        for (String personId : call.account().personIds()) {
            for (JsonNode record : call.data().list(FILE, personId, "insured")) {
                if (personNo.equals(record.path("personNumber").asText())) {
                    records.add(withCompany(call, personId, record));
                }
            }
        }
        if (records.size() == 0) {
            throw Reply.notFound("未查到个人编号" + personNo + "的参保信息");
        }
        return records;
    }

    /**
     * The overview of one of the caller's persons, by person number: profile (from the person's
     * record), card, balances, and each insurance's state from the records (the best state of any
     * record of that insurance: 1 paying, 2 interrupted, 3 ended, 0 never insured).
     */
    @Route("GET /ehrss-si-person/api/rights/persons/overview/{personNumber}")
    public Object overview(Call call) {
        String personNumber = call.path("personNumber");
        String personId = null;
        for (JsonNode person : call.account().userInfo().path("associatedPersons")) {
            if (personNumber.equals(person.path("personNumber").asText())) {
                personId = person.path("id").asText();
            }
        }
        if (personId == null) {
            throw Reply.error(403, 3, "无权查询此人的信息");
        }
        JsonNode data = call.data().records(FILE, personId).path("overview");
        JsonNode info = call.data().records("persons.json", personId).path("info");
        ObjectNode overview = Data.MAPPER.createObjectNode();
        for (String field : new String[]{"zynj", "medicalBalance", "empAccountSum", "residentAccountSum"}) {
            overview.put(field, data.path(field).asText());
        }
        ObjectNode profile = overview.putObject("personProfile");
        profile.put("name", info.path("name").asText());
        profile.put("idType", info.path("idType").asText());
        profile.put("idNumber", info.path("idNumber").asText());
        profile.put("personNumber", personNumber);
        profile.put("personType", data.path("personType").asText());
        overview.set("personCardDTO", data.path("card").deepCopy());
        ObjectNode insureProfile = overview.putObject("insureProfile");
        for (String[] field : PROFILE_CODES) {
            int best = 0;
            for (JsonNode record : call.data().list(FILE, personId, "insured")) {
                if (field[1].equals(record.path("insuranceCode").asText())) {
                    int state = record.path("paymentState").asInt();
                    if (best == 0 || (state != 0 && state < best)) {
                        best = state;
                    }
                }
            }
            insureProfile.put(field[0], String.valueOf(best));
        }
        return overview;
    }

    /**
     * One page of the service institutions of a type in a region: a city code such as 120000
     * covers every district code under it (1201xx, ...). Pages are numbered from 1.
     */
    @Route("GET /local/lbs/info")
    public Object institutions(Call call) {
        String type = call.required("orgtype");
        String city = call.required("citycode");
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(call.required("pageno"));
            pageSize = Integer.parseInt(call.required("pagesize"));
        } catch (NumberFormatException e) {
            throw Reply.badRequest("分页参数错误");
        }
        if (pageNo < 1 || pageSize < 1) {
            throw Reply.badRequest("分页参数错误");
        }
        String prefix = city;
        while (prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        ArrayNode found = Data.MAPPER.createArrayNode();
        for (JsonNode place : call.data().file(FILE).path("institutions")) {
            if (type.equals(place.path("orgtype").asText()) && place.path("regioncode").asText().startsWith(prefix)) {
                ObjectNode row = found.addObject();
                row.put("infoid", place.path("infoid").asText());
                row.put("orgname", place.path("orgname").asText());
            }
        }
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        ObjectNode page = Data.MAPPER.createObjectNode();
        ArrayNode content = page.putArray("content");
        for (int i = from; i < to; i++) {
            content.add(found.get(i));
        }
        page.put("totalElements", found.size());
        page.put("totalPages", (found.size() + pageSize - 1) / pageSize);
        page.put("number", pageNo - 1);
        page.put("size", pageSize);
        page.put("first", pageNo == 1);
        page.put("last", to >= found.size());
        return page;
    }

    /** One institution's name and position; 404 for an unknown one. */
    @Route("GET /local/lbs/info/detail/{infoid}")
    public Object institution(Call call) {
        String infoid = call.path("infoid");
        for (JsonNode place : call.data().file(FILE).path("institutions")) {
            if (infoid.equals(place.path("infoid").asText())) {
                return place;
            }
        }
        throw Reply.notFound("没有此机构：" + infoid);
    }

    /** A record with its company's name and organization code added. */
    private static ObjectNode withCompany(Call call, String personId, JsonNode record) {
        ObjectNode row = ((ObjectNode) record).deepCopy();
        for (JsonNode company : call.data().list(FILE, personId, "companies")) {
            if (company.path("companyId").asText().equals(record.path("companyId").asText())) {
                row.put("name", company.path("name").asText());
                row.put("organizationCode", company.path("organizationCode").asText());
            }
        }
        return row;
    }
}
