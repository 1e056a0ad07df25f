// Stand-in for the ad SDK's AdView: a banner view that takes loadAd and keeps the request. It has
// no network and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest mAdRequest;

	/**
	 * The ad size and ad unit id are ignored in this stub; the SDK's AdView uses them to request
	 * its banner.
	 */
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
	}

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mAdRequest = pAdRequest;
	}

	public AdRequest getAdRequest() {
		return this.mAdRequest;
	}
}
