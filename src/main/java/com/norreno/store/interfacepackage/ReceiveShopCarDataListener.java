/*
 * Callback receiving one flag saying whether shop car data is empty.
 */
package com.norreno.store.interfacepackage;

public interface ReceiveShopCarDataListener {
    void isEmpty(boolean isEmpty);
}
