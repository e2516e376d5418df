package com.cysanix.valranex.home.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the information feed. The row is an ad slot: after the ad request answers, title holds
 * the ad's html, cat its tag id, and the two tracking lists the urls to call on show and on click.
 * pos is the list position the ad was first shown at.
 */
public class CatInformationBean extends Message implements Serializable {

    public String id;
    public String title;
    public String cat;
    public List<String> clk_tracking;
    public List<String> imp_tracking;
    public int pos = -1;
    public boolean baoguang;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCat() { return cat; }
    public void setCat(String cat) { this.cat = cat; }
    public List<String> getClk_tracking() { return clk_tracking; }
    public void setClk_tracking(List<String> clk_tracking) { this.clk_tracking = clk_tracking; }
    public List<String> getImp_tracking() { return imp_tracking; }
    public void setImp_tracking(List<String> imp_tracking) { this.imp_tracking = imp_tracking; }
    public int getPos() { return pos; }
    public void setPos(int pos) { this.pos = pos; }
    public boolean isBaoguang() { return baoguang; }
    public void setBaoguang(boolean baoguang) { this.baoguang = baoguang; }
}
