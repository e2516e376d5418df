package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.cysanix.valranex.PhotoOfAblumActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.AddNewAblumActivity;
import com.cysanix.valranex.activity.PhotoAlbumActivity;
import com.cysanix.valranex.bean.AlbumBean;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;

/**
 * Job 18: a new album shows in the album list and opens. No screen of the app starts the album
 * list (the personal center's photo row answers "敬请期待"), so the signed-in user opens it directly.
 */
public class AlbumsTest extends SocialTestBase {

    @Test
    public void newAlbumIsListedAndOpens() throws Exception {
        signIn(XIAOMING);
        phone.open(new Intent(app(), PhotoAlbumActivity.class));
        phone.click(R.id.add_new_album);
        top(AddNewAblumActivity.class);
        phone.type(R.id.et_add_ablum_name, "毕业旅行");
        phone.type(R.id.et_add_ablum_description, "2015 夏");
        phone.click(R.id.tv_add_ablum_confirm);
        until(() -> post("getGalleries", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                .toString().contains("毕业旅行"));
        // back to the list, which loads when it opens: out and in again
        phone.click(R.id.img_back_add_ablum);
        top(PhotoAlbumActivity.class).finish();
        phone.settle();
        phone.open(new Intent(app(), PhotoAlbumActivity.class));
        ListView list = (ListView) top(PhotoAlbumActivity.class).findViewById(R.id.album_listview);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AlbumBean album = (AlbumBean) list.getAdapter().getItem(0);
        assertEquals("毕业旅行", album.getName());
        list.getAdapter().getView(0, null, list).findViewById(R.id.ablum_block).performClick();
        PhotoOfAblumActivity photos = top(PhotoOfAblumActivity.class);
        assertEquals(album.getId(), photos.getIntent().getStringExtra("gid"));
    }
}
