/*
 * Lists the device's MediaStore image paths, newest first, in a three-column grid and reports
 * picks to a GalleryListener. In single mode a photo tap calls onGalleryOk with that one path at
 * once. Otherwise taps toggle paths in selectedPaths, and the Done button sends them all in pick
 * order. isScrapBook is passed through unchanged with each report. Back only hides the fragment;
 * when it is shown again, onHiddenChanged clears the picks and reloads the photos.
 * setGalleryListener must be called before any tap reaches onPhotoClick or onDone.
 */
package com.selvinix.galleryltb;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos (MediaStore images) in a grid. In single mode a tap hands that one photo to
 * the listener; in collage mode taps pick several and Done hands them over.
 */
public class GalleryFragment extends Fragment {

    public interface GalleryListener {
        void onGalleryOk(String[] paths, boolean isSingle, boolean isScrapBook);
    }

    private static final int COLUMNS = 3;

    public boolean isScrapBook;
    private boolean collageSingleMode;
    private GalleryListener galleryListener;
    /**
     * Paths from the MediaStore DATA column, in the order the grid shows them; loadPhotos refills
     * this list.
     */
    private final List<String> photoPaths = new ArrayList<>();
    /**
     * Picked paths in the order they were tapped; used only in collage mode, and cleared on each
     * mode change or reshow.
     */
    private final List<String> selectedPaths = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private TextView titleView;
    private View doneButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_gallery, container, false);
        titleView = view.findViewById(R.id.collage_gallery_title);
        doneButton = view.findViewById(R.id.collage_gallery_done);
        RecyclerView recyclerView = view.findViewById(R.id.collage_gallery_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.collage_gallery_back).setOnClickListener(v -> onBackPressed());
        doneButton.setOnClickListener(v -> onDone());
        loadPhotos();
        updateMode();
        return view;
    }

    /**
     * Can be called before the view exists; updateMode then does nothing, and onCreateView applies
     * the mode once the view is built.
     */
    public void setCollageSingleMode(boolean singleMode) {
        collageSingleMode = singleMode;
        selectedPaths.clear();
        updateMode();
    }

    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    /** Closes the gallery; it stays in the activity, hidden, until it is shown again. */
    public void onBackPressed() {
        // commitAllowingStateLoss lets the hide go through even after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shown again: the photos may have changed meanwhile, and the last picks are done with.
            selectedPaths.clear();
            loadPhotos();
            updateMode();
        }
    }

    private void loadPhotos() {
        photoPaths.clear();
        // Only the DATA column is requested, so index 0 is the file path. The try-with-resources
        // closes the cursor, and a null cursor simply yields no rows.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photoPaths.add(cursor.getString(0));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateMode() {
        // titleView and doneButton are set together in onCreateView, so checking titleView alone
        // is enough to know the view exists.
        if (titleView == null) {
            return;
        }
        doneButton.setVisibility(collageSingleMode ? View.GONE : View.VISIBLE);
        titleView.setText(collageSingleMode ? getString(R.string.collage_pick_one)
                : getString(R.string.collage_picked, selectedPaths.size()));
        adapter.notifyDataSetChanged();
    }

    private void onPhotoClick(String path) {
        if (collageSingleMode) {
            galleryListener.onGalleryOk(new String[]{path}, true, isScrapBook);
            return;
        }
        // remove returns false when the path was not picked, so one tap adds the photo and a
        // second tap on it removes it again.
        if (!selectedPaths.remove(path)) {
            selectedPaths.add(path);
        }
        updateMode();
    }

    private void onDone() {
        // Done with no picks shows a toast instead of calling the listener with an empty array.
        if (selectedPaths.isEmpty()) {
            Toast.makeText(getContext(), R.string.collage_pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        galleryListener.onGalleryOk(selectedPaths.toArray(new String[0]), false, isScrapBook);
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sets 4 dp of padding in pixels; the accent background set in onBindViewHolder shows
            // through this padding as the selection frame.
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            // Row height is a third of the grid width, which makes square cells; for example, a
            // 1080 px wide grid gives 360 px rows.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getWidth() / COLUMNS));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            String path = photoPaths.get(position);
            // A picked photo shows a coloured frame around it.
            imageView.setBackgroundColor(selectedPaths.contains(path)
                    ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
            Glide.with(imageView).load(new File(path)).centerCrop().into(imageView);
            // The listener is reset on every bind, so a recycled view reports the path of its
            // current position.
            imageView.setOnClickListener(v -> onPhotoClick(path));
        }

        @Override
        public int getItemCount() {
            return photoPaths.size();
        }
    }
}
