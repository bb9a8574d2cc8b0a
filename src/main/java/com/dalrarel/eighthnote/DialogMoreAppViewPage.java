/*
 * Shows a full-screen dialog with a paged carousel of app promotions and three buttons (yes, no,
 * rate). The constructor sizes the layout from the activity's screen metrics and builds the pager
 * from a fixed JSON list. It then starts a timer that walks the pages forward and back every three
 * seconds. All three buttons go through one touch listener that gives pressed feedback and passes
 * the click to an optional IButtonMoreDialogClick; with none set, yes finishes the host activity.
 * The timer restarts when the window attaches and is cleared when it detaches.
 */
package com.dalrarel.eighthnote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalteza.myinterface.IButtonMoreDialogClick;
import com.dalteza.util.UtilActivity;
import com.dalteza.util.UtilDialog;
import com.dalteza.util.UtilLib;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogMoreAppViewPage extends Dialog {

	int hview = 0;
	int SCREENWIDTH = 0;
	int LAYOUT_WIDTH = 0;
	int LAYOUT_HIEGHT = 0;

	int WIDTH_VIEWPAGER = 0, HIEGHT_VIEWPAGER = 0;

	IButtonMoreDialogClick moreDialogClick;

	Context context;
	ViewPager mViewPager;
	/**
	 * Direction flag for autoNext: false walks toward the last page, true walks back toward page
	 * 0.
	 */
	boolean swap = false;
	/**
	 * Posts the carousel ticks on the thread that created the dialog; its pending callbacks are
	 * cleared as a group on attach and detach.
	 */
	Handler mHandlerAuto = new Handler();

	@SuppressWarnings("deprecation")
	public DialogMoreAppViewPage(Context context) {
		// The context must be an Activity, since it is cast to one here for screen metrics and
		// again in the yes-button handler.
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		UtilDialog.setBackGroundTras(this);
		// Runs after setBackGroundTras, which makes the dialog non-cancelable, so this call turns
		// back-press cancelling on again.
		setCancelable(true);
		setContentView(R.layout.dialog_moreapp);

		Button btn_yes = (Button) findViewById(R.id.btn_yes);
		Button btn_no = (Button) findViewById(R.id.btn_no);
		Button btn_rate = (Button) findViewById(R.id.btn_rate);

		handlerButton(btn_yes);
		handlerButton(btn_no);
		handlerButton(btn_rate);

		/****** >>>>>Resource Layout for Device: begin*****************/
		Activity mActivity = (Activity) context;
		SCREENWIDTH = UtilActivity.getWidthScreen(mActivity);
		LAYOUT_WIDTH = SCREENWIDTH;
		LAYOUT_HIEGHT = UtilActivity.getHeightScreen(mActivity);

		LinearLayout layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
		layoutBottom.getLayoutParams().width = SCREENWIDTH;

		LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);

		if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutRoot.getLayoutParams().height = UtilActivity
					.getHeightScreen(mActivity);

		} else {
			layoutRoot.getLayoutParams().height = LAYOUT_WIDTH;
			layoutRoot.getLayoutParams().height = LAYOUT_HIEGHT;
		}

		/******** <<<<Resource Layout for Device: end ***********/

		/***** set kich thuoc truowc Event Viewpage *****/

		WIDTH_VIEWPAGER = (int) (LAYOUT_WIDTH / 10f * 8);
		// The pager takes 80% of the screen width with a 500:750 (2:3) aspect ratio; on a
		// 1080-pixel-wide screen that gives 864 by 1296 pixels.
		HIEGHT_VIEWPAGER = WIDTH_VIEWPAGER * 750 / 500;

		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.getLayoutParams().width = WIDTH_VIEWPAGER;
		mViewPager.getLayoutParams().height = HIEGHT_VIEWPAGER;
		ItemAdapter mItemAdapter = new ItemAdapter();
		mViewPager.setAdapter(mItemAdapter);

		// Starts the carousel; onAttachedToWindow clears pending ticks before restarting, so only
		// one tick chain runs at a time.
		autoNext(3000);
	}

	/**
	 * xu ly cac button trong more page dialog
	 * 
	 * @param view
	 */

	public void handlerButton(View view) {
		final View mView = view;
		// Pressing dims the button to 70% opacity and records its bounds in parent coordinates.
		// Later events outside those bounds restore full opacity and return false. A release
		// inside them restores opacity and runs the button's action.
		OnTouchListener touchlistener = new OnTouchListener() {

			Rect rect;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean handle = true;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mView.setAlpha(0.7f);
					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
							v.getBottom());
				} else {
					// Event coordinates are relative to the view, so adding its left and top puts
					// them in the same parent coordinates as rect.
					if (!rect.contains(
							v.getLeft() + (int) event.getX(),
							v.getTop() + (int) event.getY())) {
						mView.setAlpha(1.0f);
						handle = false;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						mView.setAlpha(1.0f);

						switch (v.getId()) {
						case R.id.btn_yes:
							if (moreDialogClick != null) {
								moreDialogClick.onclickYes(v);
							} else {
								// With no listener set, yes closes the host activity as well as
								// the dialog.
								Activity mActivity = (Activity) context;
								mActivity.finish();
								dismiss();
							}
							break;
						case R.id.btn_no:
							dismiss();
							if (moreDialogClick != null) {
								moreDialogClick.onclickNo(v);
							}
							break;

						case R.id.btn_rate:

							UtilLib.getInstance().showDetailApp(context,
									context.getPackageName());
							if (moreDialogClick != null) {
								moreDialogClick.onclickRate(v);
							}
							break;
						default:
							break;
						}

					}
				}
				return handle;
			}
		};

		view.setOnTouchListener(touchlistener);
	}

	/**
	 * @return the moreDialogClick
	 */
	public IButtonMoreDialogClick getMoreDialogClick() {
		return moreDialogClick;
	}

	/**
	 * @param moreDialogClick
	 *            the moreDialogClick to set
	 */
	public void setMoreDialogClick(IButtonMoreDialogClick moreDialogClick) {
		this.moreDialogClick = moreDialogClick;
	}

	/***
	 * Tu dong next page
	 * 
	 * @param timeDelay
	 */
	public void autoNext(final int timeDelay) {
		// Each tick moves one page in the current direction; at either end it only flips the
		// direction. With five pages a cycle is 0 to 4, one still tick, 4 to 0, one still tick.
		mHandlerAuto.postDelayed(new Runnable() {

			@Override
			public void run() {
				/****** Tu dong next trang, den cuoi thi quay nguoc lai *****/

				if (mViewPager != null) {
					if (!swap) {
						if (mViewPager.getCurrentItem() + 1 < mViewPager
								.getAdapter().getCount()) {
							mViewPager
									.setCurrentItem(
											mViewPager.getCurrentItem() + 1);
						} else {
							swap = true;
						}
					} else {
						if (mViewPager.getCurrentItem() - 1 >= 0) {
							mViewPager.setCurrentItem(
									mViewPager.getCurrentItem() - 1);
						} else {
							swap = false;
						}
					}
				}

				// Reschedules only while the dialog is showing, so the chain stops by itself once
				// the dialog is dismissed.
				if (isShowing()) {
					autoNext(timeDelay);
				}
			}
		}, timeDelay);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clearing first drops any tick already posted, such as the constructor's, so attaching
		// does not start a second chain running alongside it.
		mHandlerAuto.removeCallbacksAndMessages(null);
		autoNext(3000);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the carousel when the dialog leaves the window.
		mHandlerAuto.removeCallbacksAndMessages(null);
	}

	/***
	 * Adapter Quang cao
	 * 
	 */
	class ItemAdapter extends PagerAdapter {

		JSONArray mArray;

		public ItemAdapter() {
			// Builds a five-entry JSON array of name and packagename pairs; only packagename is
			// read, in instantiateItem.
			String data = "[";

			data += "{\"name\":\"Gold Miner\",\"packagename\":\"com.examplestudio.goldminer\"},";
			data += "{\"name\":\"Unblock - Worm Rescue\",\"packagename\":\"com.examplestudio.unblock.wormsrescue\"},";
			data += "{\"name\":\"Bubble Shooter\",\"packagename\":\"com.examplestudio.bubbleshooter\"},";
			data += "{\"name\":\"Block Puzzle Free\",\"packagename\":\"com.examplestudio.blockpuzzlefree\"},";
			data += "{\"name\":\"Jewel Pop\",\"packagename\":\"com.examplestudio.jewelpop\"}";

			data += "]";

			try {
				mArray = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		final public int getCount() {
			// Page count equals the number of parsed entries.
			return mArray.length();
		}

		@Override
		final public Object instantiateItem(View collection, int position) {
			View view = View.inflate(context,
					R.layout.dialog_viewpagemoreapp, null);

			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			icon.getLayoutParams().width = WIDTH_VIEWPAGER;
			icon.getLayoutParams().height = HIEGHT_VIEWPAGER;

			try {
				JSONObject mObject = mArray.getJSONObject(position);

				final String packagename = mObject.getString("packagename");
				// Images come from assets numbered from 1, so position 0 loads
				// DialogMoreAppViewPage/app1.jpg.
				String path = "DialogMoreAppViewPage/app" + (position + 1)
						+ ".jpg";
				InputStream ims;
				try {
					ims = context.getAssets().open(path);
					Bitmap mBitmap = BitmapFactory.decodeStream(ims);
					// Scaled to exactly the pager size, matching the icon's layout params set
					// above.
					mBitmap = UtilLib.getInstance().getResizedBitmap(mBitmap,
							HIEGHT_VIEWPAGER, WIDTH_VIEWPAGER);
					icon.setImageBitmap(mBitmap);
				} catch (IOException e) {
					// If the asset cannot be opened, the page is still added, just without an
					// image.
					e.printStackTrace();
				}

				/***
				 * Xu ly them su kien click cho view
				 */
				view.setOnClickListener(new View.OnClickListener() {

					// Tapping a page opens the details for that entry's package.
					@Override
					public void onClick(View v) {
						UtilLib.getInstance().showDetailApp(context,
								packagename);
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}

			((ViewPager) collection).addView(view);
			return view;
		}

		@Override
		final public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}

		@Override
		final public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison matches a page to its view.
			return view == object;
		}

		@Override
		final public void finishUpdate(ViewGroup arg0) {
			super.finishUpdate(arg0);
		}
	}

}
