// Stand-in for com.lyrebirdstudio.lyrebirdlibrary.MyRecyclerViewAdapter (the lyrebirdstudio
// library, which isn't served): a horizontal list of thumbnails, one of them selected.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    public interface RecyclerAdapterIndexChangedListener {
        void onIndexChanged(int index);
    }

    public interface SelectedIndexChangedListener {
        void selectedIndexChanged(int selectedIndex);
    }

    private final int[] thumbs;
    private final RecyclerAdapterIndexChangedListener listener;
    private SelectedIndexChangedListener selectedIndexChangedListener;
    private final int colorDefault;
    private final int colorSelected;
    private final int itemWidth;
    private final boolean fillItem;
    private int selectedIndex = 0;

    /**
     * @param colorDefault  colour resource behind the items
     * @param colorSelected colour resource behind the selected item
     * @param itemWidth     width of an item in pixels
     * @param fillItem      true crops the thumbnail to fill its item, false fits it inside
     */
    public MyRecyclerViewAdapter(int[] thumbs, RecyclerAdapterIndexChangedListener listener,
                                 int colorDefault, int colorSelected, int itemWidth, boolean fillItem) {
        this.thumbs = thumbs;
        this.listener = listener;
        this.colorDefault = colorDefault;
        this.colorSelected = colorSelected;
        this.itemWidth = itemWidth;
        this.fillItem = fillItem;
    }

    public void setSelectedIndexChangedListener(SelectedIndexChangedListener selectedIndexChangedListener) {
        this.selectedIndexChangedListener = selectedIndexChangedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_filter_recycler_item, parent, false);
        view.getLayoutParams().width = itemWidth;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageResource(thumbs[position]);
        holder.imageView.setScaleType(fillItem ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        holder.itemView.setBackgroundResource(position == selectedIndex ? colorSelected : colorDefault);
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.lib_filter_thumb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int old = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(old);
                    notifyItemChanged(position);
                    if (selectedIndexChangedListener != null) {
                        selectedIndexChangedListener.selectedIndexChanged(position);
                    }
                    listener.onIndexChanged(position);
                }
            });
        }
    }
}
