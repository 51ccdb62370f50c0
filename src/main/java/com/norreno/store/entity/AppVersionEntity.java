/*
 * Text and flags for a new-version prompt: a show flag, update notes, a cancel value and an ok
 * value, plus a separate forced-update flag with its own text.
 */
package com.norreno.store.entity;

/**
 * 新版本提示
 */
public class AppVersionEntity {
    /**
     * Both show and forceIsShow are int flags with no default meaning fixed here.
     */
    private int show;
    private String context; // 更新说明
    private String cancelValue;
    private String okValue;
    private int forceIsShow; // 强制更新
    private String forceValue;

    public int getShow() {
        return show;
    }

    public String getContext() {
        return context;
    }

    public String getCancelValue() {
        return cancelValue;
    }

    public String getOkValue() {
        return okValue;
    }

    public int getForceIsShow() {
        return forceIsShow;
    }

    public String getForceValue() {
        return forceValue;
    }
}
