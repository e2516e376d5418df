/*
 * Binds a grid of service shortcuts that skips the first five entries of the model's item list.
 * The remaining items feed ServiceItemDilaogAdapter2, and a tap routes the chosen item through
 * ItemClickHandler.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.GradViewModel;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.widget.ServiceItemDilaogAdapter2;

import java.util.ArrayList;
import java.util.List;

public class GridViewItemProvider extends BaseItemProvider<GradViewModel, BaseViewHolder> {
    @Override
    public int viewType() {
        // View type key, distinct from the 10 and 4 used by the sibling providers.
        return 22;
    }

    @Override
    public int layout() {
        return R.layout.gradviewprovider;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GradViewModel service, int position) {
        // A null item list, or any other failure, is swallowed and leaves the grid as it was.
        try {
            GridView gridView = baseViewHolder.getView(R.id.gridView);
                final List<ItemsBean> items = new ArrayList<>( );
                // Entries from index 5 onward are copied: with 8 items the grid shows the three at
                // 5, 6 and 7, and with five or fewer it is empty.
                for (int i = 0; i < service.getItems( ).size( ); i++) {
                    if (i >= 5) {
                        items.add(service.getItems( ).get(i));
                    }
                }

            ServiceItemDilaogAdapter2 serviceItemDilaogAdapter = new ServiceItemDilaogAdapter2(items, mContext);
            if (gridView != null) {
                gridView.setAdapter(serviceItemDilaogAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener( ) {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // position indexes the sliced list, matching what the adapter shows, so no
                        // offset of five is needed; the item's own title name goes along with it.
                        ItemClickHandler.handleItemClick(items.get(position), mContext, items.get(position).getTitleName( ));
                    }
                });
            }
        } catch (Exception e) {

        }
    }
}
