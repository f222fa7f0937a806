package com.tencent.wns.network;

import com.tencent.wns.session.SessionEventListener;

/**
 * 长连接接口类
 */
public interface IConnection {
	/**
	 * 设置回调接口
	 * 
	 * @param cb 回调接口接口类
	 */
	public void setCallback(IConnectionCallback cb);

	/**
	 * 连接到服务器
	 * 
	 * @param serverIP 服务器IP
	 * @param serverPort 服务器端口 
	 * @param apn 接入点名称
	 * @param connectTimeout 连接超时
	 * @param retry 连接重试次数
	 */
	boolean connect(String serverIP, int serverPort, String apn, int flags, int connectTimeout, int retry);

	/**
	 * 断开连接
	 */
	boolean disconnect();
	
	/**
	 * 发送数据
	 * @param data 数据
	 * @param offset offset
	 * @param length length
	 * @param id 发包编号
	 */
	boolean SendData(byte[] data, int offset, int length, int id);
	
	/**
	 * 是否发送完成
	 * @param id 发包编号由sendData传入
	 */
	public boolean isSendDone(int id);
	
	/**
	 * 清除发包
	 * @param id 发包编号
	 */
	public void removeSendData(int id);
	
	/**
	 * 清除全部发包
	 */
	public void removeAllSendData();
	
	/**
	 * 获取连接类型
	 */
	int getConnectionType();
	
	/**
	 * 启动线程
	 */
	public boolean start();
	
	/**
	 * 唤醒
	 */
	public void wakeUp();
	
	/**
	 * 结束线程
	 */
	public boolean stop();
	
	/**
	 * post a message to msg queue.
	 * @param type msg type
	 * @param data data if any
	 * @param requestId request id associated
	 * @param listener SessionEventListener call back
	 */
	public boolean PostMessage(int type, Object data, int requestId, SessionEventListener listener);
	
	/**
	 * check if the thread is running.
	 */
	public boolean isRunning();
	
	/**
	 * 返回对端IP
	 */
	public String getServerIP();
	
	/**
	 * 返回对端Port
	 */
	public int getServerPort();
}
