package com.obraren.tool.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The WiFi tool's requests (NetManager.checkData) refuse a response whose fields are all null
 */
public class EmptyUtilsTest {

    static class Entity {
        static final String KIND = "speed";
        String name;
        Integer count;
    }

    @Test
    public void anEntityWithOnlyAStaticConstantSetIsEmpty() {
        Entity entity = new Entity();
        assertTrue(EmptyUtils.isAllFieldsNull(entity));

        entity.count = 3;
        assertFalse(EmptyUtils.isAllFieldsNull(entity));
    }
}
