/*
 * Maps an ad loader's source and ad type id to an AdSourceType category using a static two-level
 * lookup table. The static initializer fills sourceTypeMap once, when the class is initialized,
 * with one inner map per source key, each from integer ad type ids to categories.
 * resolveSourceType then reads the loader's source type as the outer key and its ad type as the
 * inner key. A missing source, a PlaceholderAdSource, or a miss at either level yields
 * AdSourceType.OTHER, so callers get a non-null result.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and one static method; nothing here needs an instance.
 */
public class AdSourceTypeResolver {

    // source type -> (ad type id -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap;

    static {
        // Class initialization runs this block before resolveSourceType can be called, so every
        // table is in place before the first lookup.
        sourceTypeMap = new HashMap<>();
        Map<Integer, AdSourceType> sourceMap = new HashMap<>();
        // Each inner map is registered under its outer key before it is filled. This works because
        // the outer map holds a reference to the same HashMap, so the puts that follow are visible
        // through sourceTypeMap. If two outer keys were equal, the later put would replace the
        // earlier inner map and that table could no longer be reached.
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        // Several ids may share one category. Here 3, 5 and 7 all resolve to FEED, so a loader
        // with ad type 5 under this key gets FEED, while ad type 4 is absent and falls back to
        // OTHER.
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.REWARD_VIDEO);
        sourceMap.put(7, AdSourceType.FEED);
        sourceMap.put(8, AdSourceType.SPLASH);
        sourceMap.put(9, AdSourceType.INTERACTION);
        sourceMap.put(10, AdSourceType.BANNER);
        sourceMap.put(11, AdSourceType.INTERACTION);
        sourceMap.put(12, AdSourceType.FULL_VIDEO);

