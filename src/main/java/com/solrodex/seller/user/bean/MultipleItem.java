/*
 * Each richer constructor chains down to the (itemType, spanSize) one, so every row gets its
 * layout type and width first and then only the payload its kind needs; any field a constructor
 * skips keeps its default.
 */
package com.solrodex.seller.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;

import java.util.List;

/**
 * One row of the home lists. itemType picks the layout the adapter registered for it, spanSize the
 * columns it takes in the grid; the other fields are filled by the kind of row it is.
 */
public class MultipleItem implements MultiItemEntity {

    private int itemType;
    private int spanSize;
    /**
     * Stays 0 unless the four-argument constructor or setImage sets it.
     */
    private int image;
    private String content;
    private String subContent;
    /**
     * No constructor sets it, only setFlag, so it stays 0 until then.
     */
    private int flag;
    private List<String> list;
    private TradeRecordRsp.DatasBean.ListBean sellerTrandItem;

    /**
     * Leaves itemType and spanSize at 0 until the setters fill them.
     */
    public MultipleItem() {
    }

    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public MultipleItem(int itemType, String content, int spanSize) {
        this(itemType, spanSize);
        this.content = content;
    }

    /**
     * Chains through the content constructor, so type, width and content are set before image.
     */
    public MultipleItem(int itemType, int image, String content, int spanSize) {
        this(itemType, content, spanSize);
        this.image = image;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in this row.
     */
    public MultipleItem(int itemType, List<String> list, int spanSize) {
        this(itemType, spanSize);
        this.list = list;
    }

    public MultipleItem(int itemType, TradeRecordRsp.DatasBean.ListBean sellerTrandItem, int spanSize) {
        this(itemType, spanSize);
        this.sellerTrandItem = sellerTrandItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Null unless the list constructor built the row; there is no setter for it.
     */
    public List<String> getList() {
        return list;
    }

    /**
     * Null for every row not built by the trade-record constructor, since no setter writes it.
     */
    public TradeRecordRsp.DatasBean.ListBean getSellerTrandItem() {
        return sellerTrandItem;
    }
}
