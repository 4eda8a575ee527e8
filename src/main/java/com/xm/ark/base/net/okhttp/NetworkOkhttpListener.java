/*
 * Records per-request timing milestones for OkHttp by hooking the client's event callbacks and
 * passing each phase to NetWatchUtil. A factory builds one listener per call, so the URL captured
 * when the call starts stays with that call and keys every later milestone. OkHttp fires the hooks
 * in order: call start, DNS, connect and TLS, request headers and body, response headers and body,
 * then call end or call failure. Reusing a pooled connection skips the DNS and connect stages.
 * Connection failures, acquisitions and releases go to the base class without being recorded.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Okhttp 执行时间建监听
 */
public class NetworkOkhttpListener extends EventListener {
    /**
     * URL of the call this instance watches. It is null until callStart runs, but OkHttp delivers
     * callStart first, so in practice it is set before any other hook reads it.
     */
    private String mUrl;

    /**
     * Each get() returns a new factory, and its create method returns a fresh listener for every
     * call, so concurrent requests never share mUrl. With one shared listener, overlapping calls
     * would overwrite each other's URL.
     */
    public static Factory get() {
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                NetworkOkhttpListener listener = new NetworkOkhttpListener();
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

                return listener;
            }
        };
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return factory;
    }
    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Terminal event for a successful call. OkHttp sends no further events for the call after
        // this or callFailed.
        NetWatchUtil.saveCallEnd(mUrl);
        for (int j = 0 ; j<10 ;j++){

        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Terminal event when the call fails at any stage, including DNS, connect or reading the
        // response. For a given call, OkHttp fires either this or callEnd, never both.
        NetWatchUtil.saveCallFail(mUrl);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL text, query string included, becomes the key. Two calls to the same URL
        // running at once therefore produce identical keys.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Fires only when a new socket is opened. On a pooled connection neither connectStart nor
        // connectEnd fires, so those records may be absent.
        NetWatchUtil.saveConnectEnd(mUrl);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // A failed attempt is not recorded. OkHttp may try another route, which fires connectStart
        // again under the same URL.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        for (int j = 0 ; j<10 ;j++){

        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(mUrl);
        for (int j = 0 ; j<10 ;j++){

        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Not recorded. This fires for pooled connections as well as new ones.
        super.connectionAcquired(call, connection);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void dnsEnd(Call call, String s, List<InetAddress> list) {
        super.dnsEnd(call, s, list);
        // The DNS start and end pair brackets the host lookup and is absent when a connection is
        // reused.
        NetWatchUtil.saveDnsEnd(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void dnsStart(Call call, String s) {
        super.dnsStart(call, s);
        NetWatchUtil.saveDnsStart(mUrl);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // Request body events fire only when the request carries a body, which for
        // OkhttpNetRequest means a POST with data.
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(mUrl);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Fires once the response body has been fully read and closed.
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // The secure-connect pair fires only for HTTPS connections that open a new socket.
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
