/*
 * Binds a section of promoted items into a grid and reports their exposures and clicks. On bind,
 * each item not yet flagged as exposed is flagged, reported to its statistic URL when it has one,
 * and logged as an event. The grid then gets every item, and a tap logs a click event before
 * ItemClickHandler navigates using the section name.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.SectionsBean;
import com.cysanix.valranex.home.widget.MyGridView;

import statistics.StatisticsReporter;

public class ShowcaseItemProvider extends BaseItemProvider<SectionsBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.showcaseitemprovider;
    }
    @Override
    public int viewType() {
        // View type key; it must not collide with the 10 and 22 used by the sibling providers.
        return 4;
    }

    @Override
    public void convert(BaseViewHolder helper, final SectionsBean service, final int position) {
        try {
            // An empty section returns before the grid is touched, so the grid keeps whatever
            // adapter it had.
            if (service.getItems().size()<=0) {
                return;
            }
            for (int j = 0; j < service.getItems( ).size( ); j++) {
                // Setting the flag first means each item is reported once per model instance,
                // however often the card is rebound.
                if(!service.getItems( ).get(j).isBaoguang()){
                    service.getItems( ).get(j).setBaoguang(true);
                    if (!StringUtils2.isEmpty(service.getItems( ).get(j).getStatisticUrl( ))) {
                        StatisticsReporter.report(mContext, service.getItems( ).get(j).getStatisticUrl( ));
                    }

                    // A failure for one item is caught here so the loop still reaches the rest.
                    // The link is the item's first link URL, or empty when it has none, and the
                    // section id serves as source.
                    try {
                        AdEventInfo adEventInfo = new AdEventInfo( );
                        adEventInfo.setTitle(service.getItems( ).get(j).getTitle( ));
                        if (service.getItems( ).get(j).getLinkUrls( ) == null || service.getItems( ).get(j).getLinkUrls( ).size( ) <= 0)
                            adEventInfo.setLinkUrl("");
                        else
                            adEventInfo.setLinkUrl(service.getItems( ).get(j).getLinkUrls( ).get(0));
                        adEventInfo.setSourceId("" + service.getId( ));
                        AdEventTracker.track(mContext, adEventInfo, "", service.getItems( ).get(j).getTitle( ));
                    } catch (Exception e) {

                    }
                }
            }

            MyGridView gridView = helper.getView(R.id.gridView);
            if (gridView != null) {
                gridView.setAdapter(new MyGridViewAdapter(mContext, service.getItems( )));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener( ) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Click tracking sits in its own try, so a tracking failure does not block
                        // the navigation that follows.
                        try {
                            AdEventInfo adEventInfo = new AdEventInfo( );
                            adEventInfo.setTitle(service.getItems( ).get(position).getTitle( ));
                            if (service.getItems( ).get(position).getLinkUrls( ) != null && service.getItems( ).get(position).getLinkUrls( ).size( ) > 0)
                                adEventInfo.setLinkUrl(service.getItems( ).get(position).getLinkUrls( ).get(0));
                            else {
                                adEventInfo.setLinkUrl("");
                            }
                            adEventInfo.setSourceId("" + service.getId( ));
                            AdEventTracker.track(mContext, adEventInfo, "", service.getItems( ).get(position).getTitle( ));
                        } catch (Exception e) {

                        }

                        // Navigation gets the section's name, while the events above use the
                        // item's title.
                        ItemClickHandler.handleItemClick(service.getItems( ).get(position), mContext, service.getName( ));
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
