/*
 * Holds two package-private strings, decoded once when the class loads.
 */
package com.quavafen.web.handle.ecpm;

import com.obraren.step_obraren.StringDecoder;

public class EcpmConstants {
    static String scope = StringDecoder.decode("");
    static String key = StringDecoder.decode("");

}
