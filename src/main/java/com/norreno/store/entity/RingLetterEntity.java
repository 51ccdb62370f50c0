/*
 * Holds a user record under rlet-prefixed fields: user name, uuid, a created value, password,
 * phone, a time value and a user id, all with plain accessors. It implements Serializable, so an
 * instance can be written and read back through Java serialization as a whole.
 */
package com.norreno.store.entity;

import java.io.Serializable;

/***

 * 群组实体
*/

public class RingLetterEntity implements Serializable{


    private String rletUserName;
    private String rletUuid;
    /**
     * Kept as a String, separate from the numeric rletTime; this class does not convert between
     * them.
     */
    private String rletCreated;
    private String rletPassword;
    private String rletUserPhone;
    /**
     * A primitive long, so it reads 0 when unset, whereas rletUserId below is a boxed Long that
     * reads null and must be checked before unboxing.
     */
    private long rletTime;
    private Long rletUserId;


    public Long getRletUserId() {
        return rletUserId;
    }

    public void setRletUserId(Long rletUserId) {
        this.rletUserId = rletUserId;
    }

    public String getRletCreated() {
        return rletCreated;
    }

    public void setRletCreated(String rletCreated) {
        this.rletCreated = rletCreated;
    }

    public String getRletUserName() {
        return rletUserName;
    }

    public void setRletUserName(String rletUserName) {
        this.rletUserName = rletUserName;
    }

    public String getRletUuid() {
        return rletUuid;
    }

    public void setRletUuid(String rletUuid) {
        this.rletUuid = rletUuid;
    }

    public String getRletPassword() {
        return rletPassword;
    }

    public void setRletPassword(String rletPassword) {
        this.rletPassword = rletPassword;
    }

    public String getRletUserPhone() {
        return rletUserPhone;
    }

    public void setRletUserPhone(String rletUserPhone) {
        this.rletUserPhone = rletUserPhone;
    }

    public long getRletTime() {
        return rletTime;
    }

    public void setRletTime(long rletTime) {
        this.rletTime = rletTime;
    }
}
