package com.admob.android.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, which is not available here: an empty view that shows
 * nothing and fetches no ads.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
