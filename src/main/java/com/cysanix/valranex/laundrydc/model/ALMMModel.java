/*
 * Holds one parsed reply of a goods search: a status code, a message with no getter, and the goods
 * list four levels down, reached as
 * getData().getTbkDgMaterialOptionalResponse().getResultList().getMapData(). Nothing here creates
 * the inner objects, so any level can be null when the reply lacks it, and callers must check each
 * step. Fields keep the reply's snake_case names while the getters give readable ones.
 */
package com.cysanix.valranex.laundrydc.model;

import java.util.List;

/**
 * A page of shop goods found by keyword (tbk.dg.material.optional): each item's title, picture,
 * price, coupon amount, monthly sales and link.
 */
public class ALMMModel {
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
        private TbkDgMaterialOptionalResponseBean tbk_dg_material_optional_response;

        public TbkDgMaterialOptionalResponseBean getTbkDgMaterialOptionalResponse() {
            return tbk_dg_material_optional_response;
        }

        public static class TbkDgMaterialOptionalResponseBean {
            private ResultListBean result_list;

            public ResultListBean getResultList() {
                return result_list;
            }

            public static class ResultListBean {
                private List<MapDataBean> map_data;

                public List<MapDataBean> getMapData() {
                    return map_data;
                }

                /**
                 * Getters rename their fields: getImageUrl reads pict_url, getPrice reads
                 * zk_final_price and getMonthlySales reads volume. Prices, coupon amounts and
                 * sales stay strings, so any sum or comparison needs parsing first.
                 */
                public static class MapDataBean {
                    private String title;
                    private String pict_url;
                    private String zk_final_price;
                    private String coupon_amount;
                    private String volume;
                    private String url;

                    public String getTitle() {
                        return title;
                    }

                    public String getImageUrl() {
                        return pict_url;
                    }

                    public String getPrice() {
                        return zk_final_price;
                    }

                    public String getCouponAmount() {
                        return coupon_amount;
                    }

                    public String getMonthlySales() {
                        return volume;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
