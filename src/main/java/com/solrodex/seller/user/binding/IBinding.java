/*
 * Contract of two calls, bind and unbind, that implementers provide.
 */
package com.solrodex.seller.user.binding;

/**
 * 生命周期接口
 */

public interface IBinding {
    void bind();

    void unbind();
}
