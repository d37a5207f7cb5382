/*
 * Downloads one byte range over HTTP and writes it into a shared RandomAccessFile at that range's
 * offset. Before the request, it reads an optional resume offset from "<threadId>.txt" on external
 * storage. Each chunk read adds to DownLoadUtils.pb_count and posts TEXTVALUE to the handler.
 * Clearing DownLoadUtils.flag stops the thread after its current chunk, and an IOException closes
 * the streams and posts LOAD_FAIL.
 */
package com.android.splus.sdk.apiinterface.downloadapk;

import android.os.Environment;
import android.os.Handler;

import com.android.splus.sdk.apiinterface.SDKLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadThread implements Runnable {
	/**
	 * 线程id
	 */
	public int threadId;
	/**
	 * 随机读取文件流
	 */
	public RandomAccessFile accessFile;
	/**
	 * 文件开始
	 */
	public long startSize;
	/**
	 * 文件结束
	 */
	public long endSize;

	public Handler handler;

	public String path;

	public DownLoadThread(int threadId, RandomAccessFile accessFile, long startSize, long endSize,
						  String path, Handler handler) {
		this.threadId = threadId;
		this.accessFile = accessFile;
		this.startSize = startSize;
		this.endSize = endSize;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		InputStream is = null;
		try {
			// Without mounted external storage the thread does nothing and posts no message.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 初始化文件下载长度
				File sdFile = Environment.getExternalStorageDirectory();
				// The file's contents are parsed as a decimal number and become the new start. If
				// that start is past the range, it is pulled back to endSize - 1; for example,
				// with endSize 1000 a stored 1500 becomes 999. This class only reads the file.
				File threadFile = new File(sdFile, threadId + ".txt");
				if (threadFile.exists()) {
					FileInputStream fis = new FileInputStream(threadFile);
					byte[] data = StreamTools.isToData(fis);
					String threadLen = new String(data);
					if (threadLen != null && !"".equals(threadLen)) {
						int threadLensd = Integer.valueOf(threadLen);
						startSize = threadLensd;
						if (startSize > endSize) {
							startSize = endSize - 1;
						}
					}
				}

				URL url = new URL(path);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
				httpURLConnection.setRequestMethod("GET");
				httpURLConnection.setConnectTimeout(5000);
				httpURLConnection.setRequestProperty("User-Agent",
						" Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2; Trident/6.0)");
				// Both ends of an HTTP Range are inclusive, so "bytes=0-1000" asks for 1001 bytes.
				httpURLConnection
						.setRequestProperty("Range", "bytes=" + startSize + "-" + endSize); // 设置请求的下载的位置
				SDKLog.d("DownLoadThread", "当前线程" + threadId + " 下载开始位置:"
						+ startSize + " 下载结束位置:" + endSize);

				// 准备写入的位置
				accessFile.seek(startSize);
				is = httpURLConnection.getInputStream();
				byte[] buffer = new byte[1024];
				// 初始化文件下载长度
				int threadTotal = 0;
				while (true) {
					int len = is.read(buffer);
					if (len == -1) {
						break;
					}
					accessFile.write(buffer, 0, len);
					threadTotal += len;
					// pb_count is the total across all threads. The handler divides it by the file
					// size to get the percentage.
					DownLoadUtils.pb_count += len;
					handler.sendEmptyMessage(DownLoadUtils.TEXTVALUE);
					// The flag is checked after every chunk. DownLoadUtils sets it true when a
					// download starts and false once progress reaches 100%.
					if (!DownLoadUtils.flag) {
						accessFile.close();
						is.close();
						return;
					}
				}

				accessFile.close();
				is.close();
				SDKLog.d("DownLoadThread", threadId + "  线程执行完毕");
			}
		} catch (IOException e) {
			try {
				accessFile.close();
				if (is != null) {
					is.close();
				}
			} catch (IOException e1) {
			}
			handler.sendEmptyMessage(DownLoadUtils.LOAD_FAIL);
		}

	}

}
