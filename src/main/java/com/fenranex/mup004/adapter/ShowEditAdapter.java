/*
 * Renders an editable post as a list of beans whose type selects one of four row layouts: an
 * insert bar, a text block, an image and a product card. Text rows write edits straight back into
 * their bean and remove the row when its text is emptied. Image and product controls, and every
 * insert bar, pass the tapped view and its row position, stored as a view tag under R.id.position,
 * to the callbacks set by setImgCallback and setAddShowCallback. When isPreview is true, editing
 * controls are hidden and the same list is shown read-only.
 */
package com.fenranex.mup004.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cz.game.pjylc.R;
import com.fenranex.mup004.bean.home.Show_Bean;
import com.fenranex.mup004.customview.DividerRatingBar;
import com.fenranex.mup004.customview.RoundImageView;

import java.util.List;

public class ShowEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so text edits and row removals change the caller's list.
     */
    private final List<Show_Bean> showList;
    private OnAddShowListener addShowCallback;
    private OnImageClickListener imgCallback;
    /**
     * Shared by all text rows rather than kept per row. It gates the removal of an emptied row in
     * afterTextChanged, and any row's beforeTextChanged sets it back to true.
     */
    private boolean textEditable;
    /**
     * Takes focus just before an emptied text row is removed, so focus leaves that row's EditText.
     */
    private final RecyclerView recyclerView;

    /**
     * Fixed at construction, it decides which controls the text, image and product binds show.
     */
    private final boolean isPreview;

    /**
     * These values are compared with Show_Bean.getType() and also serve as the RecyclerView view
     * types.
     */
    private final int typeAdd = 0x00;
    private final int typeText = 0x01;
    private final int typeImage = 0x02;
    private final int typeProduct = 0x03;

    /**
     * Returned for a bean whose type matches none of the four constants. It holds the type of the
     * last position asked about, or 0 (typeAdd) before any call.
     */
    private int lastViewType;

    public interface OnAddShowListener {
        void onAddShow(int position, EditText et, LinearLayout ll);
    }

    public interface OnImageClickListener {
        void onImageClick(View v, int position);
    }

    public ShowEditAdapter(Context context, List<Show_Bean> showList, RecyclerView recyclerView, boolean isPreview) {
        this.context = context;
        this.showList = showList;
        this.recyclerView = recyclerView;
        textEditable = true;
        this.isPreview = isPreview;
    }

    @Override
    public int getItemViewType(int position) {
        // Each known type is stored before it is returned, so an unknown type reuses whichever
        // view type was seen last.
        switch (showList.get(position).getType()) {
            case typeAdd:
                return lastViewType = typeAdd;
            case typeText:
                return lastViewType = typeText;
            case typeImage:
                return lastViewType = typeImage;
            case typeProduct:
                return lastViewType = typeProduct;
        }
        return lastViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates through data binding but keeps only the root view, and the holders
        // look up their children by id.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case typeAdd:
                ViewDataBinding bd_top = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_add_item, parent, false);
                viewHolder = new AddViewHolder(bd_top.getRoot());
                break;
            case typeText:
                ViewDataBinding bd_text = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_text_item, parent, false);
                viewHolder = new TextViewHolder(bd_text.getRoot());
                break;
            case typeImage:
                ViewDataBinding bd_image = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_image_item, parent, false);
                viewHolder = new ImageViewHolder(bd_image.getRoot());
                break;
            case typeProduct:
                ViewDataBinding bd_product = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.show_product_item, parent, false);
                viewHolder = new ProductViewHolder(bd_product.getRoot());
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the bean, so the cast in each case relies on the bean's
        // type matching the type the holder was created for.
        switch (getItemViewType(position)) {
            case typeAdd:
                AddViewHolder topHolder = (AddViewHolder) holder;

                // The insert bar stores its EditText and position as tags, so one handler class
                // serves the insert bars of all four row kinds.
                topHolder.addLayout.setTag(R.id.edit_top_show, topHolder.addEdit);
                topHolder.addLayout.setTag(R.id.position, position);
                topHolder.addLayout.setOnClickListener(new TagClickHandler());
                break;
            case typeText:
                final TextViewHolder textHolder = (TextViewHolder) holder;
                // Preview mode hides the frame that holds the insert bar under the text.
                if (isPreview) {
                    textHolder.textFrame.setVisibility(View.GONE);
                } else {
                    textHolder.textFrame.setVisibility(View.VISIBLE);
                }
                textHolder.textLayout.setTag(R.id.edit_top_show, textHolder.addTextEdit);
                textHolder.textLayout.setTag(R.id.position, position);
                textHolder.textLayout.setOnClickListener(new TagClickHandler());

                // Drops the watcher of the holder's last bind.
                textHolder.textEdit.removeTextChangedListener(textHolder.textWatcher);
                // setText runs while no watcher is attached, so loading the bean's text neither
                // writes it back nor removes the row when that text is empty.
                textHolder.textEdit.setText(showList.get(position).getShow_text());
                textHolder.textEdit.addTextChangedListener(textHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        textEditable = true;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // position is the index captured at this bind. If rows have been removed
                        // since and it now lies past the end, the text goes to the previous index,
                        // clamped at 0. For example, with 3 beans left and position 3, index 2 is
                        // written.
                        if (showList.size() > position) {
                            showList.get(position).setShow_text(s.toString());
                        } else {
                            showList.get(Math.max(0, position - 1)).setShow_text(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the text removes the row once. textEditable drops to false, so
                        // later empty callbacks skip the removal until beforeTextChanged sets it
                        // true again. Focus moves to the list before the bean is removed; then every
                        // row is rebound.
                        if (s.length() == 0 && textEditable) {
                            textEditable = false;
                            recyclerView.requestFocus();
                            showList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
            case typeImage:
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // A non-empty getEditPath() is loaded in preference to getImage_path().
                String url = "";
                if (TextUtils.isEmpty(showList.get(position).getEditPath())) {
                    url = showList.get(position).getImage_path();
                } else {
                    url = showList.get(position).getEditPath();
                }

                // The set-as-cover control shows only on images that are not the cover. Preview
                // mode hides it again further down, whatever is set here.
                if (showList.get(position).isCover()) {
                    imageHolder.coverSettingIcon.setVisibility(View.GONE);
                } else {
                    imageHolder.coverSettingIcon.setVisibility(View.VISIBLE);
                }
                if (isPreview) {
                    imageHolder.previewImage.setVisibility(View.VISIBLE);
                    imageHolder.imageView.setVisibility(View.GONE);
                    imageHolder.addImageFrame.setVisibility(View.GONE);
                    imageHolder.editImageIcon.setVisibility(View.GONE);
                    // Sets the same radius on all four corners of the RoundImageView before
                    // loading.
                    imageHolder.previewImage.setCorners(14, 14, 14, 14);
                    loadImage(url, imageHolder.previewImage);
                    imageHolder.deleteImageIcon.setVisibility(View.GONE);
                    imageHolder.deleteImageView.setVisibility(View.GONE);
                    imageHolder.coverSettingIcon.setVisibility(View.GONE);
                } else {
                    imageHolder.previewImage.setVisibility(View.GONE);
                    imageHolder.imageView.setVisibility(View.VISIBLE);
                    imageHolder.addImageFrame.setVisibility(View.VISIBLE);
                    imageHolder.editImageIcon.setVisibility(View.VISIBLE);
                    imageHolder.deleteImageIcon.setVisibility(View.VISIBLE);
                    imageHolder.deleteImageView.setVisibility(View.VISIBLE);
                    imageHolder.imageView.setCorners(14, 14, 14, 14);
                    loadImage(url, imageHolder.imageView);
                }

                // The cover badge appears only in edit mode and only on the cover image.
                if (!isPreview && showList.get(position).isCover()) {
                    imageHolder.coverImage.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.coverImage.setVisibility(View.GONE);
                }

                // All four image controls share ImageClickHandler. The callback tells them apart
                // by the view it receives and reads the position from that view's tag.
                imageHolder.coverSettingIcon.setTag(R.id.position, position);
                imageHolder.deleteImageView.setTag(R.id.position, position);
                imageHolder.deleteImageView.setOnClickListener(new ImageClickHandler());
                imageHolder.coverSettingIcon.setOnClickListener(new ImageClickHandler());

                imageHolder.editImageIcon.setTag(R.id.position, position);
                imageHolder.editImageIcon.setOnClickListener(new ImageClickHandler());
                imageHolder.coverImage.setTag(R.id.position, position);
                imageHolder.coverImage.setOnClickListener(new ImageClickHandler());

                imageHolder.addImageLayout.setTag(R.id.edit_top_show, imageHolder.addImageEdit);
                imageHolder.addImageLayout.setTag(R.id.position, position);
                imageHolder.addImageLayout.setOnClickListener(new TagClickHandler());
                break;
            case typeProduct:
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                if (isPreview) {
                    productHolder.productFrame.setVisibility(View.GONE);
                    productHolder.productImageEdit.setVisibility(View.GONE);
                    productHolder.deleteButton.setVisibility(View.GONE);
                    productHolder.deleteView.setVisibility(View.GONE);
                } else {
                    productHolder.productFrame.setVisibility(View.VISIBLE);
                    productHolder.productImageEdit.setVisibility(View.VISIBLE);
                    productHolder.deleteButton.setVisibility(View.VISIBLE);
                    productHolder.deleteView.setVisibility(View.VISIBLE);
                }
                // The product picture loads through the same Glide path as images, and getpName()
                // fills the brand field.
                loadImage(showList.get(position).getImg(), productHolder.productPic);

                productHolder.brandNameView.setText(showList.get(position).getpName());
                productHolder.productNameView.setText(showList.get(position).getProductCName());
                String like = showList.get(position).getLikeCount();
                String unlike = showList.get(position).getUnLikeCount();

                // Counts arrive as strings. Equal strings, including both "0", show 50 on each
                // side and a half-full bar instead of the actual counts.
                if (like.equals(unlike)) {
                    productHolder.likeCountView.setText("50");
                    productHolder.unlikeCountView.setText("50");
                    productHolder.ratioBar.setProgress(50);
                } else if (unlike.equals("0") && (!like.equals("0"))) {
                    productHolder.likeCountView.setText("" + like);
                    productHolder.unlikeCountView.setText("" + unlike);
                    productHolder.ratioBar.setProgress(100);
                } else if (like.equals("0") && (!unlike.equals("0"))) {
                    productHolder.likeCountView.setText("" + like);
                    productHolder.unlikeCountView.setText("" + unlike);
                    productHolder.ratioBar.setProgress(0);
                } else {
                    productHolder.likeCountView.setText("" + like);
                    productHolder.unlikeCountView.setText("" + unlike);
                    // Both strings are parsed here, and non-numeric text throws
                    // NumberFormatException. The like share is taken in whole percent by
                    // truncating division, plus one. For example, like 3 and unlike 1 give t 4,
                    // ratio 75 and progress 76.
                    int t = Integer.parseInt(like) + Integer.parseInt(unlike);
                    int ratio = Integer.parseInt(like) * 100 / t;
                    productHolder.ratioBar.setProgress(ratio + 1);
                }

                productHolder.productLayout.setTag(R.id.edit_top_show, productHolder.productEdit);
                productHolder.productLayout.setTag(R.id.position, position);
                productHolder.productLayout.setOnClickListener(new TagClickHandler());
                productHolder.productImageEdit.setTag(R.id.position, position);
                productHolder.productImageEdit.setOnClickListener(new ImageClickHandler());
                productHolder.deleteView.setTag(R.id.position, position);
                productHolder.deleteView.setOnClickListener(new ImageClickHandler());

                if (!isPreview) {
                    // In edit mode the card gets a listener with an empty body, so the card takes
                    // the tap but nothing happens.
                    productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a score to a selected count on the bar. rating1 halves the doubled, rounded score with
     * int division; a rating1 of 0 gives 1, above 5 gives 5, and otherwise rating2, which rounds a
     * .5 up, is used. For example, rank 3.3 doubles to 6.6, which rounds to 7, so rating1 is 3,
     * rating2 is 3.5 rounded to 4, and the result is 4. Rank 0.2 gives 1, and rank 6 gives 5.
     */
    private void setRating(float rank, DividerRatingBar ratingBar) {
        float rating1 = Math.round(Math.round(rank * 2) / 2); //取整
        float rating2 = Math.round(Math.round(rank * 2) / (float) 2);
        int rating;
        if (rating1 == 0) {
            rating = 1;
        } else if (rating1 > 5) {
            rating = 5;
        } else {
            rating = Math.round(rating2);
        }
        ratingBar.setCountSelected(rating);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return showList != null ? showList.size() : 0;
    }

    private void loadImage(String imageUrl, ImageView image) {
        // Shared Glide load for image and product rows. SOURCE caches the original data on disk,
        // the placeholder shows while loading and dontAnimate skips the fade. The target subclass
        // only calls the default onResourceReady.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.default_loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new GlideDrawableImageViewTarget(image) {
            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
    }

    public void setAddShowCallback(OnAddShowListener addShowCallBack) {
        addShowCallback = addShowCallBack;
    }

    public void setImgCallback(OnImageClickListener imgCallBack) {
        imgCallback = imgCallBack;
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {

        private final EditText textEdit;
        private final LinearLayout textLayout;
        private final FrameLayout textFrame;
        private final EditText addTextEdit;
        /**
         * Keeps the watcher attached at the last bind so the next bind of this holder can detach
         * it first.
         */
        private TextWatcher textWatcher;


        public TextViewHolder(View root) {
            super(root);
            textEdit = (EditText) root.findViewById(R.id.edit_text_show_item);
            textLayout = (LinearLayout) root.findViewById(R.id.layout_add_text_show_item);
            textFrame = (FrameLayout) root.findViewById(R.id.fragmelayout_add_text_show_item);
            // Each row layout looks up the same id, edit_add_show_item, for its insert-bar
            // EditText, and the insert bar's tag hands that EditText to addShowCallback.
            addTextEdit = (EditText) root.findViewById(R.id.edit_add_show_item);
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout addLayout;
        private final EditText addEdit;

        public AddViewHolder(View root) {
            super(root);
            addLayout = (LinearLayout) root.findViewById(R.id.layout_add_show_item);
            addEdit = (EditText) root.findViewById(R.id.edit_add_show_item);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        RoundImageView previewImage;
        RoundImageView imageView;
        private final ImageView editImageIcon;
        private final View deleteImageView;
        private final EditText addImageEdit;
        private final FrameLayout addImageFrame;
        private final LinearLayout addImageLayout;
        private final ImageView coverSettingIcon;
        private final ImageView deleteImageIcon;
        private final TextView shadowView;
        private final ImageView coverImage;

        public ImageViewHolder(View root) {
            super(root);
            imageView = (RoundImageView) root.findViewById(R.id.image_show_item);
            previewImage = (RoundImageView) root.findViewById(R.id.image_preview_show_item);
            coverImage = (ImageView) root.findViewById(R.id.cover_image_show_item);
            addImageLayout = (LinearLayout) root.findViewById(R.id.layout_add_image_show_item);
            addImageFrame = (FrameLayout) root.findViewById(R.id.fragmelayout_add_image_show_item);
            addImageEdit = (EditText) root.findViewById(R.id.edit_add_show_item);
            editImageIcon = (ImageView) root.findViewById(R.id.img_edit_image_show_item);
            shadowView = (TextView) root.findViewById(R.id.shadow_image_show_item);
            deleteImageIcon = (ImageView) root.findViewById(R.id.img_delete_image);
            deleteImageView = root.findViewById(R.id.img_delete_imageV);
            coverSettingIcon = (ImageView) root.findViewById(R.id.img_setting_fengmian);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout productFrame;
        private final LinearLayout productLayout;
        private final EditText productEdit;
        private final ImageView productImageEdit;
        private final ImageView deleteButton;
        View deleteView;
        private final ImageView productPic;
        private final TextView productNameView;
        private final TextView brandNameView;
        private final TextView likeCountView;
        private final TextView unlikeCountView;
        ProgressBar ratioBar;

        public ProductViewHolder(View root) {
            super(root);
            productFrame = (FrameLayout) root.findViewById(R.id.fragmelayout_add_product_show_item);
            productLayout = (LinearLayout) root.findViewById(R.id.layout_add_product_show_item);
            productEdit = (EditText) root.findViewById(R.id.edit_add_show_item);
            productImageEdit = (ImageView) root.findViewById(R.id.img_edit_product_show_item);
            deleteButton = (ImageView) root.findViewById(R.id.product_delete);
            deleteView = root.findViewById(R.id.product_deleteV);

            productPic = (ImageView) root.findViewById(R.id.image_product);
            productNameView = (TextView) root.findViewById(R.id.productName);
            brandNameView = (TextView) root.findViewById(R.id.pinpaiName);
            likeCountView = (TextView) root.findViewById(R.id.likeCount);
            unlikeCountView = (TextView) root.findViewById(R.id.unlikeCount);
            ratioBar = (ProgressBar) root.findViewById(R.id.progesss);
        }
    }

    /**
     * Serves the insert bars of all row kinds. It hides the tapped bar, then passes the tagged
     * position, the tagged EditText and the bar itself to addShowCallback. The bar is hidden even
     * when no callback is set.
     */
    private class TagClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            EditText et = (EditText) v.getTag(R.id.edit_top_show);
            v.setVisibility(View.GONE);

            if (addShowCallback != null) {
                addShowCallback.onAddShow((Integer) v.getTag(R.id.position), et, (LinearLayout) v);
            }
        }
    }

    /**
     * Forwards a tap on an image or product control along with the position tagged at bind. With
     * no callback set, the tap does nothing.
     */
    private class ImageClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (imgCallback != null) {
                imgCallback.onImageClick(v, (Integer) v.getTag(R.id.position));
            }
        }
    }
}
