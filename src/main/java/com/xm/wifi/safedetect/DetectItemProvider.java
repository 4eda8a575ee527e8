/*
 * Builds the item list shown by the scan screen, with one DetectItem per decoded title in array
 * order, each created with 0 as its second argument.
 */
package com.xm.wifi.safedetect;

import com.xm.wifi.safedetect.data.DetectItem;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DetectItemProvider {
    private static final String[] titles = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Returns a new list on every call, so a caller may change it without touching the shared
     * titles array.
     */
    public List<DetectItem> buildItems() {
        List<DetectItem> itemData = new ArrayList<>();
        for (String title : titles) {
            itemData.add(new DetectItem(title, 0));
        }
        return itemData;
    }
}
