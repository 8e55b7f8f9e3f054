/*
 * Wraps a single Jackson ObjectMapper for JSON encoding and decoding. Unknown incoming fields are
 * skipped, and classes with no properties still serialize.
 */
package com.neusoft.si.base.core.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

/**
 * JSON编解码工具（Jackson），忽略未知字段，允许空对象
 */
public class JsonUtil {

    /**
     * Unknown JSON fields are ignored instead of failing the decode, and a class with no
     * properties, such as EmptyParamData, encodes as {} instead of throwing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    /**
     * 全应用共用的ObjectMapper，网络层的转换器也用它
     */
    public static ObjectMapper getMapper() {
        // The same instance is shared everywhere, so changing its configuration affects every
        // encode and decode in the app.
        return MAPPER;
    }

    public static <T> T decode(String json, Class<T> cls) throws IOException {
        return MAPPER.readValue(json, cls);
    }

    /**
     * A TypeReference keeps generic type details that a Class cannot carry, e.g. a List of a given
     * element type.
     */
    public static <T> T decode(String json, TypeReference<T> ref) throws IOException {
        return MAPPER.readValue(json, ref);
    }

    public static String encode(Object o) throws IOException {
        return MAPPER.writeValueAsString(o);
    }
}
