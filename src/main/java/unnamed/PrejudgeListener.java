package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeListener {
    interface Callback2 {
    }

    void reportPrejudgeNature(PrejudgeNatureBean data, Callback2 callback);
}
