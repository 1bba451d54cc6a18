package com.zhuge.analysis.stat;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.zhuge.analysis.util.ZGJSONObject;

import java.util.HashMap;
import java.util.Map;

class EventStore {
	final Context context;
	/**
	 * One store per application context; every access goes through a synchronized block on this
	 * map.
	 */
	private static final Map<Context,EventStore> instances = new HashMap<>() ;
	private EventStore$EventHandler handler;
	ZhugeConfig config;

	private EventStore(Context c,ZhugeConfig config) {
		// Each store owns one handler thread, and all its events are handled in order on it.
		HandlerThread thread = new HandlerThread(EventStore.class.getCanonicalName());
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		context = c;
		this.config = config;
		handler = new EventStore$EventHandler(this,thread.getLooper());
	}
	
	static EventStore getInstance(Context context,ZhugeConfig config) {
		synchronized(instances) {
			// Keyed by application context so all activities share one store; once a store exists,
			// later config arguments are ignored.
			Context appContext = context.getApplicationContext();
			EventStore instance;
			if (!instances.containsKey(appContext)) {
				instance = new EventStore(appContext,config);
				instances.put(appContext, instance);
			} else {
				instance = instances.get(appContext);
			}
			return instance;
		}
	}
	
	int getSessionEventCount() {
		return config.getPreferences().getInt("session_event_count", 0);
	}
	
	void postEvent(ZGJSONObject obj,int type) {
		Message m = handler.obtainMessage(type);
		m.obj = obj;
		m.sendToTarget();
	}
	
	
}
