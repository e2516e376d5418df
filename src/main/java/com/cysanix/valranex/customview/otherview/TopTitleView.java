/*
 * Provides a title bar as a RelativeLayout that inflates one layout. It has a back image on the
 * left, a title in the middle, a background view, and on the right a text button, an image button
 * and a second button. Each setter forwards to a single child view, so after construction the
 * setters are independent and can be called in any order. Three getters hand out child views
 * directly for changes the setters do not cover.
 */
package com.cysanix.valranex.customview.otherview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

public class TopTitleView extends RelativeLayout{
    /**
     * 左边的返回按钮 显示Image
     */
    private ImageView mBackbtn;
    /**
     * 中间 标题TextView
     */
    private TextView  mTitletv;
    /**
     * Background color and image setters apply to this child rather than to the title bar itself.
     */
    private View    mBgView;
    /**
     * 右边 TextView
     */
    private Button    mButton;
    /**
     *  右边 图片Image
     */
    private ImageView mImgToBtn;
    /**
     * 右边Textview 的替换 Button
     */
    private Button    mImplacebtn;
    /**
     * Contex
     */
    private Context context;


    /**
     * Both shorter constructors chain into the three-argument one, with null attributes and
     * defStyleAttr 0 as needed.
     */
    public TopTitleView(Context context) {
        this(context,null);
    }

