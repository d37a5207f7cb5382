/*
 * Runs the update flow for one game APK: check its size on the server, reuse a complete local
 * copy, ask before downloading off WiFi, download in threadNum ranges, show progress and start the
 * installer. download creates a Handler that turns message codes from worker threads into
 * DownLoadDialog windows. It then starts a thread that requests the URL, records the size, and
 * chooses between install, download or the non-WiFi prompt. The static pb_count and flag are
 * shared with DownLoadThread and reset on every download call. The context must be an Activity.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.splus.sdk.apiinterface.Phoneuitl;
import com.android.splus.sdk.apiinterface.SDKLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {

	/**
	 * Message codes for the handler built in download. Worker threads send them, and handleMessage
	 * maps each one to a dialog or action.
	 */
	public static final  int TEXTVALUE=1;
	public static final  int SD_NO_VALUE=2;
	public static final  int APK_INSTALL=3;
	public static final  int G4_STATUS=4;
	/** 加载游戏失败*/
	public static final  int LOAD_FAIL=5;
	public static final  int LOAD_INIT=6;
	public  static final  int APK_INSTALL_Show=7;
	/***
	 * 下载线程数
	 */
	public static int threadNum = 1;
	/**
	 * 下载线程总数
	 */
	public static int threadCount = 0;
	public static long pb_count = 0;
	public static boolean flag = true;
	/***
	 * 更细进度条
	 */
	public Handler handler = null;
	/***
	 * 下载的apk大小
	 */
	long size = 0;
	/***
	 * 游戏的Id
	 */
	public String gameid = "";
	/***
	 * 游戏版本
	 */
	public String apkVersion = "1.0";
	/***
	 * apk文件
	 */
	private File apkfile = null;

	private String tag = "DownLoadUtils";

	private Context context;

	private String path = "";

	DownLoadDialog downLoadDialog = null;

	Dialog dialog = null;

	DownLoadDialog downingDiag = null;

	Dialog dialoging = null;

	/**
	 * The last percentage shown. The label updates only when the new value is larger.
	 */
	long cNum = 0;

	public DownLoadUtils(Context context, String gameid, String apkVersion) {
		super();
		this.context = context;

		this.gameid = gameid;
		this.apkVersion = apkVersion;
	}

	private boolean isWifi(Context context) {
		String status = Phoneuitl.GetNetworkType((Activity) context);
		// Only the Phoneuitl type string "4" counts as WiFi here; any other value leads to the
		// G4_STATUS prompt.
		if ("4".equals(status)) {
			return true;
		}
		return false;
	}

	/**
	 * Passes the APK to the system installer through an ACTION_VIEW intent with the
	 * package-archive MIME type. apkfile must already have been set by isSDExitsApk.
	 */
	private void install() {
		if (context != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Returns 1 when a complete copy exists and posts APK_INSTALL. Returns 0 when there is no
	 * file, or when the file has the wrong size, in which case it is deleted. Returns -1 without
	 * storage and posts SD_NO_VALUE. It also sets apkfile to
	 * <storage>/.yhy/.apk/<gameid><apkVersion>.apk; gameid "12" with version "1.0" gives
	 * "121.0.apk".
	 */
	private int isSDExitsApk(long size) {

		int result = 0;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File parent_path = Environment.getExternalStorageDirectory();
			File dir = new File(parent_path.getAbsoluteFile(), ".yhy");
			if (!dir.exists()) {
				dir.mkdir();
			}
			File apkdir = new File(dir.getAbsoluteFile(), ".apk");
			if (!apkdir.exists()) {
				apkdir.mkdir();
			}
			apkfile = new File(apkdir.getAbsoluteFile(), gameid + apkVersion + ".apk");

			if (apkfile.exists()) {
				long apksize = apkfile.length();
				SDKLog.d(tag, "apksize = " + apksize + "size = " + size);
				// A partial file never matches the server length, so it is deleted and the next
				// download starts from an empty file.
				if (apksize == size) {
					result = 1;
					// 安装下载包
					handler.sendEmptyMessage(APK_INSTALL);

				}
				else {
					apkfile.delete();
					result = 0;
				}
			} else {
				result = 0;
			}

		} else {
			handler.sendEmptyMessage(SD_NO_VALUE);
			result = -1;
		}
		return result;
	}

	/**
	 * new Handler() with no Looper binds to the calling thread, so this must be called from a
	 * thread that has a Looper, such as the main thread.
	 */
	public void download(
			String path) {
		this.path = path;
		handler =
				new Handler() {
					@SuppressLint("HandlerLeak")
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case TEXTVALUE:
								if(pb_count!=0&&size!=0){
									// Integer percent: with size 2,000,000 and pb_count 1,000,000,
									// num is 50 and the label reads "(50/100)...".
									long num =pb_count*100/size;
									if(num>cNum){
										String proValue = "(" + num + "/100)...";
										if(downingDiag!=null){
											downingDiag.setProTextValus(proValue);
										}
									}
									cNum=num;
									// At exactly 100 the threads are told to stop, the install
									// button is shown and the installer launches. A total past
									// size skips this branch.
									if (num == 100) {
										flag = false;
										if(downingDiag!=null){
											downingDiag.setApkInstallBut(View.VISIBLE);
										}
										install();
									}
								}

								break;

							// Resets the shown percentage and replaces any earlier progress
							// dialog. The install button inside it reports BT_APKINSTALL, which
							// launches the installer.
							case LOAD_INIT:
								cNum = 0;
								if (downingDiag == null) {
									downingDiag = new DownLoadDialog();
								}
								if (dialoging != null) {
									dialoging.dismiss();
								}
								dialoging = downingDiag.showDialogMessage((Activity) context, DownLoadDialog.BT_DOWNING,
										"游戏资源下载中,请耐心等待!", new DownLoadDialogLinstener() {
											@Override
											public void callback(final int status) {
												if (status == DownLoadDialog.BT_APKINSTALL) {
													install();
												}
											}
										});
								if (downingDiag != null) {
									String proValue = "(" + 0 + "/100)...";
									downingDiag.setProTextValus(proValue);
								}
								break;

							// Non-WiFi prompt in the two-button layout. Continue dismisses it and
							// starts loading, whatever code it reports.
							case G4_STATUS:

								if (downLoadDialog == null) {
									downLoadDialog = new DownLoadDialog();
								}
								if (dialog != null) {
									dialog.dismiss();
								}
								dialog = downLoadDialog.showDialogMessage((Activity) context,
										DownLoadDialog.BT_CANEL,
										"你当前处于非WiFi网络,游戏中需要下载资源，是否立即下载？",
										new DownLoadDialogLinstener() {
											@Override
											public void callback(final int status) {
												if (dialog != null) {
													dialog.dismiss();
												}
												loading();
												}
										});
								break;

							// Shows the failure text in the two-button layout. Continue
							// (BT_DOWNING) dismisses it and calls download again, which rebuilds
							// the handler and checks the server again.
							case LOAD_FAIL:
							case SD_NO_VALUE:
								if (downLoadDialog == null) {
									downLoadDialog = new DownLoadDialog();
								}
								if (dialog != null) {
									dialog.dismiss();
								}
								dialog = downLoadDialog.showDialogMessage((Activity) context,
										DownLoadDialog.BT_APKINSTALL,
										"下载失败!",
										new DownLoadDialogLinstener() {
											@Override
											public void callback(final int status) {
												if (DownLoadDialog.BT_DOWNING == status) {
													dialog.dismiss();
													download(path);
												}
											}
										});
								break;

							// Launches the installer at once and also leaves a dialog whose
							// continue button launches it again.
							case APK_INSTALL:
								install();
								if (downLoadDialog == null) {
									downLoadDialog = new DownLoadDialog();
								}
								if (dialog != null) {
									dialog.dismiss();
								}
								dialog = downLoadDialog.showDialogMessage((Activity) context,
										DownLoadDialog.BT_APKINSTALL,
										"游戏资源已下载,请安装最新版本!",
										new DownLoadDialogLinstener() {
											@Override
											public void callback(final int status) {
												if (DownLoadDialog.BT_DOWNING == status) {
													install();
												}
											}
										});
								break;
							default:
								break;
						}
					}
				};
		// Reset before the worker starts, so progress counts from zero and new threads are not
		// told to stop at once.
		pb_count = 0;
		flag = true;
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							URL url = new URL(path);
							HttpURLConnection httpURLConnection = (HttpURLConnection) url
									.openConnection();
							httpURLConnection.setRequestMethod("GET");
							httpURLConnection.setConnectTimeout(5000);
							httpURLConnection.setRequestProperty("User-Agent",
									" Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2; Trident/6.0)");
							// Only a 200 reply goes further; any other status code ends the thread
							// without a message. Results 1 and -1 from isSDExitsApk have already
							// posted their own messages.
							if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
								// getContentLength gives -1 when the server sends no length.
								size = httpURLConnection.getContentLength();
								System.out.println("文件的大小" + size);
								int index = isSDExitsApk(size);
								SDKLog.d(tag, " index   = " + index);
								if (index == 0) {
									boolean wifi = isWifi(context);
									if (wifi) {
										// 下载apk
										loading();
									} else {
										// 不是wifi网络是否下载
										handler.sendEmptyMessage(G4_STATUS);
									}

								}

							}
						} catch (Exception e) {
							// Any failure here, including a malformed URL, shows the failure
							// dialog.
							handler.sendEmptyMessage(LOAD_FAIL);
						}
					}

				}
		).start();
	}

	/**
	 * Posts LOAD_INIT, then splits size into threadNum ranges that all share one "rwd" file, so
	 * content is written straight to storage. With size 10000 and 3 threads, blockSize is 3333 and
	 * the ranges are 0-3333, 3333-6666 and 6666-10000.
	 */
	public void loading() {
		try {
			handler.sendEmptyMessage(LOAD_INIT);
			long blockSize = size / threadNum;
			RandomAccessFile accessFile = new RandomAccessFile(apkfile, "rwd");
			for (int threadId = 1; threadId <= threadNum; threadId++) {
				long startSize = (threadId - 1) * blockSize;
				long endSize = (threadId) * blockSize;
				// The last range is stretched to size to cover the remainder lost in the integer
				// division.
				if (threadId == threadNum) {
					if (size > endSize) {
						endSize = size;
					}
				}
				new Thread(
						new DownLoadThread(threadId, accessFile, startSize, endSize, path, handler))
						.start();
			}

		} catch (Exception e) {
			SDKLog.d(tag, e.getMessage());
			handler.sendEmptyMessage(LOAD_FAIL);
		}
	}
}
