/*
 * Builds the button's image from three styled attributes: each image found is added to one
 * StateListDrawable under its view state, then the drawable replaces the button's image. The
 * pressed image shows while pressed, the focused one while focused, and the last one otherwise.
 */
package com.valvara.indiaquiz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button of the layouts. Its images come from the ImageOnlyButton attributes, and it shows
 * the pressed image while it is pressed.
 */
public class ImageButtonAnimation extends ImageButton {
	public ImageButtonAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageOnlyButton);
		// StateListDrawable uses the first entry whose states match, so pressed must come before
		// focused, and the empty set, which matches any state, must come last; a button both
		// pressed and focused shows the pressed image.
		int[][] stateSets = { { android.R.attr.state_pressed }, { android.R.attr.state_focused }, {} };
		int[] images = { R.styleable.ImageOnlyButton_resourcePressed,
				R.styleable.ImageOnlyButton_resourceFocused, R.styleable.ImageOnlyButton_resourceNotFocused };
		StateListDrawable states = new StateListDrawable();
		for (int i = 0; i < images.length; i++) {
			Drawable image = a.getDrawable(images[i]);
			// An attribute left out of the layout gives null and adds no entry, so the button
			// simply lacks that image.
			if (image != null) {
				states.addState(stateSets[i], image);
			}
		}
		// The TypedArray is shared and must not be read after recycle, so this comes after the
		// last getDrawable.
		a.recycle();
		setImageDrawable(states);
	}
}
