/*
 * Builds speed-test results tagged with a distance. It also generates a set of twenty random
 * nearby results, sorted by that distance, for display.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class NearbySpeedBean extends TestSpeedBean {

    private int distance;

    public NearbySpeedBean(int distance, Date time, String netType, double downloadSpeed, double uploadSpeed) {
        // Delay is fixed at 460 for every nearby result, while the net type still goes through the
        // parent's check.
        super(460, time, netType, downloadSpeed, uploadSpeed);
        this.distance = distance;
    }

    private static Date getRandomDate() {
        Date d = new Date();
        // delta is 0 to 119 minutes, so the date lands up to 119 minutes before now. The largest
        // offset, 7,140,000 ms, fits in an int.
        int delta = (int) (Math.random() * 120);
        long millisecAdd = -delta * 60 * 1000;
        d.setTime(d.getTime() + millisecAdd);
        return d;
    }

    /**
     * 获得附近网络测速信息
     */
    public static ArrayList<NearbySpeedBean> getRandomSpeeds() {
        ArrayList<NearbySpeedBean> speeds = new ArrayList<>();

        // Three groups give 13 + 4 + 3 = 20 entries, with downloads of 20–30, 30–100 and 5–20 and
        // uploads of 3.75–5, 7.5–15 and 2.5–3.33. Distance is a whole number from 1 to 19 times
        // 100, so 100 to 1900.
        for (int j = 0; j < 13; j++) {
            double td = Math.random() * 10 + 20;
            double us = 30 / (Math.random() * 2 + 6);
            int dis = (int) (Math.random() * 19 + 1) * 100;
            speeds.add(new NearbySpeedBean(dis, getRandomDate(), StringDecoder.decode("GX8="), td, us));
        }

        for (int j = 0; j < 4; j++) {
            double td = Math.random() * 70 + 30;
            double us = 60 / (Math.random() * 4 + 4);
            int dis = (int) (Math.random() * 19 + 1) * 100;
            speeds.add(new NearbySpeedBean(dis, getRandomDate(), StringDecoder.decode("GX8="), td, us));
        }

        for (int j = 0; j < 3; j++) {
            double td = Math.random() * 15 + 5;
            double us = 20 / (Math.random() * 2 + 6);
            int dis = (int) (Math.random() * 19 + 1) * 100;
            speeds.add(new NearbySpeedBean(dis, getRandomDate(), StringDecoder.decode("GX8="), td, us));
        }

        // Sorts ascending by distance; subtracting values of at most 1900 cannot overflow.
        Collections.sort(speeds, (a, b) -> (a.distance - b.distance));
        return speeds;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
