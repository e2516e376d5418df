package com.cysanix.valranex.bean;

/**
 * What coupons and credit can take off a payment: the recommended coupon and the credit offer,
 * each with whether it may be used and whether it takes anything off.
 */
public class Deduction {

    public DeductionCoupon coupon;
    public DeductionCredit integration;

    public static class DeductionCoupon {
        public String id;
        public String deductionMoney;
        public boolean enable;
        public boolean deducted;

        /** Whether coupons may be used on this payment. */
        public boolean isEnable() {
            return enable;
        }

        /** Whether a coupon takes something off. */
        public boolean isDeducted() {
            return deducted;
        }
    }

    public static class DeductionCredit {
        public String amount;
        public String deductionAmount;
        public String deductionMoney;
        public String description;
        public boolean enable;
        public boolean deducted;

        /** Whether credit may be used on this payment. */
        public boolean isEnable() {
            return enable;
        }

        /** Whether credit takes something off. */
        public boolean isDeducted() {
            return deducted;
        }
    }
}
