/*
 * Holds the parsed reply of the campus switches request: a status code, a message and a DataBean
 * of switches. Some switches are text and some are booleans. Every field is public with a plain
 * getter and setter, and the field names keep the reply's key spellings as they stand, mixed case
 * included. Renaming a field therefore also changes the key it is read from under a name-based
 * mapper.
 */
package com.cysanix.valranex.home.model;

/**
 * Reply of the area switches request: which tabs, menus and wallet functions the user's campus turns on. The switch names are the keys under which BaseConfigStore keeps them.
 */
public class BaseConfigModel {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * The switches themselves. Text switches left unset stay null, so callers must guard before
     * comparing them. Boolean switches are primitives and read false whenever they were never set.
     */
    public static class DataBean {

        /**
         * The text switches carry their value as a string, so turning a switch on or off depends
         * on how callers compare that text, which this class does not decide.
         */
        public String zhixun;
        public String goodsboodel;
        public String taobaokemall;
        public String renwuhome;
        public String baiduqingtengxinxiliu;
        public String setingqian;
        public String chongzhixiangzhanshi;
        /**
         * This field is all upper case, unlike the others, and its getter and setter keep that
         * spelling after get and set.
         */
        public String TUIKUANREMIND;
        public String key_apply_refund;
        public String device_version;
        /**
         * From here down the switches are primitive booleans, so a switch missing from the reply
         * cannot be told apart from one sent as false.
         */
        public boolean key_amy_store;
        public boolean show_coupon;
        public boolean show_vip_center;
        /**
         * The field already starts with "is", so its accessors break the pattern of the other
         * booleans: the getter shares the field's name and the setter is setIsShowVip.
         */
        public boolean isShowVip;
        public boolean show_tab_water_storage;
        public boolean show_tab_coupon;
        public boolean show_tab_wh_vip;
        public boolean show_tab_wh_goods;

        public String getZhixun() { return zhixun; }
        public void setZhixun(String zhixun) { this.zhixun = zhixun; }
        public String getGoodsboodel() { return goodsboodel; }
        public void setGoodsboodel(String goodsboodel) { this.goodsboodel = goodsboodel; }
        public String getTaobaokemall() { return taobaokemall; }
        public void setTaobaokemall(String taobaokemall) { this.taobaokemall = taobaokemall; }
        public String getRenwuhome() { return renwuhome; }
        public void setRenwuhome(String renwuhome) { this.renwuhome = renwuhome; }
        public String getBaiduqingtengxinxiliu() { return baiduqingtengxinxiliu; }
        public void setBaiduqingtengxinxiliu(String baiduqingtengxinxiliu) { this.baiduqingtengxinxiliu = baiduqingtengxinxiliu; }
        public String getSetingqian() { return setingqian; }
        public void setSetingqian(String setingqian) { this.setingqian = setingqian; }
        public String getChongzhixiangzhanshi() { return chongzhixiangzhanshi; }
        public void setChongzhixiangzhanshi(String chongzhixiangzhanshi) { this.chongzhixiangzhanshi = chongzhixiangzhanshi; }
        public String getTUIKUANREMIND() { return TUIKUANREMIND; }
        public void setTUIKUANREMIND(String TUIKUANREMIND) { this.TUIKUANREMIND = TUIKUANREMIND; }
        public String getKey_apply_refund() { return key_apply_refund; }
        public void setKey_apply_refund(String key_apply_refund) { this.key_apply_refund = key_apply_refund; }
        public String getDevice_version() { return device_version; }
        public void setDevice_version(String device_version) { this.device_version = device_version; }
        public boolean isKey_amy_store() { return key_amy_store; }
        public void setKey_amy_store(boolean key_amy_store) { this.key_amy_store = key_amy_store; }
        public boolean isShow_coupon() { return show_coupon; }
        public void setShow_coupon(boolean show_coupon) { this.show_coupon = show_coupon; }
        public boolean isShow_vip_center() { return show_vip_center; }
        public void setShow_vip_center(boolean show_vip_center) { this.show_vip_center = show_vip_center; }
        /**
         * The getter and setter of isShowVip differ in form (isShowVip, setIsShowVip), so rename
         * them together with the field.
         */
        public boolean isShowVip() { return isShowVip; }
        public void setIsShowVip(boolean isShowVip) { this.isShowVip = isShowVip; }
        public boolean isShow_tab_water_storage() { return show_tab_water_storage; }
        public void setShow_tab_water_storage(boolean show_tab_water_storage) { this.show_tab_water_storage = show_tab_water_storage; }
        public boolean isShow_tab_coupon() { return show_tab_coupon; }
        public void setShow_tab_coupon(boolean show_tab_coupon) { this.show_tab_coupon = show_tab_coupon; }
        public boolean isShow_tab_wh_vip() { return show_tab_wh_vip; }
        public void setShow_tab_wh_vip(boolean show_tab_wh_vip) { this.show_tab_wh_vip = show_tab_wh_vip; }
        public boolean isShow_tab_wh_goods() { return show_tab_wh_goods; }
        public void setShow_tab_wh_goods(boolean show_tab_wh_goods) { this.show_tab_wh_goods = show_tab_wh_goods; }
    }
}
