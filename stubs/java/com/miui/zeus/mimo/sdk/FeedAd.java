package com.miui.zeus.mimo.sdk;

// Stand-in for the MiMo ad SDK's feed ad: the listener types that the feed classes (ad.feed) call.
public class FeedAd {

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
