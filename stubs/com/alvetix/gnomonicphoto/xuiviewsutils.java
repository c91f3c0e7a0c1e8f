// Stand-in for the B4X class XUIViewsUtils: only created or named as a module field; nothing of it is called.
package com.alvetix.gnomonicphoto;

/**
 * Has no members here, unlike XUI Views' XUIViewsUtils.
 */
public class xuiviewsutils {
}
