/*
 * Read-only view of a logged-in user: ids, session, timestamp, signature and channel fields.
 */
package com.android.splus.sdk.apiinterface;

/**
 * 登录成功后的用户信息
 */
public interface UserAccount {

	String getUserUid();

	String getUserName();

	String getSession();

	String getPartner_Uid();

	String getTimestamp();

	String getSign();

	String getChannelId();

	String getChannelLable();

	String getChannelName();

	String getPartnerUserName();
}
