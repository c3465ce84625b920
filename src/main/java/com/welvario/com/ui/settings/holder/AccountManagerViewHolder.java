/*
 * Declares two no-argument methods whose bodies are empty, so calling either one has no effect.
 */
package com.welvario.com.ui.settings.holder;

public class AccountManagerViewHolder {

    public void getCurrentDevice(){
    }

    public void getAllGsDevice(){

    }
}
