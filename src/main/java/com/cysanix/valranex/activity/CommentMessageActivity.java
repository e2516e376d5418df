/*
 * Shows comment push messages in a list: it first reads a per-user cache file of messages, then
 * fetches new messages from the network and, on pull-up, pages through history. Cached items are
 * parsed from '#'-separated JSON fragments into mLocaLists, whose size decides in notifyListData
 * whether fresh messages go before or after the current list. Both network callbacks pass their
 * results to notifyListData with an action code, and that method updates mCommList, the adapter
 * and the load-more footer. Tapping an item opens StatementActivity with the message id, and the
 * static instance is held only between onCreate and onDestroy.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.NewMessagelistManager;
import com.cysanix.valranex.adapter.other.CommentMessageAdapter;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.CmtHistoryMsgModelString;
import com.cysanix.valranex.bean.CommentMessageModel;
import com.cysanix.valranex.bean.CommentMsg;
import com.cysanix.valranex.bean.CommentMsgModelString;
import com.cysanix.valranex.common.CacheFile;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论推送消息界面
 */

public class CommentMessageActivity extends Activity implements IXListViewListener{
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no instance
     * is alive.
     */
    private static CommentMessageActivity messageActivity;
	private XListView lv_comment_message;
	private List<CommentMsg> mCommList;  //显示的总数据集合列表
	private TopTitleView mTopView; // 顶部标题和返回按钮的view
	CommentMessageAdapter mCommentAdapter;
	/**
	 * History page to request; it stays 1 for the first pull-up and is incremented before each
	 * later one.
	 */
	private int currentpage=1;
	/**
	 * Becomes true on the first pull-up; after that, a null result in notifyListData also disables
	 * pull-up loading.
	 */
	private boolean iscanloadmore=false;
	private boolean ismore=true;
	private boolean isloading=false;
	private List<CommentMessageModel> mLocaLists;// 本地消息列表
	/**
	 * Size of the last new-message list, sent as oneAllnums with each history request; set to 0
	 * when the response has no list.
	 */
	int oneAllnumber=0;//记录获取到的新消息数量
	
	public static CommentMessageActivity getInstance(){
	    return messageActivity;
	}
	/**
	 * 初始化 数据
	 */
	private void initData() {
		mCommList = new ArrayList<CommentMsg>();
		mCommentAdapter = new CommentMessageAdapter(this, mCommList);
		lv_comment_message.setAdapter(mCommentAdapter);
		getLocalNewMessagelists();
        lv_comment_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
                try {
                    if(mCommentAdapter!=null){
                        // The clicked position is reduced by one to get the adapter index; any
                        // exception in this handler is logged rather than thrown.
                        CommentMsg data=mCommentAdapter.getItem(position-1);
                        if(data!=null){
                            if(data.getMsg_id()!=null){
                                Intent mintent=new Intent(CommentMessageActivity.this,
                                        StatementActivity.class);
                                mintent.putExtra("msgid", data.getMsg_id());
                                CommentMessageActivity.this.startActivity(mintent);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("hehe", "点在条状的时候出现异常——————————>"+e.toString());
                }
            }
        });
	}

