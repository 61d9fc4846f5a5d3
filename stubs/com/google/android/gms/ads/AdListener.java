// Stand-in for the ads library's AdListener: ads are not rebuilt here, and no network is used.
package com.google.android.gms.ads;

public abstract class AdListener {

	// Called when the person closes a shown ad.
	public void onAdClosed() {
	}
}
