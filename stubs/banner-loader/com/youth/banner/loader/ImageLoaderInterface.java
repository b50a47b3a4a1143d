// Stand-in for Banner 1.4 ImageLoaderInterface (not served here): how a banner makes the view for
// one page and loads an image (a URL, file, resource id...) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
