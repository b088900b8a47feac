/*
 * Plain holder for one show row, in which the type decides which fields the row uses.
 * ShowEditAdapterTest fills text rows with show_text, image rows with image_path, editPath and
 * cover, and product rows with img, pName, productCName and the two counts, and leaves the rest
 * null.
 */
package com.fenranex.mup004.bean.home;

/**
 * One row of a show: type 0 is an add prompt, 1 a text, 2 an image and 3 a product.
 */
public class Show_Bean {
    private int type;
    private String show_text;
    /**
     * When set, the image row shows this picture rather than image_path. The test proves it with a
     * 7 pixel wide edited file laid over a 9 pixel wide original.
     */
    private String editPath;
    private String image_path;
    private boolean cover;
    private String img;
    private String pName;
    private String productCName;
    /**
     * Held as text; the product row splits the two counts into a bar, e.g. like 3 and unlike 4
     * give 43.
     */
    private String likeCount;
    private String unLikeCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getEditPath() {
        return editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getProductCName() {
        return productCName;
    }

    public void setProductCName(String productCName) {
        this.productCName = productCName;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getUnLikeCount() {
        return unLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        this.unLikeCount = unLikeCount;
    }
}
