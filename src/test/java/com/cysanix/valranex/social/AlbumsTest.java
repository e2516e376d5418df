package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cysanix.valranex.PhotoOfAblumActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.AddNewAblumActivity;
import com.cysanix.valranex.activity.PhotoAlbumActivity;
import com.cysanix.valranex.bean.AlbumBean;

import org.junit.Test;

/** Job 18: a new album shows in the album list and opens. */
public class AlbumsTest extends SocialTestBase {

    @Test
    public void newAlbumIsListedAndOpens() throws Exception {
        loginAs(XIAOMING);
        AddNewAblumActivity add = open(AddNewAblumActivity.class);
        ((EditText) add.findViewById(R.id.et_add_ablum_name)).setText("毕业旅行");
        ((EditText) add.findViewById(R.id.et_add_ablum_description)).setText("2015 夏");
        add.findViewById(R.id.tv_add_ablum_confirm).performClick();

        PhotoAlbumActivity albums = open(PhotoAlbumActivity.class);
        ListView list = (ListView) albums.findViewById(R.id.album_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AlbumBean album = (AlbumBean) list.getAdapter().getItem(0);
        assertEquals("毕业旅行", album.getName());

        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ablum_block).performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(PhotoOfAblumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album.getId(), open.getStringExtra("gid"));
    }
}
