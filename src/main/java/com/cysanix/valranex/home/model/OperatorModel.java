package com.cysanix.valranex.home.model;

import java.io.Serializable;

/**
 * An operator serving an area; selected is 1 for the operator of the user's current area.
 */
public class OperatorModel implements Serializable {

    public int areaId;
    public String areaName;
    public String operateId;
    public String operateName;
    public int selected;

    public int getAreaId() { return areaId; }
    public String getAreaName() { return areaName; }
    public String getOperateId() { return operateId; }
    public String getOperateName() { return operateName; }
    public int getSelected() { return selected; }
}