    public TopTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before any lookup so every child field is set; the context is kept
     * for the dp conversion in setImgBtnBg.
     */
    public TopTitleView(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.top_title_view,this,true);
        mBackbtn   = (ImageView) findViewById(R.id.title_back_icon);
        mTitletv   = (TextView)  findViewById(R.id.topview_title);
        mButton    = (Button)    findViewById(R.id.topview_button);
        mBgView    = findViewById(R.id.topview_bgview);
        mImgToBtn  = (ImageView) findViewById(R.id.topview_img_toBtn);
        mImplacebtn   = (Button)    findViewById(R.id.topview_button_implace);
    }


    /**
     * Changes made through the returned views bypass this class and take effect on the same
     * children the setters use.
     */
    public ImageView getmBackbtn() {
        return mBackbtn;
    }

    public Button getmButton() {
        return mButton;
    }

    public TextView getmTitletv() {
        return mTitletv;
    }

    /**
     * 返回图片的点击事件
     * @param listener
     */
    public void setBackOnclicklistener(View.OnClickListener listener){
        mBackbtn.setOnClickListener(listener);
    }
    /**
     * 设置返回的图片
     * @param resId
     */
    public void setBackImgResource(@DrawableRes int resId){
        mBackbtn.setImageResource(resId);
    }
    public void setBackImg(@Nullable Bitmap bm){
        mBackbtn.setImageBitmap(bm);
    }
    /**
     * Does the same as setBackImgResource.
     */
    public void setBackImg(@DrawableRes int resid){
        mBackbtn.setImageResource(resid);
    }
    /**
     *  设置透明度
     */
    public void setBackImageAlpha(int alpha){
        // ImageView.setImageAlpha takes 0 to 255 and fades only the image, not the view's
        // background.
        mBackbtn.setImageAlpha(alpha);
    }

    /**
     * 设置返回图片的是否可见
     * @param visibility View.VISIBLE  /  View.GONE / View.INVISIBLE
     */
    public void setBackVisibility(int visibility) {
        mBackbtn.setVisibility(visibility);
    }

    /**
     * 设置顶部标题
     * @param title
     */
    public void  setTitleName(CharSequence title){
        mTitletv.setText(title);
    }
    /**
     * Shows a slice of the array: "abcdef" with start 1 and len 3 shows "bcd".
     */
    public void setTitleName(char[] title , int start , int len){
        mTitletv.setText(title,start,len);
    }
    /**
     * BufferType lets the caller ask for the text to be stored as spannable or editable.
     */
    public void setTitleName(@StringRes int resid, TextView.BufferType type){
        mTitletv.setText(resid,type);
    }
    public void setTitleName(CharSequence text , TextView.BufferType type){
        mTitletv.setText(text,type);
    }
    public void setTitleName(@StringRes int resid){
        mTitletv.setText(resid);
    }

    /**
     * 设置顶部标题的字体颜色
     * @param color
     */
    public void setTitleTextColor(@ColorInt int color){
        mTitletv.setTextColor(color);
    }
    /**
     * A ColorStateList lets the title color change with view state.
     */
    public void setTitleTextColor(@Nullable ColorStateList colors){
        mTitletv.setTextColor(colors);
    }

    /*
      设置顶部标题是否可见
     */
    public void setTitleVisibility(int visibility) {
        mTitletv.setVisibility(visibility);
    }
    /**
      设置导航的整体背景颜色
     */
    public void setViewTopBackGroud(@ColorInt int color){
        mBgView.setBackgroundColor(color);
    }
    /**
      设置导航整体背景图片
     */
    public void setViewTopBackImg(@DrawableRes int resId){
        // Uses a drawable resource where setViewTopBackGroud uses a plain color; whichever runs
        // last sets the background.
        mBgView.setBackgroundResource(resId);
    }
    /**
     * 设置右边TopButton 的文字点击事件
     */
    public void setButtonOnclicklister(OnClickListener listener){
        // Only the text button gets this listener; the image button and the second button have
        // their own setters.
        mButton.setOnClickListener(listener);
    }
    public void setButtonText(char[] text , int start , int len){
        mButton.setText(text, start, len);
    }
    public void setButtonText(@StringRes int resid, TextView.BufferType type){
        mButton.setText(resid,type);
    }
    public void setButtonText(CharSequence text, TextView.BufferType type){
        mButton.setText(text,type);
    }
    public void  setButtonText(CharSequence title){
        mButton.setText(title);
    }
    public void  setButtonText(@StringRes int resID){
        mButton.setText(resID);
    }
    /**
     *  设置 topButton 是否可获得焦点
     */
    public void setButtonFocusable(boolean focusable){
        // Both flags are set together so the button gets focus the same way in touch mode and with
        // keys.
        mButton.setFocusable(focusable);
        mButton.setFocusableInTouchMode(focusable);
    }
    public void setButtonVisibility(int visibility){
        mButton.setVisibility(visibility);
    }
    public void setImgOnclickLisetener(OnClickListener listener){
        mImgToBtn.setOnClickListener(listener);
    }

    /**
     * 设置右边图片按钮的图片及内边距
     * @param res
     */
    public void setImgBtnBg(int res){
        // All four values are in dp and converted to pixels for this screen through ScreenTools.
        final ScreenTools instance = ScreenTools.instance(context);
        int px_left =instance.dip2px(22);
        int px10_top = instance.dip2px(12);
        int px_bottom = instance.dip2px(16);
        int px_right = instance.dip2px(12);
        // setPadding takes left, top, right, bottom, so the result is 22 dp left, 12 dp top, 16 dp
        // right and 12 dp bottom.
        mImgToBtn.setPadding(px_left,px10_top,px_bottom,px_right);
        mImgToBtn.setImageResource(res);
    }

    public void setImgTobtnVisibility(int visibility){
        mImgToBtn.setVisibility(visibility);
    }
    /**
     * 设置替换Button
     */
    public void setBackBtnOnclicklistener(OnClickListener listener){
        // Despite the "Back" in their names, these four setters act on the second right-hand
        // button, mImplacebtn, not on mBackbtn.
        mImplacebtn.setOnClickListener(listener);
    }
    public void setBackBtnText(CharSequence title){
        mImplacebtn.setText(title);
    }
    public void  setBackBtnTextColor(@ColorInt int color){
        mImplacebtn.setTextColor(color);
    }
    /**
     * Pass View.VISIBLE, View.INVISIBLE or View.GONE, as for the other visibility setters.
     */
    public void setBackBtnVisibilit(int visibilit){
        mImplacebtn.setVisibility(visibilit);
    }

}
