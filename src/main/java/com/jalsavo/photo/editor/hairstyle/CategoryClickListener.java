package com.jalsavo.photo.editor.hairstyle;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final com.jalsavo.photo.editor.hairstyle.CategoryAdapter adapter;
    final com.jalsavo.photo.editor.hairstyle.CategoryAdapter.ViewHolder holder;

    CategoryClickListener(com.jalsavo.photo.editor.hairstyle.CategoryAdapter adapter, com.jalsavo.photo.editor.hairstyle.CategoryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Every tap builds a new StickerAdapter, even when the current category is tapped again.
     */
    @Override
    public void onClick(View view) {
        // CATEGORY RECYLCER - SLECTED CATEGORY IMG
        adapter.activity.stickerAdapter = adapter.activity.new StickerAdapter(adapter.activity.categoryNames.get(holder.f()), adapter.activity.itemPositions.get(holder.f()));
        adapter.activity.stickerRecyclerView.setAdapter(adapter.activity.stickerAdapter);
        adapter.activity.selectedIndex = holder.f();
        adapter.activity.categoryAdapter.d();
        adapter.activity.categoryRecyclerView.smoothScrollToPosition(adapter.activity.selectedIndex);

    }
}
