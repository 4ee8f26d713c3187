/*
 * Splash screen that gates entry to MainActivity on a stored consent flag kept under
 * ConstAll.KEY_USER_ITEM. Without consent it switches the locale to English and, after one second,
 * shows a privacy dialog whose two buttons either persist refusal and close, or persist consent
 * and navigate. With consent it chains a 1500 ms fade-in, the tran_1 animation and a one-second
 * delay before starting MainActivity. Separately, every onStart launches a background thread that
 * downloads update JSON and posts it as a sticky EventBus event.
 */
package com.lanviren.sun.misuss.pp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lanviren.sun.misuss.pp.data.ConstAll;
import com.lanviren.sun.misuss.pp.model.bean.ModelUpdate;
import com.lanviren.sun.misuss.pp.model.event.EventCheckVersion;
import com.lanviren.sun.misuss.pp.ui.base.BaseAct;
import com.lanviren.sun.misuss.pp.ui.private_diag.ActWebView;
import com.lanviren.sun.misuss.pp.ui.private_diag.PrivacyDialog;
import com.lanviren.sun.misuss.pp.utils.HttpRequest;
import com.lanviren.sun.misuss.pp.utils.LanguageUtils;
import com.lanviren.sun.misuss.pp.utils.PLog;
import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.pp.utils.UMEventMgr;
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler;
import com.lanviren.sun.misuss.pp.utils.animation.MyViewAnmation;
import com.lanviren.sun.misuss.pp.widget.ToolerDiag;
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class SplashAct extends BaseAct {

	/**
	 * Read from KEY_USER_ITEM in onCreate, and decides between the dialog path and the animation
	 * path.
	 */
	private boolean isAgree = false;
	/**
	 * Set to true in onCreate just before it is read, so the English switch runs whenever consent
	 * is absent.
	 */
	private boolean isEnglishFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		freshColorTheme(null);
		container =  findViewById(R.id.ad_container);

		PLog.info("onCreate----");
		//第一次看文字立刻变成英文
		isEnglishFirst  = true;
		// SPUtil.get returns an Object, so it is cast to boolean; the default false treats a first
		// launch as having no consent.
		isAgree = (boolean) SPUtil.get(this, ConstAll.KEY_USER_ITEM, false);
		if ( !isAgree ){
			if (isEnglishFirst) {
				// Records false under KEY_isEnglishFirst, switches the locale to "en" and stores 1
				// under KEY_Pref_Language.
				SPUtil.put(getBaseContext(), "KEY_isEnglishFirst", false);
				LanguageUtils.updateLang(getBaseContext(), "en");
				SPUtil.put(getBaseContext(), ConstAll.KEY_Pref_Language, 1);
			}
		}

		if ( !isAgree){
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPrivacy();
				}
			},1000);
		}else{
			// Animation chain: fade alpha 0 to 1 over 1500 ms, then tran_1, then goMainPage, so
			// navigation takes at least 1500 ms plus tran_1's duration plus 1000 ms.
			MyViewAnmation.setViewAlpha(findViewById(R.id.rl_center), 0, 1, 1500, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					Animation redleftAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.tran_1);
					// Keeps the view at tran_1's end transform so it does not snap back during
					// goMainPage's one-second wait.
					redleftAnimation.setFillAfter(true);
					redleftAnimation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {

							goMainPage();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					findViewById(R.id.rl_center).startAnimation(redleftAnimation);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}

	}

	private FrameLayout container;

	/**
	 * Reached both from the end of the animation chain and from the consent button, and always
	 * waits 1000 ms. CLEAR_TOP with NEW_TASK plus finish() leaves the splash out of the back
	 * stack.
	 */
	private void goMainPage(){
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(getBaseContext(), MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}
		},1000);
	}


	private void showPrivacy() {
		PrivacyDialog dialog = new PrivacyDialog(this);
		TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
		TextView btn_exit = dialog.findViewById(R.id.btn_exit);
		TextView btn_enter = dialog.findViewById(R.id.btn_enter);

		try {

			String privacy_tips = getResources().getString(R.string.privacy_tips);
			String privacy_tips_key1 = getResources().getString(R.string.privacy_tips_key1);
			String privacy_tips_key2 = getResources().getString(R.string.privacy_tips_key2);
			// Both link phrases must occur inside privacy_tips. If either is missing, indexOf
			// gives -1, setSpan throws, and the catch shows a toast, so setText never runs.
			int indexKey1 = privacy_tips.indexOf(privacy_tips_key1);
			int indexKey2 = privacy_tips.indexOf(privacy_tips_key2);
			SpannableString ss = new SpannableString(privacy_tips);
			// Each phrase gets the accent colour, an 18 dp size (the true flag means dip) and a
			// click handler over the same start and end range.
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),indexKey1,indexKey1+privacy_tips_key1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),indexKey2,indexKey2+privacy_tips_key2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(18, true), indexKey1,indexKey1+privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(18, true), indexKey2,indexKey2+privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ClickableSpan clickString = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// Both clickable spans differ only in the title and the page constant passed
					// to ActWebView.launchWebAct.
					ActWebView.launchWebAct(SplashAct.this,"用户协议", ConstAll.html_user_iterm,true);
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					//去掉超链接的下划线
					ds.setUnderlineText(false);
				}
			};
			ClickableSpan clickPrivacy= new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					ActWebView.launchWebAct(SplashAct.this,"隐私协议",ConstAll.html_private,true);

				}
				@Override
				public void updateDrawState(TextPaint ds) {
					//去掉超链接的下划线
					ds.setUnderlineText(false);
				}
			};
			ss.setSpan(clickString,indexKey1, indexKey1+privacy_tips_key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(clickPrivacy,indexKey2, indexKey2+privacy_tips_key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			// ClickableSpan.onClick fires only with LinkMovementMethod set, and the transparent
			// highlight hides the tap flash.
			tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
			tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
			tv_privacy_tips.setText(ss);

		} catch (Exception e) {
			Toasty.info(getBaseContext(), "初始化异常").show();
		}

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The dialog is 80% of the display width; for example, a 1080 px display gives 864 px.
		lp.width = (int) (display.getWidth() * 0.8);
		dialog.getWindow().setAttributes(lp);

		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Refusal is stored as false, so the next launch shows this dialog again.
				SPUtil.put(SplashAct.this,ConstAll.KEY_USER_ITEM, false);
				finish();
			}
		});
		btn_enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Consent is saved before navigating so the next launch takes the animation path,
				// and UMEventMgr.init runs only after consent here.
				SPUtil.put(SplashAct.this,ConstAll.KEY_USER_ITEM, true);
				UMEventMgr.init();
				goMainPage();
			}
		});
		// The dialog is shown from a delayed post, so the activity may already be finishing by
		// then; in that case it is skipped.
		if (!isFinishing()){
			dialog.show();
		}
	}


	/**
	 * Sets the language to "en" through UserPrefTooler and reads KEY_Pref_Language. It then shows
	 * a single-choice dialog with three empty labels, index 0 preselected and callbacks that do
	 * nothing.
	 */
	public void test2() {

		UserPrefTooler userPrefTooler = new UserPrefTooler();
		userPrefTooler.setLanguage(getBaseContext(), "en");
		int i =(int) SPUtil.get(getBaseContext(), ConstAll.KEY_Pref_Language, 0);

		String[] names = {"","",""};
		new ToolerDiag(getBaseContext()).buildSingle("语言设置", names, 0, new ToolerDiagListener() {
			@Override
			public void clickSingleChoice(int which) {

			}

			@Override
			public void clickNo() {

			}

			@Override
			public void clickOk() {

			}
		}).show();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so each return to the foreground starts another fetch.
		loadConfigInfo();

	}

	private void loadConfigInfo() {

		// A plain thread is used because Android forbids network calls on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// KEY_UPDATE_URL points the check at another host, e.g. a local copy of stubs/p_update.json.
					String url = (String) SPUtil.get(getBaseContext(), "KEY_UPDATE_URL", "https://config.example/config/api/p_update.json");
					String body = HttpRequest.get(url).body();
					EventCheckVersion event = new EventCheckVersion();
					// Malformed JSON throws and is caught below, and an empty body makes Gson
					// return null for modelUpdate.
					event.modelUpdate = new Gson().fromJson(body, ModelUpdate.class);
					// Sticky posting keeps the latest result, so a subscriber that registers after
					// this post still receives it.
					EventBus.getDefault().postSticky(event);

				} catch (Exception e) {
					// On any failure the error is only logged and no event is posted.
					PLog.info("failto P_DATA:" + Log.getStackTraceString(e));
				}

			}
		}).start();
	}

	/**
	 * Shows a confirmation dialog whose three callbacks are empty.
	 */
	public void test(){

		new ToolerDiag(getBaseContext()).buildDiag("提示", "确认清空数据吗？", new ToolerDiagListener() {
			@Override
			public void clickSingleChoice(int which) {

			}

			@Override
			public void clickNo() {

			}

			@Override
			public void clickOk() {

			}
		}).show();

	}


}
