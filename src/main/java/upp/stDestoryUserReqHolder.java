/*
 * Holds one public, mutable stDestoryUserReq reference, null unless set.
 */
package upp;

/**
 * 用户注销请求
 */
public final class stDestoryUserReqHolder {

	public stDestoryUserReqHolder() {
	}

	public stDestoryUserReqHolder(stDestoryUserReq value) {
		this.value = value;
	}

	public stDestoryUserReq value;

}
