/*
 * Builds one bottom-anchored, full-width popup per instance with report, cancel and delete
 * buttons, and turns their taps into calls on two optional callbacks. The constructor inflates the
 * layout and configures the window once, so the instance can be shown repeatedly with showPop.
 * setCallback, setDeleteCallback and setDelectVisibility can be called any time after
 * construction, because init has already created the buttons. Each button closes the popup before
 * its callback runs, and a tap elsewhere on the content only closes it.
 */
package com.cysanix.valranex.custompopwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysanix.valranex.R;

/**
 * 评论点击的popupwindow，宽度全屏，从底部弹出
 */
public class ReportPopupwindow {
    /**
     * 举报和取消按钮的回调接口
     */
    IpopClickMethod clickMethod;
    /**
     * 删除按钮的回调接口
     */
    DelectClickMethod delectClickMethod;
    /**
     * Created in init and reused by every showPop call.
     */
    PopupWindow pop = null;
    private Button submitbtn, cancelbtn, delectebtn;//点击哪一项
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout ll_popup;
    /**
     * Each case dismisses first, then notifies; a missing callback means the tap only closes the
     * popup. Report and cancel go to clickMethod, and delete goes to delectClickMethod.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.report_btn_submit:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    if (clickMethod != null) {
                        clickMethod.clickReport();
                    }
                    break;
                case R.id.report_btn_cacel:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    if (clickMethod != null) {
                        clickMethod.clickCancel();
                    }
                    break;
                case R.id.delecte_btn_cacel:
                    if (pop != null) {
                        pop.dismiss();
                    }
                    if (delectClickMethod != null) {
                        delectClickMethod.clickDelecte();
                    }
                    break;
            }
        }
    };

    public ReportPopupwindow(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        init();
    }

    public void init() {
        pop = new PopupWindow(context);
        View view = inflater.inflate(
                R.layout.report_popupwindow, null);
        // Taps on the root view, including any non-clickable part of the layout around the
        // buttons, close the popup without calling any callback.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside touchability, lets touches outside the
        // window dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        submitbtn = (Button) view.findViewById(R.id.report_btn_submit);
        cancelbtn = (Button) view.findViewById(R.id.report_btn_cacel);
        delectebtn = (Button) view.findViewById(R.id.delecte_btn_cacel);
        submitbtn.setOnClickListener(listener);
        cancelbtn.setOnClickListener(listener);
        delectebtn.setOnClickListener(listener);
    }

    /**
     * 设置点击回调
     */
    public void setCallback(IpopClickMethod clickCallback) {
        clickMethod = clickCallback;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, and works right after construction because
     * init has already found the button.
     */
    public void setDelectVisibility(int visibility) {
        delectebtn.setVisibility(visibility);
    }

    public void setDeleteCallback(DelectClickMethod delParam) {
        delectClickMethod = delParam;
    }

    public void showPop(View parent) {
        // The enter animation is started on the inner ll_popup before the window is shown, so it
        // plays on that panel rather than on the window as a whole.
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.activity_translate_in);
        ll_popup.startAnimation(animation);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static interface IpopClickMethod {
        public void clickReport();

        public void clickCancel();
    }

    /**
     * Because this is a non-static inner class, an implementation must be created through an
     * existing instance, for example report.new DelectClickMethod() { ... }.
     */
    public abstract class DelectClickMethod {
        public abstract void clickDelecte();
    }
}
