/*
 * GsonUtil.parseFromJson maps a device list JSON with capitalised keys onto DeviceJsonData, whose
 * common list holds each device's Name and Online values. An empty string yields null instead of
 * an object.
 */
package com.welvario.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvario.com.model.DeviceJsonData;
import com.welvario.com.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device list answer is parsed by GsonUtil into DeviceJsonData. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListParseTest {
    @Test
    public void parsesDeviceListAndTreatsEmptyAsNone() {
        DeviceJsonData data = GsonUtil.parseFromJson(
                "{\"common\":[{\"DeviceId\":\"d1\",\"Name\":\"Home\",\"Online\":1}]}", DeviceJsonData.class);
        assertEquals("Home", data.common.get(0).Name);
        assertEquals(1, data.common.get(0).Online);
        // Empty input gives null rather than an object with an empty common list.
        assertNull(GsonUtil.parseFromJson("", DeviceJsonData.class));
    }
}
