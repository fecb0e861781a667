package com.quavoto.tctxz.zqb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.MainApplication;
import com.beldaza.login.LoginData;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	private LoginData loginRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wxAppId = MainApplication.getInstance().getPropertiesByKey(
				"");
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
		Boolean regResult = wxApi.registerApp(wxAppId);
		Log.e("WXEntryActivity", regResult.toString()+"WXEntryActivity注册appId");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WXEntryActivity", "收到微信回复"+resp.errCode+",resp.getType:"+resp.getType());
		// type 2 is a share response; everything else is treated as a login response
		if (resp.getType() != 2) {
			switch (resp.errCode) {
			case -2:
			default:
				Log.e("WXEntryActivity", "用户取消授权登陆");
				loginRequest = new LoginData();
				HashMap<String, String> loginFailMap = new HashMap<>();
				loginFailMap.put("status", "5");
				loginFailMap.put("errmsg", "");
				loginRequest.setResultMap(loginFailMap);
				String JsonData2 = loginRequest.toJsonString();
				Log.d("WXEntryActivity", "LoginData:"+JsonData2);
				MainApplication.getInstance().getZqgameSdkListener().onLoginResult(JsonData2);
				break;
			case -4:
				Log.e("WXEntryActivity", "用户拒绝授权");
				LoginData deniedData = new LoginData();
				HashMap<String, String> loginFailMap2 = new HashMap<>();
				loginFailMap2.put("status", "5");
				loginFailMap2.put("errmsg", "微信用户拒绝授权");
				deniedData.setResultMap(loginFailMap2);
				String JsonData3 = deniedData.toJsonString();
				Log.d("WXEntryActivity", "LoginData:"+JsonData3);
				MainApplication.getInstance().getZqgameSdkListener().onLoginResult(JsonData3);
				break;
			case 0:
				SendAuth.Resp aresp = (SendAuth.Resp) resp;
				Log.e("WXEntryActivity", aresp.code);
				loginRequest = new LoginData();
				loginRequest.setAuthCode(""+aresp.code);
				MainApplication.getInstance().getRequestInstance().onLoginedRequest(loginRequest, 4);
				break;
			}
		}
		finish();
	}

}
