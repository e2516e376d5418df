/*
 * Binds a section row of announcements made of three parts. The first is an order banner, shown
 * when the section carries an order id, that opens OrderPayActivity when tapped and is dismissed
 * by clearing the section's title and order id. The second is either one static announcement line
 * or a CarouselView that cycles all item titles. The third is a "more" link that opens
 * H5CachePageActivity for the section. Announcement taps pass ClickUtils.checkClick(), track an ad
 * event and then send the chosen item to ItemClickHandler.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.h5web.H5CachePageActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.newmodel.SectionsBean;
import com.cysanix.valranex.home.widget.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementItemProvider extends BaseItemProvider<SectionsBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // View type key 3 routes announcement sections to this provider.
        return 3;
    }


    @Override
    public void convert(BaseViewHolder helper, final SectionsBean item, int position) {
        // The items list is read outside the try, so it must be non-null here. An empty list
        // returns early and leaves the recycled view untouched.
        if (item.getItems().size() <= 0) {
            return;
        }
        try {
            //订单布局
            final LinearLayout orderLinear = helper.getView(R.id.orderLinear);
            LinearLayout shanchu = helper.getView(R.id.shanchu);
            // An empty order id, or the literal text "null", hides the banner.
            if (StringUtils2.isEmpty(item.getOrderId()) || item.getOrderId().equals("null")) {
                orderLinear.setVisibility(View.GONE);
            } else {
                orderLinear.setVisibility(View.VISIBLE);
                // An alpha of 210 out of 255 leaves the banner background about 82% opaque.
                orderLinear.getBackground().setAlpha(210);
                shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing clears the order id on the model as well as hiding the view.
                        // The next bind of this section then takes the hidden branch above, so the
                        // banner stays gone after recycling.
                        orderLinear.setVisibility(View.GONE);
                        item.setTitle("");
                        item.setOrderId("");
                    }
                });

                orderLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        // The OrderPayActivity receives the order id under the "orderId" extra.
                        intent.putExtra("orderId", item.getOrderId());
                        mContext.startActivity(intent);
                    }
                });
            }
            //轮播布局
            LinearLayout addlinear = helper.getView(R.id.addlinear);
            CarouselView itemview = helper.getView(R.id.itemview);
            LinearLayout ckscgd = helper.getView(R.id.lineargengduo);
            // Exactly one item shows the static line; two or more use the carousel.
            if (item.getItems().size() == 1) {
                addlinear.setVisibility(View.VISIBLE);
                itemview.setVisibility(View.GONE);
                TextView textView = helper.getView(R.id.tv_carouse_text);
                textView.setText(item.getItems().get(0).getTitle());
                addlinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the ad row, the ClickUtils check runs before tracking, so a
                        // rejected tap records nothing.
                        if (!ClickUtils.checkClick()) {
                            return;
                        }
                        AdEventInfo adEventInfo = new AdEventInfo();
                        adEventInfo.setTitle(item.getItems().get(0).getTitle());
                        adEventInfo.setUrl(item.getItems().get(0).getJumpUrl());
                        adEventInfo.setId(item.getItems().get(0).getId() + "");
                        AdEventTracker.track(mContext, adEventInfo, "", "");
                        // Both branches of the condition give "", so the handler always receives
                        // an empty third argument here.
                        ItemClickHandler.handleItemClick(item.getItems().get(0), mContext, StringUtils2.isEmpty(item.getName()) ? "" : "");
                    }
                });
            } else {
                addlinear.setVisibility(View.GONE);
                if (itemview != null) {
                    itemview.setVisibility(View.VISIBLE);
                    // Old children are removed before the item layout is added, so rebinding does
                    // not stack layouts.
                    itemview.removeAllViews();
                    itemview.addView(R.layout.announcementitemprovideritem);
                    // Titles are added in item order, so a carousel index equals the same index in
                    // getItems().
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < item.getItems().size(); i++) {
                        stringList.add(item.getItems().get(i).getTitle());
                    }
                    itemview.upDataListAndView(stringList, 3000);
                    itemview.startLooping();
                    itemview.setOnClickListener(new CarouselView.OnClickItemListener() {
                        @Override
                        public void onClick(int position) {
                            if (!ClickUtils.checkClick()) {
                                return;
                            }
                            AdEventInfo adEventInfo = new AdEventInfo();
                            // position is the carousel index and picks the matching item, for
                            // example index 2 selects the third item.
                            adEventInfo.setTitle(item.getItems().get(position).getTitle());
                            adEventInfo.setUrl(item.getItems().get(position).getJumpUrl());
                            adEventInfo.setId(item.getItems().get(position).getId() + "");
                            AdEventTracker.track(mContext, adEventInfo, "", "");
                            ItemClickHandler.handleItemClick(item.getItems().get(position), mContext, "");
                        }
                    });
                }
            }
            //更多栏目
            if (ckscgd != null) {
                // Applies the shared ripple-style background used by the other rows.
                ckscgd.setBackgroundResource(R.drawable.recycler_bg);
            }
            ckscgd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.checkClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, H5CachePageActivity.class);
                    intent.putExtra("title", item.getName());
                    // The page path is a fixed prefix followed by the section id, so section 12
                    // gives a path ending in /12. The section name is passed as the page title.
                    intent.putExtra("path", "https://campus.example/SectionList/Infomation/" + item.getId() + "");
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int layout() {
        // Layout inflated for view type 3.
        return R.layout.announcementitemprovider;
    }
}
