/*
 * Loads and shows the interstitial ads for the two game modes, using one AdMob interstitial for
 * each mode and one Facebook interstitial that both modes share. loadSingle and loadArcade need a
 * live connection and a non-empty AdMob unit id from resources. Each builds a fresh AdMob ad with
 * its listener, requests it, then replaces the shared Facebook ad and requests that too.
 * openAdSingle and openAdArcade show an ad on the game activity's UI thread, trying Facebook
 * first. The AdMob listeners build and request a new ad after every close or failed load, so the
 * next show has one cached. All state is static and depends on the activities stored in GameConfig
 * and on Variables.IS_FB_INTERSTITIAL_AD_SHOWING.
 */
package com.velnolin.game.bubbleshooter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHandler {
	
	/**
	 * Arcade AdMob ad; it is replaced by a new object on every load, close or failed load.
	 */
	public static InterstitialAd admob_interstitialArcade = null;
	public static InterstitialAd admob_interstitialSingle = null;
	/**
	 * Shared by both modes: whichever of loadSingle or loadArcade ran last owns it, together with
	 * that mode's activity and listener.
	 */
	public static com.facebook.ads.InterstitialAd fb_interstitial = null;
	/**
	 * Set true by the single AdMob listener once an ad arrives.
	 */
	public static boolean isInterstitialSingleLoaded = false;
	public static boolean isInterstitialArcadeLoaded = false;
	public static boolean loadSingleCalled = false;
	public static boolean loadArcadeCalled = false;
	
	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * gives null and so false. The context must be non-null.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager 
		           = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	
	/**
	 * GameConfig.singleGameActivity must be set before this is called, because it supplies the
	 * connectivity check, the resources and the ad context.
	 */
	public static void loadSingle() {
		Log.i("edopablico", "load single called");
		if( isNetworkAvailable(GameConfig.singleGameActivity) ) {
			Log.i("edopablico", "Internet connection is active");
			// An empty single unit id skips the AdMob ad and the Facebook ad alike.
			if (GameConfig.singleGameActivity.getResources().getString(R.string.admob_interstitial_single).length() > 0) {
				admob_interstitialSingle= new InterstitialAd(GameConfig.singleGameActivity);
				admob_interstitialSingle.setAdUnitId(GameConfig.singleGameActivity.getResources().getString(R.string.admob_interstitial_single));
				// The listener is attached before loadAd so the loaded and failed callbacks reach
				// this object.
				loadInterCallBacksSingle();
				// Only the emulator is registered as a test device here; the listener's own reload
				// requests add none.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();      
				admob_interstitialSingle.loadAd(adRequest);
				Log.i("test88","loadSingle() called");

				//Facebook interstitial ad
				fb_interstitial =  new com.facebook.ads.InterstitialAd(GameConfig.singleGameActivity, GameConfig.singleGameActivity.getResources().getString(R.string.fb_interstitial));
				// Inside this listener, fb_interstitial reads the static field. A dismiss
				// therefore reloads whatever object the field holds at that moment, even if a
				// later load replaced it.
				fb_interstitial.setAdListener(new InterstitialAdListener(){
					@Override
					public void onError(Ad ad, AdError error) {
						Log.i("test2","FB ad failed to load");
					}
					@Override
					public void onAdLoaded(Ad ad) {
					}
					@Override
					public void onAdClicked(Ad ad) {
					}
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						Variables.IS_FB_INTERSTITIAL_AD_SHOWING = true;
						Log.i("test2","FB ad is now displaying!");
					}
					// The flag was just set false, so every dismiss requests the next Facebook ad.
					public void onInterstitialDismissed (Ad ad){
						Variables.IS_FB_INTERSTITIAL_AD_SHOWING = false;
						Log.i("test2","FB ad dismissed");
						if(!Variables.IS_FB_INTERSTITIAL_AD_SHOWING) {
							fb_interstitial.loadAd();
						}
					}
				});
				// No request is started while a Facebook interstitial is on screen; the dismiss
				// handler of the one being shown starts it later through the field.
				if(!Variables.IS_FB_INTERSTITIAL_AD_SHOWING) fb_interstitial.loadAd();
				
			}
			
		}
		else {
			Log.i("edopablico", "Internet connection is inactive - interstitial single not loaded");
		}
		
	}
	
	public static void loadArcade() {
		Log.i("edopablico", "load arcade called");
		if( isNetworkAvailable(GameConfig.arcadeGameActivity) ) {
			// The flag is reset before the new request and turns true again only in the arcade
			// listener's onAdLoaded.
			isInterstitialArcadeLoaded = false;

			// An empty arcade unit id skips the AdMob ad and the Facebook ad alike.
			if (GameConfig.arcadeGameActivity.getResources().getString(R.string.admob_interstitial_arcade).length() > 0) {
				admob_interstitialArcade= new InterstitialAd(GameConfig.arcadeGameActivity);
				admob_interstitialArcade.setAdUnitId(GameConfig.arcadeGameActivity.getResources().getString(R.string.admob_interstitial_arcade));
				loadInterCallBacksArcade();
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				admob_interstitialArcade.loadAd(adRequest);
				
				//Facebook interstitial ad
				
				fb_interstitial =  new com.facebook.ads.InterstitialAd(GameConfig.arcadeGameActivity, GameConfig.arcadeGameActivity.getResources().getString(R.string.fb_interstitial));
				fb_interstitial.setAdListener(new InterstitialAdListener(){
					@Override
					public void onError(Ad ad, AdError error) {
						Log.i("test2","FB ad failed to load");
					}
					@Override
					public void onAdLoaded(Ad ad) {
					}
					@Override
					public void onAdClicked(Ad ad) {
					}
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						Variables.IS_FB_INTERSTITIAL_AD_SHOWING = true;
						Log.i("test2","FB ad is now displaying!");
					}
					public void onInterstitialDismissed (Ad ad){
						Variables.IS_FB_INTERSTITIAL_AD_SHOWING = false;
						Log.i("test2","FB ad dismissed");
						if(!Variables.IS_FB_INTERSTITIAL_AD_SHOWING) {
							fb_interstitial.loadAd();
						}
					}
				});
				if(!Variables.IS_FB_INTERSTITIAL_AD_SHOWING) fb_interstitial.loadAd();
			}
			
		}
		else {
			Log.i("edopablico", "Internet connection is inactive - interstitial arcade not loaded");
		}
	}
	
	
	
	/**
	 * Shows the single mode interstitial, preferring the Facebook ad over AdMob.
	 */
	public static void openAdSingle() {
		Log.i("edopablico", "openAd called");
		// The guard checks the AdMob unit id even though Facebook is tried first, so an empty id
		// means no ad of either kind is shown.
		if (GameConfig.singleGameActivity.getResources().getString(R.string.admob_interstitial_single).length() > 0) {
			GameConfig.singleGameActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Facebook is tried first. AdMob is used only when Facebook has nothing loaded
					// or is already showing. A field is still null until a loadSingle runs with a
					// connection, and then that ad is skipped.
					if(fb_interstitial != null && fb_interstitial.isAdLoaded() && (!Variables.IS_FB_INTERSTITIAL_AD_SHOWING)){
						fb_interstitial.show();
					} else {
						if (admob_interstitialSingle != null && admob_interstitialSingle.isLoaded()) {
							admob_interstitialSingle.show();
						} 
					}
					Log.i("edopablico", "Ad opened");
				}
			});
		}
	}
	
	/**
	 * Shows the arcade mode interstitial, preferring the Facebook ad over AdMob.
	 */
	public static void openAdArcade() {
		Log.i("edopablico", "openAd called");
		// As in the single mode, an empty arcade AdMob id blocks both ad kinds.
		if (GameConfig.arcadeGameActivity.getResources().getString(R.string.admob_interstitial_arcade).length() > 0) {
			GameConfig.arcadeGameActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Same order as the single mode: Facebook first, AdMob as fallback. A null field,
					// left by no loadArcade with a connection, is skipped.
					if(fb_interstitial != null && fb_interstitial.isAdLoaded() && (!Variables.IS_FB_INTERSTITIAL_AD_SHOWING)){
						fb_interstitial.show();
					} else {
						if (admob_interstitialArcade != null && admob_interstitialArcade.isLoaded()) {
							admob_interstitialArcade.show();
						} 
					}
					Log.i("edopablico", "Ad opened");
				}
			});
		}
	}

	/**
	 * Installs the listener that keeps the single AdMob slot filled. Both of its reload paths
	 * create a new object and call this method again, so each new ad gets a listener.
	 */
	private static void loadInterCallBacksSingle() {
		admob_interstitialSingle.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The flag is never reset by the single load path, so it stays true after the
				// first success.
				isInterstitialSingleLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// here cache/request for the ads again
				Log.i("edopablico", "here onAdFailedToLoad single");
				// A failure starts one new request with a fresh object at once, with no delay or
				// retry limit. Here loadAd runs before the listener is attached.
				admob_interstitialSingle = new InterstitialAd(GameConfig.singleGameActivity);
				admob_interstitialSingle.setAdUnitId(GameConfig.singleGameActivity.getResources().getString(R.string.admob_interstitial_single));
				admob_interstitialSingle.loadAd(new AdRequest.Builder().build());
				loadInterCallBacksSingle();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// cache next ad
				// for next request
				admob_interstitialSingle = new InterstitialAd(GameConfig.singleGameActivity);
				admob_interstitialSingle.setAdUnitId(GameConfig.singleGameActivity.getResources().getString(R.string.admob_interstitial_single));
				loadInterCallBacksSingle();
				admob_interstitialSingle.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
		});
	}
	
	/**
	 * Same as the single listener, but it writes the arcade field and flag and uses the arcade
	 * activity and unit id.
	 */
	private static void loadInterCallBacksArcade() {
		admob_interstitialArcade.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				isInterstitialArcadeLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// here cache/request for the ads again
				Log.i("edopablico", "here onAdFailedToLoad arcade");
				admob_interstitialArcade = new InterstitialAd(GameConfig.arcadeGameActivity);
				admob_interstitialArcade.setAdUnitId(GameConfig.arcadeGameActivity.getResources().getString(R.string.admob_interstitial_arcade));
				admob_interstitialArcade.loadAd(new AdRequest.Builder().build());
				loadInterCallBacksArcade();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// cache next ad
				// for next request
				admob_interstitialArcade = new InterstitialAd(GameConfig.arcadeGameActivity);
				admob_interstitialArcade.setAdUnitId(GameConfig.arcadeGameActivity.getResources().getString(R.string.admob_interstitial_arcade));
				loadInterCallBacksArcade();
				admob_interstitialArcade.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
		});
	}
	
}
