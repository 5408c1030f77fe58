// Stand-in for the StartApp SDK, which isn't served here; its ads never fill.
package com.startapp.android.publish.ads.splash;

/**
 * Its setters ignore their argument, unlike StartApp's, which keeps it for the splash screen.
 */
public class SplashConfig {

    public enum Theme {
        USER_DEFINED
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
