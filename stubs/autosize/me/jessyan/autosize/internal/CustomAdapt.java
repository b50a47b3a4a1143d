// Stand-in for AndroidAutoSize CustomAdapt (not served here): an activity's own design size,
// in dp along the width or the height, for AutoSize.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
