package com.cysanix.valranex.home.model;

import com.cysanix.valranex.bean.Deduction;

/**
 * One recharge package of the wallet's package grid: the meters bought, an optional gift, the
 * shop's bonus text, whether it comes preselected, and what coupons and credit can take off it.
 */
public class ListRechargeConfDetailBean {

    public int id;
    public String amount;
    public float giftNum;
    public String giftName;
    public String presentedText;
    public int hasAimishopRechargeActivity;
    public boolean selected;
    public boolean couponData;
    public boolean creditData;
    public Deduction deductionData;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public float getGiftNum() { return giftNum; }
    public void setGiftNum(float giftNum) { this.giftNum = giftNum; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getPresentedText() { return presentedText == null ? "" : presentedText; }
    public void setPresentedText(String presentedText) { this.presentedText = presentedText; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /** Whether a coupon may be used on this package. */
    public boolean getCouponData() { return couponData; }
    /** Whether credit may be used on this package. */
    public boolean getCreditData() { return creditData; }
}
