/*
 * Displays a campus building map and lets the user download a newer map for their campus. When the
 * view is created it chooses either the bundled default map or a downloaded per-campus tile
 * directory, then configures the widget and its single pin layer. About two seconds later it loads
 * building entries, either from the server (when the campus map directory exists) or from the
 * bundled mapList.json, and turns entries that have coordinates into pins. Touching a pin opens a
 * popup that follows scrolling and hides on zoom. The shared isalive flag decides whether delayed
 * loads and async download callbacks still touch the UI.
 */
package com.cysanix.valranex.fragment.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.config.GPSConfig;
import com.ls.widgets.map.config.MapGraphicsConfig;
import com.ls.widgets.map.config.OfflineMapConfig;
import com.ls.widgets.map.events.MapScrolledEvent;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.Layer;
import com.ls.widgets.map.interfaces.MapEventsListener;
import com.ls.widgets.map.interfaces.OnLocationChangedListener;
import com.ls.widgets.map.interfaces.OnMapScrollListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import com.ls.widgets.map.model.MapObject;
import com.ls.widgets.map.utils.PivotFactory;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selectebuilds.BuildingsConfig;
import com.cysanix.valranex.aczallgetinfobynet.PersonUserInfoManager;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.BuildingMaplistBean;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.fragment.map.been.MapObjectContainer;
import com.cysanix.valranex.fragment.map.been.MapObjectModel;
import com.cysanix.valranex.fragment.map.popup.Popup;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives zoom callbacks as MapEventsListener and touch callbacks as OnMapTouchListener, both
 * registered in initMapListeners; its run method does nothing.
 */
public class BuildingMapFragment extends Fragment implements MapEventsListener,OnMapTouchListener, Runnable {
	/**
	 * Tag used by the zoom and touch log calls.
	 */
	private static final String TAG = "BrowseMapActivity";
	/**
	 * Given as the view id to every MapWidget that initMap creates, including the fallback in its
	 * catch block.
	 */
	private static final int MAP_ID = 23;
	/**
	 * The only layer: created in initMap and fetched again in initMapObjects, so every pin lands
	 * on it.
	 */
	private static final Integer LAYER1_ID = 0;

	private MapWidget map;
	/**
	 * Reset to 0 in onCreateView and incremented after each pin is added; onTouch passes the
	 * touched pin's id to model.getObjectById.
	 */
	private int nextObjectId;
	private Popup mapObjectInfoPopup;
	private MapObjectContainer model;
	/**
	 * True from onCreateView or onResume until onPause; async callbacks check it before using
	 * getActivity().
	 */
	boolean isalive = false;
	/**
	 * maxLevel and minLevel start at 13, but initMap overwrites both with equal values, so pinch
	 * zoom is limited to one level.
	 */
	private int maxLevel = 13;
	private int minLevel = 13;
	private int currentLevel = maxLevel;
	private Handler handler = new Handler();
	private boolean isdefault = false;
	/**
	 * Filled by initTestLocationPoints with five fixed locations; currentPoint indexes into it.
	 */
	private Location[] points;
	private int currentPoint;
	private TextView textView;
	/**
	 * Replaced wholesale by initModel with whichever list it receives.
	 */
	private List<BuildingMaplistBean.MapBuildingBean> mapinfo = new ArrayList<BuildingMaplistBean.MapBuildingBean>();
	public final String encoding = "UTF-8";

	
	/**
	 * 地图要素图标的高度，地图上所有图标都相同。
	 * */
	private int pinHeight;

	private MediaPlayer mp;
	private Double latitude;
	private Double longitude;


