/*
 * Exposes one permission name string as a constant nested in permission.
 */
package com.solrodex.seller.user;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.solrodex.seller.user.permission.JPUSH_MESSAGE";
    }
}
