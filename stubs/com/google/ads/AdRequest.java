// Stand-in for the Google AdMob SDK's ad request: it carries nothing and requests no ad.
package com.google.ads;

public class AdRequest {
}
