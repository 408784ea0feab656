// Stand-in for Matisse (com.zhihu.matisse.engine.impl.GlideEngine), not served by Maven Central: the Glide image
// loader the app names; the system picker draws its own thumbnails. Written from the app's callers.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty body here; Matisse's GlideEngine loads the images through Glide.
 */
public class GlideEngine implements ImageEngine {
}
