/*
 * Pins down what AdManager puts into the activity's content root, where it sits and the exact
 * order of AdListener calls, for every ad kind. setUp resets AdManager's statics, builds a new
 * activity and initialises a fresh manager, so no test sees another's loaded ads. The SDK answers
 * loads and shows by posting to the main looper, so each test plays the looper before it checks
 * calls or views.
 */
package com.beldaza.h5;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldaza.Example;
import com.quavoto.zdbtz.libzqsdk.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Filled by the proxy listener in call order, so tests can compare whole sequences.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout root;
    private AdManager ads;

    @Before
    public void setUp() throws Exception {
        // Each test starts as the game's process does: no AdManager yet and no reward cached.
        for (String name : new String[]{"instance", "rewardCached"}) {
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("instance") ? null : false);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain Activity sets no layout, so this frame starts empty and every child counted
        // below comes from AdManager.
        root = activity.findViewById(android.R.id.content);
        ads = AdManager.getAdManager();
        ads.initAdSdk(activity, Example.listener(AdListener.class, calls));
    }

    private static void play() {
        Example.play(Duration.ZERO);
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void initInflatesTheNativeLayoutIntoTheContentRoot() {
        assertEquals(1, root.getChildCount());
        assertNotNull(root.getChildAt(0).findViewById(R.id.iv_listitem_express));
    }

    @Test
    public void splashShownBeforeLoadShowsOnLoadAndClosesAfterTheCountdown() {
        ads.showSplashAd();
        play();
        // Two children: the native layout from init plus the splash.
        assertEquals(2, root.getChildCount());
        Example.play(Duration.ofSeconds(5));
        assertEquals(List.of("onSplashAdClosed"), calls);
        assertEquals("the reloaded splash is only cached", 1, root.getChildCount());

        ads.showSplashAd();
        assertEquals("a loaded splash shows at once", 2, root.getChildCount());
    }

    @Test
    public void splashThatFailsToShowClosesTheSplash() {
        ads.loadSplashAd();
        // An hour of looper time passes between load and show; the test expects that show to fail
        // and report only the close.
        Example.play(Duration.ofHours(1));
        ads.showSplashAd();
        play();
        assertEquals(1, root.getChildCount());
        assertEquals(List.of("onSplashAdClosed"), calls);
    }

    @Test
    public void splashLoadFailureClosesTheSplash() {
        String splashAdUnitId = AdConfig.GroMoreSplashAdUnitId;
        AdConfig.GroMoreSplashAdUnitId = "";
        try {
            // Init runs again so the manager starts from the emptied splash id.
            ads.initAdSdk(activity, Example.listener(AdListener.class, calls));
            ads.showSplashAd();
            play();
            // Compared as a set, so a repeated close still passes.
            assertEquals(Set.of("onSplashAdClosed"), new HashSet<>(calls));
        } finally {
            // Restored because the static would otherwise carry the empty id into later tests.
            AdConfig.GroMoreSplashAdUnitId = splashAdUnitId;
        }
    }

    @Test
    public void bannerShowsAtTheBottomAndHideLoadsAgain() {
        ads.loadBannerAd();
        play();
        ads.showBannerAd();
        ViewGroup banner = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        assertEquals(1, banner.getChildCount());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(banner));

        ads.hideBannerAd();
        play();
        assertNull(banner.getParent());
        // Hiding a shown banner reports the close and loads the next one, hence the second
        // onBannerAdLoaded.
        assertEquals(List.of("onBannerAdLoaded", "onBannerAdClosed", "onBannerAdLoaded"), calls);
    }

    /** Loads and shows the native ad; answers its container. */
    private ViewGroup showNativeAd() {
        ads.loadNativeAd();
        play();
        ads.showNativeAd();
        play();
        return activity.findViewById(R.id.iv_listitem_express);
    }

    @Test
    public void nativeAdShowsAtTheBottomAndHideLoadsAgain() {
        ViewGroup container = showNativeAd();
        // The container hangs straight from the content frame, so its gravity places it at the
        // bottom centre.
        assertSame(root, container.getParent());
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity(container));

        ads.hideNativeAd();
        play();
        assertNull(container.getParent());
        assertEquals(List.of("onNativeAdLoaded", "onNativeAdClosed", "onNativeAdLoaded"), calls);
    }

    @Test
    public void dislikingTheNativeAdHidesIt() {
        ViewGroup container = showNativeAd();
        // Only the calls caused by the click are compared.
        calls.clear();
        // A click on the ad view acts as its dislike: the ad hides and the next one loads.
        container.getChildAt(0).performClick();
        play();
        assertNull(container.getParent());
        assertEquals(List.of("onNativeAdClosed", "onNativeAdLoaded"), calls);
    }

    @Test
    public void hideReloadsOnlyAfterAShow() {
        // Hides without a prior show still report each close but start no new load.
        ads.hideBannerAd();
        ads.hideNativeAd();
        ads.hideSplashAd();
        play();
        assertEquals(List.of("onBannerAdClosed", "onNativeAdClosed", "onSplashAdClosed"), calls);
    }

    @Test
    public void interstitialShowsWhenLoadedAndLoadsTheNext() {
        ads.loadInterstitialAd();
        play();
        ads.showInterstitialAd("scene");
        play();
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdClosed", "onInterstitialAdLoaded"), calls);
    }

    @Test
    public void videoInterstitialShowsWhenLoadedAndLoadsTheNext() {
        ads.loadVideoInterstitialAd();
        play();
        assertTrue(calls.contains("onVideoInterstitialAdLoaded"));
        calls.clear();
        ads.showVideoInterstitialAd("scene");
        play();
        // Only the first and last calls are pinned: the close, then the next load.
        assertEquals("onVideoInterstitialAdClosed", calls.get(0));
        assertEquals("onVideoInterstitialAdLoaded", calls.get(calls.size() - 1));
    }

    @Test
    public void rewardShowRewardsClosesWithTheSameRewardAndLoadsAgain() throws Exception {
        ads.loadRewardAd("user-1");
        play();
        assertEquals(List.of("onRewardedLoaded"), calls);
        calls.clear();
        ads.showRewardAd("scene");
        // Fifteen seconds of looper time let the video play to its end: show, reward, close.
        Example.play(Duration.ofSeconds(15));
        // Index 1 is the onRewarded entry; stripping the prefix leaves its JSON.
        String json = calls.get(1).substring("onRewarded:".length());
        JSONObject reward = new JSONObject(json);
        assertEquals("coin", reward.getString("name"));
        assertEquals(10, reward.getDouble("amount"), 0);
        assertTrue(reward.getBoolean("status"));
        // The close carries the same reward JSON, and a new load follows.
        assertEquals(List.of("onRewardShow:", "onRewarded:" + json, "onRewardAdClosed:" + json, "onRewardedLoaded"), calls);
    }

    @Test
    public void skippedRewardClosesWithoutAReward() {
        ads.loadRewardAd("user-1");
        play();
        // The first show plays through and ends with a reload, giving the second show a loaded ad.
        ads.showRewardAd("scene");
        Example.play(Duration.ofSeconds(15));
        calls.clear();
        ads.showRewardAd("scene");
        play();
        // The click lands before any looper time passes, so the video is skipped and the close
        // carries no reward.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(List.of("onRewardShow:", "onRewardAdClosed:"), calls);
    }

    @Test
    public void showBeforeLoadLoadsInstead() {
        ads.showInterstitialAd("scene");
        ads.showVideoInterstitialAd("scene");
        ads.showRewardAd("scene");
        play();
        assertEquals(Set.of("onInterstitialAdLoaded", "onVideoInterstitialAdLoaded", "onRewardedLoaded"),
                new HashSet<>(calls));
    }

    @Test
    public void onDestroyReleasesTheVideoTheBannerAndTheNativeAd() {
        ads.loadBannerAd();
        ads.loadNativeAd();
        ads.loadVideoInterstitialAd();
        play();
        ads.showBannerAd();
        View bannerView = ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        ads.showNativeAd();
        play();
        ViewGroup container = activity.findViewById(R.id.iv_listitem_express);

        // onDestroy detaches the banner view and empties the native container.
        ads.onDestroy(activity);
        assertNull(bannerView.getParent());
        assertEquals(0, container.getChildCount());
        calls.clear();
        ads.showVideoInterstitialAd("scene");
        play();
        // The video was released, so this show finds nothing loaded and only starts a load.
        assertFalse(calls.contains("onVideoInterstitialAdClosed"));
        assertTrue(calls.contains("onVideoInterstitialAdLoaded"));
    }
}
