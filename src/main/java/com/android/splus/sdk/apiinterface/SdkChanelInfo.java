/*
 * Holds channel identifiers: id, label, name and sub-channel id. Setters store values unchecked.
 * Each getter logs its value through SDKLog before returning it, so every read appears in the
 * debug log.
 */
package com.android.splus.sdk.apiinterface;

public class SdkChanelInfo {

  private String channelId;
  private String channelLable;
  private String channelName;
  private String subChannelId;
  /**
   * Log tag used by every getter; it is a per-instance, package-visible field rather than a
   * constant.
   */
  String TAG = "SdkChanelInfo";

  public String getChannelId() {
    SDKLog.d(TAG, "SdkChanelInfo:channelId = " + channelId);
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getChannelLable() {
    SDKLog.d(TAG, "SdkChanelInfo:channelLable = " + channelLable);
    return channelLable;
  }

  public void setChannelLable(String channelLable) {
    this.channelLable = channelLable;
  }

  public String getChannelName() {
    SDKLog.d(TAG, "SdkChanelInfo:channelName = " + channelName);
    return channelName;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public String getSubChannelId() {
    SDKLog.d(TAG, "SdkChanelInfo:subChannelId = " + subChannelId);
    return subChannelId;
  }

  public void setSubChannelId(String subChannelId) {
    this.subChannelId = subChannelId;
  }
}
