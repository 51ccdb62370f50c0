/*
 * Push-SDK event wrapper; SetAliasErrorEvent carries the alias that failed, so a handler knows
 * which one it was.
 */
package com.norreno.store.event;

/**
 * 极光推送事件
 */
public class JPushEvent {

    /**
     * 设置别名失败
     */
    public static class SetAliasErrorEvent {
        private String alias;

        public SetAliasErrorEvent(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }
}
