package com.selvinix.StickerDemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.StickerDemo.listener.StickerSelectedListener;
import com.selvinix.StickerDemo.utils.StickerData;

import java.io.File;
import java.util.ArrayList;

/**
 * The stickers stored on the device; a tap hands "file://" + the sticker's path to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<StickerData.NormalStickerSub.SubStickerData> list;
    private final StickerSelectedListener listener;

    public StickerAdapter(Context context, ArrayList<StickerData.NormalStickerSub.SubStickerData> list,
                          StickerSelectedListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.stickers_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image is treated as an absolute file path, as Stickers.getAllImagesData sets it;
        // path is final so the click listener below can capture it.
        final String path = list.get(position).getImage();
        Glide.with(context).load(new File(path)).into(holder.imageView);
        // A new listener is set on every bind, replacing the one a recycled holder carried, so a
        // tap always reports the path of the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStickerSelected("file://" + path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.stickers_item_image);
        }
    }
}
