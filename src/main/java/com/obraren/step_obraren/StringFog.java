package com.obraren.step_obraren;

/** The other name the code uses for {@link StringDecoder}: the same pass-through. */
public final class StringFog {

    private StringFog() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
