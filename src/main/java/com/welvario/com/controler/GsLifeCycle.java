/*
 * Callbacks for component creation and teardown, in that order.
 */
package com.welvario.com.controler;

public interface GsLifeCycle {

    void onCreate();

    void onDestory();
}
