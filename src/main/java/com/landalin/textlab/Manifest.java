/*
 * Exposes one permission name as a string constant inside a nested permission class.
 */
package com.landalin.textlab;

public final class Manifest { public static final class permission { public static final java.lang.String C2D_MESSAGE = "com.landalin.textlab.permission.C2D_MESSAGE";
}
}