	/**
	 * 初始化界面视图
	 */
	private void initView() {
		lv_comment_message = (XListView) findViewById(R.id.lv_commentmessage);
		lv_comment_message.setPullRefreshEnable(false);
		lv_comment_message.setPullLoadEnable(true);
		lv_comment_message.setPullLoadButtomText("查看更多的历史消息 . . .");
		lv_comment_message.setXListViewListener(CommentMessageActivity.this);
		mTopView=(TopTitleView) findViewById(R.id.commentmessagetopbar);
		inittop();
	}
	/**
	 * 获得本地的数据
	 */
	public void getLocalNewMessagelists(){
	    try {
		String md5key=null;
		if(BaseApplication.baseInfoOfUserBean!=null){
		    // The cache file is named by the MD5 of the user id with ".log" appended.
		    md5key=MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
		}
                if (md5key == null) {
                    return;
                }
                mLocaLists = new ArrayList<CommentMessageModel>();
                //读取本地缓存文件
                String commentJsonSum = CacheFile.loadLocal(
                        FileUtilsJson.getChacheCommentsPush(), md5key + ".log");
                // An empty or missing cache, like missing user info above, returns early, so
                // getNewMessage is not called and no network fetch starts from here.
                if (TextUtils.isEmpty(commentJsonSum)) {
                    return;
                }
                // Cached messages are stored one after another, separated by '#'; empty pieces,
                // such as the one after a trailing '#', are skipped below.
                String[] commentJsonItem = commentJsonSum.split("#");
                if (commentJsonItem == null) {
                    return;
                }
                Gson gson = new Gson();
                for (int i = 0; i < commentJsonItem.length; i++) {
                    if (!TextUtils.isEmpty(commentJsonItem[i])) {
                        try {
                        String itemContent = commentJsonItem[i];
                        // Keeps text from the first '{' through the first '}'; "x{"a":1}y" gives
                        // "{"a":1}". An item with no '{' makes substring throw, and only that
                        // item is skipped.
                        int startIndex = itemContent.indexOf("{");
                        int endIndex = itemContent.indexOf("}") + 1;
                        itemContent = itemContent.substring(startIndex, endIndex);
                        CommentMessageModel messageitemmodel = gson.fromJson(
                                itemContent, CommentMessageModel.class);
                        if (messageitemmodel != null) {
                            mLocaLists.add(messageitemmodel);
                        }
                        } catch (Exception e) {
                            Log.i("hehe", "本地缓存消息解析异常——————————>" + e.toString());
                        }
                    }
                }
                // The network fetch starts only after the cache is parsed, because notifyListData
                // compares the new list with the size of mLocaLists.
                getNewMessage();
	    } catch (Exception e) {
	        Log.i("hehe", "读取本地消息出现异常——————————>" + e.toString());
	    }
	}

    /**
     * 联网对消息列表进行添加
     */
	public void getNewMessage() {
		NewMessagelistManager.getInstance().getNewMessageListFromNet(this,
				new NewMessagelistManager.INewMessageCallback() {
					
					@Override
					public void onSuccessToNotify(String str) {
						try {
							Gson gson=new Gson();
							// A response with a msg_list goes to notifyListData as action 1, and
							// its size is kept for history paging; a missing list or a parse
							// failure goes as action 0.
							CommentMsgModelString modelices=gson.fromJson(str,CommentMsgModelString.class);
							if(modelices.getMsg_list()!=null){
								notifyListData(1,modelices.getMsg_list());	
								oneAllnumber=modelices.getMsg_list().size();							
							}else{
								notifyListData(0,null);
								oneAllnumber=0;
							}
						} catch (Exception e) {
							notifyListData(0,null);
						}
					}
					@Override
					public void onError(String error) {
						try {
							// The error text is parsed as a number, and only code 3 is handled,
							// with action 0 and a network toast; non-numeric text throws and is
							// ignored.
							switch(Integer.valueOf(error)){
								case 3:
									notifyListData(0,null);
									Toast.makeText(CommentMessageActivity.this, "请检查您的网络", Toast.LENGTH_LONG).show();
									break;
							}
						} catch (Exception e) {
							
						}
					}
				});
	}
	
	/** 
	 * 获取历史消息的方法
	 */
	public void getNewMessageHistory(String pagenumber,String oneAllnums){
		        // Requests one history page with the last new-message count and a null third
		        // argument; successful results arrive as action 2.
		        NewMessagelistManager.getInstance().getNewMessageListHistory(this,oneAllnums,null,pagenumber,
				new NewMessagelistManager.INewMessageCallback() {
					
					@Override
					public void onSuccessToNotify(String str) {
						try {
							Gson gson=new Gson();
							CmtHistoryMsgModelString modelices=gson.fromJson(str,
							        CmtHistoryMsgModelString.class);
							if(modelices.getHistory_list()!=null){
								notifyListData(2,modelices.getHistory_list());								
							}else{
								notifyListData(0,null);							
							}
						} catch (Exception e) {
							notifyListData(0,null);	
						}
					}
					@Override
					public void onError(String error) {
						if(lv_comment_message!=null){
							// Any history error first stops the load-more footer, and only code 3
							// then shows the network toast.
							lv_comment_message.stopLoadMore();
						}
						try {
						    switch (Integer.valueOf(error)) {
						    case 3:
						        Toast.makeText(CommentMessageActivity.this, "请检查您的网络",
						                Toast.LENGTH_LONG).show();
						        break;
						    }
						} catch (Exception e) {
						}
					}
		});
	}
	
