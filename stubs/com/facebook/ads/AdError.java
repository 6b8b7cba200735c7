// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
package com.facebook.ads;

public class AdError {
}
