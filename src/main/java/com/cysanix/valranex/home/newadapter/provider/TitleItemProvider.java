/*
 * Binds a section's header row. A "PLAIN_TEXT" title type shows the section name as text, "NONE"
 * shows empty text, and any other value shows an image loaded with Glide from getTitleContent. The
 * lineargengduo container gets a click listener that, once ClickUtils allows the tap, opens
 * H5CachePageActivity with the section name as the title and a path built from the section's id
 * and name.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.H5CachePageActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.SectionsBean;

public class TitleItemProvider extends BaseItemProvider<SectionsBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, SectionsBean data, int position) {
        try {
            // A section with no items leaves the header views as they were, and no click listener
            // is set.
            if (data.getItems().size() > 0) {
                TextView titleTxt = helper.getView(R.id.titleTxt);
                ImageView titleImage = helper.getView(R.id.titleImage);
                // If either view is missing, the whole binding is skipped, including the click
                // listener.
                if (titleTxt != null && titleImage != null) {
                    // A null title type throws here; the catch swallows the exception and leaves
                    // the row unbound.
                    if (data.getTitleType().equals("PLAIN_TEXT")) {
                        //文本类型
                        titleTxt.setVisibility(View.VISIBLE);
                        titleImage.setVisibility(View.GONE);
                        // An empty name is written as "", so a recycled row does not keep the
                        // previous section's text.
                        if (!StringUtils2.isEmpty(data.getName())) {
                            titleTxt.setText(data.getName());
                        } else {
                            titleTxt.setText("");
                        }

                    } else if (data.getTitleType().equals("NONE")) {
                        //不显示标题文本为空
                        titleTxt.setVisibility(View.VISIBLE);
                        titleImage.setVisibility(View.GONE);
                        titleTxt.setText("");
                    } else {
                        //标题是图标
                        titleTxt.setVisibility(View.GONE);
                        titleImage.setVisibility(View.VISIBLE);
                        // For image titles, getTitleContent serves as the image source.
                        Glide.with(mContext).load(data.getTitleContent()).into(titleImage);

                    }

                    LinearLayout linearLayout = helper.getView(R.id.lineargengduo);
                    // The background and listener are set again on each bind, replacing whatever a
                    // recycled row held before.
                    linearLayout.setBackgroundResource(R.drawable.recycler_bg);
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isClickAllowed()) {
                                return;
                            }

                            if (data.getTitleType().equals("PLAIN_TEXT") || data.getTitleType().equals("NONE")) {
                                Intent intent = new Intent(mContext, H5CachePageActivity.class);
                                intent.putExtra("title", data.getName());
                                // The id and the raw name are appended to a fixed prefix; for
                                // example, id 17 and name News end the path with 17?title=News.
                                intent.putExtra("path", "https://campus.example/SectionList/Infomation/" + data.getId() + "?title=" + data.getName());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, H5CachePageActivity.class);
                                intent.putExtra("title", data.getName());
                                intent.putExtra("path", "https://campus.example/SectionList/Infomation/" + data.getId() + "?title=" + data.getName());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public int viewType() {
        // Row type 8 is distinct from ServiceItemProvider's 2 and WebAdItemProvider's 12.
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.titleitemprovider;
    }

}
