/*
 * Holds a list of GoonasDevice records in the public field common.
 */
package com.welvario.com.model;

import java.util.List;

public class DeviceJsonData{

    public List<GoonasDevice> common;

}
