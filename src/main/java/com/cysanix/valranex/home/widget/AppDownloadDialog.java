/*
 * Dialog at 70% of the screen width that shows a download percentage as text and as a bar.
 * setProgress stores the value so that setUiBeforShow can show it even if it arrived before the
 * views were bound. Errors while updating views are swallowed.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;

public class AppDownloadDialog extends BaseDialog<AppDownloadDialog> {


    @BindView(R.id.progress_text)
    public TextView mProgressText;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.btnCheck)
    public Button btnCheck;

    /**
     * The last reported value is kept so that a later setUiBeforShow shows it.
     */
    public int progress;

    public AppDownloadDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        float dialogWidthRatio = 0.7F;
        widthScale(dialogWidthRatio);
        View inflate = View.inflate(mContext, R.layout.download_dialog, null);
        // Fills the view fields; before this runs, updates to the views fail and are ignored.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        try {

            // A progress of 45 is shown as "45/100%" with the bar at 45.
            mProgressText.setText("" + progress + "/100%");
            mProgress.setProgress(progress);

        } catch (Exception e) {

        }

    }

    public void setProgress(int downloadProgress) {

        try {
            // The value is stored before the views are touched, so it survives even if the view
            // updates throw.
            progress = downloadProgress;
            mProgressText.setText("" + progress + "/100%");
            mProgress.setProgress(progress);

        } catch (Exception e) {

        }


    }
}
