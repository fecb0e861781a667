/*
 * Receives WeChat SDK callbacks. It registers an API handle under an app id read from the
 * application's properties and hands each incoming intent to the SDK. Login responses become
 * results for the game SDK listener: a successful authorization passes its code on through the
 * application's request instance, while cancellation, denial and other errors are reported as JSON
 * with status "5". The activity closes after every response.
 */
package com.quavoto.tctxz.zqb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.MainApplication;
import com.beldaza.login.LoginData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	/**
	 * Reused by the cancel and success branches; the denied branch builds a local LoginData
	 * instead.
	 */
	private LoginData loginRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wxAppId = MainApplication.getInstance().getPropertiesByKey(
				"");
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
		boolean regResult = wxApi.registerApp(wxAppId);
		Log.e("WXEntryActivity", regResult+"WXEntryActivity注册appId");
		// The SDK parses the launching intent and calls back onReq or onResp on this activity.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the re-delivered one, not the
		// one from creation.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXEntryActivity", "收到微信回复"+resp.errCode+",resp.getType:"+resp.getType());
		// a share response only closes the activity; everything else is treated as a login response
		if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			switch (resp.errCode) {
			// Shares the default branch, so any error code other than denial or success is
			// reported as a cancellation with an empty errmsg.
			case BaseResp.ErrCode.ERR_USER_CANCEL:
			default:
				Log.e("WXEntryActivity", "用户取消授权登陆");
				loginRequest = new LoginData();
				HashMap<String, String> loginFailMap = new HashMap<>();
				loginFailMap.put("status", "5");
				loginFailMap.put("errmsg", "");
				loginRequest.setResultMap(loginFailMap);
				String failJson = loginRequest.toJsonString();
				Log.d("WXEntryActivity", "LoginData:"+failJson);
				MainApplication.getInstance().getZqgameSdkListener().onLoginResult(failJson);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e("WXEntryActivity", "用户拒绝授权");
				LoginData deniedData = new LoginData();
				HashMap<String, String> deniedFailMap = new HashMap<>();
				deniedFailMap.put("status", "5");
				deniedFailMap.put("errmsg", "微信用户拒绝授权");
				deniedData.setResultMap(deniedFailMap);
				String deniedJson = deniedData.toJsonString();
				Log.d("WXEntryActivity", "LoginData:"+deniedJson);
				MainApplication.getInstance().getZqgameSdkListener().onLoginResult(deniedJson);
				break;
			case BaseResp.ErrCode.ERR_OK:
				// Relies on every non-share success being an authorization response.
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				Log.e("WXEntryActivity", authResp.code);
				loginRequest = new LoginData();
				loginRequest.setAuthCode(""+authResp.code);
				// The success branch sends no result to the listener itself; the code is passed on
				// through the request instance.
				MainApplication.getInstance().getRequestInstance().onLoginedRequest(loginRequest, 4);
				break;
			}
		}
		// Also runs for share responses, so the activity closes after any response.
		finish();
	}

}
