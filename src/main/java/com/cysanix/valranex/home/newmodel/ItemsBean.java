/*
 * Plain data holder for one entry of a home section, read by the older home adapters. For example,
 * a grid cell shows the first picture URL and the title, and a tap is routed through jumpUrl. An
 * entry can nest further entries of the same type and carries two string lists plus a flag. Being
 * Serializable, with Message as its base, it can travel in intents and bundles.
 */
package com.cysanix.valranex.home.newmodel;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a home section: a service, an information article or an ad. linkUrls holds its
 * pictures, jumpUrl where a tap leads.
 */
public class ItemsBean extends Message implements Serializable {

    public String id;
    public String title;
    public String titleName;
    public String jumpUrl;
    public String source;
    public String createTime;
    public String statisticUrl;
    /**
     * The grid cell uses only the first URL; a null or empty list leaves the cell without a
     * picture.
     */
    public List<String> linkUrls;
    /**
     * Same type as the outer entry, so entries can form a tree of sub-lists.
     */
    public List<ItemsBean> items;
    public String cat;
    /**
     * Upper-case field name kept as it stands; its accessors are getMSG and setMSG.
     */
    public String MSG;
    public List<String> clk_tracking;
    public List<String> imp_tracking;
    /**
     * False on a new entry; it is read through isBaoguang.
     */
    public boolean baoguang;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleName() { return titleName; }
    public void setTitleName(String titleName) { this.titleName = titleName; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getStatisticUrl() { return statisticUrl; }
    public void setStatisticUrl(String statisticUrl) { this.statisticUrl = statisticUrl; }
    public List<String> getLinkUrls() { return linkUrls; }
    public void setLinkUrls(List<String> linkUrls) { this.linkUrls = linkUrls; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }
    public String getMSG() { return MSG; }
    public void setMSG(String MSG) { this.MSG = MSG; }
    public String getCat() { return cat; }
    public void setCat(String cat) { this.cat = cat; }
    public List<String> getClk_tracking() { return clk_tracking; }
    public void setClk_tracking(List<String> clk_tracking) { this.clk_tracking = clk_tracking; }
    public List<String> getImp_tracking() { return imp_tracking; }
    public void setImp_tracking(List<String> imp_tracking) { this.imp_tracking = imp_tracking; }
    public boolean isBaoguang() { return baoguang; }
    public void setBaoguang(boolean baoguang) { this.baoguang = baoguang; }
}
