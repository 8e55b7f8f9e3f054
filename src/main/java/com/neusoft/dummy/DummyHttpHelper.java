/*
 * Holds fixed base URL constants for test work, test home and the passport service; the first two
 * hold the same value.
 */
package com.neusoft.dummy;

public class DummyHttpHelper {
    public static final String TEST_WORK_URL = "http://192.168.163.134:8080";
    public static final String TEST_HOME_URL = "http://192.168.163.134:8080";
    public static final String PASSPORT_HTTP_URL = "http://203.0.113.10:7601/passport/";
}
