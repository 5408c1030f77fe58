/*
 * Lists the .jpg files in the folder that MyUtils.getSaveFolder returns, sorts them newest first
 * and shows them as a grid of thumbnails loaded through Glide. onResume refills the shared photos
 * list each time the screen comes back, so a picture saved elsewhere shows up without a restart.
 * The adapter and the click listener both read that list by position. A tap opens the file through
 * an ACTION_VIEW intent, and a short toast appears when no app handles it.
 */
package com.selvinix.imgsaveltb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pictures saved by the app, newest first, in a grid; a tap opens one in a viewer.
 */
public class MyPhotos extends AppCompatActivity {

    /**
     * Shared by loadPhotos, PhotoAdapter and the click listener. Grid positions are indices into
     * this list, and only loadPhotos changes it, notifying the adapter afterwards.
     */
    final List<File> photos = new ArrayList<>();
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_photos);
        gridView = (GridView) findViewById(R.id.my_photos_grid);
        // The empty view replaces the grid while getCount is 0, for example before the first
        // onResume or when the folder holds no .jpg file.
        gridView.setEmptyView(findViewById(R.id.my_photos_empty));
        // The adapter starts empty and loadPhotos fills it in onResume, which runs after onCreate.
        gridView.setAdapter(new PhotoAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The position indexes the sorted photos list, so the tapped cell opens the file
                // that getView drew there.
                intent.setDataAndType(Uri.fromFile(photos.get(position)), "image/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MyPhotos.this, "No app can show this picture", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up pictures saved while this screen was
        // away, such as the one GridActivity saves just before it opens this screen.
        loadPhotos();
    }

    void loadPhotos() {
        // Clearing first makes a reload replace the entries instead of appending duplicates.
        photos.clear();
        // The match ignores case, so "A.JPG" and "b.jpg" are both listed, while .jpeg and .png
        // files are not. listFiles returns null when the folder is missing or unreadable, which
        // the check below handles.
        File[] files = MyUtils.getSaveFolder(this).listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg"));
        if (files != null) {
            photos.addAll(Arrays.asList(files));
        }
        // Newest first; files saved in the same moment are ordered by name, which grows with time.
        Collections.sort(photos, (a, b) -> {
            // The arguments are swapped so that the larger lastModified sorts first: a file at
            // 2000 comes before one at 1000.
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
        });
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public File getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever a reload reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only ImageViews are ever created below, so a recycled view can always be cast and
            // reused.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MyPhotos.this);
                // Each cell is a third of the screen width tall, for example 360 px on a 1080 px
                // wide screen. The width follows the grid column.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Glide clears any earlier request on a recycled view, so a fast scroll does not leave
            // an old picture in a reused cell.
            Glide.with(MyPhotos.this).load(photos.get(position)).into(imageView);
            return imageView;
        }
    }
}
