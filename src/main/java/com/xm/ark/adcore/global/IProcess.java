/*
 * Declares one shared, constant set of package names, built once when the interface is loaded.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {
    Set<String> ignoredPackages = new HashSet<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};
}
