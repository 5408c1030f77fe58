/*
 * Holds app-wide public mutable strings: ad unit publisher IDs and store links used for rating the
 * app, listing more apps and sharing.
 */
package com.selvinix.pipcameralib;

public class AppConts {

    public static String BANNER_AD_PUB_ID="1111";
    public static String INTRESTITIAL_AD_PUB_ID="1111";

    public static String App_AD_PUB_ID="1111";


    public static String RAting_APPS_LINK= "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
    public static String MORE_APPS_LINK= "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String SHARE_APPS_LINK= "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

}
