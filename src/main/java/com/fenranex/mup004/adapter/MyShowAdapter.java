/*
 * Backs a list of image URLs that ends in the sentinel string "add" while fewer than four images
 * are held. The sentinel row opens a picker activity and tells it how many more images may be
 * chosen. Each image row opens a full view or deletes itself. appendItems and the delete handler
 * both rebuild the sentinel at the tail and then call notifyDataSetChanged, so every row rebinds
 * with fresh positions.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cz.game.pjylc.R;
import com.fenranex.mup004.customview.GlideRoundImage;
import com.fenranex.mup004.view.impl.home.show.ShowAlbumActivity;
import com.fenranex.mup004.view.impl.welfare.MyshowBigActivity;

import java.util.ArrayList;

public class MyShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    public MyShowAdapter(Context context) {
        this.context=context;
    }
    /**
     * setItems adopts the caller's list without copying, so later edits made here show up in that
     * list too.
     */
    public ArrayList<String> items = new ArrayList<>();
    public void setItems(ArrayList<String> data) {
        this.items = data;
        notifyDataSetChanged();
    }
    public void appendItems(ArrayList<String> data) {
        // The sentinel is taken off first so the new URLs land before it. It is added back only
        // when fewer than four entries result. For example, 2 images plus 1 appended gives 3, so
        // "add" makes a fourth row, while 3 plus 1 gives 4 images and no sentinel.
        this.items.remove("add");
        this.items.addAll(data);
        if(this.items.size()<4)this.items.add("add");
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_myshow, parent, false);
        return new MyShowViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyShowViewHolder myViewholder=(MyShowViewHolder)holder;
        // The spacer is hidden only on the last row.
        if(position==items.size()-1){
            myViewholder.spaceView.setVisibility(View.GONE);
        }else{
            myViewholder.spaceView.setVisibility(View.VISIBLE);
        }
        if(items.get(position).equals("add")){
            myViewholder.image.setImageResource(R.drawable.add_myshow);
            myViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(context, ShowAlbumActivity.class);
                    i.putExtra("type","myshow");
                    // Counts the slots left toward four images, leaving the sentinel out of the
                    // size. With 2 images plus "add", the size is 3, so 4-(3-1)=2.
                    i.putExtra("canCount",4-(items.size()-1));
                    context.startActivity(i);
                }
            });
            myViewholder.deleteIcon.setVisibility(View.GONE);
        }else {
            // Applies a rounded-corner transform with radius argument 5, and SOURCE caches the
            // original data on disk.
            Glide.with(context).load(items.get(position)).placeholder(R.drawable.default_loading)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().transform(new GlideRoundImage(context, 5)).into(myViewholder.image);
            myViewholder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, MyshowBigActivity.class);
                    intent.putExtra("pos",position);
                    // The full view receives only real URLs. The copy lets the sentinel be dropped
                    // without touching items, and pos still indexes correctly while the sentinel
                    // sits at the tail.
                    if(items.contains("add")){
                        ArrayList<String> imgs=new ArrayList<>(items);
                        imgs.remove("add");
                        intent.putStringArrayListExtra("url",imgs);
                    }else{
                        intent.putStringArrayListExtra("url",items);
                    }
                    context.startActivity(intent);
                }
            });
            myViewholder.deleteIcon.setVisibility(View.VISIBLE);
            myViewholder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the index captured when this row was bound; the notifyDataSetChanged
                    // below rebinds every row so the captured indices are refreshed.
                    items.remove(position);
                    // Deleting an image frees a slot, so the sentinel is moved to or added at the
                    // tail. For example, 4 images with no "add" become 3 images plus "add".
                    if(items.contains("add")){
                        items.remove("add");
                        items.add("add");
                    }else{
                        items.add("add");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as empty.
        return items != null ? items.size() : 0;
    }
    static class MyShowViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteIcon;
        View spaceView;
        public MyShowViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.iv_item_myshow);
            deleteIcon=(ImageView)itemView.findViewById(R.id.iv_delete_item_myshow);
            spaceView=itemView.findViewById(R.id.space_item_myshow);
        }
    }
}
