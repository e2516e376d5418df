package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendsStatementActivity;
import com.cysanix.valranex.activity.PutPersonWordActivity;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.common.base.BaseApplication;

import org.json.JSONObject;
import org.junit.Test;

/** Job 17: post a statement, see it in the feed, like and comment it. */
public class FeedTest extends SocialTestBase {

    @Test
    public void postedStatementIsInTheFeedAndTakesALikeAndAComment() throws Exception {
        loginAs(XIAOMING);
        FriendsStatementActivity feed = open(FriendsStatementActivity.class);
        feed.findViewById(R.id.friend_statements_goto_btnput).performClick();
        Intent toPut = shadowOf(feed).getNextStartedActivity();
        assertEquals(PutPersonWordActivity.class.getName(), toPut.getComponent().getClassName());

        PutPersonWordActivity put = start(PutPersonWordActivity.class, toPut).get();
        ((EditText) put.findViewById(R.id.put_word_content)).setText("期末加油");
        put.findViewById(R.id.put_word_send).performClick();
        waitFor(put::isFinishing);
        ListView list = (ListView) feed.findViewById(R.id.friend_statement_xlistview);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        HomeStatementBean statement = (HomeStatementBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("期末加油", statement.getContent());

        StatementActivity detail = start(StatementActivity.class, new Intent(app(), StatementActivity.class)
                .putExtra("msgid", statement.getId()).putExtra("position", 0)).get();
        TextView likes = (TextView) detail.findViewById(R.id.dianzan_shuliang);
        waitFor(() -> "0".equals(likes.getText().toString()));
        detail.findViewById(R.id.like_unlike).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        ((EditText) detail.findViewById(R.id.comment_and_reply_edit)).setText("一起加油");
        detail.findViewById(R.id.submit_comment_reply_button).performClick();

        String token = BaseApplication.getCacheToken(app());
        waitFor(() -> post("getMessageDetails", "name", XIAOMING, "token", token, "msgid", statement.getId())
                .getJSONObject("msg_details").getJSONArray("comments").length() == 1);
        JSONObject details = post("getMessageDetails", "name", XIAOMING, "token", token, "msgid", statement.getId())
                .getJSONObject("msg_details");
        assertEquals("1", details.getString("like"));
        assertEquals("一起加油", details.getJSONArray("comments").getJSONObject(0).getString("content"));
    }
}
