/*
 * Connects an ALMMSearchActivity to the views in its window. The two-argument constructor looks up
 * each required view by resource id, casts it to the declared widget type and stores it in the
 * matching activity field, and unbind later sets every one of those fields back to null. No click
 * listeners are attached here. Build the binding only after the layout is in the window, and call
 * unbind once per instance. After that the activity's view fields stay empty until a new binding
 * is made.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ALMMSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity. It is nulled there first, which is also how a
     * second unbind is detected.
     */
    public ALMMSearchActivity target;

    @UiThread
    public ALMMSearchActivity_ViewBinding(ALMMSearchActivity target) {
        // Uses the window's decor view as the lookup root, so every id below is searched across
        // the whole window. The activity's content view must already be set, or the required
        // lookups cannot find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ALMMSearchActivity_ViewBinding(ALMMSearchActivity target, View source) {
        // The base binding is built first with the same target and root, and this class then fills
        // only the fields declared on ALMMSearchActivity.
        super(target, source);

        this.target = target;

        target.edittextMall = Utils.findRequiredViewAsType(source, R.id.edittextMall, "field 'edittextMall'", EditText.class);
        target.souSuoImg = Utils.findRequiredViewAsType(source, R.id.souSuoImg, "field 'souSuoImg'", ImageView.class);
        // The ids rl_bar and myyuyuefragmenthome_refresh are snake_case while their fields are
        // camelCase, so the id and field name differ on these lines.
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
        target.myyuyuefragmentheader = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
        target.myyuyuefragmentrecyclerView = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", RecyclerView.class);
        target.myyuyuefragmentfooter = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
        target.myyuyuefragmenthomeRefresh = Utils.findRequiredViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.linearLishi = Utils.findRequiredViewAsType(source, R.id.linearLishi, "field 'linearLishi'", LinearLayout.class);
        target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
        // xialliang, jiage and saixuan each come as a container plus a TextView and an ImageView,
        // bound as three separate fields so the label and icon of each can be changed apart from
        // the container.
        target.xialliangTv = Utils.findRequiredViewAsType(source, R.id.xialliangTv, "field 'xialliangTv'", TextView.class);
        target.xialliangImg = Utils.findRequiredViewAsType(source, R.id.xialliangImg, "field 'xialliangImg'", ImageView.class);
        target.xialliang = Utils.findRequiredViewAsType(source, R.id.xialliang, "field 'xialliang'", LinearLayout.class);
        target.jiageTv = Utils.findRequiredViewAsType(source, R.id.jiageTv, "field 'jiageTv'", TextView.class);
        target.jiageImg = Utils.findRequiredViewAsType(source, R.id.jiageImg, "field 'jiageImg'", ImageView.class);
        target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", LinearLayout.class);
        target.saixuanTv = Utils.findRequiredViewAsType(source, R.id.saixuanTv, "field 'saixuanTv'", TextView.class);
        target.saixuanImg = Utils.findRequiredViewAsType(source, R.id.saixuanImg, "field 'saixuanImg'", ImageView.class);
        target.saixuan = Utils.findRequiredViewAsType(source, R.id.saixuan, "field 'saixuan'", LinearLayout.class);
        target.bantouming = Utils.findRequiredViewAsType(source, R.id.bantouming, "field 'bantouming'", LinearLayout.class);
        target.caidan = Utils.findRequiredViewAsType(source, R.id.caidan,"field 'caidan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before this.target is cleared, so the fields can
        // still be nulled after the guard. A second unbind throws IllegalStateException instead of
        // doing nothing.
        ALMMSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the view tree, so the views
        // can be collected while the activity object stays reachable.
        target.edittextMall = null;
        target.souSuoImg = null;
        target.rlBar = null;
        target.myyuyuefragmentheader = null;
        target.myyuyuefragmentrecyclerView = null;
        target.myyuyuefragmentfooter = null;
        target.myyuyuefragmenthomeRefresh = null;
        target.imgBack = null;
        target.id_flowlayout = null;
        target.delete = null;
        target.linearLishi = null;
        target.contentLinear = null;
        target.xialliangTv = null;
        target.xialliangImg = null;
        target.xialliang = null;
        target.jiageTv = null;
        target.jiageImg = null;
        target.jiage = null;
        target.saixuanTv = null;
        target.saixuanImg = null;
        target.saixuan = null;
        target.bantouming = null;
        target.caidan = null;

        // The base binding is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
