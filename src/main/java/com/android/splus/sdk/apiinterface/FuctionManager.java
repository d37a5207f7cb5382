/*
 * Holds seven feature flags in one lazily created static instance; channel setup writes them and
 * other code reads them. getFuctionManager creates the instance on the first call and returns that
 * same one afterwards. setValue overwrites six flags at once. The share flag changes only through
 * setShareSdk and keeps its value across setValue calls, and every flag starts false.
 */
package com.android.splus.sdk.apiinterface;

public class FuctionManager {
	/**
	 * The field is package-visible and non-final, so code in this package can also replace the
	 * shared instance directly.
	 */
	static FuctionManager fuctionManager = null;

	private boolean isEnterUserCenter = false;
	private boolean isSwitchAccount = false;
	private boolean isEnterBBS = false;
	private boolean isLogout = false;
	private boolean isFloatButton = false;
	private boolean isExitGame = false;
	private boolean isShareSdk = false;

	public static FuctionManager getFuctionManager() {
		if (fuctionManager == null) {
			fuctionManager = new FuctionManager();
		}
		return fuctionManager;
	}

	/**
	 * The parameter order is center, BBS, switch, logout, float button, exit game. The body
	 * assigns logout before switch account, which changes nothing because each setter writes only
	 * its own field.
	 */
	public void setValue(boolean iscenter, boolean isbbs, boolean isswitch, boolean islogout, boolean isFloatButton,
			boolean isExitGame) {
		this.setEnterUserCenter(iscenter);
		this.setEnterBBS(isbbs);
		this.setLogout(islogout);
		this.setSwitchAccount(isswitch);
		this.setFloatButton(isFloatButton);
		this.setExitGame(isExitGame);
	}

	public boolean isEnterUserCenter() {
		return isEnterUserCenter;
	}

	public void setEnterUserCenter(boolean isEnterUserCenter) {
		this.isEnterUserCenter = isEnterUserCenter;
	}
	
	public void setSwitchAccount(boolean isSwitchAccount) {
		this.isSwitchAccount = isSwitchAccount;
	}

	public boolean isSwitchAccount() {
		return isSwitchAccount;
	}

	public boolean isEnterBBS() {
		return isEnterBBS;
	}

	public void setEnterBBS(boolean isEnterBBS) {
		this.isEnterBBS = isEnterBBS;
	}

	public boolean isLogout() {
		return isLogout;
	}

	public void setLogout(boolean isLogout) {
		this.isLogout = isLogout;
	}

	public boolean isFloatButton() {
		return isFloatButton;
	}

	public void setFloatButton(boolean isFloatButton) {
		this.isFloatButton = isFloatButton;
	}

	public boolean isExitGame() {
		return isExitGame;
	}

	public void setExitGame(boolean isExitGame) {
		this.isExitGame = isExitGame;
	}

	public boolean isShareSdk() {
		return isShareSdk;
	}

	public void setShareSdk(boolean isShareSdk) {
		this.isShareSdk = isShareSdk;
	}
	

}
