/*
 * Contract for objects that report an integer item type code.
 */
package com.norreno.store.interfacepackage;

public interface ItemType {
    int getItemType();
}
