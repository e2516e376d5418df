/*
 * Shows the host activity's room statements in a non-scrolling list. The data is taken from
 * BedRoomInfoActivity in onCreate and the adapter is built in onCreateView. updateData later
 * pushes new lists through the adapter's changeData.
 */
package com.cysanix.valranex.fragment.bedroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.activity.showbuildinginfo.StatementListViewAdapter;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.listview.XListView;

import java.util.ArrayList;
import java.util.List;

public class BedRoomFragment extends Fragment {
    private NoScrolllistview statementListView;
    private List<HomeStatementBean> statementData = new ArrayList<HomeStatementBean>();
    private BedRoomInfoActivity _activity;
    /**
     * Static, so every new view replaces it and all instances share the latest adapter.
     */
    public static StatementListViewAdapter _mStateAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be BedRoomInfoActivity, otherwise the cast throws ClassCastException.
        _activity = (BedRoomInfoActivity) getActivity();
        statementData = _activity.getRoomStatement();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_statement, container, false);
        statementListView = (NoScrolllistview) view.findViewById(R.id.statement_listview);
        _mStateAdapter = new StatementListViewAdapter(_activity,statementData);
        statementListView.setAdapter(_mStateAdapter);
        XListView.setListViewHight(statementListView);
        statementListView.setFocusable(false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears focusability again each time the fragment is shown.
        if (!hidden) {
            statementListView.setFocusable(false);
        }
    }

    /**
     * The adapter stays null until onCreateView has run in some instance, so an earlier call
     * throws NullPointerException.
     */
    public void updateData(List<HomeStatementBean> hsb){
        _mStateAdapter.changeData(hsb);
    }
}
