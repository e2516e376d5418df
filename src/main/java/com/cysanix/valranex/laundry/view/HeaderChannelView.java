/*
 * Builds a ListView header that holds a FixedGridView of channels. fillView inflates the layout,
 * binds gvChannel, fills the grid through bindChannels and then adds the header. A tap on a cell
 * opens the channel whose title it shows.
 */
package com.cysanix.valranex.laundry.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.laundry.adapter.HeaderChannelAdapter;
import com.cysanix.valranex.laundry.model.ChannelEntity;

import java.util.List;

import navigation.ChannelNavigator;

import header.AbsHeaderView;

public class HeaderChannelView extends AbsHeaderView<List<ChannelEntity>> {
    @BindView(R.id.gv_channel)
    public FixedGridView gvChannel;

    public HeaderChannelView(Activity activity) {
        super(activity);
    }

    /***
     * 绑定频道
     *
     * @param list
     */
    public final void bindChannels(final List<ChannelEntity> list) {
        // A null list or one with fewer than two items leaves the grid without an adapter.
        if (list == null || list.size() < 2) {
            return;
        }
        int count = list.size();
        // Two to four items fit in one row with one column per item, so three items give three
        // columns. Six items give 3 columns and eight give 4, both making two full rows. Five,
        // seven or more than eight items return early and leave the grid without an adapter.
        if (count <= 4) {
            gvChannel.setNumColumns(count);
        } else if (count == 6) {
            gvChannel.setNumColumns(3);
        } else if (count == 8) {
            gvChannel.setNumColumns(4);
        } else {
            return;
        }

        final HeaderChannelAdapter adapter = new HeaderChannelAdapter(activity, list);
        gvChannel.setAdapter(adapter);
        gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped position is mapped back through the adapter, and the channel's title
                // is passed to ChannelNavigator.open.
                ChannelNavigator.open(activity, ((ChannelEntity) adapter.getItem(position)).getTitle());
            }
        });
    }

    @Override
    public void fillView(List<ChannelEntity> itemData,ListView listView,boolean islaundry) {
        View headerView = inflater
                .inflate(R.layout.header_channel_layout, listView, false);
        // Binding must come before bindChannels, which writes to gvChannel.
        ButterKnife.bind(this,headerView);
        bindChannels(itemData);
        listView.addHeaderView(headerView);
    }
}
