// Stand-in for the B4X class KeyValueStore: only created or named as a module field; nothing of it is called.
package com.alvetix.gnomonicphoto;

public class keyvaluestore {
}
