// Stand-in for Skeleton 1.1 SkeletonScreen (not served here): a placeholder shown in place of
// content while it loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    /** Puts the real content back. */
    void hide();
}
