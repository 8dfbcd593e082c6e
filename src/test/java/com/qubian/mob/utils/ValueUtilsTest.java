/*
 * Pins the ValueUtils conversions used when reading stored limits and parsed JSON. getInt and
 * getLong must read strings and any Number, with defaults for missing or unparsable values.
 * getBoolean and getString are checked on several kinds of input. getValue must return the value
 * only when it is the same kind as the default.
 */
package com.qubian.mob.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of ValueUtils that the position walk rests on. */
public class ValueUtilsTest {

    @Test
    public void numbersFromLimitsJsonAndStrings() {
        // A stored limit "time_count": the count is read with getInt(parts[1], -1).
        assertEquals(-1, ValueUtils.getInt("1700000000000_-1".split("_")[1], -1));
        // A count of 0 reads as 0, not as the default; -1 comes back both for a stored -1 and for
        // a string that does not parse, such as "x".
        assertEquals(0, ValueUtils.getInt("1700000000000_0".split("_")[1], -1));
        assertEquals(1700000000000L, ValueUtils.getLong("1700000000000_0".split("_")[0]));
        assertEquals(-1, ValueUtils.getInt("x", -1));
        // Parsed JSON numbers of any Number type.
        assertEquals(3, ValueUtils.getInt(3));
        assertEquals(3, ValueUtils.getInt(3L));
        // 2.0 becomes 2, so a whole number that a JSON parser delivers as a double still reads as
        // an int.
        assertEquals(2, ValueUtils.getInt(2.0));
        // 5000000000 is beyond the int range, which is why the long getter must keep the full
        // value.
        assertEquals(5000000000L, ValueUtils.getLong(5000000000L));
        assertEquals(887000001L, ValueUtils.getLong("887000001"));
        assertEquals(12, ValueUtils.getInt("12"));
    }

    @Test
    public void missingValuesStringsAndKinds() {
        Map<String, Object> item = new HashMap<>();
        assertEquals(1, ValueUtils.getInt(item.get("rewardType"), 1));
        // A null value falls back to the default given, or to 0, 0L or false when no default is
        // passed.
        assertEquals(0, ValueUtils.getInt(item.get("limit")));
        assertEquals(0L, ValueUtils.getLong(item.get("period"), 0));
        assertFalse(ValueUtils.getBoolean(item.get("callbackSwitch")));
        assertTrue(ValueUtils.getBoolean(true));
        assertTrue(ValueUtils.getBoolean("true"));
        assertEquals("", ValueUtils.getString(null));
        // A whole double prints without ".0", so an id parsed as 887000001.0 keeps its string
        // form, while 2.5 keeps its fraction.
        assertEquals("887000001", ValueUtils.getString(887000001.0));
        assertEquals("887000001", ValueUtils.getString(887000001L));
        assertEquals("2.5", ValueUtils.getString(2.5));

        List<Object> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        List<Object> defaultList = new ArrayList<>();
        Map<String, Object> defaultMap = new HashMap<>();
        assertSame(list, ValueUtils.getValue(list, defaultList));
        assertSame(map, ValueUtils.getValue(map, defaultMap));
        // A List default rejects a Map value and the reverse, and null also gives the default;
        // assertSame checks the very same object comes back.
        assertSame(defaultList, ValueUtils.getValue(map, defaultList));
        assertSame(defaultMap, ValueUtils.getValue(list, defaultMap));
        assertSame(defaultList, ValueUtils.getValue(null, defaultList));
    }
}
