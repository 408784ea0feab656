// Stand-in for sticky-headers-recyclerview 0.4.3 (com.timehop.stickyheadersrecyclerview): the one on Maven Central is
// built against the support library's RecyclerView (android.support.v7.widget), which this androidx build does not
// have, so this copy is written against androidx.recyclerview. An adapter that also gives each row a header id (rows
// in a run of equal ids share one header; a negative id means no header) and makes and binds header views.
// Written from the app's callers.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The library's interface also declares getItemCount(), which this one lacks.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
