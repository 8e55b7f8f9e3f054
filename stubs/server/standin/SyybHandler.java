package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The unified interface /unifyinter.action of the older medical-insurance screens, hospitals and bookings.
 * The operation is in header bns; the body is {targetAttributeObject, targetContent}. Every
 * operation but the hospital list (8001) answers the person of the session cookie access=token.
 * Records are in syyb.json, keyed by person; a date written there as -N/+N days is rendered from
 * today in the field's format. Bookings take a number from their schedule, cancels give it back.
 */
public class SyybHandler {

    private static final String FILE = "syyb.json";

    /** The whole-city district code: a hospital search in it is not narrowed by district. */
    private static final String CITY = "210100";

    private final AtomicInteger orderNo = new AtomicInteger();

    @Route("POST /unifyinter.action")
    public Object unifyinter(Call call) {
        String bns = call.header("bns");
        JsonNode content = call.json().path("targetContent");
        if ("8001".equals(bns)) {
            return hospitals(call, content);
        }
        String personId = call.account().personIds().get(0);
        ObjectNode records = ((ObjectNode) call.data().file(FILE)).with(personId);
        switch (bns == null ? "" : bns) {
            case "0003":
                if (!records.has("mi")) {
                    throw Reply.notFound("未查到您的医保信息");
                }
                return records.get("mi");
            case "0004":
                return inRange(records.path("payments"), "payTime", content);
            case "0005":
                return inRange(records.path("treatments"), "time", content);
            case "0006":
                return page(dated(records.path("status"), "time"), 1, Integer.MAX_VALUE);
            case "0007":
                if (!records.has("card")) {
                    throw Reply.notFound("未查到您的社保卡信息");
                }
                return records.get("card");
            case "0008":
                return reportLoss(records);
            case "0009":
                return inRange(records.path("accInput"), "changeTime", content);
            case "8002":
                return clinics(call, content);
            case "8003":
                return doctors(call, content);
            case "8007":
                return schedules(call, content);
            case "8004":
                return book(call, records, personId, content);
            case "8005":
                return page(dated(records.path("orders"), "scheduleDate"), content.path("pageNo").asInt(1),
                        content.path("pageSize").asInt(10));
            case "8006":
                return cancel(call, records, content);
            default:
                throw Reply.badRequest("不支持的业务：" + bns);
        }
    }

    /** 8001: hospitals by name (part of it), district, level and whether they take bookings. */
    private Object hospitals(Call call, JsonNode content) {
        String name = content.path("name").asText("");
        String district = content.path("district").asText("");
        String level = content.path("level").asText("");
        ArrayNode found = Data.MAPPER.createArrayNode();
        for (JsonNode hospital : call.data().file(FILE).path("hospitals")) {
            if (hospital.path("name").asText().contains(name)
                    && (district.isEmpty() || CITY.equals(district) || district.equals(hospital.path("district").asText()))
                    && (level.isEmpty() || level.equals(hospital.path("level").asText()))
                    && (!content.path("onlyOrder").asBoolean() || hospital.path("order").asBoolean())) {
                found.add(without(hospital, "clinics", "district", "order"));
            }
        }
        return page(found, content.path("pageNo").asInt(1), content.path("pageSize").asInt(10));
    }

    /** 8002: the clinics of the target hospital (or of its branch), with their sub-clinics. */
    private Object clinics(Call call, JsonNode content) {
        ArrayNode found = Data.MAPPER.createArrayNode();
        for (JsonNode clinic : hospital(call, content).path("clinics")) {
            ObjectNode row = without(clinic, "subClinics");
            ArrayNode subClinics = row.putArray("subClinics");
            for (JsonNode subClinic : clinic.path("subClinics")) {
                subClinics.add(without(subClinic, "doctors"));
            }
            found.add(row);
        }
        return page(found, 1, Integer.MAX_VALUE);
    }

    /** 8003: the doctors of a sub-clinic of the target hospital. */
    private Object doctors(Call call, JsonNode content) {
        ArrayNode found = Data.MAPPER.createArrayNode();
        for (JsonNode doctor : subClinic(hospital(call, content), content.path("subClinicID").asText()).path("doctors")) {
            found.add(without(doctor, "schedules"));
        }
        return page(found, 1, Integer.MAX_VALUE);
    }

    /** 8007: a doctor's schedules, with the numbers still free. */
    private Object schedules(Call call, JsonNode content) {
        return page(dated(doctor(call, content).path("schedules"), "scheduleDate"), 1, Integer.MAX_VALUE);
    }

