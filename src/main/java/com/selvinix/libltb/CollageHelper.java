/*
 * Adds a GalleryFragment under a fixed tag, or shows again the one the fragment manager already
 * holds, and attaches a listener. When the user picks, the listener hides the gallery and starts
 * GridActivity with the chosen paths and mode flags. The tag lookup in getGalleryFragment is what
 * lets a later call find the existing fragment instead of adding a second one.
 */
package com.selvinix.libltb;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selvinix.galleryltb.GalleryFragment;

/**
 * Opens the gallery inside an activity and sends its picks to the collage screen.
 */
public class CollageHelper {
    private static final String FRAGMENT_TAG = "myFragmentTag";

    /** Adds the gallery to the container, or shows it again if the activity already holds it. */
    public static GalleryFragment addGalleryFragment(FragmentActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        GalleryFragment galleryFragment = getGalleryFragment(activity);
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            // commitNow makes the fragment findable by tag at once, so a call right after this one
            // finds it and does not add a duplicate.
            fm.beginTransaction().add(containerId, galleryFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            fm.beginTransaction().show(galleryFragment).commitNowAllowingStateLoss();
        }
        // Set on both paths, so a fragment that is shown again reports to the activity passed in
        // now.
        galleryFragment.setGalleryListener(createGalleryListener(activity, galleryFragment));
        return galleryFragment;
    }

    public static GalleryFragment getGalleryFragment(FragmentActivity activity) {
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    public static GalleryFragment.GalleryListener createGalleryListener(final FragmentActivity activity, final GalleryFragment galleryFragment) {
        return (paths, isSingle, isScrapBook) -> {
            // Hiding rather than removing keeps the fragment and its state, so addGalleryFragment
            // can show it again later.
            activity.getSupportFragmentManager().beginTransaction().hide(galleryFragment).commitAllowingStateLoss();
            Intent intent = new Intent(activity, GridActivity.class);
            intent.putExtra(GridActivity.EXTRA_PATHS, paths);
            // isSingle becomes the blur flag, so a single-photo pick opens GridActivity in blur
            // mode.
            intent.putExtra(GridActivity.EXTRA_BLUR, isSingle);
            intent.putExtra(GridActivity.EXTRA_SCRAP_BOOK, isScrapBook);
            activity.startActivity(intent);
        };
    }
}
