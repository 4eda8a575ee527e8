/*
 * Reports one optional library, found by its class name. If the class loads, the version returned
 * by a static method is recorded and a fixed warning is added; if it does not load, only a named
 * result is added.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ClassCheck extends CheckTask {

    /**
     * Instantiates a new Class check.
     *
     * @param parent the parent
     */
    ClassCheck(CheckTask parent) {
        super(parent);
    }

    @Override
    public void execute(Context context) {
        try {
            Class clz = Class.forName(StringDecoder.decode(""));
            try {
                Method getVersionName = clz.getDeclaredMethod(StringDecoder.decode(""));
                // The Class object is passed as the receiver, which a static method ignores. A
                // reflection failure only skips the version line, and the warning below is still
                // added.
                String version = (String) getVersionName.invoke(clz);
                addTextResult(getName(), version);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }

            addWarning(getInfo());
        } catch (ClassNotFoundException e) {
            // A missing class gives a named result that includes this check's own separator.
            addNamedResult(getName());
        }
    }


    String getInfo() {
        return StringDecoder.decode("");
    }

    @Override
    String getName() {
        return StringDecoder.decode("");
    }

    @Override
    String getSeparator() {
        return StringDecoder.decode("");
    }
}
