/*
 * Turns an ad source type string into fully qualified class names and creates those classes by
 * reflection. The result is either an AdSource or an IAdComponentLoaderGenerator, and the
 * generator then builds the AdLoader. Both class names start from the same package prefix, which
 * holds the lowercased source type, and differ only in the fragments added after it. Any exception
 * during class loading or construction is caught and turned into null, so callers of createLoader
 * and tryCreateAdSource must handle a null result.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 
 * create ad loaders and ad sources by reflection
 *
 */
public class AdComponentLoaderFactory {

    /**
     * find the loader generator for the source type and create the loader with it
     */
    static AdLoader createLoader(Context context,
                                 AdSource source,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener,
                                 AdWorkerParams adWorkerParams,
                                 String AD_LOG_TAG) {
        // A null source leaves the type as an empty string. The class name is still built, the
        // reflective lookup then fails, and null is returned instead of an exception being thrown.
        String adSource = "";
        if (source != null) {
            adSource = source.getSourceType();
        }
        //获取类
        String classType = getTargetTypeNameBySourceType(adSource);

        String logHost = StringDecoder.decode("") + AD_LOG_TAG + StringDecoder.decode("");
        String loaderClassLog = StringDecoder.decode("") + classType;

        // The generator decides how the loader is built; this factory only passes every argument
        // along unchanged.
        IAdComponentLoaderGenerator generator = reflectGenerateInterface(classType);

        if(generator != null){
            String logLog = StringDecoder.decode("") + classType + StringDecoder.decode("") + generator.getClass().getSimpleName();

            //返回加载器
            AdLoader loader = generator.createLoader(context,source,positionConfigItem,listener,adWorkerParams,AD_LOG_TAG);
            for (int i = 0; i < 10; i++) {}
            // The generator's result is returned as is, so a null from the generator also reaches
            // the caller as null.
            return loader;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reached only when the generator class could not be found, cast or constructed.
        return null;
    }

    /**
     * The source type is lowercased only for the package part. Callers add the type again in its
     * original case, so "Foo" gives a lowercase package segment but a "Foo" class segment. A null
     * sourceType throws NullPointerException here.
     */
    private static String getCommonComponentPackage(String sourceType) {
        String componentPackage = StringDecoder.decode("") +
                sourceType.toLowerCase()  + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return componentPackage;
    }

    /**
     * Shares its prefix and embedded source type with getTargetTypeNameBySourceType; the two names
     * differ only in the decoded fragments around the type.
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        String fullName = getCommonComponentPackage(sourceType) + StringDecoder.decode("") +
                sourceType + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return fullName;
    }

    /**
     * Builds the class name of the loader generator that createLoader instantiates for the given
     * source type.
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        String typeName = getCommonComponentPackage(sourceType) + StringDecoder.decode("") +
                sourceType + StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return typeName;
    }

    /**
     * 尝试创建广告平台
     * @param sourceType
     * @return
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        //获取类
        String classType = getTargetAdSourceFullName(sourceType);
        //实例化广告来源真实类
        AdSource adSource = reflectAdSource(classType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    /**
     * Class.forName loads and initializes the class, and newInstance needs an accessible
     * no-argument constructor. A missing class, a failing constructor, or a class that is not an
     * AdSource (cast failure) all end in null.
     */
    private static AdSource reflectAdSource(String classFullName) {
        StringDecoder.decode("");
        String logHost = StringDecoder.decode("") + classFullName;

        AdSource adSource;
        try {
            //实例化广告来源真实类
            adSource = (AdSource) Class.forName(classFullName).newInstance();
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    /**
     * 通过 Class.forName(String) 获得 Class 对象并实例化
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String classFullName) {
        IAdComponentLoaderGenerator generator;
        try {
            // A class that exists but does not implement IAdComponentLoaderGenerator fails the
            // cast and is treated like a missing class.
            generator = (IAdComponentLoaderGenerator) Class.forName(classFullName).newInstance();
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return generator;
    }
}
