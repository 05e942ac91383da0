package com.solrodex.seller.user.bean;

/**
 * One entry of the swipe list. No screen reads its fields.
 */
public class HomeData {
}
