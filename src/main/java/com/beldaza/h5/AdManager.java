/*
 * Drives one shared ad controller over the com.bytedance.msdk API for six formats: splash, native
 * express feed, banner, interstitial, full-screen video interstitial and rewarded video. initAdSdk
 * must run first: it stores the Activity and AdListener and builds the splash, native, banner,
 * interstitial and full-video objects that the load and show methods use, while each loadRewardAd
 * call creates its own reward loader. Each format runs a load, show and close cycle in which SDK
 * callbacks update flags, report to the AdListener, and reload after a close or, for several
 * formats, after a delayed retry on mainHandler. View work is posted to the Activity's UI thread,
 * and ads appear by adding containers to the activity's android.R.id.content FrameLayout. Pending
 * flags set by the show methods tell the hide methods whether to fetch a replacement ad.
 */
package com.beldaza.h5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.beldaza.MainApplication;
import com.quavoto.zdbtz.libzqsdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装穿山甲广告平台
 */
public class AdManager {
    private static final String logTag = "AdManager";

    // 单例模式
    private static volatile AdManager instance;

    // 开屏广告
    private boolean splashPending = false;
    /**
     * Created once in initAdSdk and reused for every splash load and show, so loadSplashAd and
     * showSplashAd both expect it to be non-null.
     */
    private TTSplashAd splashAd;
    /**
     * A new container is built for each show, so hideSplashAd removes only the most recently
     * attached one.
     */
    private FrameLayout splashContainer;
    /**
     * Set true in onSplashAdLoadSuccess and false at the start of each loadSplashAd; showSplashAd
     * shows directly only while it is true.
     */
    private boolean splashLoaded = false;

    // 原生广告
    private boolean nativeReloadPending = false;
    private TTUnifiedNativeAd nativeAdLoader;
    /**
     * The ad that showNativeAd renders and hideNativeAd destroys; after a load it holds the last
     * element of the returned list.
     */
    private TTNativeAd nativeAd;
    private List<TTNativeAd> nativeAds;
    /**
     * Found inside the R.layout.gromore_ad_native_express layout that initAdSdk inflates into the
     * content root; showNativeAd detaches it, fills it with the express view and attaches it
     * again.
     */
    private FrameLayout nativeContainer;

    // Banner广告
    private boolean bannerReloadPending = false;
    /**
     * Created once and kept across loads: loadBannerAd swaps its child, and show and hide only
     * attach and detach the container.
     */
    private FrameLayout bannerContainer;
    private TTBannerViewAd bannerAd;
    private TTFullVideoAd fullVideoAd;
    /**
     * Built once in initAdSdk and passed to every showFullAd call, so all video interstitials
     * share the same close and show-failure handling.
     */
    private TTFullVideoAdListener fullVideoListener;
    private View bannerView;

    // 插屏广告
    private TTInterstitialAd interstitialAd;

    // 奖励视频
    private TTRewardAd rewardAd;
    /**
     * Set true only in onRewardVideoCached and cleared on load failure, close, show failure and
     * onDestroy; showRewardAd shows only while it is true.
     */
    private static boolean rewardCached = false;
    /**
     * The id from the last loadRewardAd call, reused for the reloads after a close, a show failure
     * or a show with nothing cached.
     */
    private String rewardUserId;
    /**
     * JSON from the latest onRewardVerify with name, amount and status fields, later sent with the
     * close event.
     */
    private JSONObject rewardData;

    /**
     * Set true after a non-empty native load, false after a load failure and when the rendered ad
     * reports onAdShow.
     */
    public static boolean isLoadNative = false;//是否已经加载信息流广告
    /**
     * Changed only by the interstitial load callbacks; closing or showing the ad leaves it as it
     * was.
     */
    public static boolean isLoadInterstitial = false;//是否已经加载插页广告
    /**
     * Set true in onFullVideoAdLoad and cleared on load failure, on close and on show failure.
     */
    public static boolean isLoadVideoInterstitial = false;//是否已经加载视频插页广告
    /**
     * Changed only by the banner load callbacks.
     */
    public static boolean isLoadBanner = false;//是否已经加载Banner广告

