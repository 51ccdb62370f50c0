/*
 * Startup check result: status and type codes plus the nested version prompt.
 */
package com.norreno.store.entity;

/**
 * 首页启动检查（版本更新等）
 */
public class HomeUpdateEntity {
    private int status;
    private int type;
    private AppVersionEntity appVersionDto;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public AppVersionEntity getAppVersionDto() {
        return appVersionDto;
    }
}
