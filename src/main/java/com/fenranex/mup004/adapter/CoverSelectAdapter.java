/*
 * Shows image paths in a grid with Glide and keeps a list of chosen paths. Each bind marks a row
 * as chosen or not by checking that list. A tap on a row adds or removes its path, swaps the mark
 * in place and reports the new count to the listener set through setSelectListener. The list
 * starts with the first path already chosen, and getSelectedPaths returns the live list itself,
 * not a copy.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cz.game.pjylc.R;

import java.util.ArrayList;
import java.util.List;

public class CoverSelectAdapter extends RecyclerView.Adapter {
    public interface OnSelectCountListener {
        void onCountChanged(int count);
    }

    private Context context;
    private ArrayList<String> paths;
    public CoverSelectAdapter.OnSelectCountListener selectListener;
    /**
     * Holds the chosen paths in tap order. Every bind reads membership in this list, so a recycled
     * row picks up the mark for its own path.
     */
    List<String> selectedPaths;

    public CoverSelectAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        selectedPaths = new ArrayList<String>();
        // paths must hold at least one entry, because get(0) throws IndexOutOfBoundsException on
        // an empty list. The first path counts as chosen before any tap, so the count starts at 1.
        selectedPaths.add(paths.get(0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only factory that creates holders here.
        bindHolder((CoverViewHolder) holder, position);
    }

    public CoverViewHolder createItemHolder(ViewGroup container, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_selectcover, container, false);
        return new CoverViewHolder(view);
    }

    public void bindHolder(final CoverViewHolder holder, int pos) {
        // The path is kept as a final local so the click listener below acts on the path this row
        // was bound to.
        final String path = paths.get(pos);
        if (selectedPaths.contains(path)) {
            holder.selectIcon.setImageResource(R.drawable.chose_pic_show);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unselect);
        }

        // SOURCE caches the original data on disk. The placeholder shows until the image arrives,
        // and dontAnimate skips the fade, so recycled rows swap images without a transition.
        Glide.with(context).load(path).placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new GlideDrawableImageViewTarget(holder.itemImage) {
            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });


        holder.popItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap changes the mark on the holder directly instead of notifying the
                // adapter, so no rebind happens.
                if (selectedPaths.contains(path)) {
                    holder.selectIcon.setImageResource(R.drawable.unselect);
                    // remove(Object) drops the first equal entry. A path is only added when it is
                    // absent, so the list holds each path once.
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (path.equals(selectedPaths.get(i))) {
                            selectedPaths.remove(path);
                        }
                    }
                } else {
                    selectedPaths.add(path);
                    holder.selectIcon.setImageResource(R.drawable.chose_pic_show);
                }
                // Reports the count after the change; for example, deselecting one of two chosen
                // paths reports 1.
                selectListener.onCountChanged(selectedPaths.size());
            }
        });
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class CoverViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout popItem;
        ImageView itemImage;
        ImageView selectIcon;

        public CoverViewHolder(View view) {
            super(view);
            popItem = (RelativeLayout) view.findViewById(R.id.pop_item);
            itemImage = (ImageView) view.findViewById(R.id.pop_itemImg);
            selectIcon = (ImageView) view.findViewById(R.id.pop_itemIsSelect);
        }
    }

    public void setSelectListener(CoverSelectAdapter.OnSelectCountListener selectListener) {
        this.selectListener = selectListener;
    }
}
