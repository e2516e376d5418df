package com.cysanix.valranex.home.model;

/**
 * A recharge option of the older wallet list: the amount to pay and its gift, or the same of a
 * running promotion.
 */
public class AmyWalletRechargeModel {

    public String amount;
    public String giftCount;
    public String giftName;
    public Object promotion;
    public String promotionAmount;
    public String promotionGiftCount;
    public boolean select;

    public String getAmount() { return amount; }
    public String getGiftCount() { return giftCount; }
    public String getGiftName() { return giftName; }
    public Object getPromotion() { return promotion; }
    public String getPromotionAmount() { return promotionAmount; }
    public String getPromotionGiftCount() { return promotionGiftCount; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
