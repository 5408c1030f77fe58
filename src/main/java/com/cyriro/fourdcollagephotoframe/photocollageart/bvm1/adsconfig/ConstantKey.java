package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig;

/**
 * Base of AdsConfig; it holds no keys of its own.
 */
public class ConstantKey {
}
