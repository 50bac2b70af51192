package com.ethanhua.skeleton;

/**
 * STAND-IN for the Skeleton library's screen (not the library itself).
 */
public interface SkeletonScreen {
    /**
     * Only hide(); the library's interface also declares show().
     */
    void hide();
}
