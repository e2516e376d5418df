/*
 * Builds and shows an AlertDialog whose content is a custom inflated view with two buttons and a
 * close image. getDialog stores the context and calls initDialog, which builds the dialog through
 * myBuilder. myBuilder is also what inflates CustomView, so it must run before the button lookups.
 * Both buttons show a short toast and dismiss the dialog, while the close image only dismisses it.
 * Each getDialog call builds and shows a new dialog.
 */
package com.cysanix.valranex.customview.otherview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysanix.valranex.R;

public class ExitDialog {
    Context   context;
     AlertDialog dialog;
    private View CustomView;
    public AlertDialog getDialog(Context mcontext){
        this.context = mcontext;
        initDialog();
        return dialog;
    }
    public void initDialog(){
        // show() both builds and displays the dialog, and myBuilder fills CustomView here, so this
        // line must come before the findViewById calls.
        dialog = myBuilder().show();
        // Taps outside the dialog no longer close it; the close image and the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        Button exitbtn         = (Button) CustomView.findViewById(R.id.exitdialog_cancel);
        Button offbtn          = (Button) CustomView.findViewById(R.id.exitdialog_cancel_count);
        ImageView closeimgview = (ImageView) CustomView.findViewById(R.id.exitdialog_close_img);
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"退出应用",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        offbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"注销登录",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        closeimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 创建自定义Builder
     * @return
     */
    protected AlertDialog.Builder myBuilder(){
        LayoutInflater inflater  = LayoutInflater.from(context);
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        // The context comes from getDialog, so calling initDialog directly uses whatever context
        // an earlier getDialog call stored.
        CustomView = inflater.inflate(R.layout.logging_out_login_custom,null);
        build.setView(CustomView);
        return  build;
    }
}
