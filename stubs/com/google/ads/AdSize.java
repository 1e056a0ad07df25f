// Stand-in for the ad SDK's AdSize: the banner size an AdView asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
