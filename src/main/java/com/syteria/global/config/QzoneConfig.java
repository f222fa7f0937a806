/*
 * A singleton observes the wns ConfigManager: getConfig decodes a main section's bytes with
 * UniAttribute on every call and looks up the secondary key, while update forwards each change
 * notification to the event bus.
 */
package com.syteria.global.config;

import com.qq.jce.wup.UniAttribute;
import com.syteria.global.GlobalEvents;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.wns.config.ConfigManager;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 服务器下发配置的读取入口。配置按 主项/子项 两级存放在 wns 的配置表中，每个主项是一段 UniAttribute
 * 编码；配置更新时在事件总线上以 GlobalEvents.CONFIG 发出事件 1。
 */
public class QzoneConfig implements Observer
{
	private static final QzoneConfig instance = new QzoneConfig();

	private EventSource source;

	QzoneConfig()
	{
		// Runs while the static instance is built, so observation starts on first use of the
		// class.
		ConfigManager.getInstance().addObserver(this);
	}

	public static QzoneConfig getInstance()
	{
		return instance;
	}

	/** The value of secondary under main, or null when either is not configured. */
	public String getConfig(String main, String secondary)
	{
		Map map = ConfigManager.getInstance().getConfigMap();
		Object section = map == null ? null : map.get(main);
		// A missing section, or one stored as anything but a byte array, reads as null.
		if (!(section instanceof byte[]))
			return null;
		try
		{
			UniAttribute attr = new UniAttribute();
			attr.setEncodeName("UTF-8");
			attr.decode((byte[]) section);
			Object value = attr.get(secondary);
			return value == null ? null : String.valueOf(value);
		}
		catch (RuntimeException e)
		{
			// A section that fails to decode reads as null instead of throwing to the caller.
			return null;
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// The event source is built lazily once under the lock; the post itself happens outside
		// it.
		synchronized (this)
		{
			if (source == null)
				source = new EventSource(GlobalEvents.CONFIG, this);
		}
		EventCenter.instance.post(source, 1, Event.EventRank.NORMAL);
	}
}
