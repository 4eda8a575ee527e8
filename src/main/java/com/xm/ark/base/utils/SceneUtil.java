package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Ids of one ad session / one statistics record.
 */
public class SceneUtil {

    private static final Random sRandom = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return sRandom.nextInt(Integer.MAX_VALUE);
    }
}
