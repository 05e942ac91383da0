// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: only the member this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
