/*
 * Shows an array of FrmaeEntity icons in a RecyclerView and keeps one item selected. Each clicked
 * row redraws the old and new positions, stores the new index and reports it through the listener
 * set by setPipRcListener. selectedItem is state shared by the click handler and onBindViewHolder.
 * The adapter must be attached to a RecyclerView and have a listener set before any click.
 */
package com.selvinix.pipcameralib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    private FrmaeEntity[] mDataset;
    RecyclerView recylceView;

    /**
     * Starts at 0, so the first item shows as selected before any click.
     */
    private int selectedItem=0;

    public interface PipRecyclerIndexChanged{
        void onIndexChanged(int index);
    }
    PipRecyclerIndexChanged pipRecyclerIndexChanged;

    public RecycleAdapter(FrmaeEntity[] data) {
        mDataset = data;
    }

    public int getItemCount() {
        return mDataset.length;
    }

    /**
     * Kept so click handlers can map a clicked view back to its adapter position.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recylceView = recyclerView;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mImageView.setImageResource(mDataset[i].iconId);
        // Only the row whose index equals selectedItem gets the selected state.
        viewHolder.itemView.setSelected(selectedItem == i);

    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pip_recycler_view_item, viewGroup, false));
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public ViewHolder(View v) {
            super(v);
            mImageView = v.findViewById(R.id.pip_recycle_image_view);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redraw the old selection and the new
                    notifyItemChanged(selectedItem);
                    // Uses the RecyclerView stored in onAttachedToRecyclerView.
                    selectedItem = recylceView.getChildPosition(view);
                    notifyItemChanged(selectedItem);
                    pipRecyclerIndexChanged.onIndexChanged(selectedItem);
                }
            });
        }
    }

    public void setPipRcListener(PipRecyclerIndexChanged pipRcListener){
        this.pipRecyclerIndexChanged=pipRcListener;
    }
}