    /**
     * 8004: books a schedule for the person, if it has a number left. The answer's info is
     * "order number|date|time|clinic|doctor|note".
     */
    private synchronized Object book(Call call, ObjectNode records, String personId, JsonNode content) {
        JsonNode hospital = hospital(call, content);
        JsonNode subClinic = subClinic(hospital, content.path("subClinicID").asText());
        JsonNode doctor = doctor(call, content);
        ObjectNode schedule = schedule(doctor, content.path("scheduleID").asText());
        int free = schedule.path("avaiNo").asInt();
        if (free <= 0) {
            throw Reply.badRequest("该时段号源已约满，请选择其他时段");
        }
        schedule.put("avaiNo", String.valueOf(free - 1));
        String orderSn = String.format("YY%s%04d", personId.substring(1), orderNo.incrementAndGet());
        String date = render(schedule.path("scheduleDate").asText(), "yyyyMMdd");
        ObjectNode order = Data.MAPPER.createObjectNode();
        order.put("orderSn", orderSn);
        order.put("hospitalID", hospital.path("hospitalID").asText());
        order.put("subHospitalID", content.path("subHospitalID").asText());
        order.put("hospitalName", hospital.path("name").asText());
        order.put("subClinicName", subClinic.path("subClinicName").asText());
        order.put("doctorName", doctor.path("name").asText());
        order.put("scheduleDate", date);
        order.put("noon", schedule.path("noon").asText());
        order.put("patient", call.data().records("persons.json", personId).path("info").path("name").asText());
        order.put("price", schedule.path("price").asText());
        order.put("disease", content.path("disease").asText(""));
        order.put("scheduleID", schedule.path("scheduleID").asText());
        order.put("doctorID", doctor.path("doctorID").asText());
        order.put("state", "1");
        records.withArray("orders").insert(0, order);
        ObjectNode answer = Data.MAPPER.createObjectNode();
        answer.put("info", orderSn + "|" + render(date, "yyyy-MM-dd") + "|"
                + ("上午".equals(schedule.path("noon").asText()) ? "08:00-11:30" : "13:30-17:00") + "|"
                + subClinic.path("subClinicName").asText() + "|" + doctor.path("name").asText() + "|"
                + "请于就诊当日提前30分钟凭社保卡取号");
        return answer;
    }

    /** 8006: cancels a booking not yet used, and gives its number back. */
    private synchronized Object cancel(Call call, ObjectNode records, JsonNode content) {
        for (JsonNode node : records.path("orders")) {
            ObjectNode order = (ObjectNode) node;
            if (order.path("orderSn").asText().equals(content.path("orderSn").asText())) {
                if (!"1".equals(order.path("state").asText())) {
                    throw Reply.badRequest("该预约不能取消");
                }
                order.put("state", "3");
                for (JsonNode hospital : call.data().file(FILE).path("hospitals")) {
                    for (JsonNode clinic : hospital.path("clinics")) {
                        for (JsonNode subClinic : clinic.path("subClinics")) {
                            for (JsonNode doctor : subClinic.path("doctors")) {
                                for (JsonNode schedule : doctor.path("schedules")) {
                                    if (schedule.path("scheduleID").asText().equals(order.path("scheduleID").asText())) {
                                        ((ObjectNode) schedule).put("avaiNo", String.valueOf(schedule.path("avaiNo").asInt() + 1));
                                    }
                                }
                            }
                        }
                    }
                }
                return "取消成功";
            }
        }
        throw Reply.notFound("没有此预约");
    }

    /** 0008: a card can be reported lost only while it is in use ("1"); it becomes lost ("2"). */
    private synchronized Object reportLoss(ObjectNode records) {
        if (!records.has("card")) {
            throw Reply.notFound("未查到您的社保卡信息");
        }
        ObjectNode card = (ObjectNode) records.get("card");
        if (!"1".equals(card.path("cardstatus").asText())) {
            throw Reply.badRequest("社保卡当前状态不能挂失");
        }
        card.put("cardstatus", "2");
        return Data.MAPPER.createObjectNode();
    }

