/*
 * Callbacks passing a count on add or delete, plus one for clearing.
 */
package com.norreno.store.interfacepackage;

public interface ShopCarEditListener {

    void onAdd(int num);
    void onDelete(int num);
    void onClear();
}
