package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootChecker {

    public static String sharedText = "";

    // Runs a command and compares the first line of its output with an expected value
    public static boolean runSuCheck() {
        Process process;
        boolean rooted = false;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader isr = new InputStreamReader(process.getInputStream());
            BufferedReader bf = new BufferedReader(isr);
            String writeStr = StringDecoder.decode("");
            String line = bf.readLine();
            if (writeStr.equals(line)) {
                rooted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rooted;
    }

    private static boolean isRooted = false;

    public static boolean getRootedFlag() {
        return isRooted;
    }

    public static void setRooted(boolean rooted) {
        isRooted = rooted || runSuCheck();
    }
}
