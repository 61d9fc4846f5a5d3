// Stand-in for the ads library's AdRequest: ads are not rebuilt here, and no network is used.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
