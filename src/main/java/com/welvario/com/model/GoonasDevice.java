/*
 * Plain device record: ids, name, int master flag, UUID, int online state.
 */
package com.welvario.com.model;

public class GoonasDevice {

    public String UserId;
    public String DeviceId;
    public String Name;
    public int Master;
    public String DeviceUUID;
    public int Online;

}
