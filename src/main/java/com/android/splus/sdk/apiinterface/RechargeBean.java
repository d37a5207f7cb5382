/*
 * Holds the data for one recharge request: server and role details, order id, amount, product, pay
 * way, extra pass-through value (pext), a JSON result callback and init data. Setters store values
 * as given, except for two fallbacks. A null server id becomes 1. An empty pext is replaced by the
 * product name. setPext and setProductName each apply the pext fallback, so either call order
 * leaves pext equal to the product name when no usable pext was given.
 */
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public class RechargeBean {
  /**
   * Defaults to 1, the same value setServerId substitutes for null.
   */
  private Integer serverId = 1;
  private String serverName;
  private String roleId;
  private String roleName;
  /**
   * Defaults to "0" until set; setRoleLevel does no normalizing, so it can still be set to null.
   */
  private String roleLevel = "0";
  private String outOrderid;
  private String pext;
  private Float money;
  private NetHttpUtil.DataCallback<JSONObject> mRechargeDataCallBack;
  private InitBean initBean;
  private String mPayway;
  private String productName;
  private String productId;

  private String gameName;

  public RechargeBean() {
  }

  @Override
  public String toString() {
    return "serverId = " + serverId + " serverName=" + serverName + " roleId=" + roleId
        + " roleName=" + roleName + " outOrderid=" + outOrderid + " pext=" + pext + " money=" + money
        + " productName=" + productName + "  productId=" + productId;
  }

  public Integer getServerId() {
    return serverId;
  }

  public void setServerId(Integer serverId) {
    System.out.println("serverId = " + serverId);
    // A null argument stores 1 instead, so getServerId returns null only if nothing else ever set
    // it.
    this.serverId = serverId == null || serverId.equals("") ? 1 : serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getRoleId() {
    return roleId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public String getOutOrderid() {
    return outOrderid;
  }

  public void setOutOrderid(String outOrderid) {
    this.outOrderid = outOrderid;
  }

  public String getPext() {
    return pext;
  }

  public void setPext(String pext) {
    // Null, empty or the literal text "null" fall back to productName; if the product name is not
    // set yet, pext stays null until setProductName fills it.
    this.pext = pext == null || pext.equals("") || "null".equals(pext) ? productName : pext;
  }

  public Float getMoney() {
    return money;
  }

  public void setMoney(Float money) {
    this.money = money;
  }

  public NetHttpUtil.DataCallback<JSONObject> getmRechargeDataCallBack() {
    return mRechargeDataCallBack;
  }

  public void setmRechargeDataCallBack(NetHttpUtil.DataCallback<JSONObject> mRechargeDataCallBack) {
    this.mRechargeDataCallBack = mRechargeDataCallBack;
  }

  public InitBean getInitBean() {
    return initBean;
  }

  public void setInitBean(InitBean initBean) {
    this.initBean = initBean;
  }

  public String getmPayway() {
    return mPayway;
  }

  public void setmPayway(String mPayway) {
    this.mPayway = mPayway;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
    // Only fills pext when it has no usable value. setPext("abc") then setProductName("Gold")
    // keeps "abc", while setPext("") then setProductName("Gold") gives "Gold".
    if (pext == null || pext.equals("") || "null".equals(pext)) {
      setPext(productName);
    }
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getGameName() {
    return gameName;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public String getRoleLevel() {
    return roleLevel;
  }

  public void setRoleLevel(String roleLevel) {
    this.roleLevel = roleLevel;
  }
}
