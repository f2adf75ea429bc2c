/*
 * Button subclass that adds nothing; it has no (Context, AttributeSet) constructor, so it cannot
 * be inflated from XML.
 */
package com.valvara.indiaquiz;

import android.content.Context;
import android.widget.Button;

/**
 * The answer button QuestionController creates for each option.
 */
public class SmoothButton extends Button {
	public SmoothButton(Context context) {
		super(context);
	}
}
