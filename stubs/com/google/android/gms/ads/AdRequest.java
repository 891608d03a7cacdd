// Stand-in for AdRequest of Google Mobile Ads: a request carries nothing, since no advert is
// fetched.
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
