/*
 * Shows a Pacman loading indicator and starts loading an interstitial ad, then after a 3000 delay
 * checks the ad once. If the ad has loaded it is shown, and the game opens only after the user
 * closes it; otherwise the game opens at once. Both paths go through nextStartScene, which starts
 * PlayGame and finishes this activity.
 */
package com.dalrarel.eighthnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalteza.AdmobAds;
import com.dalteza.myinterface.IHandler;
import com.dalteza.util.UtilActivity;
import com.dalteza.util.UtilLib;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingActivity extends Activity  {
    private AVLoadingIndicatorView avi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UtilActivity.requestWindowFeature(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        final int timeDelay = 3000;
        final String indicator = "PacmanIndicator";
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        avi.setIndicator(indicator);
        avi.smoothToShow();
        AdmobAds.getInstance().isShow = true;
        AdmobAds.getInstance().initInterstitialAd(LoadingActivity.this, Config.keyAdmobFullBanner);
        UtilLib.getInstance().handlerDelay(new IHandler() {
            @Override
            public void doWork() {
                showAds();
            }
        }, timeDelay);
    }

    private void showAds(){
        // The ad is checked only once, when the delay ends; an ad that loads later is never shown
        // from here.
        if(AdmobAds.getInstance().mInterstitialAd.isLoaded()){
            AdmobAds.getInstance().showInterstitialAd(new AdmobAds.MyInterstitialAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdClosed() {
                    // Only onAdClosed moves on, so the indicator stays visible until the ad is
                    // dismissed.
                    avi.smoothToHide();
                    nextStartScene();
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

            });
        } else {
            avi.smoothToHide();
            nextStartScene();
        }
    }

    private void nextStartScene(){
        Intent intent = new Intent(LoadingActivity.this, PlayGame.class);
        startActivity(intent);
        // finish removes the loading screen, so Back from the game does not return here.
        finish();
    }
}
