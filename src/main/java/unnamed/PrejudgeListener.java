/*
 * Lets the host receive natural-traffic prejudgment data and answer with a Boolean result through
 * Callback2.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeListener {
    interface Callback2 {
        /**
         * 接入方给出的自然量预判结果
         */
        void prejudgeResult(Boolean isNature);
    }

    void reportPrejudgeNature(PrejudgeNatureBean data, Callback2 callback);
}
