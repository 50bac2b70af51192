package com.ethanhua.skeleton;

/**
 * STAND-IN for the Skeleton library's screen (not the library itself); a() hides it.
 */
public interface SkeletonScreen {
    void a();
}
