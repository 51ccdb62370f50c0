/*
 * Callback receiving a float bottom margin value during scrolling.
 */
package com.norreno.store.interfacepackage;

public interface ScrollCallBack {

    void onScroll(float bottomMargin);
}
