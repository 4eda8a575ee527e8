package com.xm.ark.base.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times of the phases of each OkHttp call (by URL), recorded by NetworkOkhttpListener.
 */
public class NetWatchUtil {

    private static final Map<String, Map<String, Long>> sTimes = new ConcurrentHashMap<>();

    private static void save(String url, String phase) {
        if (url == null) {
            return;
        }
        Map<String, Long> phases = sTimes.get(url);
        if (phases == null) {
            phases = new LinkedHashMap<>();
            sTimes.put(url, phases);
        }
        synchronized (phases) {
            phases.put(phase, System.currentTimeMillis());
        }
    }

    /** the recorded phases of a URL: phase name to time in ms */
    public static Map<String, Long> getTimes(String url) {
        return sTimes.get(url);
    }

    public static void saveCallStart(String url) {
        save(url, "CallStart");
    }

    public static void saveCallEnd(String url) {
        save(url, "CallEnd");
    }

    public static void saveCallFail(String url) {
        save(url, "CallFail");
    }

    public static void saveConnectStart(String url) {
        save(url, "ConnectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "ConnectEnd");
    }

    public static void saveDnsStart(String url) {
        save(url, "DnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "DnsEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "RequestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "RequestBodyEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "RequestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "RequestHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "ResponseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "ResponseBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "ResponseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "ResponseHeadersEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "SecureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "SecureConnectEnd");
    }
}
