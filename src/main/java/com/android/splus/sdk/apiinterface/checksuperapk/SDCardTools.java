/*
 * Manages one check file, `checkfile.txt`, under `<external storage>/CheckFile/Files/`.
 * createNewFile deletes and recreates that directory and records the storage root in sdCardPath.
 * saveDatasToSDCard appends `data#` entries, and readDatasToSDCard returns the file's lines joined
 * together. sdCardPath starts as "" and only createNewFile sets it, so saves and reads before that
 * point use a path without the storage root.
 */
package com.android.splus.sdk.apiinterface.checksuperapk;

import android.os.Environment;

import com.android.splus.sdk.apiinterface.SDKLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SDCardTools {

	private static String TAG = "SDCard";

	/**
	 * Caches the last result of getSdCardState.
	 */
	private static boolean isSdCardExist = false;
	private static String FileNAME = "checkfile.txt";
	private static String saveFilePath = "/CheckFile/Files/";
	private static String sdCardPath = "";

	/**
	 * 判断sd卡是否存在
	 */
	public static boolean getSdCardState() {
		isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return isSdCardExist;
	}

	/**
	 * 重新创建保存目录（已存在时先删除）
	 */
	public static boolean createNewFile() {
		// Sets the shared sdCardPath that saveDatasToSDCard and readDatasToSDCard use for their
		// file path.
		sdCardPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		String path = sdCardPath + saveFilePath;
		SDKLog.d(TAG, path);
		File mFile = new File(sdCardPath + saveFilePath);
		boolean mkdirs = false;
		if (!mFile.exists()) {
			SDKLog.d(TAG, "\u521b\u5efa\u76ee\u5f55");
			mkdirs = mFile.mkdirs();
		} else {
			SDKLog.d(TAG, "\u5220\u9664\u76ee\u5f55");
			// The deletion result is only logged. mkdirs still runs, and its result is what gets
			// returned.
			boolean result = deleteDirectory(path);
			SDKLog.d(TAG, "result = "+result);
			SDKLog.d(TAG, "\u521b\u5efa\u76ee\u5f55");
			mkdirs = mFile.mkdirs();
		}
		return mkdirs;
	}

	/**
	 * 删除单个文件
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		boolean result = false;
		// Returns false when the path is missing or is a directory.
		if (file.isFile() && file.exists()) {
			result = file.delete();
		}
		return result;
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 *
	 * @param filePath
	 *            被删除目录的文件路径
	 * @return 目录删除成功返回true，否则返回false
	 */
	public static boolean deleteDirectory(String filePath) {
		//如果dir不以文件分隔符结尾，自动添加文件分隔符
		if(!filePath.endsWith(File.separator)){
			// Adds a trailing separator so the path is treated as a directory.
			filePath = filePath+File.separator;
		}
		File dirFile = new File(filePath);
		//如果dir对应的文件不存在，或者不是一个目录，则退出
		if(!dirFile.exists() || !dirFile.isDirectory()){
			return false;
		}
		boolean flag = true;
		//删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Deletes depth-first and stops at the first failure, leaving later entries in place. The
		// directory itself is removed only if all its children were removed.
		for(int i=0;i<files.length;i++){
			//删除子文件
			if(files[i].isFile()){
				flag = deleteFile(files[i].getAbsolutePath());
				if(!flag){
					break;
				}
			}
			//删除子目录
			else{
				flag = deleteDirectory(files[i].getAbsolutePath());
				if(!flag){
					break;
				}
			}
		}
		if(!flag){
			return false;
		}
		//删除当前目录
		if(dirFile.delete()){
			return true;
		}else{
			return false;
		}
	}




	public static boolean saveDatasToSDCard(String data) {
		boolean isSaveSuccess = true;
		try {
			// The file is opened in append mode, and each entry ends with '#'. Saving
			// "startSDKPersion" and then "endSDKComponent" gives
			// "startSDKPersion#endSDKComponent#". If the directory is missing, createNewFile
			// throws and the method returns false.
			File file = new File(sdCardPath + saveFilePath, FileNAME);
			if (file == null || !file.exists()) {
				SDKLog.d(TAG, "\u76ee\u5f55\u6587\u4ef6\u4e0d\u5b58\u5728");
				file.createNewFile();
			}

			BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
			bw.write(data);
			bw.write("#");
			bw.flush();
			bw.close();
			SDKLog.d(TAG, "\u4fdd\u5b58\u6210\u529f(" + data + ")");
			isSaveSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSaveSuccess = false;
		}

		return isSaveSuccess;
	}

	/**
	 * Returns "" when the file is missing or reading fails.
	 */
	public static String readDatasToSDCard() {
		try {
			File file = new File(sdCardPath + saveFilePath, FileNAME);
			if (file == null || !file.exists()) {
				SDKLog.d(TAG, "\u6d93\u5d85\u74e8\u9366\u3128\ue705\u7487\u8bf2\u5f47\u9428\u52ec\u6783\u6d60?..");
				return "";
			}
			BufferedReader br = new BufferedReader(new FileReader(file));
			StringBuffer sb = new StringBuffer();

			String readline;
			// readLine strips line breaks, so any lines are joined without separators. The '#'
			// marks written by saves still divide the entries.
			while ((readline = br.readLine()) != null) {
				SDKLog.d(TAG, "readline = " + readline);
				sb.append(readline);
			}
			br.close();
			SDKLog.d(TAG, "\u7487\u8bf2\u5f47\u93b4\u612c\u59db...");
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
