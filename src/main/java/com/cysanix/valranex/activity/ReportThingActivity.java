/*
 * Shows a report form for one item: initView reads the item's type and id from the launching
 * Intent and binds the views and title bar, then initData fills a list with six fixed categories
 * whose rows can be tapped. Item clicks keep a single selected category index in position, which
 * the submit button reads. The category label, the trimmed free text, type and id then go to
 * InformSomethingManager, and the callback turns a numeric status into a toast. The screen closes
 * only on a successful report.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.InformSomethingManager;
import com.cysanix.valranex.aczallgetinfobynet.InformSomethingManager.IReportCallback;
import com.cysanix.valranex.adapter.other.ReportAdapter;
import com.cysanix.valranex.bean.SelecteModel;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class ReportThingActivity extends Activity {
	private TopTitleView mTopView;
	private NoScrolllistview mLView;
	ReportAdapter mReportAdapter;
	List<SelecteModel> mListdatas;
	private Button mSubmitBtn;
	EditText mContentEt;
	/**
	 * Both come from the launching Intent in initView and are passed unchanged to the report
	 * request; they are null if the caller did not put the extras.
	 */
	private String type,id;
	public static final String TO_TYPE="type";
	public static final String TO_OBJECT_ID="inform_id";
	private OnClickListener mListener=new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			
				case R.id.btn_submit:
					// The selected category's label is required; the free text is sent even when
					// it is empty.
					if(position!=-1){
						submitcontent(mListdatas.get(position).getContent(),mContentEt.getText().toString().trim());
					}else{
						Toast.makeText(ReportThingActivity.this, "请选择类型",Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
			}
		}
	};
	/**
	 * Index into mListdatas of the one selected category, or -1 before the first tap; the submit
	 * handler reads it.
	 */
	int position=-1;
	private void initData() {
		initListdata();
		mReportAdapter=new ReportAdapter(this, mListdatas);
		mLView.setAdapter(mReportAdapter);
		mLView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				try {
					if (arg2<=mListdatas.size()) {
						// The loop finds the tapped row and clears the previous selection before
						// marking the new one, so at most one model is selected; tapping 2 and
						// then 4 clears model 2, sets model 4 and leaves position at 4.
						for (int i = 0; i < mListdatas.size(); i++) {
							if (arg2==i) {
								if (position!=-1) {
									mListdatas.get(position).setIsselect(false);
								}
								mListdatas.get(i).setIsselect(true);
								position=arg2;
								break;
							}
						}
						mReportAdapter.changelistdatas(mListdatas);
					}
				} catch (Exception e) {
					// Any exception is only logged, so the list and position keep whatever state
					// they reached before it.
					Log.i("hehe", "出现异常————————ReportThingActivity——————————>"+e.toString());
				}
				
			}
		});
	}
	
	private void initListdata() {
		// Array order fixes list order, so an index here equals the adapter row and the value
		// stored in position.
		String [] str={"色情低俗","广告骚扰","政治敏感","欺诈骗钱","违法暴恐","其他"};
		mListdatas=new ArrayList<SelecteModel>();
		for (int i = 0; i < str.length; i++) {
			SelecteModel model=new SelecteModel();
			model.setContent(str[i]);
			model.setIsselect(false);
			mListdatas.add(model);
		}
	}

	private void initTop() {
		mTopView.setTitleName("举报");
		mTopView.setViewTopBackImg(R.drawable.back_icon);
		mTopView.setBackOnclicklistener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		type = getIntent().getStringExtra(TO_TYPE);
		id = getIntent().getStringExtra(TO_OBJECT_ID);
		mTopView=(TopTitleView) findViewById(R.id.v_reportthing_title);
		mLView=(NoScrolllistview) findViewById(R.id.l_thing_view);
		mSubmitBtn=(Button) findViewById(R.id.btn_submit);
		mContentEt=(EditText) findViewById(R.id.et_report_content);
		initTop();
		mSubmitBtn.setOnClickListener(mListener);
	}
	/**
	 * 提交请求
	 */
	final void submitcontent(String report,String content){
		// The result arrives later through IReportCallback rather than as a return value.
		InformSomethingManager.instance().gotoReportThings(this , type,id, report, content, new IReportCallback() {

			@Override
			public void OnSuccess(String... args) {
				try {
					// args[0] is parsed as a number: 1 shows the success toast and finishes, 2
					// reports a duplicate for today, 3 reports a busy server, and other codes do
					// nothing. A non-numeric or missing value throws and is silently caught.
					switch (Integer.valueOf(args[0])) {
					case 1:
						Toast.makeText(ReportThingActivity.this, "举报信息提交成功，我们会尽快处理!", Toast.LENGTH_LONG).show();
						finish();
						break;
					case 2:
						Toast.makeText(ReportThingActivity.this, "今天你已经举报过相同的内容了!", Toast.LENGTH_LONG).show();
						break;
					case 3:
						Toast.makeText(ReportThingActivity.this, "服务器忙!举报信息提交失败!", Toast.LENGTH_LONG).show();
						break;
						
					default:
						break;
					}
				} catch (Exception e) {
				}
				
			}

			@Override
			public void onError(String message) {
				try {
					// Only error code 3 produces a toast; other or non-numeric messages are
					// ignored.
					switch (Integer.valueOf(message)) {
					case 3:
						Toast.makeText(ReportThingActivity.this, "网络访问错误,请检查你的网络", Toast.LENGTH_LONG).show();
						break;

					default:
						break;
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_thing);
		
		// initView must run first because initData uses mLView, which is looked up there.
		initView();
		initData();
	}
}
