/*
 * Shows the campuses as a single-choice list: each row is a checked text view with the campus
 * name, and a tap on a row hands that row's campus to the listener. A row is checked when its
 * campus id equals the id of the campus passed in at construction. That campus is held in a final
 * field, so this adapter never moves the check mark by itself.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cysanix.valranex.home.activity.RegisterActivity;
import com.cysanix.valranex.home.model.CampusIdModel;

import java.util.List;

/**
 * The campuses of the sign-up screen's campus dialog; a tap hands the campus to the listener, and
 * the campus chosen before is marked.
 */
public class DialogviewListViewAdapter extends BaseAdapter {
    /**
     * May be null, in which case no row is checked.
     */
    private final CampusIdModel selected;
    private final Context context;
    private final List<CampusIdModel> campuses;
    private final RegisterActivity.CampusSelectListener listener;

    public DialogviewListViewAdapter(CampusIdModel selected, Context context, List<CampusIdModel> campuses,
                                     RegisterActivity.CampusSelectListener listener) {
        this.selected = selected;
        this.context = context;
        this.campuses = campuses;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return campuses.size();
    }

    @Override
    public CampusIdModel getItem(int position) {
        return campuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the campus list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast directly, so it must be a CheckedTextView, as the
        // platform's simple_list_item_single_choice layout inflated here is.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        final CampusIdModel campus = getItem(position);
        view.setText(campus.getCampusName());
        // Ids are compared with equals, so a campus with id "12" is checked when the chosen campus
        // also has "12". A campus whose own id is null is never checked, even when the chosen
        // campus's id is null too.
        view.setChecked(selected != null && campus.getCampusId() != null && campus.getCampusId().equals(selected.getCampusId()));
        // The click listener is set again on every bind, so a recycled row calls back with its
        // current campus and not the one it showed before.
        view.setOnClickListener(v -> listener.onCampusSelected(campus));
        return view;
    }
}
