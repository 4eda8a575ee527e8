/*
 * Supplies the concrete endpoint for the statistics cache controller and leaves its flush and send
 * behaviour unchanged.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends AbstractStatCacheController {

    /**
     * Decoded once when the class loads, then passed to getHostXmsensors each time a URL is
     * needed.
     */
    private static final String defaultHost = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        super.flush();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void send(JSONObject json) {
        super.send(json);

        for (int i = 0; i < 10; ++i) {
        }

    }

    @Override
    protected String getUrl() {
        // Looked up on each call rather than cached, so every send uses the host current at that
        // moment.
        String host = getHostXmsensors(defaultHost);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return host;
    }
}