    /**
     * The hospital a request names (hospitalID in a booking, else the target), or its branch
     * subHospitalID; 404 if none.
     */
    private static JsonNode hospital(Call call, JsonNode content) {
        String target = content.has("hospitalID") ? content.path("hospitalID").asText()
                : call.json().path("targetAttributeObject").path("targetId").asText();
        String sub = content.path("subHospitalID").asText();
        for (JsonNode hospital : call.data().file(FILE).path("hospitals")) {
            String id = hospital.path("hospitalID").asText();
            String branch = hospital.path("subHospitalID").asText();
            if (id.equals(target) && (sub.equals(id) || sub.equals(branch))) {
                return hospital;
            }
        }
        throw Reply.notFound("没有此医院");
    }

    private static JsonNode subClinic(JsonNode hospital, String subClinicID) {
        for (JsonNode clinic : hospital.path("clinics")) {
            for (JsonNode subClinic : clinic.path("subClinics")) {
                if (subClinic.path("subClinicID").asText().equals(subClinicID)) {
                    return subClinic;
                }
            }
        }
        throw Reply.notFound("没有此科室");
    }

    private static JsonNode doctor(Call call, JsonNode content) {
        for (JsonNode doctor : subClinic(hospital(call, content), content.path("subClinicID").asText()).path("doctors")) {
            if (doctor.path("doctorID").asText().equals(content.path("doctorID").asText())) {
                return doctor;
            }
        }
        throw Reply.notFound("没有此医生");
    }

    private static ObjectNode schedule(JsonNode doctor, String scheduleID) {
        for (JsonNode schedule : doctor.path("schedules")) {
            if (schedule.path("scheduleID").asText().equals(scheduleID)) {
                return (ObjectNode) schedule;
            }
        }
        throw Reply.notFound("没有此排班");
    }

    /**
     * The records whose date field lies in [timeStart, timeEnd] (yyyyMMdd), compared to the
     * field's own precision (a yyyyMM month or a yyyy year by its first 6 or 4 digits), one page.
     */
    private static ObjectNode inRange(JsonNode list, String field, JsonNode content) {
        String start = content.path("timeStart").asText("");
        String end = content.path("timeEnd").asText("");
        if (start.length() != 8 || end.length() != 8) {
            throw Reply.badRequest("查询时间段不正确");
        }
        ArrayNode found = Data.MAPPER.createArrayNode();
        for (JsonNode record : dated(list, field)) {
            String date = record.path(field).asText();
            int n = Math.min(8, date.length());
            if (date.substring(0, n).compareTo(start.substring(0, n)) >= 0
                    && date.substring(0, n).compareTo(end.substring(0, n)) <= 0) {
                found.add(record);
            }
        }
        return page(found, content.path("pageNo").asInt(1), content.path("pageSize").asInt(10));
    }

    /** Copies of the records, their date field rendered from today (see the file's "_dates"). */
    private static ArrayNode dated(JsonNode list, String field) {
        ArrayNode rows = Data.MAPPER.createArrayNode();
        for (JsonNode record : list) {
            ObjectNode row = record.deepCopy();
            String value = row.path(field).asText();
            String pattern = "yyyyMMdd";
            if ("time".equals(field)) {
                pattern = "yyyyMMdd093000";
            } else if ("payTime".equals(field)) {
                pattern = "2".equals(row.path("identity").asText()) ? "yyyy" : "yyyyMM";
            }
            row.put(field, render(value, pattern));
            rows.add(row);
        }
        return rows;
    }

    /** A -N/+N day offset in the pattern; any other value as it is. */
    private static String render(String value, String pattern) {
        if (value.matches("[-+]\\d+")) {
            return LocalDate.now().plusDays(Long.parseLong(value)).format(DateTimeFormatter.ofPattern(pattern));
        }
        if (value.matches("\\d{8}") && !"yyyyMMdd".equals(pattern)) {
            return LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern(pattern));
        }
        return value;
    }

    private static ObjectNode without(JsonNode node, String... fields) {
        ObjectNode copy = node.deepCopy();
        copy.remove(java.util.Arrays.asList(fields));
        return copy;
    }

    private static ObjectNode page(ArrayNode found, int pageNo, int pageSize) {
        int from = (int) Math.min(found.size(), (long) (pageNo - 1) * pageSize);
        int to = (int) Math.min(found.size(), (long) from + pageSize);
        ObjectNode page = Data.MAPPER.createObjectNode();
        ArrayNode content = page.putArray("content");
        for (int i = from; i < to; i++) {
            content.add(found.get(i));
        }
        page.put("totalElements", found.size());
        page.put("number", pageNo - 1);
        page.put("size", Math.min(pageSize, found.size()));
        page.put("first", pageNo == 1);
        page.put("last", to >= found.size());
        return page;
    }
}
