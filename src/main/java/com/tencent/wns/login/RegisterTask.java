/*
 * Login task that runs one registration-related command against the global LoginHelper from
 * LoginManager2. The constructor stores every argument. run passes commandCode to executeCommand,
 * which picks the helper call and fills in its arguments from the stored fields. getTaskKey and
 * taskName derive the task key from commandCode alone.
 */
package com.tencent.wns.login;

public class RegisterTask
	extends BaseLoginTask
{
	/**
	 * Selects the branch in executeCommand and the task key; any value other than 200, 210, 220,
	 * 230, 240 or 250 gives 522.
	 */
	private int commandCode;
	
	private int platform;
	
	private String account;
	
	private String pwd;
	
	private String imei;
	
	private int protocol;
	
	private int sdkVersion;
	
	private int mode;
	
	private String ticket;
	
	private String deviceId;
	
	private String appKey;
	
	/**
	 * For example, code 210 gives "Register#210".
	 */
	public static String taskName(int code)
	{
		return "Register" + "#" + code;
	}
	
	/**
	 * appId goes to the base class, while commandCode selects the command that executeCommand runs.
	 */
	public RegisterTask(
			String name,
			long appId,
			
			int commandCode,
			int platform,
			String account,
			String pwd,
			String imei,
			int protocol,
			int sdkVersion,
			int mode,
			String ticket,
			String deviceId,
			String appKey
		) {
		super();
		
		// getName and getAppId return these values later; command 200 passes both to the helper.
		super.setName(name);
		super.setAppId(appId);
		
		this.setCommandCode(commandCode);
		this.setPlatform(platform);
		this.setAccount(account);
		this.setPwd(pwd);
		this.setImei(imei);
		this.setProtocol(protocol);
		this.setSdkVersion(sdkVersion);
		this.setMode(mode);
		this.setTicket(ticket);
		this.setDeviceId(deviceId);
		this.setAppKey(appKey);
	}

	/**
	 * Leaves every field at its default, 0 or null, until setters run; with commandCode still 0,
	 * executeCommand returns 522.
	 */
	public RegisterTask() {
		super();
	}

	@Override
	public String getTaskKey()
	{
		// The key depends only on commandCode, so two tasks for the same command share a key even if
		// their accounts differ.
		return RegisterTask.taskName(this.getCommandCode());
	}

	@Override
	public void run()
	{
		int ret = executeCommand(this.getCommandCode());
		// Any result other than 257 becomes the error code of a new WnsResponse; for 257, run
		// dispatches nothing itself.
		if (ret != 257)
		{
			WnsResponse response = new WnsResponse();
			response.setErrCode(ret);
			dispatchResult(response);
		}
	}

	public int executeCommand(int commandCode)
	{
		// Fetched on each call, so the helper in place when the task runs is used, not one from
		// construction time.
		LoginHelper loginHelper = LoginManager2.getGlobalHelper();
		switch (commandCode)
		{
			// Uses only name, platform and appId; account and pwd play no part in this command.
			case 200:
				return loginHelper.getStWithoutPasswd(
						this.getName(),
						this.getPlatform(),
						this.getAppId()
						);
				
			case 210:
				return loginHelper.submitRegMobile(
						this.getAccount(),
						this.getPwd(),
						this.getAppId(),
						this.getImei(),
						this.getProtocol(),
						this.getSdkVersion(),
						this.getMode()
						);
				
			// Codes 220 and 230 pass no task fields to the helper.
			case 220:
				return loginHelper.requestRegResendMsg();
				
				
			case 230:
				return loginHelper.requestRegResendMsgAgain();
				
			case 240:
				return loginHelper.submitRegMsgChk(this.getTicket());
				
			// Reuses ticket, as 240 does, together with deviceId, appKey and platform.
			case 250:
				return loginHelper.getRegAccount(
						this.getTicket(),
						this.getDeviceId(),
						this.getAppKey(),
						this.getPlatform()
						);
				
			default:
				// For example, commandCode 999 returns 522, and run then dispatches a WnsResponse
				// with error code 522.
				return 522;
		}
	}

	public int getCommandCode()
	{
		return commandCode;
	}

	public void setCommandCode(int commandCode)
	{
		this.commandCode = commandCode;
	}

	public int getPlatform()
	{
		return platform;
	}

	public void setPlatform(int platform)
	{
		this.platform = platform;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getPwd()
	{
		return pwd;
	}

	public void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public String getImei()
	{
		return imei;
	}

	public void setImei(String imei)
	{
		this.imei = imei;
	}

	public int getProtocol()
	{
		return protocol;
	}

	public void setProtocol(int protocol)
	{
		this.protocol = protocol;
	}

	public int getSdkVersion()
	{
		return sdkVersion;
	}

	public void setSdkVersion(int sdkVersion)
	{
		this.sdkVersion = sdkVersion;
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public String getTicket()
	{
		return ticket;
	}

	public void setTicket(String ticket)
	{
		this.ticket = ticket;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}
}
