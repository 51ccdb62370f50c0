/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.norreno.store;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.norreno.store.permission.JPUSH_MESSAGE";
  }
}
