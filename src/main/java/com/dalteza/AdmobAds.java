/*
 * Manages AdMob ads for an Android app through one lazily created shared instance: a full-screen
 * interstitial, a banner or smart banner placed in a LinearLayout, and a 300x250 medium rectangle.
 * Each init method builds the ad object, attaches an AdListener that logs every event and forwards
 * it to an optional app-side listener field, then requests an ad. The add and show methods call
 * init first, then attach the view or show the interstitial. The interstitial and the 300x250 view
 * request a new ad whenever one is closed. Clearing isShow makes the init, add and basic show
 * paths return without doing anything.
 */
package com.dalteza;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalteza.myinterface.IHandler;
import com.dalteza.util.UtilLib;

public class AdmobAds {
	/**
	 * Created on the first getInstance call and reused after that; because it is public, assigning
	 * it directly replaces the instance that getInstance returns.
	 */
	public static AdmobAds admobAds;
	/***
	 * Quang cao dang voi kich thuoc 320x50
	 */
	public AdView mAdView;
	
	
	
	/**
	 * One field serves every banner, because each banner's AdListener reads it when an event
	 * fires; every addAdView_For_LayoutView call therefore redirects events from all earlier
	 * banners to its own listener.
	 */
	public MyAdViewAdListener mMyAdViewAdListener;
	/***
	 * Quang cao dang tran man hinh
	 */
	public InterstitialAd mInterstitialAd;
	/**
	 * Stays installed after an ad closes, so later load and close events of the reloaded
	 * interstitial keep reaching it until it is replaced.
	 */
	public MyInterstitialAdListener mMyInterstitialAdListener;
	public int countAds = 0;
	// xac dinh xem co hien thi quang cao ko ?
	public boolean isShow = true;
	
	
	
	/**
	 * Last event seen from the 300x250 view, null before the first one; initAdView300x250 keeps
	 * the existing view only while this equals onAdLoaded.
	 */
	private OnAdview300x250 onAdview300x250;
	private enum OnAdview300x250 {
		onAdClosed, onAdFailedToLoad, onAdLeftApplication, onAdLoaded, onAdOpened
	}
	/***
	 * Quang cao co dang 300x250
	 */
	public AdView mAdView300x250;
	/**
	 * Only set through its setter; while it is null, 300x250 events are just logged.
	 */
	public MyAdViewAdListener mMyAdViewAdListener300x250;
	
	
	
	/**
	 * The check runs without locking; once the field is set, every call returns that same object.
	 */
	public static AdmobAds getInstance() {
		if (admobAds == null) {
			admobAds = new AdmobAds();
		}
		return admobAds;
	}

