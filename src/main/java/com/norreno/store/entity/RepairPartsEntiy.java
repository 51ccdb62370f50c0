/*
 * Represents a part entry that adds a maintenance title, time and picture to the fields inherited
 * from AccessoriesSearchResultEntity.
 */
package com.norreno.store.entity;

/***

 * 配件
*/
public class RepairPartsEntiy  extends AccessoriesSearchResultEntity{
    private String maintainTitle;
    private String maintainTime;
    private String maintainPic;

    /**
     * Sets only the three local fields; inherited fields keep whatever the superclass's
     * no-argument constructor, called implicitly, gives them.
     */
    public RepairPartsEntiy(String maintainTitle,String maintainTime,String maintainPic){
        this.maintainTitle=maintainTitle;
        this.maintainTime=maintainTime;
        this.maintainPic=maintainPic;
    }

    public String getMaintainTitle() {
        return maintainTitle;
    }

    public void setMaintainTitle(String maintainTitle) {
        this.maintainTitle = maintainTitle;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public String getMaintainPic() {
        return maintainPic;
    }

    public void setMaintainPic(String maintainPic) {
        this.maintainPic = maintainPic;
    }
}
