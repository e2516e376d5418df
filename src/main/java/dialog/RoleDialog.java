/*
 * Offers the user and manager roles on the shared booking layout and passes the choice to the
 * listener as "USER" or "ADMIN" after closing.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

import model.ManagerInfo;

/**
 * Lets the locker user switch between the user and the manager view; the manager view is offered
 * only to a user the locker service knows as a manager.
 */
public class RoleDialog extends BaseDialog<RoleDialog> {

    public interface OnRoleSelectedListener {
        void onRoleSelected(String role);
    }

    public final ManagerInfo managerInfo;
    public final OnRoleSelectedListener listener;

    public RoleDialog(Activity activity, ManagerInfo managerInfo, OnRoleSelectedListener listener) {
        super(activity);
        this.managerInfo = managerInfo;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        // A manager is a non-null record with non-null data; a null record and a reply without
        // data both count as a plain user.
        boolean manager = managerInfo != null && managerInfo.getData() != null;
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText(manager ? "请选择身份" : "您不是管理员，只能以用户身份使用");
        ((TextView) view.findViewById(R.id.device_dialog_cancel)).setText("用户");
        ((TextView) view.findViewById(R.id.device_dialog_confirm)).setText("管理员");
        // For a non-manager the manager button is removed, so only "USER" can be chosen, and the
        // message says so.
        view.findViewById(R.id.device_dialog_confirm).setVisibility(manager ? View.VISIBLE : View.GONE);
        // The cancel button is relabelled 用户 (user), so pressing it reports USER rather than
        // closing without a choice.
        view.findViewById(R.id.device_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onRoleSelected("USER");
        });
        view.findViewById(R.id.device_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onRoleSelected("ADMIN");
        });
        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }
}
