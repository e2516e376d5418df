/*
 * Holds one parsed reply listing the goods of a favourites list: a status code, a message with no
 * getter, and the items reached as
 * getData().getTbkUatmFavoritesItemGetResponse().getResults().getUatmTbkItem(). No level is
 * created here, so each can be null when the reply lacks it. It parallels ALMMModel but nests
 * under results instead of result_list, and gives the coupon as free text rather than an amount.
 */
package com.cysanix.valranex.laundrydc.model;

import java.util.List;

/**
 * A page of goods of a favourites list (tbk.uatm.favorites.item.get): each item's id, title,
 * picture, price, coupon text, monthly sales and detail page.
 */
public class ALMMModel2 {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TbkUatmFavoritesItemGetResponseBean tbk_uatm_favorites_item_get_response;

        public TbkUatmFavoritesItemGetResponseBean getTbkUatmFavoritesItemGetResponse() {
            return tbk_uatm_favorites_item_get_response;
        }

        public static class TbkUatmFavoritesItemGetResponseBean {
            private ResultsBean results;

            public ResultsBean getResults() {
                return results;
            }

            public static class ResultsBean {
                private List<UatmTbkItemBean> uatm_tbk_item;

                public List<UatmTbkItemBean> getUatmTbkItem() {
                    return uatm_tbk_item;
                }

                /**
                 * Getters map field names: getItemId reads num_iid, getImageUrl reads pict_url,
                 * getPrice reads zk_final_price, getMonthlySales reads volume and getDetailUrl
                 * reads item_url. The id, price and sales come as strings, so numeric use needs
                 * parsing.
                 */
                public static class UatmTbkItemBean {
                    private String num_iid;
                    private String title;
                    private String pict_url;
                    private String zk_final_price;
                    private String coupon_info;
                    private String volume;
                    private String item_url;

                    public String getItemId() {
                        return num_iid;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getImageUrl() {
                        return pict_url;
                    }

                    public String getPrice() {
                        return zk_final_price;
                    }

                    public String getCouponInfo() {
                        return coupon_info;
                    }

                    public String getMonthlySales() {
                        return volume;
                    }

                    public String getDetailUrl() {
                        return item_url;
                    }
                }
            }
        }
    }
}
