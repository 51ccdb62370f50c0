/*
 * Callback with no arguments, signalled once a fragment is created.
 */
package com.norreno.store.interfacepackage;

public interface OnFragmentCreatedListener {
    void onCreated();
}
