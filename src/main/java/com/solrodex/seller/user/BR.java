/*
 * Declares one public int constant, _all, fixed at zero.
 */
package com.solrodex.seller.user;

/**
 * BR包静态访问类
 */
public class BR {
  public static final int _all = 0;
}
