// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine), not served by Maven Central: the picker's image
// loader type. The system picker draws its own thumbnails, so nothing is loaded through it here.
// Written from the app's callers.
package com.zhihu.matisse.engine;

/**
 * Empty here; Matisse's ImageEngine declares methods for loading thumbnails and images.
 */
public interface ImageEngine {
}
