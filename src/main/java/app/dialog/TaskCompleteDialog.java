/*
 * A centered dialog telling the user a task is complete. The constructor stores a message,
 * onCreateView() inflates the layout and wires the close and coupon images, and setUiBeforShow()
 * writes the message into nameText. The coupon image opens the coupon route through TaskAdAndroidJs
 * and then dismisses. Losing window focus also dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.integraltask.utils.TaskAdAndroidJs;

/**
 * 任务完成对话框
 */
public class TaskCompleteDialog extends BaseDialog<TaskCompleteDialog> {
	
	public ImageView closeButton;
    public ImageView couponButton;
	public TextView nameText; // 任务标签

    /**
     * The text set by the constructor and shown by setUiBeforShow(). It may be null, in which case
     * setText receives null.
     */
    public String message;

	public TaskCompleteDialog(Context context,String message) {
		super(context);
        this.message = message;
	}

	private void onCloseClick(View view) {
		dismiss();
	}

	private void onCouponClick(View view) {
		// mContext must be an Activity for this cast to succeed.
		new TaskAdAndroidJs((Activity)mContext,"coupon").pushNewRoute("/taskApp/coupon.html","#fff","coupon","");
		dismiss();
	}

	@Override
	public View onCreateView() {
		View convertView = View.inflate(mContext, R.layout.ad_renwu_wancheng_dialog, null);
		closeButton = (ImageView) convertView.findViewById(R.id.imageViewloadingguanbi);
        couponButton = (ImageView) convertView.findViewById(R.id.imageViewloading);
        nameText = (TextView) convertView.findViewById(R.id.tvName);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        //设置遮罩透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim amount of 0 keeps the content behind fully visible while the dim flag is set.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside touches are ignored, so the dialog closes only by a button or a loss of focus.
        setCanceledOnTouchOutside(false);
		closeButton.setOnClickListener(v -> onCloseClick(v));
        couponButton.setOnClickListener(v -> onCouponClick(v));
		return convertView;
	}

	@Override
	public void setUiBeforShow() {
		// nameText is only set once onCreateView() has run. The null check skips the text if the
		// view was not found.
		if(nameText!=null){
			nameText.setText(message);
		}
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Closes the dialog as soon as another window takes focus.
        if (!hasFocus) {
            dismiss();
        }
    }
	
}
