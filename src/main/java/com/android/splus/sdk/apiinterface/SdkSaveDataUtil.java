/*
 * Stores SDK values in two places: named private SharedPreferences, and a hidden per-game text
 * file on external storage. getData and saveData handle the preferences, where a missing key reads
 * back as an empty string. writeFileToSD and returnisSaveData both use the same file,
 * `.yhy/.<gameid>.txt`. Each one owns a single `key=value` line (`subchannelid=` or `deviceno=`)
 * and rewrites the file with the other lines kept. A non-empty value already in the file is never
 * replaced. Both methods catch every exception and return a fallback value.
 */
package com.android.splus.sdk.apiinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Set;

/**
 * 数据的保存类
 */
public class SdkSaveDataUtil {
    /**
     * Log tag passed to every SDKLog call in this class.
     */
    String tag = "SdkSaveDataUtil";

    /**
     * 获取保存的值，未保存时返回空字符串
     */
    public String getData(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE); // 私有数据
        // The default "null" is a marker for a missing key. Because of it, a key never saved and a
        // stored literal "null" both come back as "".
        String string = sharedPreferences.getString(key, "null");
        if ("null".equals(string)){
            string = "";
        }
        return string;
    }

    /**
     * 保存数据
     */
    public void saveData(Context context, String name, Map<String, String> dataMap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE); // 私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        // With a null map, no editor commit happens and nothing is written. Otherwise every entry
        // is put as a string and committed synchronously.
        if (null != dataMap) {
            Set<String> keySet = dataMap.keySet();
            for (String item : keySet) {
                String s = dataMap.get(item);
                editor.putString(item, s);
                SDKLog.d(tag, "key = " + item + "  value = " + s);
            }
            editor.commit();
            SDKLog.d(tag, "editor.commit(); ");
        }
    }


    public boolean isExitsSdk() {
        // True only when external storage reports MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 将渠道号写入SD卡
     */
    public String writeFileToSD(String gameid, String rerfer) {
        // Returns the channel already stored in the file when its value is non-empty, and
        // otherwise writes rerfer and returns it. Any exception makes it return "".
        try {
            File parent_path = Environment.getExternalStorageDirectory();
            // 文件
            File dir = new File(parent_path.getAbsoluteFile(), ".yhy");
            // For example, gameid "123" resolves to `<external storage>/.yhy/.123.txt`.
            File file = new File(dir.getAbsoluteFile(), "." + gameid + ".txt");
            if (!dir.exists()) {
                // mkdir creates only this last directory level, and its result is ignored. If it
                // fails, createNewFile throws and the catch returns "".
                dir.mkdir();
                SDKLog.d(tag, "Create the path:" + dir.getAbsolutePath());
            }
            if (!file.exists()) {
                file.createNewFile();
                SDKLog.d(tag, "Create the file:" + file.getAbsolutePath());
            }
            // 读取文件
            InputStream iSReader = new FileInputStream(file);
            BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(iSReader, "UTF-8"));
            String line = "";
            boolean isbool = false;
            // The other lines of the shared file (returnisSaveData's) are kept and written back.
            String others = "";
            // Stops at the first `subchannelid=` line and leaves it in line. Every line read
            // before it is collected into others.
            while ((line = inputStreamReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("subchannelid=")) {
                    isbool = true;
                    break;
                }
                others += line + "\n";
            }
            String rest;
            // Gathers the remaining lines so the rewrite keeps them. The matched line is left out
            // of others because it is written again at the end.
            while ((rest = inputStreamReader.readLine()) != null) {
                others += rest.trim() + "\n";
            }
            inputStreamReader.close();
            iSReader.close();
            // 判断是否有渠道号信息
            if (isbool) {
                // The limit -1 keeps the trailing empty string, so "subchannelid=" gives
                // ["subchannelid", ""] and strs[1] exists. With "subchannelid=88", the method
                // returns "88" instead of rerfer.
                String[] strs = line.split("=", -1);
                SDKLog.d(tag, "strs:" + strs[1]);
                if (!"".equals(strs[1])) {
                    rerfer = strs[1];
                } else {
                    // 写入文件
                    FileOutputStream iswriter = new FileOutputStream(file);
                    iswriter.write(new String(others + "subchannelid=" + rerfer)
                            .getBytes("UTF-8"));
                    iswriter.close();
                }
            } else {
                // 写入文件
                FileOutputStream iswriter = new FileOutputStream(file);
                iswriter.write(new String(others + "subchannelid=" + rerfer)
                        .getBytes("UTF-8"));
                iswriter.close();
            }
        } catch (Exception e) {
            rerfer = "";
        }
        return rerfer;
    }

    /**
     * 返回是否是首次保存设备号
     */
    public boolean returnisSaveData(String gameid, String deviceno) {
        // Returns true only when this call writes deviceno, which happens when the line is absent
        // or its value is empty. Returns false when a non-empty value is already stored, without
        // comparing it to deviceno. Also returns false on any exception.
        boolean isAdd;
        try {
            File parent_path = Environment.getExternalStorageDirectory();
            // 文件
            File dir = new File(parent_path.getAbsoluteFile(), ".yhy");
            File file = new File(dir.getAbsoluteFile(), "." + gameid + ".txt");
            if (!dir.exists()) {
                dir.mkdir();
                SDKLog.d(tag, "Create the path:" + dir.getAbsolutePath());
            }
            if (!file.exists()) {
                file.createNewFile();
                SDKLog.d(tag, "Create the file:" + file.getAbsolutePath());
            }
            // 读取文件
            InputStream iSReader = new FileInputStream(file);
            BufferedReader inputStreamReader = new BufferedReader(
                    new InputStreamReader(iSReader, "UTF-8"));
            String line = "";
            boolean isbool = false;
            // The other lines of the shared file (writeFileToSD's) are kept and written back.
            String others = "";
            while ((line = inputStreamReader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("deviceno=")) {
                    isbool = true;
                    break;
                }
                others += line + "\n";
            }
            String rest;
            while ((rest = inputStreamReader.readLine()) != null) {
                others += rest.trim() + "\n";
            }
            inputStreamReader.close();
            iSReader.close();
            // 判断是否有设备号信息
            if (isbool) {
                // For example, "deviceno=" gets rewritten as "deviceno=<deviceno>" and returns
                // true, while "deviceno=abc" is kept and returns false.
                String[] strs = line.split("=", -1);
                SDKLog.d(tag, "strs:" + strs[1]);
                if (!"".equals(strs[1])) {
                    isAdd = false;
                } else {
                    // 写入文件
                    FileOutputStream iswriter = new FileOutputStream(file);
                    iswriter.write(new String(others + "deviceno=" + deviceno)
                            .getBytes("UTF-8"));
                    iswriter.close();
                    isAdd = true;
                }
            } else {
                // 写入文件
                FileOutputStream iswriter = new FileOutputStream(file);
                iswriter.write(new String(others + "deviceno=" + deviceno)
                        .getBytes("UTF-8"));
                iswriter.close();
                isAdd = true;
            }
        } catch (Exception e) {
            isAdd = false;
        }
        return isAdd;
    }
}