    /**
     * Replaced by initAdSdk, addAdView and removeAdView; every runOnUiThread call in this class
     * goes through it, so initAdSdk must run before any show or hide call.
     */
    private Activity activity;
    private AdListener listener;
    /**
     * Bound to the main looper, so the delayed reload retries run on the UI thread; onDestroy
     * drops every callback still queued on it.
     */
    private Handler mainHandler;

    /**
     * Both widths are recomputed by each loadNativeAd call; nativeImageWidth is the one sent in
     * the ad request.
     */
    private int screenContentWidth;
    private int nativeImageWidth;

    /**
     * Private, so getAdManager is the only way to obtain the object.
     */
    private AdManager() {

        if (mainHandler == null) {
            // Uses the main looper whatever thread first calls getAdManager.
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds positive
     * values to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The volatile field and the second null check inside the lock make concurrent first calls
     * create just one instance, while later calls skip the lock.
     */
    public static AdManager getAdManager() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    // 从父视图中移除指定视图
    public static void removeFromParent(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
    }

    /**
     * Null arguments return with no change; otherwise the activity is stored and the view is added
     * to the content root, at once on the UI thread or queued from any other thread.
     */
    public void addAdView(Activity activity, View view, FrameLayout.LayoutParams params) {
        if (activity == null || view == null || params == null) return;
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout rootLayout = getRootLayout(activity);
                if (rootLayout == null) return;
                rootLayout.addView(view, params);
            }
        });
    }

    public void entryInterstitialSceneId(String sceneId) {
    }

    public void entryRewardSceneId(String sceneId) {
    }

    // 获取FrameLayout布局
    public FrameLayout getRootLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        // android.R.id.content is a FrameLayout holding the activity's content view, so ad views
        // added here layer above the page.
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Detaches the banner container, tells the listener, and starts a fresh banner load if
     * showBannerAd ran since the last hide; the pending flag is cleared first, so a second hide
     * does not load again.
     */
    public void hideBannerAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    removeAdView(activity, bannerContainer);
                }
                listener.onBannerAdClosed();
                if (bannerReloadPending) {
                    bannerReloadPending = false;
                    loadBannerAd();
                }
            }
        });
    }

    public void hideIconGameAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void hideIconWithdrawalAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Empties and detaches the native container and tells the listener; if showNativeAd set the
     * pending flag, the shown ad is destroyed and a replacement is loaded. The dislike dialog's
     * onSelected also comes here.
     */
    public void hideNativeAd() {
        Log.i(logTag, "hideNativeAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeContainer.removeAllViews();
                removeAdView(activity, nativeContainer);
                listener.onNativeAdClosed();
                if (nativeReloadPending) {
                    nativeReloadPending = false;
                    nativeAd.destroy();
                    loadNativeAd();
                }
            }
        });
    }

    /**
     * This also runs on splash load failure, timeout and show failure. The pending flag is cleared
     * before reloading, so the reloaded ad is only cached and is not shown automatically.
     */
    public void hideSplashAd() {
        Log.i(logTag, "hideSplashAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // removeAdView returns early on a null view, so this is harmless before the first
                // splash container exists.
                removeAdView(activity, splashContainer);
                listener.onSplashAdClosed();
                if (splashPending) {
                    splashPending = false;
                    loadSplashAd();
                }
            }
        });
    }

    /**
     * Stores the activity and listener and builds the shared splash, native, banner, interstitial
     * and full-video objects with their listeners. The native layout is inflated into the content
     * root right away, and the banner container is created but not attached.
     */
    public void initAdSdk(Activity activity, AdListener listener) {
        this.listener = listener;
        this.activity = activity;

        splashAd = new TTSplashAd(this.activity, AdConfig.GroMoreSplashAdUnitId);
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdSkip() {
                Log.d(logTag, "onAdSkip");
                // Skip and dismiss share hideSplashAd, so either ends the splash and reloads only
                // if a show was pending.
                hideSplashAd();
            }

            @Override
            public void onAdDismiss() {
                Log.d(logTag, "onAdDismiss");
                hideSplashAd();
            }

            @Override
            public void onAdClicked() {
                Log.d(logTag, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d(logTag, "onAdShow");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(logTag, "onAdShowFail:" + adError.toString());
                // Clearing the flag means the ad loaded by the retry 10000 ms later is cached but
                // not auto-shown, and that hideSplashAd only closes the splash.
                splashPending = false;
                hideSplashAd();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd();
                    }
                }, 10000);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        FrameLayout rootLayout = getRootLayout(this.activity);
        // With attachToRoot true, inflate returns the root itself, so the container below is
        // looked up from the content FrameLayout.
        View nativeAdFeedContent = inflater.inflate(R.layout.gromore_ad_native_express, rootLayout, true);
        nativeContainer = nativeAdFeedContent.findViewById(R.id.iv_listitem_express);

        nativeAdLoader = new TTUnifiedNativeAd(this.activity, AdConfig.GroMoreNativeAdUnitId);

        bannerContainer = new FrameLayout(this.activity);
        bannerAd = new TTBannerViewAd(this.activity, AdConfig.GroMoreBannerAdUnitId);
        bannerAd.setRefreshTime(30);
        TTAdBannerListener bannerListener = new TTAdBannerListener() {
            @Override
            public void onAdLeftApplication() {
                Log.d(logTag, "onAdLeftApplication");
            }
            @Override
            public void onAdOpened() {
                Log.d(logTag, "onAdOpened");
            }
            @Override
            public void onAdClosed() {
                Log.d(logTag, "onAdClosed");
                // A banner closed by the user triggers an immediate reload into the same
                // container.
                loadBannerAd();
            }
            @Override
            public void onAdClicked() {
                Log.d(logTag, "onAdClicked");
            }
            @Override
            public void onAdShow() {
                Log.d(logTag, "onAdShow");
            }
            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(logTag, "onAdShowFail:" + adError.toString());
                // Retries the banner load after 5000 ms; onDestroy removes the task if it has not
                // yet run.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                }, 5000);
            }
        };
        bannerAd.setTTAdBannerListener(bannerListener);

        interstitialAd = new TTInterstitialAd(this.activity, AdConfig.GroMoreInterstitialAdUnitId);
        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onAdLeftApplication() {
                Log.d(logTag, "onAdLeftApplication ");
            }
            @Override
            public void onAdOpened() {
                Log.d(logTag, "onAdOpened ");
            }
            @Override
            public void onInterstitialClosed() {
                Log.d(logTag, "onInterstitialClosed ");
                // The listener is told first, then the next interstitial is preloaded so the
                // following showInterstitialAd can find it ready.
                AdManager.this.listener.onInterstitialAdClosed();
                loadInterstitialAd();
            }
            @Override
            public void onInterstitialShow() {
                Log.d(logTag, "onInterstitialShow ");
            }
            @Override
            public void onInterstitialAdClick() {
                Log.d(logTag, "onInterstitialAdClick ");
            }
            @Override
            public void onInterstitialShowFail(AdError adError) {
                Log.d(logTag, "onInterstitialShowFail " + adError.code);
                // Only the code is reported here; no reload starts, so the next showInterstitialAd
                // loads one when isReady is false.
                AdManager.this.listener.onInterstitialAdFailed("" + adError.code);
            }
        });

        fullVideoAd = new TTFullVideoAd(this.activity, AdConfig.GroMoreVideoInterstitialAdUnitId);
        fullVideoListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                Log.d(logTag, "onFullVideoAdShow");
            }
            @Override
            public void onFullVideoAdClick() {
                Log.d(logTag, "onFullVideoAdClick");
            }
            @Override
            public void onFullVideoAdClosed() {
                Log.d(logTag, "onFullVideoAdClosed");
                // Cleared before reloading, so the flag reads false until the new load succeeds.
                isLoadVideoInterstitial = false;
                AdManager.this.listener.onVideoInterstitialAdClosed();
                loadVideoInterstitialAd();
            }
            @Override
            public void onVideoComplete() {
                Log.d(logTag, "onVideoComplete");
            }
            @Override
            public void onVideoError() {
                Log.d(logTag, "onVideoError");
            }
            @Override
            public void onSkippedVideo() {
                Log.d(logTag, "onSkippedVideo");
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                Log.d(logTag, "onFullVideoAdShowFail" + adError.toString());
                // Cleared at once; the reload below runs 10000 ms later unless onDestroy removes
                // it first.
                isLoadVideoInterstitial = false;
                // 稍后重新加载全屏视频广告
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoInterstitialAd();
                    }
                }, 10000);
            }
        };
    }

    public void initCustomMap(String value) {
    }

    /**
     * Loads into the shared bannerAd; on success the new view replaces the container's child, so
     * an attached container shows the new ad without being added again.
     */
    public void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(4)
                .build();

        bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                isLoadBanner = false;
                Log.e(logTag, "load banner ad error : " + adError.code + ", " + adError.message);
                if (bannerAd != null) {
                    Log.d(logTag, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
                listener.onBannerAdFailed("" + adError.code);
            }

            @Override
            public void onAdLoaded() {
                isLoadBanner = true;
                // Emptied first so repeated loads leave one banner child in the container.
                bannerContainer.removeAllViews();
                if (bannerAd != null) {
                    bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        bannerContainer.addView(bannerView);
                    }
                    Log.e(logTag, "adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + bannerAd.getAdNetworkRitId() + "   preEcpm: " + bannerAd.getPreEcpm());
                }

                Log.i(logTag, "banner load success ");
                if (bannerAd != null) {
                    Log.d(logTag, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
                listener.onBannerAdLoaded();
            }
        });


    }

    public void loadIconGameAd(String v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void loadIconWithdrawalAd(String v) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds the request from fixed video and image options and reports the result through
     * isLoadInterstitial and the listener; it does not show anything.
     */
    public void loadInterstitialAd() {
        Log.e(logTag, "loadInterstitialAd");

        // 设置GDT相关参数
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)//可选：设置GDT视频自动播放是否静音
                .setGDTDetailPageMuted(false)//可选：设置GDT视频点击大图后是否静音
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setAutoPlayPolicy(0)//可选：设置GDT视频自动播放策略
                .setDownAPPConfirmPolicy(0)
                .setBrowserType(0)
                .build();
        // 构造VideoPolicy对象
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        // 创建插屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption) //广告视频播放设置
                .setImageAdSize(600, 600)
                .setDownloadType(1)
                .setSplashButtonType(1)
                .build();
        //加载广告
        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                Log.e(logTag, "onInterstitialLoad");
                isLoadInterstitial = true;
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.e(logTag, "onInterstitialLoadFail....插屏加载失败！" + adError.toString());
                isLoadInterstitial = false;
                listener.onInterstitialAdFailed("" + adError.code);
            }
        });
    }

    /**
     * Requests one express native ad whose image width is 340 dp less 10 dp padding on each side;
     * at density 3.0 that is 1020 - 2 * 30 = 990 px, with height 0 passed to setImageAdSize.
     */
    public void loadNativeAd() {
        Log.i(logTag, "loadNativeAd");

        // 设置GDT相关参数
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)//可选：设置GDT视频自动播放是否静音
                .setGDTDetailPageMuted(false)//可选：设置GDT视频点击大图后是否静音
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(0)//可选：设置GDT支持的最大视频时间
                .setGDTMinVideoDuration(0)//可选：设置GDT支持的最小视频时间
                .setAutoPlayPolicy(0)//可选：设置GDT视频自动播放策略
                .setDownAPPConfirmPolicy(0)
                .setBrowserType(0)
                .build();
        // 构造VideoPolicy对象
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        // 广点通Logo显示在右上角
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(dpToPx(activity, 40),
                dpToPx(activity, 13), Gravity.TOP | Gravity.RIGHT);
        int paddings = dpToPx(activity, 10);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // At a 1080 px wide screen and density 3.0 this is 1080 - 2 * 30 = 1020.
        screenContentWidth = screenWidth - paddings * 2;
        nativeImageWidth = dpToPx(activity, 340) - paddings * 2;
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setImageAdSize(nativeImageWidth, 0)
                .setAdCount(1)
                .setGdtNativeAdLogoParams(logoLayoutParams)//设置广点通LOGO位置大小
                .build();
        nativeAdLoader.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    nativeAds = ads;
                    // Each pass overwrites nativeAd, so the last ad in the list is the one later
                    // shown.
                    for (TTNativeAd ad : ads) {
                        Log.e(logTag, "adNetworkPlatformId: " + ad.getAdNetworkPlatformId() + "   adNetworkRitId："
                                + ad.getAdNetworkRitId() + "   preEcpm: " + ad.getPreEcpm());
                        nativeAd = ad;
                    }

                    Log.d(logTag, "onAdLoaded feed adCount=" + ads.size());
                    if (nativeAdLoader != null) {
                        Log.d(logTag, "feed adLoadInfos: " + nativeAdLoader.getAdLoadInfoList().toString());
                    }
                    // Set only for a non-empty list; a null or empty list changes no flag and does
                    // not call the listener.
                    isLoadNative = true;
                    listener.onNativeAdLoaded();
                } else {
                    Log.e(logTag,"on FeedAdLoaded: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // The flag is cleared and the listener told; no retry is scheduled for native
                // loads.
                Log.e(logTag, "load feed ad error : " + adError.code + ", " + adError.message);
                if (nativeAdLoader != null) {
                    Log.d(logTag, "feed adLoadInfos: " + nativeAdLoader.getAdLoadInfoList().toString());
                }
                isLoadNative = false;
                listener.onNativeAdFailed("" + adError.code);
            }
        });
    }

    public void loadRewardAd(String userId) {
        Log.i(logTag, "loadRewardAd");

        rewardUserId = userId;

        // A new reward loader replaces the previous one, which is destroyed, on every call. The
        // user id is stored so reloads after close or show failure reuse it.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = new TTRewardAd(activity, AdConfig.GroMoreRewrdVideoAdUnitId);

        //是否静音
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f)
                .build();


        //上传Sdk的渠道名，可选平台【pangle，gdt,ks】
        Map<String, String> requestInfo = new HashMap<>();
        // Sent with the request through setCustomData; the same three strings are the adnName
        // values that onRewardVerify checks.
        requestInfo.put("pangle", "pangle");
        requestInfo.put("gdt", "gdt");
        requestInfo.put("ks", "ks");

        String orientation = MainApplication.getInstance().getPropertiesByKey("orientation");
        int requestedOrientation;
        // Only the exact string "landscape" selects 2; any other value, including a missing
        // property, selects 1.
        if ("landscape".equals(orientation)) {
            requestedOrientation = 2;
        } else {
            requestedOrientation = 1;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption) //广告视频播放设置
                .setUserID(userId)//用户id
                .setAdStyleType(1)
                .setCustomData(requestInfo)
                .setOrientation(requestedOrientation)
                .build();
        //请求广告
        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e(logTag, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                if (rewardAd != null) {
                    Log.d(logTag, "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
                // A failed load leaves no ad to show, so showRewardAd will start another load on
                // its next call.
                rewardCached = false;
                listener.onRewardAdFailedToLoad("" + adError.code);
            }
            @Override
            public void onRewardVideoAdLoad() {
                // Loading alone does not mark the reward usable; showRewardAd waits for
                // onRewardVideoCached.
                Log.e(logTag, "load RewardVideo ad success !" + rewardAd.isReady());
                if (rewardAd != null) {
                    Log.d(logTag, "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
            }
            @Override
            public void onRewardVideoCached() {
                Log.d(logTag, "onRewardVideoCached....缓存成功" + rewardAd.isReady());
                rewardCached = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public void loadSplashAd() {
        Log.i(logTag, "loadSplashAd");
        // The shown or failed splash is no longer available until this load succeeds.
        splashLoaded = false;

        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        // Load failure and timeout both go through hideSplashAd, which reloads only while a show
        // is pending and clears that flag first, so a failing load is retried once per show
        // request.
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.e(logTag, adError.toString());
                if (splashAd != null) {
                    Log.d(logTag, "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                hideSplashAd();
            }
            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    // Shows at once only when showSplashAd asked while the load was running;
                    // otherwise the ad waits for the next showSplashAd, which finds splashLoaded
                    // true.
                    if (splashPending) {
                        splashContainer = new FrameLayout(activity);
                        splashContainer.setBackgroundColor(Color.TRANSPARENT);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        addAdView(activity, splashContainer, params);
                        splashAd.showAd(splashContainer);
                    }
                    Log.e(logTag, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                    if (splashAd != null) {
                        Log.d(logTag, "ad load infos: " + splashAd.getAdLoadInfoList());
                    }
                }
                Log.e(logTag, "load splash ad success ");
                splashLoaded = true;
            }
            @Override
            public void onAdLoadTimeout() {
                Log.i(logTag, "开屏广告加载超时.......");
                if (splashAd != null) {
                    Log.d(logTag, "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                hideSplashAd();
            }
        }, 3000);

    }

    /**
     * Builds the request from fixed video options and the orientation property; unlike
     * loadRewardAd, the user id and media extra are fixed strings.
     */
    public void loadVideoInterstitialAd() {
        Log.e(logTag, "loadVideoInterstitialAd");

        // 设置GDT相关参数
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)//可选：设置GDT视频自动播放是否静音
                .setGDTDetailPageMuted(false)//可选：设置GDT视频点击大图后是否静音
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setAutoPlayPolicy(0)//可选：设置GDT视频自动播放策略
                .setDownAPPConfirmPolicy(0)
                .setBrowserType(0)
                .build();

        // 构造VideoPolicy对象
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        String orientation = MainApplication.getInstance().getPropertiesByKey("orientation");
        int requestedOrientation;
        // Only the exact string "landscape" selects 2; anything else, including a missing
        // property, selects 1.
        if ("landscape".equals(orientation)) {
            requestedOrientation = 2;
        } else {
            requestedOrientation = 1;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption) //广告视频播放设置
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //用户的附加参数
                .setOrientation(requestedOrientation)
                .build();

        //广告请求回调
        TTFullVideoAdLoadCallback fullVideoLoadCallback = new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                isLoadVideoInterstitial = false;
                Log.e(logTag, "onFullVideoLoadFail....全屏加载失败！" + adError.toString());
                if (fullVideoAd != null) {
                    Log.e(logTag, "ad load infos: " + fullVideoAd.getAdLoadInfoList());
                }
                listener.onVideoInterstitialAdFailed(""+adError.code);
            }

            @Override
            public void onFullVideoAdLoad() {
                Log.d(logTag, "onFullVideoAdLoad....加载成功！");
                if (fullVideoAd != null) {
                    Log.d(logTag, "ad load infos: " + fullVideoAd.getAdLoadInfoList());
                }
                isLoadVideoInterstitial = true;
                listener.onVideoInterstitialAdLoaded();
            }

            @Override
            public void onFullVideoCached() {
                Log.d(logTag, "onFullVideoCached....缓存成功！");
                // Runs after onFullVideoAdLoad for the same load and repeats the loaded
                // notification without touching isLoadVideoInterstitial.
                listener.onVideoInterstitialAdLoaded();
            }
        };

        //加载全屏视频广告
        fullVideoAd.loadFullAd(adSlot, fullVideoLoadCallback);
    }

    /**
     * Releases every ad and drops the pending reload retries.
     */
    public void onDestroy(Context context) {
        Log.i(logTag, "onDestroy");
        // A null token removes every pending callback and message, which cancels any queued
        // banner, splash, video and reward retries.
        mainHandler.removeCallbacksAndMessages(null);

        if (splashAd != null) {
            splashAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (rewardAd != null) {
            rewardAd.destroy();
            // Cleared with the destroyed loader, so showRewardAd loads again instead of showing a
            // released ad.
            rewardCached = false;
        }

        if (fullVideoAd != null){
            fullVideoAd.destroy();
        }

        if (bannerAd != null){
            bannerAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Stores the activity and removes the view from the content root on the UI thread; a view
     * attached to any other parent is left in place.
     */
    public void removeAdView(Activity activity, View view) {
        if (activity == null || view == null) return;
        this.activity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout rootLayout = getRootLayout(activity);
                if (rootLayout == null) return;
                rootLayout.removeView(view);
            }
        });

    }

    /**
     * Marks a reload for the next hide, detaches the container from any old parent and attaches it
     * at the bottom centre with a 10 dp margin. It does not load; the container shows whatever the
     * last loadBannerAd put in it.
     */
    public void showBannerAd() {
        Log.i(logTag, "showBannerAd:");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerReloadPending = true;
                // addView throws for a view that already has a parent, so the container is
                // detached first.
                removeFromParent(bannerContainer);
                int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                Log.i(logTag, "width:" + width);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.bottomMargin = dpToPx(activity, 10);
                addAdView(activity, bannerContainer, params);
            }
        });
    }

    public void showIconGameAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Shows when the SDK reports ready; otherwise it only starts a load, and the listener then
     * hears onInterstitialAdLoaded or onInterstitialAdFailed.
     */
    public void showInterstitialAd(String sceneId) {
        Log.e(logTag, "showInterstitialAd");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd(activity);
                } else {
                    loadInterstitialAd();
                }
            }
        });
    }

    /**
     * Needs a prior successful loadNativeAd. It attaches dislike, express and video listeners to
     * the current nativeAd and calls render; the view is placed only when onRenderSuccess fires.
     */
    public void showNativeAd() {
        Log.i(logTag, "showNativeAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before rendering, so any later hideNativeAd destroys this ad and loads a new
                // one.
                nativeReloadPending = true;

                if (nativeAd.hasDislike()) {
                    //设置dislike弹窗
                    nativeAd.setDislikeCallback(activity, new TTDislikeCallback() {
                        @Override
                        public void onShow() {
                            Log.d(logTag, "dislike onShow");
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            Log.d(logTag, "dislike 点击了" + value);
                            // Because the pending flag is set, this hide destroys the ad and
                            // starts a replacement load.
                            hideNativeAd();
                        }

                        @Override
                        public void onCancel() {
                            Log.d(logTag, "dislike 点击了取消");
                        }

                        @Override
                        public void onRefuse() {
                            Log.d(logTag, "dislike onRefuse");
                        }
                    });
                }
                nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        Log.d(logTag, "onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(logTag, "onAdShow");
                        // Cleared once displayed, so the flag means loaded but not yet shown.
                        isLoadNative = false;
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(logTag, "onRenderFail   code=" + code + ",msg=" + msg);
                        // A render failure only reports the code; the container is not attached
                        // and the pending flag stays set.
                        listener.onNativeAdFailed("" + code);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        Log.d(logTag, "onRenderSuccess");
                        if (nativeContainer != null) {
                            Log.d(logTag, "nativeContainer != null");
                            View expressView = nativeAd.getExpressView();
                            // A width of -1 and a height of -2 are the MATCH_PARENT and
                            // WRAP_CONTENT constants compared as floats.
                            if (width == FrameLayout.LayoutParams.MATCH_PARENT && height == FrameLayout.LayoutParams.WRAP_CONTENT) {
                                screenContentWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                                nativeImageWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
                            }
                            if (expressView != null) {
                                Log.d(logTag, "expressView != null");
                                // The express view and the container are detached and emptied
                                // first, so a repeated render does not break addView's
                                // single-parent rule.
                                removeFromParent(expressView);
                                removeFromParent(nativeContainer);
                                nativeContainer.removeAllViews();

                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                                nativeContainer.setBackgroundColor(Color.WHITE);
                                nativeContainer.setLayoutParams(params);
                                nativeContainer.addView(expressView, new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT));

                                // The same params object is set on the container and passed to
                                // addAdView, so the container sits at the bottom centre of the
                                // content root.
                                addAdView(activity, nativeContainer, params);

                            }
                        }
                    }
                });
                //视频播放的生命周期及数据回调
                nativeAd.setTTVideoListener(new TTVideoListener() {
                    @Override
                    public void onVideoStart() {
                        Log.d(logTag, "onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(logTag, "onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(logTag, "onVideoResume");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(logTag, "onVideoCompleted");
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Log.d(logTag, "onVideoError" + error.toString());
                    }
                });
                // Everything above only registers callbacks; render starts the work that ends in
                // onRenderSuccess or onRenderFail.
                nativeAd.render();
            }

        });

    }

    /**
     * Shows only when an ad is cached and the SDK also reports it ready; with nothing cached it
     * starts a load for the stored user id and shows nothing. Cached but not ready does nothing.
     */
    public void showRewardAd(String sceneId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardCached) {
                    Log.i(logTag, "showRewardAd: 已加载");
                    if (rewardAd.isReady()) {
                        Log.i(logTag, "showRewardAd: 展示");
                        rewardAd.showRewardAd(activity, new TTRewardedAdListener() {
                            @Override
                            public void onRewardedAdShow() {
                                Log.d(logTag, "onRewardedAdShow");
                                // The show event carries an empty string; reward data arrives
                                // later through onRewarded and onRewardAdClosed.
                                listener.onRewardShow("");
                            }

                            @Override
                            public void onRewardClick() {
                                Log.d(logTag, "onRewardClick");
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                Log.d(logTag, "onRewardedAdClosed");
                                rewardCached = false;
                                String jsonReward;
                                // Sends the reward built in onRewardVerify for this ad, or an empty
                                // string if none was verified. rewardData is cleared here, so the
                                // next ad starts without one.
                                if (rewardData != null) {
                                    jsonReward = rewardData.toString();
                                } else {
                                    jsonReward = "";
                                }
                                rewardData = null;
                                listener.onRewardAdClosed(jsonReward);
                                // The next ad is requested with the same user id right after the
                                // close is reported.
                                loadRewardAd(rewardUserId);//Closed后预加载下一条广告
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.d(logTag, "onVideoComplete");
                            }

                            @Override
                            public void onSkippedVideo() {

                            }

                            @Override
                            public void onVideoError() {
                                Log.d(logTag, "onVideoError");
                            }

                            //奖励验证回调，把奖励名称和数量交给监听者
                            @Override
                            public void onRewardVerify(RewardItem rewardItem) {
                                // The custom data only drives logging: for the "gdt" network the
                                // transId is logged, and the other names do nothing.
                                Map map = rewardItem.getCustomData();
                                if (null != map) {
                                    String adnName = (String) map.get("adnName");
                                    switch (adnName) {
                                        case "pangle"://adn为穿山甲的回调
                                        case "ks":
                                            break;
                                        case "gdt"://adn为广点通的回调
                                            Logger.d(logTag, "rewardItem gdt: " + map.get("transId"));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                Log.d(logTag, "onRewardVerify");
                                float rewardAmount = rewardItem.getAmount();
                                String rewardName = rewardItem.getRewardName();
                                // A new object is built per verification; JSONObject.put with a
                                // number throws only for NaN or infinite values, in which case
                                // name is stored but amount and status are not.
                                rewardData = new JSONObject();
                                try {
                                    rewardData.put("name", rewardName);
                                    rewardData.put("amount", rewardAmount);
                                    rewardData.put("status", true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The listener gets the reward now, and the same JSON again
                                // through onRewardAdClosed when the ad closes.
                                listener.onRewarded(rewardData.toString());
                            }

                            @Override
                            public void onRewardedAdShowFail(AdError adError) {
                                // With a null error the code 0 and an empty message are used;
                                // otherwise the third-party network's code and message are
                                // reported.
                                int errCode = 0;
                                String errMsg = "";
                                if (adError != null) {
                                    errCode = adError.thirdSdkErrorCode;
                                    errMsg = adError.thirdSdkErrorMessage;
                                }
                                Log.d(logTag, "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
                                rewardCached = false;
                                listener.onRewardAdFailedToShow(""+errCode);
                                // The retry reloads for the stored user id after 10000 ms unless
                                // onDestroy removes it first.
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadRewardAd(rewardUserId);//稍后重新加载下一条广告
                                    }
                                }, 10000);
                            }
                        });
                    }
                } else {
                    // The load is started but nothing is shown; the listener hears
                    // onRewardedLoaded once the new ad is cached.
                    loadRewardAd(rewardUserId);
                    Log.i(logTag, "isReady: 无可用广告");
                }
            }
        });

    }

    /**
     * Sets the pending flag first, so this load, or one already running, shows as soon as it
     * succeeds. Unlike the other show methods the body is not posted to the UI thread; only the
     * container attach in addAdView is.
     */
    public void showSplashAd() {
        Log.i(logTag, "showSplashAd");
        splashPending = true;
        if (splashLoaded) {
            splashContainer = new FrameLayout(activity);
            splashContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addAdView(activity, splashContainer, params);
            splashAd.showAd(splashContainer);
        } else {
            loadSplashAd();
        }
    }

    /**
     * Shows with the shared fullVideoListener when ready; otherwise it only starts a load and the
     * listener hears the result.
     */
    public void showVideoInterstitialAd(String sceneId) {
        Log.e(logTag, "showVideoInterstitialAd");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullVideoAd.isReady()) {
                    fullVideoAd.showFullAd(activity, fullVideoListener);
                } else {
                    loadVideoInterstitialAd();
                }
            }
        });


    }
}
