// Stand-in for the B4X class B4XCollections: only created or named as a module field; nothing of it is called.
package com.alvetix.gnomonicphoto;

/**
 * This class is empty in this stub, unlike B4XCollections, which creates sets and ordered maps.
 */
public class b4xcollections {
}
