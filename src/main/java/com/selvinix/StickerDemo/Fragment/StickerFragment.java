/*
 * Shows a four-column grid of stickers and turns a tap into a file URI for the
 * StickerSelectedListener. For stored stickers getImage already holds a local path, so the tap
 * passes it on directly. For server stickers, store runs on a worker thread, writes the picture to
 * a .part file and renames it into the Stickers folder, and the result is posted back to the main
 * looper before the listener is called. An instance the framework builds without a list removes
 * itself in onCreateView.
 */
package com.selvinix.StickerDemo.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.StickerDemo.listener.StickerSelectedListener;
import com.selvinix.StickerDemo.rest.ApiClient;
import com.selvinix.StickerDemo.rest.Stickers;
import com.selvinix.StickerDemo.utils.StickerData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A grid of stickers. For the server's list (stored == false) a tap downloads the picture off the
 * main thread and stores it where Stickers finds it, then hands "file://" + its path to the
 * listener on the main thread; for stored stickers the path is handed on at once.
 */
public class StickerFragment extends Fragment {

    private StickerSelectedListener listener;
    private ArrayList<StickerData.NormalStickerSub.SubStickerData> list;
    /**
     * Sets how getImage is read: as a local file path when true, as a download URL when false; it
     * decides both the Glide source and the tap action.
     */
    private boolean stored;

    /**
     * For the framework only, when it recreates the screen; such an instance has no list and
     * removes itself.
     */
    public StickerFragment() {
    }

    public StickerFragment(StickerSelectedListener listener, ArrayList<StickerData.NormalStickerSub.SubStickerData> list,
                           boolean stored) {
        this.listener = listener;
        this.list = list;
        this.stored = stored;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickers_fragment, container, false);
        // Only an instance created through the no-argument constructor has a null list; it removes
        // itself instead of binding an adapter with nothing to show, and commitAllowingStateLoss
        // lets that removal go through even after the state has been saved.
        if (list == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return view;
        }
        RecyclerView recyclerView = view.findViewById(R.id.stickers_fragment_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new GridAdapter());
        return view;
    }

    void onItemClick(StickerData.NormalStickerSub.SubStickerData data) {
        if (stored) {
            listener.onStickerSelected("file://" + data.getImage());
        } else {
            download(data);
        }
    }

    private void download(final StickerData.NormalStickerSub.SubStickerData data) {
        // The application context is taken while the fragment is still attached; the worker thread
        // and the toast keep using it after the fragment may have gone.
        final Context appContext = requireContext().getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on any IOException, and the main-thread post turns that into the
                // failure toast.
                File file = null;
                try {
                    file = store(appContext, data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final File storedFile = file;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast is shown even if the fragment has been detached, since
                        // it uses the application context; a stored file reaches the listener only
                        // while isAdded is true, so a closed picker receives no sticker.
                        if (storedFile == null) {
                            Toast.makeText(appContext, R.string.stickers_download_failed, Toast.LENGTH_LONG).show();
                        } else if (isAdded()) {
                            listener.onStickerSelected("file://" + storedFile.getAbsolutePath());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the picture through the app's HTTP client (so the server setting applies) and
     * writes it to the sticker folder as <id>.png; a partial download never shows up there.
     */
    private static File store(Context context, StickerData.NormalStickerSub.SubStickerData data) throws IOException {
        // The request uses the full image URL as given; no base URL is added here.
        Request request = new Request.Builder().url(data.getImage()).build();
        File dir = Stickers.getStickerDir(context);
        dir.mkdirs();
        // Bytes go to <id>.part and become <id> plus Stickers.EXTENSION only after the whole body
        // is written; downloading the same id again reuses the same .part name.
        File part = new File(dir, data.getStickerId() + ".part");
        File file = new File(dir, data.getStickerId() + Stickers.EXTENSION);
        // try-with-resources closes the response both after a successful copy and when the HTTP
        // error below is thrown.
        try (Response response = ApiClient.getClient().callFactory().newCall(request).execute()) {
            // A non-success code or a missing body becomes an IOException, which download reports
            // with the failure toast; for example a 404 gives the message "HTTP 404 for " followed
            // by the URL.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + data.getImage());
            }
            // Both streams are closed before the rename below, so the .part file is fully written
            // when it is moved.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // If the rename fails, the .part file is deleted and the caller gets an IOException
        // instead of a file.
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("Could not store " + file);
        }
        return file;
    }

    class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stickers_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Read fresh on each bind, so a recycled holder always loads and taps the sticker now
            // at this position.
            final StickerData.NormalStickerSub.SubStickerData data = list.get(position);
            if (stored) {
                // Stored stickers load from a File, server stickers from their URL; because Glide
                // is bound to the fragment, its loads follow the fragment's lifecycle.
                Glide.with(StickerFragment.this).load(new File(data.getImage())).into(holder.imageView);
            } else {
                Glide.with(StickerFragment.this).load(data.getImage()).into(holder.imageView);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            Holder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.stickers_item_image);
            }
        }
    }
}
