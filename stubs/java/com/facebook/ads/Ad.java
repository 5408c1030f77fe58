// Stand-in for the Facebook Audience Network SDK, which isn't served here; its ads never fill.
package com.facebook.ads;

public interface Ad {
}
