/*
 * Fills each content row of the ad-interleaving list with a single string, using the platform's
 * one-line list item; ad rows are created and bound by the base adapter.
 */
package com.dorrevik.tskj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ExampleFeedAdAdapter extends FeedAdRecyclerAdapter<String, ExampleFeedAdAdapter.ContentViewHolder> {

    public ExampleFeedAdAdapter(Activity activity) {
        super(activity);
    }

    public ExampleFeedAdAdapter(Activity activity, List<String> dataList) {
        super(activity, dataList);
    }

    @Override
    protected ContentViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_1 holds a single TextView with id text1, which the
        // holder looks up once so that binding only sets its text.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, String data, int position) {
        // The position passed here is the index in the data list, not the row position, because
        // the base adapter has already removed the ad rows from it.
        holder.textView.setText(data);
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ContentViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
