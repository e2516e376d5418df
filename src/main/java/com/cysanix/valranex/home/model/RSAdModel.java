package com.cysanix.valranex.home.model;

import java.util.List;

/**
 * Reply of the ad platform for one information-feed slot: adm is the ad's html (empty when there
 * is no ad), cid its creative id, tagid the slot id, and the show/click tracking urls.
 */
public class RSAdModel {

    public String adm;
    public String cid;
    public String tagid;
    public List<String> clk_tracking;
    public List<String> imp_tracking;

    public String getAdm() { return adm; }
    public void setAdm(String adm) { this.adm = adm; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getTagid() { return tagid; }
    public void setTagid(String tagid) { this.tagid = tagid; }
    public List<String> getClk_tracking() { return clk_tracking; }
    public void setClk_tracking(List<String> clk_tracking) { this.clk_tracking = clk_tracking; }
    public List<String> getImp_tracking() { return imp_tracking; }
    public void setImp_tracking(List<String> imp_tracking) { this.imp_tracking = imp_tracking; }
}
