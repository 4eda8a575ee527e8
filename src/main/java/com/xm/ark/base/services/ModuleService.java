/*
 * Builds and holds one instance per module service interface. init walks the static table of
 * interface canonical names and implementation class names, creates each implementation by
 * reflection, falls back to tryGenerateDefaultImplement when that fails, calls init(application)
 * on the result and stores it under the same canonical name. getService only reads that store, so
 * it must run after init.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public class ModuleService {

    // interface canonical name -> implementation class name
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        // Keys are canonical names because getService looks services up by
        // clazz.getCanonicalName(), and the values are the class names that init loads.
        sServiceNameMap.put(IModuleSceneAdService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ISdkConfigService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IUserService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ISupportService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(ITuiaAdService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IWeChatService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IAliSdkService.class.getCanonicalName(), StringDecoder.decode(""));
        sServiceNameMap.put(IInnerBuyService.class.getCanonicalName(), StringDecoder.decode(""));
    }

    /**
     * Filled only by init, which uses the same keys as sServiceNameMap.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        // Unchecked cast: it yields null when init has not stored an entry for clazz.
        T service = (T) sModuleServiceMap.get(clazz.getCanonicalName());

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return service;
    }

    public static void init(Application application) {
        // A non-empty map means init already ran, so later calls do nothing. If an earlier run
        // threw partway, the services stored so far stay and the rest are never built.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            String className = entry.getValue();
            Object service = null;
            try {
                // Any exception is caught here, including a missing class, a failed constructor or
                // a class that does not implement IModuleService, and each one sends control to
                // the fallback.
                service = (IModuleService) Class.forName(className).newInstance();
            } catch (Exception e) {
                String msg = StringDecoder.decode("") + className + StringDecoder.decode("");
                // fall back to a mock implementation when the module is missing
                service = tryGenerateDefaultImplement(key);
            }

            IModuleService moduleService = (IModuleService) service;

            // Each service is initialised before it is stored, and HashMap order is unspecified. A
            // service whose init calls getService may therefore get null for a sibling that is not
            // stored yet.
            moduleService.init(application);
            sModuleServiceMap.put(key, moduleService);
        }
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String interfaceName) {
        // The fallback class name is the interface name plus a decoded suffix.
        String className2 = StringDecoder.decode("");
        String appName = interfaceName + className2;
        IModuleService service;
        try {
            Class<?> theClass;
            theClass = Class.forName(appName);
            service = null;
            // When that name is an interface, the first ServiceLoader provider wins. A bad
            // provider configuration is printed and ignored.
            if (theClass.isInterface()) {
                // the module's implementation as the app declares it (META-INF/services), else the
                // interface's nested stand-in (EmptyService)
                try {
                    for (Object declared : ServiceLoader.load(theClass, theClass.getClassLoader())) {
                        service = (IModuleService) declared;
                        break;
                    }
                } catch (ServiceConfigurationError error) {
                    error.printStackTrace();
                }
                if (service == null) {
                    // The first public member class that implements the interface is taken.
                    for (Class<?> nested : theClass.getClasses()) {
                        if (theClass.isAssignableFrom(nested)) {
                            theClass = nested;
                            break;
                        }
                    }
                }
            }
            // If neither step found anything, theClass is still an interface, newInstance throws,
            // and the catch below turns that into an IllegalStateException.
            if (service == null) {
                service = (IModuleService) theClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message joins appName, interfaceName and the cause's message. The exception
            // escapes init and stops the remaining entries.
            String msg = StringDecoder.decode("") + appName + StringDecoder.decode("") + interfaceName
                    + StringDecoder.decode("") + e.getMessage();
            for (int i = 0; i < 10; i++) {}
            throw new IllegalStateException(msg);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return service;
    }
}
