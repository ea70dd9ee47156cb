/*
 * Click handler for one category row in the sticker screen: it swaps in a new sticker adapter for
 * the tapped category, records it as selected, then redraws and scrolls the category list. It
 * reads categoryNames and itemPositions at the same adapter position, so those two lists must stay
 * index-aligned.
 */
package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final man_sticjerActivity_RQ.CategoryAdapter adapter;
    final man_sticjerActivity_RQ.CategoryAdapter.CategoryViewHolder holder;

    CategoryClickListener(man_sticjerActivity_RQ.CategoryAdapter adapter, man_sticjerActivity_RQ.CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // CATEGORY RECYLCER - SLECTED CATEGORY IMG
        adapter.activity.stickerAdapter = adapter.activity.new StickerAdapter(adapter.activity.categoryNames.get(holder.getAdapterPosition()), adapter.activity.itemPositions.get(holder.getAdapterPosition()));
        adapter.activity.stickerRecyclerView.setAdapter(adapter.activity.stickerAdapter);
        adapter.activity.selectedIndex = holder.getAdapterPosition();
        // A full refresh lets every row restyle against the new selectedIndex.
        adapter.activity.categoryAdapter.notifyDataSetChanged();
        adapter.activity.categoryRecyclerView.smoothScrollToPosition(adapter.activity.selectedIndex);

    }
}