        // Reassigning the local only redirects later puts to a fresh map. The previous table stays
        // stored in sourceTypeMap and is not changed again.
        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.INTERACTION);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FULL_VIDEO);
        sourceMap.put(6, AdSourceType.INTERACTION);
        sourceMap.put(7, AdSourceType.SPLASH);
        sourceMap.put(8, AdSourceType.FEED);
        sourceMap.put(12, AdSourceType.INTERACTION);
        sourceMap.put(15, AdSourceType.INTERACTION);
        sourceMap.put(16, AdSourceType.FEED);
        sourceMap.put(17, AdSourceType.FEED);
        sourceMap.put(20, AdSourceType.BANNER);
        sourceMap.put(21, AdSourceType.BANNER);
        sourceMap.put(23, AdSourceType.BANNER);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(2, AdSourceType.SPLASH);
        sourceMap.put(3, AdSourceType.FEED);
        // Insertion order does not matter in a HashMap, so 9 placed before 4 behaves the same as
        // sorted order.
        sourceMap.put(9, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.REWARD_VIDEO);
        sourceMap.put(7, AdSourceType.BANNER);
        sourceMap.put(8, AdSourceType.INTERACTION);
        sourceMap.put(10, AdSourceType.INTERACTION);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.FEED);
        sourceMap.put(3, AdSourceType.INTERACTION);
        sourceMap.put(4, AdSourceType.BANNER);
        sourceMap.put(5, AdSourceType.FULL_VIDEO);
        sourceMap.put(6, AdSourceType.SPLASH);
        sourceMap.put(7, AdSourceType.INTERACTION);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.FEED);
        sourceMap.put(3, AdSourceType.INTERACTION);
        sourceMap.put(4, AdSourceType.REWARD_VIDEO);
        sourceMap.put(5, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.BANNER);
        sourceMap.put(2, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        // Mapping an id explicitly to OTHER returns the same result as leaving it out, because
        // resolveSourceType turns a miss into OTHER as well.
        sourceMap.put(2, AdSourceType.OTHER);
        sourceMap.put(3, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.OTHER);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(5, AdSourceType.OTHER);
        sourceMap.put(6, AdSourceType.REWARD_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.FEED);
        sourceMap.put(2, AdSourceType.INTERACTION);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.SPLASH);
        sourceMap.put(5, AdSourceType.REWARD_VIDEO);
        sourceMap.put(6, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.FEED);
        sourceMap.put(3, AdSourceType.INTERACTION);
        // Ids 1 and 4 both give REWARD_VIDEO, and 2 and 5 both give FEED, so distinct ad type ids
        // can resolve to one category within a table.
        sourceMap.put(4, AdSourceType.REWARD_VIDEO);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(7, AdSourceType.BANNER);
        sourceMap.put(6, AdSourceType.SPLASH);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.FULL_VIDEO);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.OTHER);
        sourceMap.put(7, AdSourceType.SPLASH);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(2, AdSourceType.INTERACTION);
        sourceMap.put(3, AdSourceType.FEED);
        sourceMap.put(4, AdSourceType.INTERACTION);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.BANNER);
        sourceMap.put(2, AdSourceType.SPLASH);
        sourceMap.put(3, AdSourceType.INTERACTION);
        sourceMap.put(4, AdSourceType.FEED);
        sourceMap.put(5, AdSourceType.REWARD_VIDEO);
        sourceMap.put(6, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(3, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(3, AdSourceType.FULL_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.FEED);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(3, AdSourceType.INTERACTION);
        sourceMap.put(4, AdSourceType.SPLASH);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(3, AdSourceType.FULL_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(5, AdSourceType.BANNER);
        sourceMap.put(6, AdSourceType.FEED);
        sourceMap.put(7, AdSourceType.INTERACTION);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.REWARD_VIDEO);
        sourceMap.put(8, AdSourceType.FEED);
        sourceMap.put(6, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(5, AdSourceType.BANNER);
        sourceMap.put(8, AdSourceType.FEED);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(1, AdSourceType.SPLASH);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(8, AdSourceType.FEED);
        sourceMap.put(9, AdSourceType.FEED);
        sourceMap.put(12, AdSourceType.INTERACTION);

        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);
        sourceMap.put(2, AdSourceType.REWARD_VIDEO);
        sourceMap.put(4, AdSourceType.INTERACTION);
        sourceMap.put(1, AdSourceType.SPLASH);


        // This table stays empty, so every ad type looked up under its key misses and resolves to
        // OTHER.
        sourceMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(""), sourceMap);

    }
    /**
     * Expects a non-null adLoader, since it is dereferenced at once. The method only reads
     * sourceTypeMap and never writes to it. Worked case: a loader whose source type matches the
     * first table's key and whose ad type is 6 returns REWARD_VIDEO. The same loader with ad type
     * 4 returns OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader){
        AdSourceType sourceType = null;
        AdSource source = adLoader.getSource();
        // A null source and a PlaceholderAdSource both skip the table lookup entirely, leaving
        // sourceType null so that it becomes OTHER below.
        if (source != null && !(source instanceof PlaceholderAdSource)){
            final Map<Integer, AdSourceType> integerAdSourceTypeMap = sourceTypeMap.get(adLoader.getSource().getSourceType());
            // A source type with no registered table gives a null inner map. The check prevents a
            // NullPointerException on the second lookup and leaves the result to the OTHER
            // fallback.
            if (integerAdSourceTypeMap != null){
                sourceType = integerAdSourceTypeMap.get(adLoader.getAdType());
            }
        }
        // This single fallback covers every miss: no source, a placeholder source, an unknown
        // source type, or an ad type absent from its table.
        if (sourceType == null){
            sourceType = AdSourceType.OTHER;
        }
        // This block only prints a message to standard output when both conditions hold. It never
        // reads or changes sourceType, so it has no effect on the returned category.
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            String message = "code";
            message+=" to";
            message+=" eat";
            message+=" roast";
            message+=" chicken";
            System.out.println(message);
        }
        // The value is never null at this point, because of the fallback above.
        return sourceType;
    }
}
