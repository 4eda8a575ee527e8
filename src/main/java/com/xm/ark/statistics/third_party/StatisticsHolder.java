/*
 * Lazily creates one process-wide IThirdPartyStatistics using double-checked locking. getInstance
 * reads the volatile field without a lock. Only when it is null does it lock on the
 * IThirdPartyStatistics class object, check again and call initInstance. initInstance instantiates
 * the class configured in the scene ad service by reflection. It falls back to DefaultStatistics
 * when the parameters are empty, no class is configured or construction fails.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 *
 * Description      : 第三方统计类持有者，双重校验
 *
 */
public class StatisticsHolder {

    /**
     * volatile, so a thread that sees a non-null reference also sees the fully constructed object.
     */
    private static volatile IThirdPartyStatistics instance;



    public static IThirdPartyStatistics getInstance() {
        if (instance == null){
            try {
                synchronized (IThirdPartyStatistics.class){
                    // Second check inside the lock, because another thread may have created the
                    // instance while this one waited.
                    if (instance == null){
                        initInstance();
                    }
                }
            } catch (Throwable e) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Errors from initialization, such as a null service, are rethrown unchanged.
                // instance stays null, so the next call tries again.
                throw e;
            }
        }
        // Reads the field once into a local, so the value returned is the one just checked.
        IThirdPartyStatistics result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private static void initInstance() {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (moduleSceneAdService.isSceneAdParamEmpty() || moduleSceneAdService.getThirdPartyStatisticsClass() == null) {
                instance = new DefaultStatistics();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
        } else {
            Class<? extends IThirdPartyStatistics> cls = moduleSceneAdService.getThirdPartyStatisticsClass();
            try {
                // newInstance needs an accessible no-argument constructor. Any exception it throws
                // leads to the DefaultStatistics fallback below.
                instance = cls.newInstance();
                for (int i = 0; i < 10; i++) {}
            } catch (Exception e) {
                instance = new DefaultStatistics();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
    }
}
