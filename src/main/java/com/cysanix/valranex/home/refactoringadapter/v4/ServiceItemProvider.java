/*
 * Renders a block's item list as a grid of tiles and turns a tap on a tile into a jump plus a
 * tracking event. convert builds a new ServiceItemDialogAdapterV4 from the block's item data on
 * each bind, attaches it to the grid, and registers a click listener that looks up the tapped
 * entry by grid position in that same list. Exceptions thrown while binding or tracking are caught
 * and dropped.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.widget.NoScrollerGridView;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.model.BlockRankVo;

public class ServiceItemProvider extends BaseItemProvider<BlockRankVo, AdEventAwareViewHolder> {

    @Override
    public int layout() {
        // Layout for this row type; it must contain a view with id gridView that can be cast to
        // NoScrollerGridView.
        return R.layout.newitemfunctionprovider;
    }

    @Override
    public int viewType() {
        // Constant that the multi-type adapter matches against item view types to route blocks to
        // this provider.
        return 3;
    }

    @Override
    public void convert(AdEventAwareViewHolder helper, BlockRankVo item, int position) {
        LogUtils.log("");


        try {

            GridView gridview = null;

            gridview = (NoScrollerGridView) helper.getView(R.id.gridView);
            // A fresh adapter per bind, so a recycled row always shows the list of the block
            // currently bound.
            ServiceItemDialogAdapterV4 adapter = new ServiceItemDialogAdapterV4(item.getItemData(), mContext);

            if (gridview != null) {

                gridview.setAdapter(adapter);
                // Setting the listener replaces any listener left from an earlier bind; its
                // position parameter is the tapped cell's index in the grid, not the row position
                // of convert.
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        AdJumpUtils.jump(mContext, item.getItemData().get(position));

                        try {

                            // Tracking runs after the jump inside its own try, so a failure here
                            // is swallowed and cannot undo the navigation that already ran.
                            AdEventInfo adEventInfo = new AdEventInfo();
                            adEventInfo.setTitle(item.getItemData().get(position).getItemTitle());
                            adEventInfo.setImages(item.getItemData().get(position).getItemImgs());
                            // String concatenation turns the item code into text, e.g. a code of
                            // 42 becomes "42".
                            adEventInfo.setCode(""+item.getItemData().get(position).getItemCode());
                            AdEventTracker.track(mContext, adEventInfo,  "", item.getItemData().get(position).getItemTitle());

                        }catch (Exception e){

                        }


                    }


                });
            }

        } catch (Exception e) {

        }


    }
}
