/*
 * The goods search opened from the goods tab: the search screen of ALMMSearchActivity2 with a
 * keyword that is typed here. The search button takes the keyword, puts it first in the stored
 * history and shows its first page of results; an empty keyword is refused.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ALMMSearchActivity extends ALMMSearchActivity2 {

    public ImageView souSuoImg;

    @Override
    public int getLayoutId() {
        return R.layout.almmsearchactivity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        edittextMall.setOnClickListener(null);
        souSuoImg.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        String text = edittextMall.getText().toString().trim();
        if (text.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        keyword = text;
        saveHistory(text);
        setupHistoryTags();
        contentLinear.setVisibility(View.VISIBLE);
        linearLishi.setVisibility(View.GONE);
        pageNo = 1;
        loadData(true);
    }

    /**
     * Puts the keyword first in the stored history, once.
     */
    public final void saveHistory(String text) {
        List<HistoryItem> list = new Gson().fromJson(SPUtils.getInstance().getString("ALMMSearch"),
                new TypeToken<List<HistoryItem>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (text.equals(list.get(i).getKeyword())) {
                list.remove(i);
            }
        }
        HistoryItem item = new HistoryItem();
        item.setKeyword(text);
        list.add(0, item);
        SPUtils.getInstance().put("ALMMSearch", new Gson().toJson(list));
    }
}
