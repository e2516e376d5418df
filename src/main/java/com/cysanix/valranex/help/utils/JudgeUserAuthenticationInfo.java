/*
 * Checks whether the user's identity card or student card has been verified before a feature is
 * allowed. Status codes are read from BaseApplication.userAuthenticationInfo, or from
 * baseInfoOfUserBean only when the former is null. "1" returns true. "2" shows a dialog whose
 * confirm button opens the matching verification screen. "3" shows a notice whose confirm button
 * is hidden. Any other code, or both sources null, returns false with no dialog. showDialog
 * depends on myBuilder to inflate CustomView first, and reuses the exit dialog's layout and button
 * ids.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.ApproveIDActivity;
import com.cysanix.valranex.activity.ApproveSchoolActivity;
import com.cysanix.valranex.common.base.BaseApplication;

/**
 * 用于认证辅助类
 */
public class JudgeUserAuthenticationInfo {
    Activity mActivity;

    public JudgeUserAuthenticationInfo(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Layout inflated by myBuilder; each showDialog call overwrites it with a fresh view.
     */
    private View CustomView;

    /**
     * 弹出提示框
     */

    private void showDialog(final String content, final int what) {
        // The window exists only after show(); touches outside are then ignored, so the dialog
        // closes only through its buttons.
        final AlertDialog dialog = myBuilder().show();
        //4.0.3.将自定义dialog的view加入到dialog中
        dialog.getWindow().setContentView(CustomView);
        //5.2、取消flag
        dialog.setCanceledOnTouchOutside(false);
        // The shared layout's cancel-id button is relabelled here and only dismisses the dialog.
        Button btn_ConfirmDialogCancel = (Button) CustomView.findViewById(R.id.btn_cancelDelFamily);
        btn_ConfirmDialogCancel.setText("取消");
        btn_ConfirmDialogCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        Button btn_ConfirmDialogConfirm = (Button) CustomView.findViewById(R.id.btn_okDelFamily);
        // what selects the confirm button's look: 0 hides it, 1 and 2 label it for verification.
        // The same value picks the click target below.
        switch (what) {
            case 0:
                btn_ConfirmDialogConfirm.setVisibility(View.GONE);
                break;
            case 1:
                btn_ConfirmDialogConfirm.setText("立即认证");

                break;
            case 2:
                btn_ConfirmDialogConfirm.setText("立即认证");
                break;
            default:
                break;
        }
        btn_ConfirmDialogConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (what) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        // what=1 opens identity verification (ApproveIDActivity) and what=2 opens
                        // school verification (ApproveSchoolActivity), each closing the dialog.
                        Intent intent1 = new Intent(mActivity, ApproveIDActivity.class);
                        mActivity.startActivity(intent1);
                        dialog.dismiss();
                        break;
                    case 2:
                        Intent intent2 = new Intent(mActivity, ApproveSchoolActivity.class);
                        mActivity.startActivity(intent2);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }


            }
        });

        TextView tv_Dialog = (TextView) CustomView.findViewById(R.id.tv_Dialog);
        tv_Dialog.setText(content);
        TextView tv_tip = (TextView) CustomView.findViewById(R.id.tv_tip);
        tv_tip.setText("温馨提示:");

        ImageView iv_Dismiss = (ImageView) CustomView.findViewById(R.id.iv_Dismiss);
        // Hiding the close icon leaves the buttons as the only way out.
        iv_Dismiss.setVisibility(View.GONE);
    }

    /**
     * 判断用户身份认证信息情况
     */

    public boolean judgeIDAutheninfo() {
        // When userAuthenticationInfo is non-null it alone decides; an unrecognised code there
        // falls through to false without checking baseInfoOfUserBean.
        if (BaseApplication.userAuthenticationInfo != null) {
            if (BaseApplication.userAuthenticationInfo.getId_card().equals("1")) {
                return true;
            }
            if (BaseApplication.userAuthenticationInfo.getId_card().equals("2")) {
                // For example, code "2" shows this dialog with what=1, so confirm opens
                // ApproveIDActivity, and the method returns false right away without waiting.
                showDialog("亲 身份审核尚未通过 暂不能使用此功能哦", 1);
                return false;
            }
            if (BaseApplication.userAuthenticationInfo.getId_card().equals("3")) {
                showDialog("亲 身份审核正在进行 暂不能使用此功能哦", 0);
                return false;
            }
        } else {
            if (BaseApplication.baseInfoOfUserBean != null) {
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedidentitycard().equals("1")) {
                    return true;
                }
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedidentitycard().equals("2")) {
                    showDialog("亲 身份审核尚未通过 暂不能使用此功能哦", 1);
                    return false;
                }
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedidentitycard().equals("3")) {
                    showDialog("亲 身份审核正在进行 暂不能使用此功能哦", 0);
                    return false;
                }

            }
        }
        // Reached for codes other than "1"–"3" or when both sources are null; no dialog is shown.
        return false;
    }

    /**
     * Same order of checks for the student card; code "2" passes what=2, whose confirm opens
     * ApproveSchoolActivity.
     */
    public boolean judgeSDAutheninfo() {
        if (BaseApplication.userAuthenticationInfo != null) {
            if (BaseApplication.userAuthenticationInfo.getStu_card().equals("1")) {
                return true;
            }
            if (BaseApplication.userAuthenticationInfo.getStu_card().equals("2")) {
                showDialog("亲 校方审核尚未通过  暂不能使用此功能哦", 2);
                return false;
            }
            if (BaseApplication.userAuthenticationInfo.getStu_card().equals("3")) {
                showDialog("亲 校方审核正在进行 暂不能使用此功能哦", 0);
                return false;
            }

        } else {
            if (BaseApplication.baseInfoOfUserBean != null) {
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedstudentidcard().equals("1")) {
                    return true;
                }
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedstudentidcard().equals("2")) {
                    showDialog("亲 校方审核尚未通过  暂不能使用此功能哦", 2);
                    return false;
                }
                if (BaseApplication.baseInfoOfUserBean.getIsapprovedstudentidcard().equals("3")) {
                    showDialog("亲 校方审核正在进行 暂不能使用此功能哦", 0);
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Inflates a new layout into CustomView and returns the builder; showDialog's show() then
     * builds and displays the dialog.
     */
    protected Builder myBuilder() {
        //4.0.1.获取LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        //4.0.2.通过LayoutInflater的inflate()创建view对象
        //1参数：xml实例化表单项的布局文件的id
        //2参数：在该布局文件中，最外层的布局的LayoutParams定义
        Builder builder = new AlertDialog.Builder(mActivity);
        CustomView = inflater.inflate(R.layout.popwindow_cancel_save, null);
        builder.create();
        return builder;
    }


}
