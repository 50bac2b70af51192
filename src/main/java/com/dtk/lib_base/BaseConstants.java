/*
 * Shared constants, so the screen that puts an extra and the screen that reads it use the same
 * key.
 */
package com.dtk.lib_base;

public class BaseConstants {
    /** Key of the bean handed to a screen or fragment. */
    public static final String EXTRA_BEAN = "extra_bean";
}
