/*
 * Declares an empty class with no fields, methods or declared superclass.
 */
package com.solrodex.seller.user.ui.seller.bean;

public class WithdrawReq {
}
