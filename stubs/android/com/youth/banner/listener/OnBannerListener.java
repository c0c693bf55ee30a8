/* Stand-in for the unserved banner 1.4 library (com.youth.banner): only the members this app calls. */
package com.youth.banner.listener;

/**
 * Told which image was tapped; the position indexes the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
