/*
 * Wraps an AdLoader so that sorting places the highest getEcpmByProperty first, with no further
 * tie-breaking rules.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

/**
 * 类描述: ecpm包装类
 * 功能描述:包装 ad loader 类,按ecpm排序
 */
public class LoaderEcpmWrapper implements Comparable {
    public final AdLoader loader;

    public LoaderEcpmWrapper(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        return compareEcpm((LoaderEcpmWrapper) o);
    }

    /**
     * Example: eCPM 5.0 against 3.0 gives -1. The same loader gives 0. Two different loaders with
     * equal eCPM give 1 whichever side calls, so the caller is always placed after the argument.
     */
    public int compareEcpm(LoaderEcpmWrapper wrapper) {
        AdLoader first = loader;
        AdLoader second = wrapper.loader;
        if (first.getEcpmByProperty() > second.getEcpmByProperty()) {
            return -1;
        }
        if (first.getEcpmByProperty() < second.getEcpmByProperty()) {
            return 1;
        }
        if (first == second) {
            return 0;
        }
        return 1;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() + StringDecoder.decode("") + loader.getWeightL() + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("") + loader.getEcpm() + "}";
    }
}
