/*
 * The feedback screen opened from the personal centre: the conversation with the service, a
 * date line before each day's messages, the user's messages and the service's replies, and a box
 * to send a new message. Opening the list marks the replies as read on the server, which clears
 * the personal centre's new-message mark.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.FeedBackEntity;
import com.cysanix.valranex.home.refactoringadapter.NewFeedbackActivityAdapter;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.lzy.okgo.model.Response;

public class NewFeedBackActivity extends BaseActivity {

    /**
     * Base of the list and add requests. list takes the customer id as a query parameter; add
     * takes a JSON body.
     */
    public static final String FEEDBACK_URL = "https://backend.example/feedback/";
    /**
     * The limit counts Java chars (UTF-16 units) of the trimmed text; the toast text repeats the
     * number 200.
     */
    public static final int MAX_LENGTH = 200;

    /**
     * The adapter was given this list; showMessages clears and refills it rather than replacing
     * it.
     */
    public final List<FeedBackEntity> rows = new ArrayList<>();
    public NewFeedbackActivityAdapter adapter;
    public RecyclerView recyclerView;
    public EditText input;

    @Override
    public int getLayoutId() {
        return R.layout.new_feedback_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBar(true, true, "意见反馈", "", 0, 0);
        recyclerView = findViewById(R.id.feedback_recycler);
        input = findViewById(R.id.feedback_input);
        TextView send = findViewById(R.id.feedback_send);
        adapter = new NewFeedbackActivityAdapter(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        send.setOnClickListener(v -> {
            // Sends only when ClickUtils.isClickAllowed agrees. The text is trimmed first, so text
            // of spaces alone counts as empty.
            if (ClickUtils.isClickAllowed()) {
                sendMessage(input.getText().toString().trim());
            }
        });
        // The conversation is fetched once on opening; after that, only a successful send reloads
        // it.
        loadMessages();
    }

    public final void loadMessages() {
        // The customer id is the user_id stored in SPUtils. tag(this) ties the request to the
        // activity, so it can be cancelled by that tag.
        OkGo.<String>get(FEEDBACK_URL + "list?customerId=" + SPUtils.getInstance().getString("user_id"))
                .tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Code 1000 means success, and data then holds the messages. Any other
                            // code shows the server's msg, and a body that is not JSON shows a
                            // load-failed toast.
                            if (json.optInt("code") == 1000) {
                                showMessages(json.optJSONArray("data"));
                            } else {
                                showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            showToast("加载失败");
                        }
                    }
                });
    }

    /**
     * Rebuilds the rows: a date line whenever the day changes, then the message ("SYSTEM"
     * messages are the service's replies).
     */
    public final void showMessages(JSONArray messages) {
        // The whole list is rebuilt on every load, so date rows from earlier loads never pile up.
        rows.clear();
        String lastDay = "";
        // A null array leaves the list empty.
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            String time = message.optString("createTime");
            // The first ten characters of createTime are the day key; shorter text is used whole.
            // Two messages of one day followed by one of the next day give DATE, message, message,
            // DATE, message.
            String day = time.length() >= 10 ? time.substring(0, 10) : time;
            if (!day.equals(lastDay)) {
                rows.add(new FeedBackEntity("DATE", day, day));
                lastDay = day;
            }
            // Only type SYSTEM becomes XITONG; every other type gets an empty type. The rows
            // therefore come in three kinds: DATE, XITONG and empty.
            String type = "SYSTEM".equals(message.optString("type")) ? "XITONG" : "";
            rows.add(new FeedBackEntity(type, message.optString("content"), time));
        }
        adapter.notifyDataSetChanged();
        // Jumps to the newest message at the bottom. It is skipped when the list is empty, where
        // the last index would be -1.
        if (!rows.isEmpty()) {
            recyclerView.scrollToPosition(rows.size() - 1);
        }
    }

    public final void sendMessage(String content) {
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        if (content.length() > MAX_LENGTH) {
            showToast("反馈内容不能超过200个字");
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("customerId", SPUtils.getInstance().getString("user_id"));
            body.put("content", content);
            // Sent as a JSON body holding customerId and content, not as form fields.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            PostRequest<String> request = OkGo.<String>post(FEEDBACK_URL + "add");
            request.upRequestBody(requestBody);
            request.tag(this).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        // On success the box is cleared and the list is reloaded from the server,
                        // so the new message shows with the server's time and its date row.
                        if (json.optInt("code") == 1000) {
                            input.setText("");
                            loadMessages();
                        } else {
                            showToast(json.optString("msg"));
                        }
                    } catch (Exception e) {
                        showToast("发送失败");
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON body throws.
            showToast("发送失败");
        }
    }
}
