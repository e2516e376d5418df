/*
 * Drives the social feed as the signed-in user. It posts a statement and opens its detail page to
 * like, comment, reply and report it. It also checks the delete key of the face pages and a post
 * with a picture picked from the album. Results are checked on screen and through the fake server,
 * by post calls with the cached token and by SocialRoutes' reports and file store. until polls
 * because the feed and details load asynchronously.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendsStatementActivity;
import com.cysanix.valranex.activity.PutPersonWordActivity;
import com.cysanix.valranex.activity.ReportThingActivity;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.activity.photo.AlbumActivity_1;
import com.cysanix.valranex.bean.roomstatement.CommentBean;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.common.base.BaseApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.SocialRoutes;

/** Job 17: post a statement (with a picture from the album), see it in the feed, like, comment and report it. */
public class FeedTest extends SocialTestBase {

    @Test
    public void postedStatementIsInTheFeedAndTakesALikeAndAComment() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout3);
        // The feed activity is kept, so its list can be read again after the post screen closes.
        FriendsStatementActivity feed = top(FriendsStatementActivity.class);
        phone.click(R.id.friend_statements_goto_btnput);
        top(PutPersonWordActivity.class);
        phone.type(R.id.put_word_content, "期末加油");
        phone.click(R.id.put_word_send);
        top(FriendsStatementActivity.class);
        ListView list = (ListView) feed.findViewById(R.id.friend_statement_xlistview);
        // The feed list is wrapped in a HeaderViewListAdapter, so counts and items come from the
        // wrapped adapter and leave out header and footer views.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        until(() -> rows.getWrappedAdapter().getCount() == 1);
        HomeStatementBean statement = (HomeStatementBean) rows.getWrappedAdapter().getItem(0);
        assertEquals("期末加油", statement.getContent());

        // The detail page is opened through the more-comments view of the row the adapter builds
        // for item 0.
        rows.getWrappedAdapter().getView(0, null, list).findViewById(R.id.show_more_comments).performClick();
        StatementActivity detail = top(StatementActivity.class);
        TextView likes = (TextView) detail.findViewById(R.id.dianzan_shuliang);
        // Waits for the like count to load before tapping, so the change from 0 to 1 is seen.
        until(() -> "0".equals(likes.getText().toString()));
        phone.click(R.id.like_unlike);
        until(() -> "1".equals(likes.getText().toString()));
        phone.type(R.id.comment_and_reply_edit, "一起加油");
        phone.click(R.id.submit_comment_reply_button);

        String token = BaseApplication.getCacheToken(app());
        // Polls the server's message details until one comment exists, then fetches them once more
        // to read the like count and the text.
        until(() -> post("getMessageDetails", "name", XIAOMING, "token", token, "msgid", statement.getId())
                .getJSONObject("msg_details").getJSONArray("comments").length() == 1);
        JSONObject details = post("getMessageDetails", "name", XIAOMING, "token", token, "msgid", statement.getId())
                .getJSONObject("msg_details");
        assertEquals("1", details.getString("like"));
        assertEquals("一起加油", details.getJSONArray("comments").getJSONObject(0).getString("content"));

        // a reply to the comment shows under it, in the comment's own row
        ListView comments = (ListView) detail.findViewById(R.id.comment_reply_list);
        until(() -> comments.getAdapter().getCount() == 1);
        // The reply icon in the comment's row makes the next submit a reply to that comment.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.reply_imageview).performClick();
        phone.type(R.id.comment_and_reply_edit, "谢谢");
        phone.click(R.id.submit_comment_reply_button);
        // The reply is nested in the comment's bean, so the list still has one row. The reply line
        // names sender and commenter, both the same user here.
        until(() -> ((CommentBean) comments.getAdapter().getItem(0)).getReply().size() == 1);
        assertEquals(1, comments.getAdapter().getCount());
        ListView replies = (ListView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.reply_listview);
        assertEquals("小明回复小明 : 谢谢", ((TextView) replies.getAdapter().getView(0, null, replies)
                .findViewById(R.id.item_reply_tv_content)).getText().toString());

        // two more comments: the comments scroll, the comment box and 发表 stay on the screen
        phone.click(R.id.comment_and_reply);
        for (String more : new String[]{"第二条", "第三条"}) {
            phone.type(R.id.comment_and_reply_edit, more);
            phone.click(R.id.submit_comment_reply_button);
        }
        until(() -> comments.getAdapter().getCount() == 3);
        View send = detail.findViewById(R.id.submit_comment_reply_button);
        int[] at = new int[2];
        // getLocationInWindow gives the button's top. Its bottom must lie within the root view's
        // height and its height must be positive, so the button is laid out on screen.
        send.getLocationInWindow(at);
        assertTrue(send.getHeight() > 0 && at[1] + send.getHeight() <= send.getRootView().getHeight());

        // the statement's menu reports it, with a reason picked
        phone.click(R.id.statement_report_img);
        // The report menu is a PopupWindow, found as the latest one the application shadow saw.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.report_btn_submit).performClick();
        ListView reasons = (ListView) top(ReportThingActivity.class).findViewById(R.id.l_thing_view);
        shadowOf(reasons).performItemClick(0);
        phone.type(R.id.et_report_content, "广告");
        phone.click(R.id.btn_submit);
        until(() -> SocialRoutes.reports.size() == 1);
        // Each report is stored as a string that starts with a type, a slash and the statement id;
        // this path is expected to send type 2.
        assertTrue(SocialRoutes.reports.get(0).startsWith("2/" + statement.getId()));
    }

    /** The face pages' delete key erases a whole face key before the cursor, else one character. */
    @Test
    public void faceDeleteKeyErasesAFaceKeyOrOneCharacter() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout3);
        top(FriendsStatementActivity.class);
        phone.click(R.id.friend_statements_goto_btnput);
        PutPersonWordActivity put = top(PutPersonWordActivity.class);
        phone.click(R.id.put_word_face_btn);
        ViewPager pages = (ViewPager) put.findViewById(R.id.put_word_face_pager);
        GridView faces = (GridView) pages.getChildAt(0);
        EditText content = (EditText) put.findViewById(R.id.put_word_content);

        // "[f001]" is six characters, so cursor 6 sits right after its closing bracket.
        content.setText("[f001]好");
        content.setSelection(6);
        // Position BaseApplication.NUM in the face grid is taken as the delete key; it must erase
        // the whole bracketed key and leave "好".
        faces.performItemClick(null, BaseApplication.NUM, 0);
        assertEquals("好", content.getText().toString());

        // This "]" has no "[" before it, so at cursor 3 only that one character is removed.
        content.setText("好的]");
        content.setSelection(3);
        faces.performItemClick(null, BaseApplication.NUM, 0);
        assertEquals("好的", content.getText().toString());
    }

    @Test
    public void statementPostedWithAPickedPictureKeepsIt() throws Exception {
        signIn(XIAOMING);
        // The returned file is the picture the album will offer; its bytes are compared with what
        // the server stores.
        File picture = phone.pick("期末加油");
        phone.click(R.id.radio_layout3);
        FriendsStatementActivity feed = top(FriendsStatementActivity.class);
        phone.click(R.id.friend_statements_goto_btnput);
        // Item 0 of the post screen's image grid opens the album picker.
        shadowOf((GridView) top(PutPersonWordActivity.class).findViewById(R.id.put_word_images)).performItemClick(0);
        phone.settle();
        // The first album picture is selected, and album_ok returns it to the post screen.
        shadowOf((GridView) top(AlbumActivity_1.class).findViewById(R.id.album_grid)).performItemClick(0);
        phone.click(R.id.album_ok);
        phone.click(R.id.put_word_send);
        top(FriendsStatementActivity.class);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) ((ListView) feed.findViewById(R.id.friend_statement_xlistview)).getAdapter();
        until(() -> rows.getWrappedAdapter().getCount() == 1);
        HomeStatementBean statement = (HomeStatementBean) rows.getWrappedAdapter().getItem(0);
        // The file the server stored under the statement's first image source must equal the
        // picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), SocialRoutes.file(statement.getImg_list().get(0).getImage_src()));
    }
}
