/*
 * Shows a feedback form. Its submit button posts the typed text, the logged-in phone and the
 * cached token to the server's user feedback endpoint, then closes the screen at once; the back
 * button only closes it. The server's reply only drives a toast, which is built on the application
 * context so it can still show after the activity has finished. An optional int extra "toptype" of
 * 1 recolors the detail header.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.Map;

public class SuggestionAndFeedBackActivity extends Activity {
	EditText feedback_content;
	/**
	 * Reads the "toptype" extra, defaulting to -1 when it is absent; only the value 1 changes
	 * anything. It looks up a view, so it must run after setContentView, as onCreate does.
	 */
	private void setTopType() {
		int toptype = getIntent().getIntExtra("toptype", -1);
		
		if (toptype == 1) {
			RelativeLayout get=(RelativeLayout)findViewById(R.id.messagdetail_rel);
			get.setBackgroundColor(getResources().getColor(R.color.segment_line));

		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggeationandfeedback);
		feedback_content=(EditText)findViewById(R.id.feedback_content);

	findViewById(R.id.suggestionandfeedbackback).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SuggestionAndFeedBackActivity.this.finish();

		}
	});
		findViewById(R.id.feedback_tijiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content=feedback_content.getText().toString();
				submitFeedBack(content);
				// The screen closes right after submitFeedBack queues the request, without waiting
				// for a reply.
				SuggestionAndFeedBackActivity. this.finish();

			}
		});

		setTopType();
	}
	/**
	 * 通过网络提交反馈信息到服务器
	 * 
	 * @param feedback
	 *            反馈信息的内容
	 */
	public void submitFeedBack(String feedback) {
		// Form fields for the POST: name carries the logged-in phone, token the cached token and
		// content the raw text, which is not checked here and may be empty.
		final Map<String,String>mStringmap=new HashMap<String,String>();
		mStringmap.put("name", BaseApplication.getLoginedPhone(SuggestionAndFeedBackActivity.this));
		mStringmap.put("token", BaseApplication.getCacheToken(SuggestionAndFeedBackActivity.this));
		mStringmap.put("content", feedback);
		VolleyHttpRequest.requestPost(SuggestionAndFeedBackActivity.this, CampusConfig.URL_USER+"feedback", "feedback", mStringmap, new VolleyListenerInterface(SuggestionAndFeedBackActivity.this,
				VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {

			@Override
			public void onSuccess(String result) {
				// The result body is not read; both paths show the same thank-you toast with the
				// nickname taken from BaseApplication.baseInfoOfUserBean.
				try {

					Toast.makeText(getApplicationContext(), "感谢来自"+ BaseApplication.baseInfoOfUserBean.getNickname() +"的评价", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "感谢来自"+ BaseApplication.baseInfoOfUserBean.getNickname() +"的评价", Toast.LENGTH_SHORT).show();

				}
			}


			@Override
			public void onError(VolleyError error) {
				Toast.makeText(getApplicationContext(), "反馈提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}



		});
	}
}
