/*
 * Numbers the hosts that the API base URLs can point at.
 */
package com.solrodex.seller.user.api;

public interface HostType {
    int TYPE_SHOP = 1;
    int TYPE_ZB = 2;
    /**
     * Tracks the highest type, which with numbering from 1 equals the count.
     */
    int TYPE_COUNT = TYPE_ZB;
}
