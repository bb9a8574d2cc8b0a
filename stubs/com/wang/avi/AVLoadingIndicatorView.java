// Stand-in for com.wang.avi's AVLoadingIndicatorView: a view that keeps the indicator's name and
// shows or hides; the animation is not drawn.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
	private String mIndicatorName;

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndicator(String indicatorName) {
		mIndicatorName = indicatorName;
	}

	public String getIndicatorName() {
		return mIndicatorName;
	}

	public void smoothToShow() {
		setVisibility(VISIBLE);
	}

	public void smoothToHide() {
		setVisibility(GONE);
	}
}
