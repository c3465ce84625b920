package com.welvario.com.utils.network;

public class IPv4Util {

    /**
     * Dotted form of an IPv4 address held with its first byte in the high bits, e.g. 0xC0A80102
     * gives "192.168.1.2".
     */
    public static String intToIp(int ip) {
        // >>> and & 0xFF keep each part within 0–255 even when ip is negative.
        return ((ip >>> 24) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + (ip & 0xFF);
    }
}
