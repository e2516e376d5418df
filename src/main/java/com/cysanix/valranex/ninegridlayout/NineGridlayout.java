/*
 * Lays out up to nine square thumbnails of equal size, a third of the width less two gaps.
 * setImagesData rebuilds the children and sets the shared columns and rows; onMeasure uses rows
 * for the height and onLayout uses columns to place each child, so both depend on that call having
 * happened first. Each tap builds the full-size address list from the whole bound list, not just
 * the shown nine.
 */
package com.cysanix.valranex.ninegridlayout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysanix.valranex.activity.photo.preview.ViewPagerActivity;
import com.cysanix.valranex.bean.roomstatement.ImageBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a status in a grid of up to three columns (two for four pictures); a tap opens
 * the big-picture pager at that picture.
 */
public class NineGridlayout extends ViewGroup {

    private static final int GAP_DP = 4;

    private List<ImageBean> listData;
    private int columns;
    private int rows;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int gap() {
        return ScreenTools.instance(getContext()).dip2px(GAP_DP);
    }

    /**
     * Always three slots across even when two columns are used, so four pictures fill only two
     * thirds of the width. With width 1080 and a 12 px gap: (1080 - 24) / 3 = 352.
     */
    private int itemSize(int width) {
        return (width - gap() * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the spec gives no width, the screen width is used instead.
        if (width == 0) {
            width = ScreenTools.instance(getContext()).getScreenWidth();
        }
        int size = itemSize(width);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 352 with a 12 px gap give 716; no rows gives height zero.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * gap());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Children come from setImagesData, which sets columns first, so the division has a
            // nonzero divisor.
            int row = i / columns;
            int column = i % columns;
            int left = column * (size + gap());
            int top = row * (size + gap());
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    public void setImagesData(final List<ImageBean> lists, final Context context) {
        listData = lists;
        removeAllViews();
        if (lists == null || lists.isEmpty()) {
            rows = 0;
            requestLayout();
            return;
        }
        // Caps at nine: 4 pictures give 2 columns and 2 rows, 5 give 3 columns and (5 + 2) / 3 = 2
        // rows, 12 are cut to 9 and give 3 rows.
        int count = Math.min(lists.size(), 9);
        columns = count == 4 ? 2 : 3;
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            CustomImageView image = new CustomImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setClickable(true);
            BitmapHelper.getBitmapUtils().display(image,
                    CampusConfig.URL_SEARCH_IMAGE.concat(lists.get(i).getThumb_src()));
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> urls = new ArrayList<String>();
                    // Read at tap time from the field, so the pager gets every picture of the
                    // current list, and position, the index among the shown ones, picks the
                    // starting one.
                    for (ImageBean bean : listData) {
                        urls.add(bean.getImage_src());
                    }
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putStringArrayListExtra("imgData", urls);
                    intent.putExtra("mType", 1);
                    intent.putExtra("tag", position);
                    context.startActivity(intent);
                }
            });
            addView(image);
        }
        requestLayout();
    }
}
