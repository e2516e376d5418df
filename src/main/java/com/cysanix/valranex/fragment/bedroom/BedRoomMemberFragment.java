/*
 * Lists the host activity's room members in a non-scrolling list. The list is read from
 * BedRoomInfoActivity and bound to an adapter in onCreateView. updateData then forwards new lists
 * to the adapter's changDataList.
 */
package com.cysanix.valranex.fragment.bedroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomMemberAdapter;
import com.cysanix.valranex.been.roominfo.RoomMemberBeen;
import com.cysanix.valranex.customview.listview.NoScrolllistview;

import java.util.ArrayList;
import java.util.List;

public class BedRoomMemberFragment extends Fragment {
    /**
     * This empty list is replaced in onCreateView by the activity's list.
     */
    private List<RoomMemberBeen> rmbList = new ArrayList<RoomMemberBeen>();
    private BedRoomMemberAdapter _mAdapter;
    private NoScrolllistview memberListView;
    private BedRoomInfoActivity _activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_member, container,false);
         // The host must be BedRoomInfoActivity, otherwise the cast throws.
         _activity = (BedRoomInfoActivity)getActivity() ;
        memberListView = (NoScrolllistview) view.findViewById(R.id.listview_member);
        rmbList = _activity.getRoomMember();
        _mAdapter = new BedRoomMemberAdapter(_activity,rmbList);
        memberListView.setAdapter(_mAdapter);
        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        memberListView.setFocusable(false);
        return view;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Clears focusability again each time the fragment is shown.
            memberListView.setFocusable(false);
        }
    }

    /**
     * _mAdapter is null until onCreateView has run, so earlier calls throw.
     */
    public void updateData(List<RoomMemberBeen> rmb){
        _mAdapter.changDataList(rmb);
    }
}
