/*
 * Feeds a RecyclerView from a plain list of objects, one row per element, showing each element's
 * toString text next to a date label. onCreateViewHolder inflates a row and wraps it in a
 * PolicyRegulationHolder, which finds both text views once. onBindViewHolder then writes the texts
 * for the requested position. Taps on the text report the row's position to the listener given
 * through setOnRecyclerViewListener, if one is set.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.tianjin.R;

import java.util.List;

public class PolicyRegulationAdapter extends RecyclerView.Adapter {

    private static final String TAG = PolicyRegulationAdapter.class.getSimpleName();
    /**
     * Raw list kept as given; its size is the item count, and its elements are only read through
     * toString.
     */
    private List list;

    public PolicyRegulationAdapter(List list) {
        this.list = list;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_regulation, null);
        return new PolicyRegulationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PolicyRegulationHolder recyclerViewHolder = (PolicyRegulationHolder) holder;
        Object object = list.get(position);
        recyclerViewHolder.tv_context.setText(object.toString());
        // The date text is the same fixed string on every row and is not taken from the element.
        recyclerViewHolder.tv_date.setText("2016-05-19 10:00");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PolicyRegulationHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public TextView tv_context, tv_date;

        public PolicyRegulationHolder(View itemView) {
            super(itemView);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            // Only the context text view gets this holder as its click listener.
            tv_context.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The listener is optional, so a tap before setOnRecyclerViewListener is ignored.
            // getPosition gives the holder's current position.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
