// Stand-in for the StartApp SDK, which isn't served here; its ads never fill.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
