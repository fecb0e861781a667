/*
 * Drives ads and WeChat login from the game's side in one Robolectric test, with proxy listeners
 * that print and record every callback in one list. play runs the main looper between steps so the
 * ad SDK's posted answers and timers actually fire. The login half feeds WXEntryActivity the
 * intents WeChat would send and waits for the result posted back from the request thread.
 */
package com.beldaza;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.beldaza.h5.AdListener;
import com.beldaza.h5.AdManager;
import com.quavoto.tctxz.zqb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game and WeChat, played under Robolectric: shows every ad kind and logs in through
 * WXEntryActivity, printing every callback. Run beside the login server stand-in:
 * java stubs/LoginServer.java, then mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws InterruptedException {
        // Sends android.util.Log output to standard out, so the SDK's and Request's logs
        // interleave with the printed callbacks.
        ShadowLog.stream = System.out;
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.getAdManager();
        ads.initAdSdk(activity, listener(AdListener.class, calls));

        ads.showSplashAd();
        // Five seconds of looper time let the splash, shown before it was loaded, load, show and
        // count down to onSplashAdClosed.
        play(Duration.ofSeconds(5));
        ads.loadBannerAd();
        play(Duration.ZERO);
        ads.showBannerAd();
        ads.hideBannerAd();
        play(Duration.ZERO);
        ads.loadNativeAd();
        play(Duration.ZERO);
        ads.showNativeAd();
        play(Duration.ZERO);
        ads.hideNativeAd();
        play(Duration.ZERO);
        // Twice, because a show with nothing loaded only starts a load; the second round shows
        // that ad.
        for (int i = 0; i < 2; i++) {
            ads.showInterstitialAd("example");
            play(Duration.ZERO);
        }
        for (int i = 0; i < 2; i++) {
            ads.showVideoInterstitialAd("example");
            play(Duration.ZERO);
        }
        ads.loadRewardAd("example-user");
        play(Duration.ZERO);
        ads.showRewardAd("example");
        // Fifteen seconds let the reward video play through, so onRewarded and onRewardAdClosed
        // arrive before onDestroy.
        play(Duration.ofSeconds(15));
        ads.onDestroy(activity);

        Application app = MainApplication.getInstance();
        MainApplication.getInstance().setZqgameSdkListener(listener(ZqgameSdkListener.class, calls));
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        login.code = "example-code";
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(app, login)).setup();
        // The result comes from a background HTTP request, so setup alone never delivers it.
        awaitCall(calls, "onLoginResult");
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(app, cancelled)).setup();
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(app, new SendMessageToWX.Resp())).setup().get();
        System.out.println("share answer: WXEntryActivity finished = " + share.isFinishing());
    }

    /** A game listener that prints each call and adds it to calls as "name" or "name:argument". */
    public static <T> T listener(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is kept, e.g. onBannerAdFailed("40001") records
            // onBannerAdFailed:40001; a method without parameters gets a null args array.
            String call = args == null ? method.getName() : method.getName() + ":" + args[0];
            System.out.println("game <- " + call);
            calls.add(call);
            return null;
        }));
    }

    /** The intent with which WeChat starts WXEntryActivity for its answer resp. */
    public static Intent weChatAnswer(Application app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Robolectric records the start instead of launching it, so the next started activity is
        // the intent send built from args.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The WeChat SDK's intent check looks for this token extra before it reads the answer.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    /**
     * Runs what the main looper has due now, then what falls due within time, as the app's time
     * passes.
     */
    public static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idle();
        // idle first runs the tasks due now; idleFor then advances the clock by time, running each
        // task as it falls due, so Duration.ZERO moves no clock at all.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until a call starting with prefix arrives (10 seconds at most). */
    public static void awaitCall(List<String> calls, String prefix) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 seconds; if no call arrives the loop just ends, leaving
        // the check to the caller.
        for (int i = 0; i < 200 && calls.stream().noneMatch(call -> call.startsWith(prefix)); i++) {
            Thread.sleep(50);
            play(Duration.ZERO);
        }
    }
}