	/**
	 * 在地图上添加一个不可缩放的地图要素对象。
	 * x - 地图上的x坐标
	 * y - 地图上的y坐标
	 * */
	private void addNotScalableMapObject(int x, int y, Layer layer) {
		//获取地图要素的图标
		Drawable drawable = getResources().getDrawable(R.drawable.ic_location_pin);
		pinHeight = drawable.getIntrinsicHeight(); 
		// The pivot is the icon centre, so the middle of the pin sits on (x, y) rather than its
		// bottom edge.
		MapObject object = new MapObject(nextObjectId, drawable, new Point(x,y),
						PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_CENTER), true, false);
		layer.addMapObject(object);
		// change next id
		nextObjectId++;	
	}
	
	
	private void addNotScalableMapObject(Location location, Layer layer) {
		if(location != null) {
			//获取地图要素的图标
			Drawable drawable = getResources().getDrawable(R.drawable.ic_location_pin);
			// Created at (0, 0) because its real position comes from moveTo below, which runs only
			// after the object is on the layer.
			MapObject object = new MapObject(nextObjectId, drawable, new Point(0, 0),
						PivotFactory.createPivotPoint(drawable, PivotFactory.PivotPosition.PIVOT_CENTER), true, true);
			 //将MapObject添加到Layer地图层中
			layer.addMapObject(object);
			 //将MapObject的map位置移动到指定的location位置上
			object.moveTo(location);
			nextObjectId++;
		}
		
	}
	
	/**
	 * 在地图上添加一个不可缩放的地图要素对象。
	 * 有经纬度时按经纬度放置，否则按地图坐标放置。
	 * */
	private void addNotScalableMapObject(MapObjectModel model, Layer layer) {
		// A location, when present, wins over the x and y fields.
		if(model.getLocation() != null){
			addNotScalableMapObject(model.getLocation(), layer);
		} else {
			addNotScalableMapObject(model.getX(), model.getY(), layer);
		}
	}

	private void addScalableMapObject(int x, int y, Layer layer) {
		Drawable drawable = getResources().getDrawable(R.drawable.ic_location_pin);
		MapObject object = new MapObject(nextObjectId, drawable, x, y, true, true);
		layer.addMapObject(object);
		// change next id
		nextObjectId++;	
	}

	/**
	 * 配置定位指针的样式。
	 * */
	private void configureLocationPointer(){
		MapGraphicsConfig mapGraphicsConfig = map.getMapGraphicsConfig();
		// Colours are ARGB ints: the accuracy fill uses the border's red with a low alpha so the
		// map stays visible beneath it.
		mapGraphicsConfig.setAccuracyAreaColor(0x55FF0000); 
		mapGraphicsConfig.setAccuracyAreaBorderColor(0xFFFF0000);
		mapGraphicsConfig.setDotPointerDrawableId(R.drawable.dotpointer);
		mapGraphicsConfig.setArrowPointerDrawableId(R.drawable.arrowpointer); 
	}

	/**
	 * 将输入流按行读取为字符串
	 */
	public static String convertStreamToString(InputStream is) {
	        // Decodes with the platform default charset, not the encoding field. Each line gains a
	        // trailing "\n", so "a" and "b" on two lines give "a\nb\n". A read error is printed
	        // and the text read so far is returned; the stream is closed in either case.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        try {
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                is.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        return sb.toString();
	}

	private Location getNextLocationPoint() {
		if (currentPoint < points.length - 1)
			currentPoint++;
		else
			currentPoint = 0;

		return points[currentPoint];
	}
	
	/**
	 * 根据屏幕宽度判断地图打开的级别，宽度大于860时为最大级别，否则降低一级；
	 * 取不到屏幕宽度时同样降低一级。
	 */

	private int getShowMapLevel() {
		// With maxLevel at its initial 13, a width of 1080 gives 13 and a width of 720 gives 12;
		// any exception from the screen lookup also gives 12.
		int levelmax = maxLevel;
		try {
			int widthPixels = ScreenTools.instance(getActivity()).getScreenWidth();
			Log.i("hehe","获取到的宽度为——————————>"+widthPixels);
			if (widthPixels > 860) {
				levelmax = maxLevel;
			} else {
				levelmax = maxLevel-1;
			}
		} catch (Exception e) {
			//取不到屏幕宽度时
			levelmax =  maxLevel-1;
		}
		return levelmax;
	}
	
	/**
	 * 地图滚动时让弹出窗跟随移动
	 * */

	final void handleOnMapScroll(MapWidget widget, MapScrolledEvent event) {
		// Scroll deltas are applied directly to the visible popup so it stays over the same pin; a
		// hidden popup is left alone.
		if (mapObjectInfoPopup != null) {
			int dX = event.getDX();
			int dY = event.getDY();
			if (mapObjectInfoPopup.isVisible()) {
				mapObjectInfoPopup.moveBy(dX, dY);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initMap(Bundle savedInstanceState, View v) {
			// 通过反射去掉地图控件的logo
			try {
				// The map library's LOGO field is set to null through reflection; any failure is
				// only printed and setup goes on.
				Class resources = Class.forName("com.ls.widgets.map.utils.Resources");
				Object res = resources.newInstance();
				Field logo = resources.getDeclaredField("LOGO");
				logo.setAccessible(true);
				logo.set(res, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// All three levels start equal, so the default map is pinned to the level chosen
				// from screen width.
				currentLevel = getShowMapLevel();
				maxLevel = currentLevel;
				minLevel = currentLevel;
				// Downloaded maps live under getMapFile()/md5(campusinfoid)/map/map_files, with
				// one entry per zoom level.
				File baseFile = FileUtilsJson.getMapFile();
				String campusinfoid = null;
				if (BaseApplication.baseInfoOfUserBean != null && BaseApplication.baseInfoOfUserBean != null) {
					campusinfoid = BaseApplication.baseInfoOfUserBean.getCampusinfoid();
				} else {
					BaseApplication.baseInfoOfUserBean = PersonUserInfoManager.getInstances().getPersonInfoFromDb(BaseApplication.getApplication());
				}
				// Each missing piece (user info, campus id, campus directory, map directory,
				// map_files) falls back to the bundled "map" asset at currentLevel and marks
				// isdefault.
				if (BaseApplication.baseInfoOfUserBean == null || TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getCampusinfoid())) {
					isdefault = true;
					map = new MapWidget(savedInstanceState, getActivity().getApplicationContext(), "map", currentLevel);
				} else {
					String campusinfoidStr = MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getCampusinfoid().toString());
					File ccp = new File(baseFile, campusinfoidStr);
					if (!ccp.exists()) {
						isdefault = true;
						map = new MapWidget(savedInstanceState, getActivity().getApplicationContext(), "map",currentLevel);
					} else {
						String[] s = getMapFileNumber(ccp);
						if (s == null) {
							isdefault = true;
							map = new MapWidget(savedInstanceState, getActivity().getApplicationContext(), "map", currentLevel);
						} else {
							File cm = new File(ccp, "map");
							if (!cm.exists() || getMapFileNumber(new File(cm, "map_files")) == null) {
								isdefault = true;
								map = new MapWidget(savedInstanceState, getActivity().getApplicationContext(), "map",currentLevel);
							} else {
								// For example, map_files holding 15 level directories makes
								// maxLevel and minLevel both 14.
								String[] cmt = getMapFileNumber(new File(cm, "map_files"));
								Log.i("hehe","获取到的文件数量为——length——"+cmt.length);
								// 级别目录从0开始编号，所以文件数量减一就是最大级别
								maxLevel = cmt.length - 1;
								minLevel = cmt.length - 1;
								isdefault = false;
								// Downloaded maps use the directory-based constructor; the asset
								// constructor above takes savedInstanceState instead.
								map = new MapWidget(getActivity(), cm, maxLevel);
							}

						}
					}
				}
				
				//通过Id设置Map的Id，这里设置的是23
				map.setId(MAP_ID);
				
				OfflineMapConfig conf = map.getConfig();
				// Attaching the view and creating the layer both happen only inside this block.
				if (conf != null) {
					conf.setZoomBtnsVisible(false);
					conf.setPinchZoomEnabled(true);
					conf.setFlingEnabled(true);
					conf.setMapCenteringEnabled(true);
					// Max and min zoom limits are equal, so the map stays at one zoom level.
					conf.setMaxZoomLevelLimit(maxLevel);
					conf.setMinZoomLevelLimit(minLevel);
					//GPS-Global Positioning System，全球定位系统的英文首字母缩写;
					GPSConfig gpsConf = conf.getGpsConfig();
					gpsConf.setPassiveMode(false);
					gpsConf.setGPSUpdateInterval(500, 5);
					configureLocationPointer();
					FrameLayout layout = (FrameLayout) v
							.findViewById(R.id.layout);
					// Index 0 places the map below any other children of the layout, so popups
					// added later draw on top.
					layout.addView(map, 0);
					// The background that shows around the tiles depends on whether the default or
					// a downloaded map is in use.
					if (isdefault) {
						layout.setBackgroundResource(R.drawable.node_popup_background);
					} else {
						layout.setBackgroundResource(R.drawable.ic_none_map);
					}

					//在map地图软件中添加一个id为LAYER1_ID的Layer地图层对象
					map.createLayer(LAYER1_ID);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 出错且地图未创建时使用默认地图
				if (map == null) {
					isdefault = true;
					map = new MapWidget(savedInstanceState, getActivity().getApplicationContext(), "map", currentLevel);
					map.setId(MAP_ID);
					((FrameLayout) v.findViewById(R.id.layout)).addView(map, 0);
					map.createLayer(LAYER1_ID);
				}
			} 
	}
	
	@SuppressWarnings("deprecation")
	private void initMapListeners() {
		// Touches and zoom events go to this fragment; scrolls are forwarded to handleOnMapScroll;
		// location changes are ignored.
		map.setOnMapTouchListener(this);
		map.addMapEventsListener(this);
		map.setOnMapScrolledListener(new OnMapScrollListener() {

            @Override
            public void onScrolledEvent(MapWidget mapWidget, MapScrolledEvent event) {
                handleOnMapScroll(mapWidget, event);
            }
        });
		map.setOnLocationChangedListener(new OnLocationChangedListener() {
			@Override
			public void onLocationChanged(MapWidget mapWidget, Location location) {
			}
		});
	}
	
	private void initMapObjects(View v) {
		// Runs from onCreateView with an empty model and again from initModel after the model is
		// filled. Each call builds a new Popup on the same FrameLayout and adds a pin for every
		// object currently in the model.
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_show_location, null);
		mapObjectInfoPopup = new Popup(getActivity().getApplicationContext(), popupView, (FrameLayout)v.findViewById(R.id.layout));
		
		//获取地图上的图层
		Layer layer1 = map.getLayerById(LAYER1_ID);
		//将model中的地图要素添加到图层上
		for (int i = 0; i < model.size(); i++) {
			addNotScalableMapObject(model.getObject(i), layer1);
		}
	}


	private void initTestLocationPoints() {
		// Five fixed locations with provider name "test"; currentPoint is reset to the first.
		points = new Location[5];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Location("test");
		}
		points[0].setLatitude(3.21270127562133160);
		points[0].setLongitude(73.034067749977110);
		points[1].setLatitude(3.21222459265601670);
		points[1].setLongitude(73.037447333335880);
		points[2].setLatitude(3.21128193804691350);
		points[2].setLongitude(73.039834499359130);
		points[3].setLatitude(3.21304941472499150);
		points[3].setLongitude(73.039464354515080);
		points[4].setLatitude(3.21482760029427130);
		points[4].setLongitude(73.037967681884770);

		currentPoint = 0;
	}

	Dialog mDownloadDialog;
	ProgressBar mProgress;
	TextView update_progress_tv;
	View v;
	
	/**
	 * 显示下载地图的对话框
	 * @param upversionUrl
	 */
	@SuppressLint("InflateParams")
	final void showDownloadDialog(final String upversionUrl) {
		// The dialog is shown before the download starts and can be cancelled with back; without a
		// campus id it is dismissed immediately.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("正在下载...");
		// 给下载对话框增加进度条
		v = LayoutInflater.from(getActivity()).inflate(R.layout.progressbar_layout, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		update_progress_tv = (TextView) v.findViewById(R.id.update_progress_tv);
		builder.setView(v);
		// 点击返回可以取消进度框
		builder.setCancelable(true);
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// 下载文件
		if (BaseApplication.baseInfoOfUserBean != null && !TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getCampusinfoid())) {
			String campusidStr = MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getCampusinfoid());
			// The archive is saved into the md5-named campus directory, the same directory where
			// initMap and dirIsHashMap look for a map subdirectory.
			String mapPathFile = FileUtilsJson.getMapFile() + File.separator + campusidStr;
			File filemapPathFile = new File(mapPathFile);
			if (!filemapPathFile.exists()) {
				filemapPathFile.mkdirs();
			}
			//将服务器的数据下载到指定目录，并且将文件存储为——map.zip
			download(upversionUrl, mapPathFile + File.separator + "map.zip");
		} else {
			mDownloadDialog.dismiss();
		}
	}
	
	/**
	 * 下载文件。
	 * @param path,文件在服务器上的地址
	 * @param targetFile,下载的文件存储的路径
	 */
	 protected void download(final String path, final String targetFile) {
		// Downloads only when external storage is mounted; otherwise only a toast appears and the
		// dialog stays open.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			HttpUtils httpUtils = new HttpUtils();
			//第一个参数为服务器的下载地址，第二个参数为下载后保存的文件路径
			httpUtils.download(path, targetFile, new RequestCallBack<File>() {
				@Override
				public void onFailure(HttpException error, String msg) {
					if (isalive) {
						Toast.makeText(getActivity(), "下载apk失败!", Toast.LENGTH_SHORT).show();
						mDownloadDialog.dismiss();
					}
				}

				@Override
				public void onLoading(long total, final long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
					// 根据回调的参数计算下载进度
					if (isalive) {
						// For example, total 2,000,000 and current 500,000 give 25%. Above 99.9%
						// the bar is set to 100 and the percentage text is hidden.
						float totalp = total * 1.0f;
						final float currentp = current * 1.0f;
						// View updates are posted with runOnUiThread; this runs only while
						// isalive, since getActivity() is needed.
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								float persent = (currentp / totalp) * 100f;
								update_progress_tv.setText("下载当前进度为：" + (int)persent + "%");
								if (persent > 99.9) {
									mProgress.setProgress(100);
									update_progress_tv.setVisibility(View.GONE);
								} else {
									mProgress.setProgress((int)persent);
								}
								
							}
						});
					}

				}

				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					try {
						// The dialog is dismissed and the archive unzipped regardless of isalive.
						// Only the toasts check it. The archive is checked and unzipped on a worker thread.
						mDownloadDialog.dismiss();
						// v is the progress layout inflated by showDownloadDialog.
						v.setVisibility(View.GONE);
						// The result is the saved archive; its parent directory becomes the unzip
						// target.
						final File destFileLoaded = new File( responseInfo.result.toString());
						// Checking and expanding the archive run off the calling thread; failures
						// reach showUnzipFailed, which posts its toast back to the UI thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
						//解压缩文件
						unzip(destFileLoaded.getAbsolutePath(), destFileLoaded.getParentFile().getAbsolutePath());
						if (isalive) {
							getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
										Toast.makeText(getActivity(), "地图更新完成，请重新进入查看！", Toast.LENGTH_LONG).show();
								}
							});
						}
								} catch (Exception e) {
									showUnzipFailed();
								}
							}
						}).start();
					} catch (Exception e) {
						showUnzipFailed();

					}

				}
			});
		} else {
			Toast.makeText(getActivity(), "没有找到sdcard!", Toast.LENGTH_SHORT).show();
		}
	}	 

	/**
	 * A missing archive throws RuntimeException. checkZipEntries runs before Expand, so an entry
	 * that resolves outside destPath stops the whole unzip before anything is written. Entry names
	 * are read as UTF-8.
	 */
	public void unzip(String zipFilePath, String destPath) {
        if (!new File(zipFilePath).exists()) {
            throw new RuntimeException("zip file " + zipFilePath
                    + " does not exist.");
        }
        checkZipEntries(new File(zipFilePath), new File(destPath));
        Project project = new Project();
        Expand expander = new Expand();
        expander.setProject(project);
        expander.setTaskType("unzip");
        expander.setTaskName("unzip");
        expander.setEncoding("UTF-8");
        expander.setSrc(new File(zipFilePath));
        expander.setDest(new File(destPath));
        expander.execute();
	    }

	/**
	 * 地图解压失败时在UI线程提示用户
	 */
	private void showUnzipFailed() {
		// Skipped once the fragment is paused, because getActivity() is used to post the toast.
		if (isalive) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), "地图解压失败，请稍后重试！", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	private void checkZipEntries(File zip, File dest) {
		ZipFile zipFile = null;
		try {
			// Canonical paths resolve ".." and links. With dest /a/b, entry "../c" resolves to
			// /a/c and throws, while "x/y" resolves to /a/b/x/y and passes. Adding the separator
			// stops /a/bc from passing the prefix test.
			String destCanonical = dest.getCanonicalPath();
			zipFile = new ZipFile(zip, encoding);
			Enumeration entries = zipFile.getEntries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String target = new File(dest, entry.getName()).getCanonicalPath();
				if (!target.equals(destCanonical) && !target.startsWith(destCanonical + File.separator)) {
					throw new RuntimeException("zip entry " + entry.getName() + " is outside of " + destCanonical);
				}
			}
		} catch (IOException e) {
			// IOException is wrapped so callers see one unchecked failure type; the zip is still
			// closed in finally.
			throw new RuntimeException(e);
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/* 开始放大地图等级 */
	@Override
	public void onPreZoomIn() {
		Log.i(TAG, "onPreZoomIn()");
		if (mapObjectInfoPopup != null) {
			mapObjectInfoPopup.hide();
		}
		// The toast appears when this zoom step will reach maxLevel.
		if (map.getZoomLevel() + 1 == maxLevel) {
			Toast.makeText(getActivity(), "已放大到最大级别", 3000).show();
		}

	}

	/* 完毕放大地图等级 */
	@Override
	public void onPostZoomIn() {
		Log.i(TAG, "onPostZoomIn()");
	}

	/* 开始缩小地图等级 */
	@Override
	public void onPreZoomOut() {
		try {
			Log.i(TAG, "onPreZoomOut()");
			if (mapObjectInfoPopup != null)
				mapObjectInfoPopup.hide();
			// Any IllegalArgumentException from the zoom query or the toast is swallowed, so
			// zooming goes on.
			if (map.getZoomLevel() - 1 == minLevel) {
				Toast.makeText(getActivity(), "已缩小到最小级别", 3000).show();
			}
		} catch (IllegalArgumentException iae) {

		}
	}

	/* 完毕缩小地图等级 */
	@Override
	public void onPostZoomOut() {
		Log.i(TAG, "onPostZoomOut()");
	}

	
	/**
	 * 处理地图触摸事件，点中地图要素时显示弹出窗，否则隐藏弹出窗
	 * */
	@Override
	public void onTouch(MapWidget mapWidget, MapTouchedEvent event) {
		// Only the first touched object is used when pins overlap.
		if (event.getTouchedObjectIds().size() > 0) {
			int mapX = event.getMapX();
			int mapY = event.getMapY();
			int screenX = event.getScreenX();
			int screenY = event.getScreenY();
			//取第一个被触摸的地图要素
			ObjectTouchEvent firstTouched = event.getTouchedObjectIds().get(0);
			//获得Layer地图对象的标记
			long layerId = firstTouched.getLayerId();
			//获得Layer地图对象中对应的map要素对象的Id
			Integer objectId = (Integer) firstTouched.getObjectId();
			String info = "You touched the object with id: " + objectId + " on layer: " + layerId
					+ " mapX: " + mapX + " mapY: " + mapY + " screenX: " + screenX + " screenY: " + screenY;
			Log.i(TAG, "触摸的时候" + info);
			MapObjectModel object = model.getObjectById(objectId);
			//找到对应的地图要素时在其图标上方显示弹出窗
			if(object != null) {
				//设备的像素密度
				float scale = getResources().getDisplayMetrics().density;
				//按图标高度的一半向上偏移
				int offsettop = (int) (pinHeight / scale / 2);
				showLocationsPopup(object, xToScreenCoords(object.getX()), yToScreenCoords(object.getY()) - offsettop, object.getCaption());
			} else {
				// With no model match, the popup opens at the raw touch point with a fixed
				// caption.
				showLocationsPopup(object, screenX, screenY, "Shows where user touched");
			}
		} else {
			// hide popup if any object or the map was touched
			if(mapObjectInfoPopup != null) {
				mapObjectInfoPopup.hide();
			}
		}
	}
	
	/**
	 * 将地图坐标转换为屏幕坐标
	 * */
	private int xToScreenCoords(int x) {
		// Map to screen: x 200 at scale 1.5 with scrollX 100 gives 200 * 1.5 - 100 = 200. The y
		// version uses scrollY the same way.
		return (int) (x * map.getScale() - map.getScrollX());
	}

	private int yToScreenCoords(int y) {
		return (int) (y * map.getScale() - map.getScrollY());
	}

	/**
	 * Shows object popup at given position.
	 * screenX - screen X position where to show popup.
	 * screenY - screen Y position where to show popup.
	 * text - text to show in popup.
	 */
	private void showLocationsPopup(MapObjectModel mapObjectModel, int screenX, int screenY, String text) {

		//1、获取FrameLayout对象
		FrameLayout layout = (FrameLayout) mBaseView.findViewById(R.id.layout);

		if (mapObjectInfoPopup != null) {
			// The popup is hidden before new content is set and it is shown at the new position.
			mapObjectInfoPopup.hide();
		}

		//2、将要素信息和文本放入弹出窗
		mapObjectInfoPopup.setInfo(mapObjectModel, text);

		// 3、将popup布局放在FrameLayout布局的某个位置
		mapObjectInfoPopup.show(layout, screenX, screenY);
	}
	@Override
	public void run() {

	}

	/**
	 * 向服务器查询本校区的地图，有可下载的地图时提示用户下载
	 */
	public void checkIsHashMap() {
		// The shared BuildingsConfig is created on first use.
		if (BuildingsConfig.getBuildingsConfig() == null) {
			BuildingsConfig.newInstancesSchool(getActivity());
		}
		BuildingsConfig.getBuildingsConfig().getSchoolMapAndCheck(getActivity(), "1", new BuildingsConfig.ISchoolmapCallBack() {
			@Override
			public void onSuccess(String schoolmap) {
				try {
					JSONObject object = new JSONObject(schoolmap);
					String code = object.getString("code");
					// Code "3" means no campus is bound. Code "1" with a non-empty source builds
					// the full URL as URL_SEARCH_IMAGE + source and asks the user to confirm.
					// Other codes, JSON errors and onError are ignored.
					if (code.equals("3")) {
						Toast.makeText(getActivity(), "你还没有绑定校区，绑定校区可以查看详细地图^_^", Toast.LENGTH_LONG).show();
					} else if (code.equals("1")) {
						String sourceurl = object.getString("source");
						if (!TextUtils.isEmpty(sourceurl)) {
							Log.i("hehe","获取到的下载地址为—————123—————>" + CampusConfig.URL_SEARCH_IMAGE.concat(sourceurl.toString()));
							showUnzipDialog(CampusConfig.URL_SEARCH_IMAGE.concat(sourceurl.toString()));
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onError(String error) {

			}
		});
	}

	/**
	 * 判断本校区的地图是否已存在，不存在时向服务器查询。
	 */
	public boolean dirIsHashMap() {
		// Returns true only while alive with a campus id whose map directory exists. If that
		// directory is missing it starts the server check and returns false; any exception also
		// gives false.
		boolean tominum = false;
		try {
			if (isalive) {
				if (BaseApplication.baseInfoOfUserBean != null && !TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getCampusinfoid())) {
					String campusidStr = MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getCampusinfoid());
					String mapPathFile = FileUtilsJson.getMapFile().getAbsolutePath() + File.separator + campusidStr + File.separator + "map";
					File filemapPathFile = new File(mapPathFile);
					if (filemapPathFile.exists()) {
						tominum = true;
					} else {
						checkIsHashMap();
					}
				}
			}
		} catch (Exception e) {

		}
		return tominum;
	}

	public void showUnzipDialog(final String sourceurl) {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.popup_map_down_confirm, null);
		// A full-screen confirmation popup: confirm dismisses it and starts showDownloadDialog,
		// cancel only dismisses it.
		final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// 设置背景后点击外部才能关闭弹窗
		window.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to rootView, so it requires onCreateView to have run.
		window.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		contentView.findViewById(R.id.buildings_map_confrim).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (window != null) {
						window.dismiss();
					}
					showDownloadDialog(sourceurl);
				}
		});
		contentView.findViewById(R.id.buildings_map_canal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (window != null) {
					window.dismiss();
				}
			}
		});
	}

	/**
	 * 获取目录下的文件列表，目录不存在时返回null
	 * @param baseFile
	 * @return
	 */
	public String[] getMapFileNumber(File baseFile) {
		// Returns null for a missing path; File.list also returns null when the path is not a
		// directory.
		if (!baseFile.exists()) {
			return null;
		} else {
			return baseFile.list();
		}
	}

	/**
	 * 从assets中的mapList.json读取建筑物数据
	 */
	public void getAssitData() {
		try {
			if (isalive) {
				String fileName = "mapList.json";
				// Reads the "data" array of the asset JSON with Gson and tags each model with
				// source "1". JSON and IO errors are printed and no pins are added.
				String mapdata = convertStreamToString(getActivity().getResources().getAssets().open(fileName));
				JSONObject object = new JSONObject(mapdata);
				Type listType = new TypeToken<LinkedList<BuildingMaplistBean.MapBuildingBean>>() {
				}.getType();
				Gson gson = new Gson();
				LinkedList<BuildingMaplistBean.MapBuildingBean> classInfo = gson.fromJson(object.getString("data"), listType);
				initModel(classInfo,"1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络获取建筑物，需要传入校区参数
	 */
	public void getMapInfoByNet() {
		if(isalive) {
			if (BuildingsConfig.getBuildingsConfig() == null) {
				BuildingsConfig.newInstancesSchool(getActivity());
			}
			// Only reached after dirIsHashMap returned true, which guarantees the user bean and
			// campus id are present. Entries are tagged with source "2".
			BuildingsConfig.getBuildingsConfig().getMapClickModelInfoByNet(BaseApplication.getApplication(), BaseApplication.baseInfoOfUserBean.getCampusinfoid(), new BuildingsConfig.IafterRequestMethod() {
				@Override
				public void onSuccess(BuildingMaplistBean maplistBean) {
					if (maplistBean.getData() != null) {
							initModel(maplistBean.getData(), "2");
					}
				}

				@Override
				public void onError(String error) {

				}
			});
		}
	}

	/**
	 * 将传递过来的建筑物数据装载进model，有坐标的建筑物才会显示在地图上
	 */
	final void initModel(List<BuildingMaplistBean.MapBuildingBean> mapinfomation, String mapSource) {
		try {
			// mapinfo is replaced even by an empty list. Only entries with both areax and areay
			// get a model, and base counts only those: with three entries where the second lacks
			// areay, the first and third get ids 0 and 1. A non-numeric coordinate throws into the
			// silent catch, keeping the models added so far but drawing no pins.
			mapinfo = mapinfomation;
			if (mapinfo == null || mapinfo.size() == 0) {
				return;
			}
			int base = 0;
			for (int i = 0; i < mapinfomation.size(); i++) {
				if (!TextUtils.isEmpty(mapinfo.get(i).getAreax()) && !TextUtils.isEmpty(mapinfo.get(i).getAreay())) {
					int x = Integer.valueOf(mapinfo.get(i).getAreax());
					int y = Integer.valueOf(mapinfo.get(i).getAreay());
					MapObjectModel mapObjectModel = new MapObjectModel(base, mapinfo.get(i).getId(), mapinfo.get(i).getType(), x, y, mapinfo.get(i).getName(), mapSource);
					model.addObject(mapObjectModel);
					base++;
				}
			}
			if (isalive) {
				// Pins are drawn only while the fragment is alive, because initMapObjects uses
				// getActivity().
				initMapObjects(rootView);
			}
		} catch (Exception e) {

		}
	}

	 View rootView;

	 View mBaseView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: the model and ids are reset before initMap builds the widget and layer;
		// initMapObjects needs that layer; listeners and the calls below need map.
		rootView = inflater.inflate(R.layout.fragment_buildingsmap_show, container, false);
		textView = (TextView)rootView.findViewById(R.id.tv_buildings_getdata);
		
		isalive = true;
		nextObjectId = 0;
		model = new MapObjectContainer();
		initTestLocationPoints();
		initMap(savedInstanceState, rootView);
		initMapObjects(rootView);
		initMapListeners();

		//不显示用户位置
		map.setShowMyPosition(false);
		map.centerMap();
		
		//延迟2秒后加载建筑物数据
		textView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (dirIsHashMap()) {
					getMapInfoByNet();
				} else {
					getAssitData();
				}
			}
		},2000);
		mBaseView = rootView;
		return rootView;
	}
	
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the delayed loads and callbacks that onPause switched off.
		isalive = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// isalive is set true in onCreateView and onResume, and it gates the delayed loads and download
		// callbacks.
		isalive = false;
	}

}
