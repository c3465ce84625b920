package com.welvario.com.config;

/**
 * Fixed values shared by the device layer: the proxy server address and the keys under which
 * listings of one kind are kept in GsDataManager.fileMaps.
 */
public class Constants {

    /**
     * The proxy server that logs users in and lists their devices; always used with port 8190.
     */
    public static class ProxyInitCfg {
        /**
         * The loopback address, so the proxy is reached on this device at port 8190.
         */
        public static final String MAIN_IP = "127.0.0.1";
    }

    /**
     * Photo and video listings share key "4", music uses "6" and search results "133".
     */
    public static class DOC {
        /**
         * Must differ from the other listing keys: 4, 6, 133, and 8 for the address book.
         */
        public static final String DOC_MAP_ID = "7";
    }

    public static class ADDRESSBOOK {
        public static final String ADDRESSBOOK_MAP_ID = "8";
    }
}
