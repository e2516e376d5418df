/*
 * A centered coupon prompt dialog with a close control and a coupon image. onCreateView() inflates
 * the layout, configures the window and attaches both click handlers. Tapping the coupon opens the
 * coupon route through TaskAdAndroidJs and then dismisses the dialog. The dialog also closes itself
 * whenever its window loses focus.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.integraltask.utils.TaskAdAndroidJs;

/**
 * 优惠券入口对话框
 */
public class CouponRewardDialog extends BaseDialog<CouponRewardDialog> {
	
	public LinearLayout closeButton;
    public ImageView couponButton;
	
	public CouponRewardDialog(Context context) {
		super(context);
	}

	private void onCloseClick(View view) {
		dismiss();
	}

	private void onCouponClick(View view) {
		// mContext must be an Activity here, or the cast throws ClassCastException.
		new TaskAdAndroidJs((Activity)mContext,"coupon").pushNewRoute("/taskApp/coupon.html","#fff","coupon","");
		dismiss();
	}

	@Override
	public View onCreateView() {
		View convertView = View.inflate(mContext, R.layout.ad_renwu_home_dialog, null);
		closeButton = (LinearLayout) convertView.findViewById(R.id.imageViewloadingguanbi);
        couponButton = (ImageView) convertView.findViewById(R.id.imageViewloading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        //设置遮罩透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim amount of 0 makes the dim layer fully transparent even though FLAG_DIM_BEHIND is
        // added below.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A touch outside the dialog does not close it; only the close control, the coupon or a
        // loss of focus does.
        setCanceledOnTouchOutside(false);
		closeButton.setOnClickListener(v -> onCloseClick(v));
        couponButton.setOnClickListener(v -> onCouponClick(v));
		return convertView;
	}

	/**
	 * Empty; all views and listeners are wired in onCreateView().
	 */
	@Override
	public void setUiBeforShow() {
		
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus dismisses the dialog, including another window or the pushed coupon
        // page coming to the front.
        if (!hasFocus) {
            dismiss();
        }
    }
	
}
