/*
 * Renders one home-feed section as a row of service entries, choosing a layout from the number of
 * items: one to five items each get a fixed layout, and more than five get a grid. convert clears
 * the row's AutoLinearLayout container and inflates the chosen layout. It fills each slot with the
 * item's first link URL as an image through Glide and, for three to five items, the item's title.
 * The row view's tag records which SectionsBean the row last showed. Fixed slots are wired through
 * bindClickListeners, which throttles taps through ClickUtils, records an AdEventInfo through
 * AdEventTracker and passes the item to ItemClickHandler.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.widget.NoScrollerGridView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.newmodel.SectionsBean;
import com.cysanix.valranex.home.widget.ServiceItemDilaog;
import com.cysanix.valranex.home.widget.ServiceItemDilaogAdapter2;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemProvider extends BaseItemProvider<SectionsBean, BaseViewHolder> {
    public int itemCounter = 0;

    @Override
    public void convert(BaseViewHolder helper, SectionsBean data, int position) {
        // An item whose link list is empty makes get(0) throw, and the catch below drops the
        // exception. Because removeAllViews has already run and addView comes last, the container
        // is then left empty.
        try {
            // A section with no items leaves the row's views exactly as they were.
            if (data.getItems().size() > 0) {
                // Only build the section's views when this row does not show them already
                if (helper.itemView.getTag() != data) {
                    // The tag is compared by reference, so binding the same SectionsBean instance
                    // again returns early, while a different instance with equal content is
                    // rebuilt. setBaoguang(true) is set on every section that is newly bound here.
                    helper.itemView.setTag(data);
                    data.setBaoguang(true);
                } else {
                    return;
                }
                View view;
                // The cast requires addLinear to be an AutoLinearLayout; any other view type
                // throws ClassCastException, which the catch swallows.
                LinearLayout lin = (AutoLinearLayout) helper.getView(R.id.addLinear);
                if (lin != null) {
                    lin.removeAllViews();
                    // With five items, slot n in the layout (itemType1..5 and its image and text)
                    // shows item n-1. The index passed to bindClickListeners equals that item
                    // index, so a tap resolves to the item it displays.
                    if (data.getItems().size() == 5) {
                        // The layout is inflated without a parent, so the layout_ attributes on
                        // the XML root are ignored; lin.addView attaches it later with the
                        // container's default parameters.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem5, null);
                        ImageView itemType1Image1 = view.findViewById(R.id.itemType1Image1);
                        // Only the first entry of getLinkUrls is used as the image source.
                        Glide.with(mContext).load(data.getItems().get(0).getLinkUrls().get(0)).into(itemType1Image1);
                        TextView itemType1Txt1 = view.findViewById(R.id.itemType1Txt1);
                        itemType1Txt1.setText(data.getItems().get(0).getTitle());
                        ImageView itemType2Image2 = view.findViewById(R.id.itemType1Image2);
                        Glide.with(mContext).load(data.getItems().get(1).getLinkUrls().get(0)).into(itemType2Image2);
                        TextView itemType1Txt2 = view.findViewById(R.id.itemType1Txt2);
                        itemType1Txt2.setText(data.getItems().get(1).getTitle());
                        ImageView itemType3Image3 = view.findViewById(R.id.itemType1Image3);
                        Glide.with(mContext).load(data.getItems().get(2).getLinkUrls().get(0)).into(itemType3Image3);
                        TextView itemType1Txt3 = view.findViewById(R.id.itemType1Txt3);
                        itemType1Txt3.setText(data.getItems().get(2).getTitle());
                        ImageView itemType4Image4 = view.findViewById(R.id.itemType1Image4);
                        Glide.with(mContext).load(data.getItems().get(3).getLinkUrls().get(0)).into(itemType4Image4);
                        TextView itemType1Txt4 = view.findViewById(R.id.itemType1Txt4);
                        itemType1Txt4.setText(data.getItems().get(3).getTitle());
                        ImageView itemType5Image5 = view.findViewById(R.id.itemType1Image5);
                        Glide.with(mContext).load(data.getItems().get(4).getLinkUrls().get(0)).into(itemType5Image5);
                        TextView itemType1Txt5 = view.findViewById(R.id.itemType1Txt5);
                        itemType1Txt5.setText(data.getItems().get(4).getTitle());
                        LinearLayout itemType1 = view.findViewById(R.id.itemType1);
                        LinearLayout itemType2 = view.findViewById(R.id.itemType2);
                        LinearLayout itemType3 = view.findViewById(R.id.itemType3);
                        LinearLayout itemType4 = view.findViewById(R.id.itemType4);
                        LinearLayout itemType5 = view.findViewById(R.id.itemType5);
                        bindClickListeners(data, 0, itemType1Image1, itemType1Txt1, itemType1);
                        bindClickListeners(data, 1, itemType2Image2, itemType1Txt2, itemType2);
                        bindClickListeners(data, 2, itemType3Image3, itemType1Txt3, itemType3);
                        bindClickListeners(data, 3, itemType4Image4, itemType1Txt4, itemType4);
                        bindClickListeners(data, 4, itemType5Image5, itemType1Txt5, itemType5);
                    } else if (data.getItems().size() == 1) {
                        // A single item shows only an image, so null is passed for the text and
                        // just the item's layout gets a listener.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem1, null);
                        ImageView itemType1Image1 = view.findViewById(R.id.itemType1Image1);
                        LinearLayout itemType1 = view.findViewById(R.id.itemType1);
                        Glide.with(mContext).load(data.getItems().get(0).getLinkUrls().get(0)).into(itemType1Image1);
                        bindClickListeners(data, 0, itemType1Image1, null, itemType1);
                    } else if (data.getItems().size() == 2) {
                        // Two items also show images only, with no titles.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem2, null);
                        ImageView itemType1Image1 = view.findViewById(R.id.itemType1Image1);
                        Glide.with(mContext).load(data.getItems().get(0).getLinkUrls().get(0)).into(itemType1Image1);
                        LinearLayout itemType1 = view.findViewById(R.id.itemType1);
                        LinearLayout itemType2 = view.findViewById(R.id.itemType2);
                        ImageView itemType2Image2 = view.findViewById(R.id.itemType1Image2);
                        Glide.with(mContext).load(data.getItems().get(1).getLinkUrls().get(0)).into(itemType2Image2);
                        bindClickListeners(data, 0, itemType1Image1, null, itemType1);
                        bindClickListeners(data, 1, itemType2Image2, null, itemType2);
                    } else if (data.getItems().size() == 3) {
                        // Three items show an image and a title in each slot, mapped to indexes 0
                        // to 2.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem3, null);
                        ImageView itemType1Image1 = view.findViewById(R.id.itemType1Image1);
                        Glide.with(mContext).load(data.getItems().get(0).getLinkUrls().get(0)).into(itemType1Image1);
                        TextView itemType1Txt1 = view.findViewById(R.id.itemType1Txt1);
                        itemType1Txt1.setText(data.getItems().get(0).getTitle());
                        ImageView itemType2Image2 = view.findViewById(R.id.itemType1Image2);
                        Glide.with(mContext).load(data.getItems().get(1).getLinkUrls().get(0)).into(itemType2Image2);
                        TextView itemType1Txt2 = view.findViewById(R.id.itemType1Txt2);
                        itemType1Txt2.setText(data.getItems().get(1).getTitle());
                        ImageView itemType3Image3 = view.findViewById(R.id.itemType1Image3);
                        Glide.with(mContext).load(data.getItems().get(2).getLinkUrls().get(0)).into(itemType3Image3);
                        TextView itemType1Txt3 = view.findViewById(R.id.itemType1Txt3);
                        itemType1Txt3.setText(data.getItems().get(2).getTitle());
                        LinearLayout itemType1 = view.findViewById(R.id.itemType1);
                        LinearLayout itemType2 = view.findViewById(R.id.itemType2);
                        LinearLayout itemType3 = view.findViewById(R.id.itemType3);
                        bindClickListeners(data, 0, itemType1Image1, itemType1Txt1, itemType1);
                        bindClickListeners(data, 1, itemType2Image2, itemType1Txt2, itemType2);
                        bindClickListeners(data, 2, itemType3Image3, itemType1Txt3, itemType3);
                    } else if (data.getItems().size() == 4) {
                        // Four items follow the same pattern for indexes 0 to 3; item 3's image
                        // lands in the view held by itemType4Image3.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem4, null);
                        ImageView itemType1Image1 = view.findViewById(R.id.itemType1Image1);
                        Glide.with(mContext).load(data.getItems().get(0).getLinkUrls().get(0)).into(itemType1Image1);
                        TextView itemType1Txt1 = view.findViewById(R.id.itemType1Txt1);
                        itemType1Txt1.setText(data.getItems().get(0).getTitle());
                        ImageView itemType2Image2 = view.findViewById(R.id.itemType1Image2);
                        Glide.with(mContext).load(data.getItems().get(1).getLinkUrls().get(0)).into(itemType2Image2);
                        TextView itemType1Txt2 = view.findViewById(R.id.itemType1Txt2);
                        itemType1Txt2.setText(data.getItems().get(1).getTitle());
                        ImageView itemType3Image3 = view.findViewById(R.id.itemType1Image3);
                        Glide.with(mContext).load(data.getItems().get(2).getLinkUrls().get(0)).into(itemType3Image3);
                        TextView itemType1Txt3 = view.findViewById(R.id.itemType1Txt3);
                        itemType1Txt3.setText(data.getItems().get(2).getTitle());
                        ImageView itemType4Image3 = view.findViewById(R.id.itemType1Image4);
                        Glide.with(mContext).load(data.getItems().get(3).getLinkUrls().get(0)).into(itemType4Image3);
                        TextView itemType1Txt4 = view.findViewById(R.id.itemType1Txt4);
                        itemType1Txt4.setText(data.getItems().get(3).getTitle());
                        LinearLayout itemType1 = view.findViewById(R.id.itemType1);
                        LinearLayout itemType2 = view.findViewById(R.id.itemType2);
                        LinearLayout itemType3 = view.findViewById(R.id.itemType3);
                        LinearLayout itemType4 = view.findViewById(R.id.itemType4);
                        bindClickListeners(data, 0, itemType1Image1, itemType1Txt1, itemType1);
                        bindClickListeners(data, 1, itemType2Image2, itemType1Txt2, itemType2);
                        bindClickListeners(data, 2, itemType3Image3, itemType1Txt3, itemType3);
                        bindClickListeners(data, 3, itemType4Image3, itemType1Txt4, itemType4);
                    } else {
                        // Only sizes above five reach this branch, because size zero is filtered
                        // out by the outer check. The grid's adapter receives the full
                        // data.getItems() list, so grid positions match list indexes one for one.
                        view = LayoutInflater.from(mContext).inflate(R.layout.serviceitem6, null);
                        NoScrollerGridView gridView = view.findViewById(R.id.gridView);
                        List<ItemsBean> itemsBeans2 = new ArrayList<>();
                        for (int i = 0; i < data.getItems().size(); i++) {
                            if (i >= 5) {
                                itemsBeans2.add(data.getItems().get(i));
                            }
                        }
                        ServiceItemDilaogAdapter2 adpater2 = new ServiceItemDilaogAdapter2(data.getItems(), mContext);
                        if (gridView != null) {
                            gridView.setAdapter(adpater2);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                                    // Grid taps skip the ClickUtils throttle and the
                                    // AdEventTracker call. They pass the item's getTitleName as
                                    // the third argument, while the fixed slots pass an empty
                                    // string.
                                    ItemClickHandler.handleItemClick(data.getItems().get(itemPosition),mContext,data.getItems().get(itemPosition).getTitleName());
                                }
                            });
                        }


                    }
                    // The built view is attached only after every slot has been filled, so a
                    // failure part-way through attaches nothing.
                    lin.addView(view);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Attaches the same tap behaviour to the slot's layout and to its title, skipping whichever is
     * null; the image argument gets no listener of its own. The position indexes data.getItems().
     * A position of 8 opens a ServiceItemDilaog for the whole section. Any other position tracks
     * that item and dispatches it.
     */
    public void bindClickListeners(SectionsBean data, int position, ImageView image, TextView text, LinearLayout layout) {
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtils.isClickAllowed() returns false, the tap is dropped.
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    if (position == 8) {
                        ServiceItemDilaog serviceItemDilaog = new ServiceItemDilaog(mContext, data);
                        serviceItemDilaog.show();
                    } else {
                        // The event carries the item's title, jump URL and id, and it is tracked
                        // before ItemClickHandler runs.
                        AdEventInfo eventInfo = new AdEventInfo();
                        eventInfo.setTitle(data.getItems().get(position).getTitle());
                        eventInfo.setLinkUrl(data.getItems().get(position).getJumpUrl());
                        // Appending "" turns the id into its string form; for example, an id of 42
                        // becomes "42".
                        eventInfo.setId(data.getItems().get(position).getId() + "");
                        AdEventTracker.track(mContext, eventInfo, "", "");
                        ItemClickHandler.handleItemClick(data.getItems().get(position),mContext,"");
                    }
                }
            });
        }

        if (text != null) {
            // This listener repeats the layout's logic so that tapping the title acts the same as
            // tapping the slot.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    if (position == 8) {
                        ServiceItemDilaog serviceItemDilaog = new ServiceItemDilaog(mContext, data);
                        serviceItemDilaog.show();
                    } else {
                        AdEventInfo eventInfo = new AdEventInfo();
                        eventInfo.setTitle(data.getItems().get(position).getTitle());
                        eventInfo.setLinkUrl(data.getItems().get(position).getJumpUrl());
                        eventInfo.setId(data.getItems().get(position).getId() + "");
                        AdEventTracker.track(mContext, eventInfo, "", "");
                        ItemClickHandler.handleItemClick(data.getItems().get(position),mContext,"");
                    }
                }
            });
        }
    }

    @Override
    public int viewType() {
        // Row type 2 differs from TitleItemProvider's 8 and WebAdItemProvider's 12, which lets the
        // adapter route each row to the right provider.
        return 2;
    }

    @Override
    public int layout() {
        // This layout must contain the addLinear container that convert looks up.
        return R.layout.serviceitemprovider;
    }
}
