package com.cysanix.valranex.home.model;

import com.cysanix.valranex.home.newmodel.Message;

import java.util.List;

/**
 * A plate of the home page: a titled group of blocks. isShow 1 shows the title row with showName
 * and img; blockRankVos are the plate's blocks in their order.
 */
public class PlateRankVo extends Message {

    public String plateId;
    public String showName;
    public String img;
    public Integer isShow;
    public int plateSortId;
    public List<BlockRankVo> blockRankVos;

    @Override
    public String getBaseType() {
        return "PLATE_TITLE";
    }

    public String getPlateId() { return plateId; }
    public void setPlateId(String plateId) { this.plateId = plateId; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public Integer getIsShow() { return isShow; }
    public void setIsShow(Integer isShow) { this.isShow = isShow; }
    public int getPlateSortId() { return plateSortId; }
    public void setPlateSortId(int plateSortId) { this.plateSortId = plateSortId; }
    public List<BlockRankVo> getBlockRankVos() { return blockRankVos; }
    public void setBlockRankVos(List<BlockRankVo> blockRankVos) { this.blockRankVos = blockRankVos; }
}