	/**
	 * 处理顶部标题栏中的逻辑，包括返回按钮的功能和titlebar文字
	 */
	
	public void inittop(){
		mTopView.setTitleName("信息");//设置名字
		mTopView.setViewTopBackGroud(Color.rgb(72, 85, 114));//背景颜色
		mTopView.setButtonVisibility(View.GONE);//隐藏右上角按钮
		mTopView.setBackOnclicklistener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			    // The back button returns RESULT_OK with the launching intent, just as
			    // onBackPressed does.
			    CommentMessageActivity.this.setResult(RESULT_OK,CommentMessageActivity.this.getIntent());
				CommentMessageActivity.this.finish();
			}
		});
	}
	/**
	 * 0:不需要新的内容 1:有评论新消息,2:刷新历史评论消息
	 */
	public void notifyListData(int action,List<CommentMsg> datas){
		// Null data means nothing to add: once a pull-up has happened, the footer stops and
		// pull-up is disabled; before that, nothing changes.
		if(datas==null){
		    if(iscanloadmore){		
				lv_comment_message.stopLoadMore();
				lv_comment_message.setPullLoadEnable(false);
			}
		}		
		else{
			if(action==1){
				
				// Where new items go depends on the cache size: with 3 cached and 3 new they are
				// prepended, with 2 cached and 5 new they are appended, and with 5 cached and 2
				// new they are prepended. A null cache appends to mCommList without calling
				// ChangeAdapterList.
				if(mLocaLists==null){
					mCommList.addAll(datas);
				}else if(mLocaLists!=null&&mLocaLists.size()==datas.size()){
					mCommList.addAll(0, datas);
					mCommentAdapter.ChangeAdapterList(mCommList);
				}else if(mLocaLists.size()<=datas.size()){
					// Here there are more new items than cached ones. The new items whose id
					// matches a cached s_msgid are collected, and both the adapter and mCommList
					// receive all of them.
					List<CommentMsg> notReadMSGNEW=new ArrayList<CommentMsg>();
					 for(int i=0;i<datas.size();i++){
						for(int j=0;j<mLocaLists.size();j++){
							if(datas.get(i).getId().equals(mLocaLists.get(j).getS_msgid())){
								notReadMSGNEW.add(datas.get(i));
								break;
							}
						}
					}
					mCommList.addAll(datas);
					mCommentAdapter.ChangeAdapterList(mCommList);
				}else{
					mCommList.addAll(0, datas);
					mCommentAdapter.ChangeAdapterList(mCommList);
				}
			}else if(action==2){
				// History pages are added after what is already shown, so older messages build up
				// at the bottom.
				if(mCommList==null){
					mCommList=datas;
					mCommentAdapter.ChangeAdapterList(datas);
				}else{
					mCommList.addAll(datas);
					mCommentAdapter.ChangeAdapterList(mCommList);
				}				
			}
			// Every non-null result ends any load-more in progress.
			if(lv_comment_message!=null){
				lv_comment_message.stopLoadMore();
			}
		}		
	}
	
	@Override
	public void onBackPressed() {
	    this.setResult(RESULT_OK,this.getIntent());
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentmessage);
		messageActivity=CommentMessageActivity.this;
		initView();
		initData();
	}
	
	@Override
	protected void onDestroy() {
	    messageActivity=null;
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Pull-down refresh is disabled in initView, so this only closes the refresh state.
		lv_comment_message.stopRefresh();	
	}

	@Override
	public void onLoadMore() {
		// The first pull-up requests page 1 without incrementing; later ones request pages 2, 3
		// and so on.
		if(!iscanloadmore){
			iscanloadmore=true;
			getNewMessageHistory(String.valueOf(currentpage),String.valueOf(oneAllnumber));
		}else{
			currentpage++;
			getNewMessageHistory(String.valueOf(currentpage),String.valueOf(oneAllnumber));
		}
		
	}

}
