/*
 * Carries no data; an instance signals only by its type.
 */
package com.welvario.com.ui.local;

public class OnLocalDocCheckEvent {
    public OnLocalDocCheckEvent() {
    }
}
