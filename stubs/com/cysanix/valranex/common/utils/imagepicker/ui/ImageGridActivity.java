// Stand-in for the image picker library's picture grid: it lists the pictures in the shared
// Pictures and DCIM folders by name; a tap returns the picked one as "extra_result_items", a list
// of ImageItem.
package com.cysanix.valranex.common.utils.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.common.utils.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePickerOptions;

/**
 * Searches the public Pictures and DCIM folders and their subfolders for image file extensions and
 * lists the file names. A tap returns that one item, or an empty list when selectLimit is 0 or
 * less. The library instead shows a grid of thumbnails.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    public final ArrayList<ImageItem> images = new ArrayList<>();
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "选择图片");
        root.addView(title);
        list = new ListView(this);
        List<String> names = new ArrayList<>();
        for (ImageItem item : images) {
            names.add(item.name);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        root.addView(list);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".bmp") || n.endsWith(".webp")) {
                images.add(new ImageItem(f.getName(), f.getAbsolutePath()));
            }
        }
    }

    /** Returns the picked picture (the app asks for one: selectLimit 1). */
    public void pick(ImageItem item) {
        ArrayList<ImageItem> picked = new ArrayList<>();
        if (ImagePickerOptions.getInstance().selectLimit > 0) {
            picked.add(item);
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
        finish();
    }
}
