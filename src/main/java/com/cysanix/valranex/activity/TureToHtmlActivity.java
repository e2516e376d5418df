/*
 * Shows the web page named by the "url" extra in a WebView, under a title bar whose title comes
 * from the "title" extra. onCreate runs initView, which also sets up the title bar, before
 * initData, which needs mProgress and webView to exist. The progress bar is visible while a page
 * loads and hidden when loading finishes or when no URL was given.
 */
package com.cysanix.valranex.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class TureToHtmlActivity extends BaseActivity {
	private WebView webView;
	ProgressBar mProgress;	
	private String url;
	private TopTitleView mTopTitleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_m_tureto_html);
		initView();
		initData();
	}  

	private void initData() {
		url = getIntent().getStringExtra("url");
		// With no URL the WebView is never configured or loaded; a toast is shown and the progress
		// bar is hidden.
		if(TextUtils.isEmpty(url)){
			Toast.makeText(TureToHtmlActivity.this,"网页加载失败",Toast.LENGTH_LONG).show();
			mProgress.setVisibility(View.GONE);
		}else{
			initWebView();
		}
	}
	private void initTop() {
		// 设置標題
		mTopTitleView.setViewTopBackImg(R.drawable.back_btn_style);
		String title_name = getIntent().getStringExtra("title");
		// An empty or missing title hides the title text instead of showing a blank one.
		if(TextUtils.isEmpty(title_name)){
			mTopTitleView.setTitleVisibility(View.GONE);
		}else{
			mTopTitleView.setTitleVisibility(View.VISIBLE);
			mTopTitleView.setTitleName(title_name);
		}
		mTopTitleView.setViewTopBackGroud(getResources().getColor(R.color.campus_blueviolet));
		
		// 点击返回
		mTopTitleView.setBackOnclicklistener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView(){
		mTopTitleView = (TopTitleView) findViewById(R.id.teamtop);
		webView = (WebView) findViewById(R.id.webView);
		mProgress = (ProgressBar)findViewById(R.id.mprogress);
		initTop();
	}
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);		
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				System.out.println("网页开始结束");
				mProgress.setVisibility(View.GONE);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mProgress.setVisibility(View.VISIBLE);
			}
			// Returning true after loading the link in this same WebView keeps navigation inside
			// this activity instead of handing the link to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				System.out.println("加载进度:" + newProgress);
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				System.out.println("网页标题:" + title);
				super.onReceivedTitle(view, title);
			}
		});
		// Loading starts only after both clients are set, so onPageStarted and onPageFinished
		// drive the progress bar from the first page on.
		webView.loadUrl(PageUrl.of(url));
	}
}
