/*
 * Binds every view field of `ALMMSearchActivity2` by resource id from a root view and nulls them
 * all again on unbind. The constructor fills the fields after the base class binding has run.
 * `unbind` works in the reverse order and may run only once per binding.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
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

public class ALMMSearchActivity2_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so `unbind` can reach the activity. It is set to null there, and that null marks
     * the binding as cleared.
     */
    public ALMMSearchActivity2 target;

    @UiThread
    public ALMMSearchActivity2_ViewBinding(ALMMSearchActivity2 target) {
        // The one-argument form looks up ids under the activity window's decor view, so every id
        // must be in that window's hierarchy.
        this(target, target.getWindow().getDecorView()
        );
    }

    @UiThread
    public ALMMSearchActivity2_ViewBinding(ALMMSearchActivity2 target, View source) {
        // The base class binds its own fields first, so the activity's inherited views are set
        // before these.
        super(target, source);

        this.target = target;

        // Each lookup passes the id, a field description and the expected class, and the result is
        // assigned straight into the activity's public field.
        target.edittextMall = Utils.findOptionalViewAsType(source, R.id.edittextMall, "field 'edittextMall'", TextView.class);
        target.rlBar = Utils.findOptionalViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
        target.myyuyuefragmentheader = Utils.findOptionalViewAsType(source, R.id.myyuyuefragmentheader, "field 'myyuyuefragmentheader'", ClassicsHeader.class);
        target.myyuyuefragmentrecyclerView = Utils.findOptionalViewAsType(source, R.id.myyuyuefragmentrecyclerView, "field 'myyuyuefragmentrecyclerView'", RecyclerView.class);
        target.myyuyuefragmentfooter = Utils.findOptionalViewAsType(source, R.id.myyuyuefragmentfooter, "field 'myyuyuefragmentfooter'", ClassicsFooter.class);
        target.myyuyuefragmenthomeRefresh = Utils.findOptionalViewAsType(source, R.id.myyuyuefragmenthome_refresh, "field 'myyuyuefragmenthomeRefresh'", SmartRefreshLayout.class);
        target.imgBack = Utils.findOptionalViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.id_flowlayout = Utils.findOptionalViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.delete = Utils.findOptionalViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.linearLishi = Utils.findOptionalViewAsType(source, R.id.linearLishi, "field 'linearLishi'", LinearLayout.class);
        target.contentLinear = Utils.findOptionalViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
        target.xialliangTv = Utils.findOptionalViewAsType(source, R.id.xialliangTv, "field 'xialliangTv'", TextView.class);
        target.xialliangImg = Utils.findOptionalViewAsType(source, R.id.xialliangImg, "field 'xialliangImg'", ImageView.class);
        target.xialliang = Utils.findOptionalViewAsType(source, R.id.xialliang, "field 'xialliang'", LinearLayout.class);
        target.jiageTv = Utils.findOptionalViewAsType(source, R.id.jiageTv, "field 'jiageTv'", TextView.class);
        target.jiageImg = Utils.findOptionalViewAsType(source, R.id.jiageImg, "field 'jiageImg'", ImageView.class);
        target.jiage = Utils.findOptionalViewAsType(source, R.id.jiage, "field 'jiage'", LinearLayout.class);
        target.saixuanTv = Utils.findOptionalViewAsType(source, R.id.saixuanTv, "field 'saixuanTv'", TextView.class);
        target.saixuanImg = Utils.findOptionalViewAsType(source, R.id.saixuanImg, "field 'saixuanImg'", ImageView.class);
        target.saixuan = Utils.findOptionalViewAsType(source, R.id.saixuan, "field 'saixuan'", LinearLayout.class);
        target.bantouming = Utils.findOptionalViewAsType(source, R.id.bantouming, "field 'bantouming'", LinearLayout.class);
        target.caidan = Utils.findOptionalViewAsType(source, R.id.caidan, "field 'caidan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ALMMSearchActivity2 target = this.target;
        // A second call throws, because `target` was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `target` is cleared before the fields are nulled, so a repeated call fails at the check
        // above instead of clearing again.
        this.target = null;

        target.edittextMall = null;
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

        // The base class fields are released last, the reverse of the order in the constructor.
        super.unbind();
    }
}