	/**
	 * Khoi tao quang cao dang tran man hinh, tu dong load lai sau khi dong
	 */
	public void initInterstitialAd(final Activity mActivity, final String idAdmob) {
		if (!isShow) {
			return;
		}
		// A loaded ad is kept so it can still be shown, while an ad still loading or failed is
		// discarded and a fresh request starts; repeated calls during loading therefore restart
		// the request each time.
		if (null == mInterstitialAd || mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
			mInterstitialAd = new InterstitialAd(mActivity);
			mInterstitialAd.setAdUnitId(idAdmob);
			final AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Requesting the next ad as soon as one closes means a later
					// showInterstitialAd usually finds a loaded ad without calling init again.
					AdRequest adRequest = new AdRequest.Builder().build();
					mInterstitialAd.loadAd(adRequest);
					// Forwarded after the reload request, so a listener that finishes the activity
					// does not stop the next ad from loading.
					if (mMyInterstitialAdListener != null) {
						mMyInterstitialAdListener.onAdClosed();
					}
					L.e("AdmobAds", "iniInterstitialAd onAdClosed");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if (mMyInterstitialAdListener != null) {
						mMyInterstitialAdListener.onAdFailedToLoad();
					}
					L.e("AdmobAds", "iniInterstitialAd onAdFailedToLoad");
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					if (mMyInterstitialAdListener != null) {
						mMyInterstitialAdListener.onAdLeftApplication();
					}
					L.e("AdmobAds", "iniInterstitialAd onAdLeftApplication");
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (mMyInterstitialAdListener != null) {
						mMyInterstitialAdListener.onAdLoaded();
					}
					L.e("AdmobAds", "iniInterstitialAd onAdLoaded");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					if (mMyInterstitialAdListener != null) {
						mMyInterstitialAdListener.onAdOpened();
					}
					L.e("AdmobAds", "iniInterstitialAd onAdOpened");
				}
			});
		}
	}

	public void showInterstitialAd() {
		if (!isShow) {
			return;
		}
		UtilLib.getInstance().handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				// When no ad is loaded this does nothing and no listener callback fires, so
				// callers waiting on onAdClosed get no signal.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	public void showInterstitialAd(final MyInterstitialAdListener listener) {
		UtilLib.getInstance().handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				// The listener is set inside the posted work, just before the show attempt, so
				// events from that show reach it.
				mMyInterstitialAdListener = listener;
				showInterstitialAd();
			}
		});
	}

	public void showInterstitialAdRandom(int input) {
		// The ad is shown only when UtilLib returns 0 for the range starting at 0 and ending at
		// input; other results skip it.
		int adShowId = UtilLib.getInstance().getRandomIndex(0, input);
		if (adShowId == 0) {
			showInterstitialAd();
		}
	}

	/**
	 * Hien thi Interstitial Ad cho ung dung sau 1 thoi gian la timeDelay
	 * 
	 * */

	public void showInterstitialAdDelay(int timeDelay) {
		// Runs showInterstitialAd after timeDelay, so isShow and the loaded state are checked at
		// that later moment rather than at call time.
		UtilLib.getInstance().handlerDelay(new IHandler() {
			@Override
			public void doWork() {
				showInterstitialAd();
			}
		}, timeDelay);
	}

	public void showInterstitialAd_And_Finish_Activity(final Activity mActivity) {
		/*
		 * ---Show quang cao dang tran man hinh neu co mang va quang cao da load xong,
		 *    finish Activity khi quang cao dong lai hoac bi loi
		 * ---Nguoc lai finish Activity ngay
		 */
		if (UtilLib.getInstance().haveNetworkConnection(mActivity)) {
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				// This replaces any listener the app set and stays installed until replaced,
				// holding a reference to mActivity.
				mMyInterstitialAdListener = new MyInterstitialAdListener() {
					@Override
					public void onAdOpened() {
					}

					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdFailedToLoad() {
						// Finishing on failure as well as on close keeps the activity from staying
						// open when no ad can follow.
						mActivity.finish();
					}

					@Override
					public void onAdClosed() {
						mActivity.finish();
					}
				};
				showInterstitialAd();
			} else {
				mActivity.finish();
			}
		} else {
			mActivity.finish();
		}

	}

	// ====================================================================================
	private void initAdview(final Activity mActivity, String keyAdview, boolean isSmartBanner) {
		if (!isShow) {
			return;
		}
		// Each call builds a new AdView and overwrites mAdView; earlier banners stay in their
		// layouts but the field no longer points to them.
		mAdView = new AdView(mActivity);
		if (!isSmartBanner) {
			// BANNER is the fixed 320x50 size; SMART_BANNER adapts its size to the screen.
			mAdView.setAdSize(AdSize.BANNER);
		} else {
			mAdView.setAdSize(AdSize.SMART_BANNER);
		}
		mAdView.setAdUnitId(keyAdview);
		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (mMyAdViewAdListener != null) {
					mMyAdViewAdListener.onAdClosed();
				}
				L.e("AdmobAds", "iniAdview onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if (mMyAdViewAdListener != null) {
					mMyAdViewAdListener.onAdFailedToLoad();
				}
				L.e("AdmobAds", "iniAdview onAdFailedToLoad");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				if (mMyAdViewAdListener != null) {
					mMyAdViewAdListener.onAdLeftApplication();
				}
				L.e("AdmobAds", "iniAdview onAdLeftApplication");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mMyAdViewAdListener != null) {
					mMyAdViewAdListener.onAdLoaded();
				}
				// an roi hien lai de buoc ve lai AdView
				mAdView.setVisibility(View.GONE);
				mAdView.setVisibility(View.VISIBLE);
				L.e("AdmobAds", "iniAdview onAdLoaded");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				if (mMyAdViewAdListener != null) {
					mMyAdViewAdListener.onAdOpened();
				}
				L.e("AdmobAds", "iniAdview onAdOpened");
			}

		});

		// The request is sent only after the listener is attached, so onAdLoaded or
		// onAdFailedToLoad from this load reaches it.
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void addAdView_For_LayoutView(final Activity mActivity, final LinearLayout layoutAdmob, String keyAdview, boolean isSmartBanner) {
		if (null == layoutAdmob || !isShow) {
			return;
		}
		
		// On failure the container height is set to 0, so a layout with no ad does not reserve
		// empty space for it.
		setmMyAdViewAdListener(new MyAdViewAdListener() {
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdFailedToLoad() {
				layoutAdmob.getLayoutParams().height = 0;
			}

			@Override
			public void onAdClosed() {
			}
		});

		// Must run before addView, because initAdview is what creates mAdView for this container.
		initAdview(mActivity, keyAdview, isSmartBanner);
		layoutAdmob.addView(mAdView);
	}

	public void addAdView_For_LayoutView(final Activity mActivity, final int id_layout_admob, String keyAdview, boolean isSmartBanner) {
		// A missing id yields null and the method returns; a view with that id that is not a
		// LinearLayout makes the cast throw.
		final LinearLayout admob = (LinearLayout) mActivity.findViewById(id_layout_admob);
		if (null == admob || !isShow) {
			return;
		}
		
		setmMyAdViewAdListener(new MyAdViewAdListener() {
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdFailedToLoad() {
				admob.getLayoutParams().height = 0;
			}

			@Override
			public void onAdClosed() {
			}
		});

		initAdview(mActivity, keyAdview, isSmartBanner);
		admob.addView(mAdView);
	}

	public void addAdView_For_LayoutView(final Activity mActivity, final int id_layout_admob, View layout_ads_admob, String keyAdview, boolean isSmartBanner) {
		// The container is looked up inside the given view rather than in the activity's content
		// view.
		final LinearLayout admob = (LinearLayout) layout_ads_admob.findViewById(id_layout_admob);
		if (null == admob || !isShow) {
			return;
		}
		
		setmMyAdViewAdListener(new MyAdViewAdListener() {
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdFailedToLoad() {
				admob.getLayoutParams().height = 0;
			}

			@Override
			public void onAdClosed() {
			}
		});

		initAdview(mActivity, keyAdview, isSmartBanner);
		admob.addView(mAdView);
	}
	
	// ====================================================================================
	public void initAdView300x250(final Activity mActivity, final String keyAdview) {
		if (!isShow) {
			return;
		}
		// chi tao moi khi chua co AdView hoac AdView chua load xong
		if (mAdView300x250 == null || onAdview300x250 != OnAdview300x250.onAdLoaded) {
			mAdView300x250 = new AdView(mActivity);
			mAdView300x250.setAdSize(AdSize.MEDIUM_RECTANGLE);
			mAdView300x250.setAdUnitId(keyAdview);
			mAdView300x250.setAdListener(new AdListener() {
				
				@Override
				public void onAdOpened() {
					super.onAdOpened();
					L.e("AdmobAds", "iniAdView300x250 onAdOpened");
					// Each event records its own name in onAdview300x250 before forwarding, and
					// initAdView300x250 reads this state to decide about reuse.
					onAdview300x250 = OnAdview300x250.onAdOpened;
					if (mMyAdViewAdListener300x250 != null) {
						mMyAdViewAdListener300x250.onAdOpened();
					}
				}
				
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					L.e("AdmobAds", "iniAdView300x250 onAdLoaded");
					onAdview300x250 = OnAdview300x250.onAdLoaded;
					if (mMyAdViewAdListener300x250 != null) {
						mMyAdViewAdListener300x250.onAdLoaded();
					}
				}
				
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					L.e("AdmobAds", "iniAdView300x250 onAdLeftApplication");
					onAdview300x250 = OnAdview300x250.onAdLeftApplication;
					if (mMyAdViewAdListener300x250 != null) {
						mMyAdViewAdListener300x250.onAdLeftApplication();
					}
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					L.e("AdmobAds", "iniAdView300x250 onAdFailedToLoad");
					onAdview300x250 = OnAdview300x250.onAdFailedToLoad;
					if (mMyAdViewAdListener300x250 != null) {
						mMyAdViewAdListener300x250.onAdFailedToLoad();
					}
				}
				
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					L.e("AdmobAds", "iniAdView300x250 onAdClosed");
					onAdview300x250 = OnAdview300x250.onAdClosed;
					if (mMyAdViewAdListener300x250 != null) {
						mMyAdViewAdListener300x250.onAdClosed();
					}
					// The same view asks for a fresh ad, and when it loads the state returns to
					// onAdLoaded, so the view will be reused.
					final AdRequest adRequest = new AdRequest.Builder().build();
					mAdView300x250.loadAd(adRequest);
				}
			});
			final AdRequest adRequest = new AdRequest.Builder().build();
			mAdView300x250.loadAd(adRequest);
		}
	}
	
	public void addAdView300x250_For_LayoutView(Activity mActivity, int id_layout_admob, View layout_ads_admob, String keyAdview) {
		final LinearLayout admob = (LinearLayout) layout_ads_admob.findViewById(id_layout_admob);
		if (null == admob || !isShow ) {
			return;
		}
		// Clears the target first, so repeated calls do not stack views in the same container.
		admob.removeAllViews();
		
		// After this call mAdView300x250 is not null, since isShow was true at the check above.
		initAdView300x250(mActivity, keyAdview);
		// go AdView khoi layout cu truoc khi add vao layout moi
		if (mAdView300x250.getParent() != null) {
			((ViewGroup) mAdView300x250.getParent()).removeView(mAdView300x250);
		}
		admob.addView(mAdView300x250);
	}
	/**
	 * Same steps as the overload above, but the container is looked up in the activity's content
	 * view.
	 */
	public void addAdView300x250_For_LayoutView(final Activity mActivity, final int id_layout_admob, String keyAdview) {
		final LinearLayout admob = (LinearLayout) mActivity.findViewById(id_layout_admob);
		if (null == admob || !isShow ) {
			return;
		}
		// xoa tat ca cac layout cu khi no dang dc hien thi
		admob.removeAllViews();
		
		initAdView300x250(mActivity, keyAdview);
		// go AdView khoi layout cu truoc khi add vao layout moi
		if (mAdView300x250.getParent() != null) {
			((ViewGroup) mAdView300x250.getParent()).removeView(mAdView300x250);
		}
		admob.addView(mAdView300x250);
	}
	/**
	 * Same steps again, with the container passed in directly.
	 */
	public void addAdView300x250_For_LayoutView(final Activity mActivity, final LinearLayout layoutAdmob, String keyAdview) {
		if (null == layoutAdmob || !isShow ) {
			return;
		}
		// xoa tat ca cac layout cu khi no dang dc hien thi
		layoutAdmob.removeAllViews();
		
		initAdView300x250(mActivity, keyAdview);
		// go AdView khoi layout cu truoc khi add vao layout moi
		if (mAdView300x250.getParent() != null) {
			((ViewGroup) mAdView300x250.getParent()).removeView(mAdView300x250);
		}
		layoutAdmob.addView(mAdView300x250);
	}
	
	// ===================================================================================
	public MyAdViewAdListener getmMyAdViewAdListener() {
		return mMyAdViewAdListener;
	}

	/**
	 * Replaces the listener for every banner at once, because all banner AdListeners read this one
	 * field.
	 */
	public void setmMyAdViewAdListener(MyAdViewAdListener mMyAdViewAdListener) {
		this.mMyAdViewAdListener = mMyAdViewAdListener;
	}

	public MyInterstitialAdListener getmMyInterstitialAdListener() {
		return mMyInterstitialAdListener;
	}

	public void setmMyInterstitialAdListener(MyInterstitialAdListener mMyInterstitialAdListener) {
		this.mMyInterstitialAdListener = mMyInterstitialAdListener;
	}

	public MyAdViewAdListener getmMyAdViewAdListener300x250() {
		return mMyAdViewAdListener300x250;
	}
	/**
	 * Forwarded to from every event of the 300x250 view, including events from a view built before
	 * this listener was set.
	 */
	public void setmMyAdViewAdListener300x250(MyAdViewAdListener mMyAdViewAdListener300x250) {
		this.mMyAdViewAdListener300x250 = mMyAdViewAdListener300x250;
	}
	
	public boolean isShow() {
		return isShow;
	}

	/**
	 * Only later calls see the change; ads already loaded, shown or attached to a layout stay
	 * where they are.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public InterstitialAd getmInterstitialAd() {
		return mInterstitialAd;
	}

	/**
	 * An interstitial set here does not get this class's AdListener, so its events do not reach
	 * mMyInterstitialAdListener; initInterstitialAd keeps it if it is already loaded.
	 */
	public void setmInterstitialAd(InterstitialAd mInterstitialAd) {
		this.mInterstitialAd = mInterstitialAd;
	}

	public AdView getmAdView() {
		return mAdView;
	}

	public void setmAdView(AdView mAdView) {
		this.mAdView = mAdView;
	}

	// ====================================================================================
	public interface MyInterstitialAdListener {
		void onAdOpened();

		void onAdLoaded();

		void onAdLeftApplication();

		void onAdFailedToLoad();

		void onAdClosed();
	}

	/**
	 * Used both for banners and for the 300x250 view, through separate fields.
	 */
	public interface MyAdViewAdListener {
		void onAdOpened();

		void onAdLoaded();

		void onAdLeftApplication();

		void onAdFailedToLoad();

		void onAdClosed();
	}

}
