/*
 * Queues analytics events onto one background HandlerThread per application context. There
 * EventHandler stores them in a local database, tracks session state in shared preferences, and
 * uploads batches as deflated, Base64-encoded payloads. Callers obtain the store through
 * getInstance and send events with postEvent, whose type selects a case in handleMessage. After
 * most messages the handler schedules a delayed type-9 flush. When the app is not in the
 * foreground, a type-10 exit check is posted 30 seconds later; it closes the session and flushes
 * unless a newer message cancels it first.
 */
package com.zhuge.analysis.stat;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.zhuge.analysis.util.ZGJSONObject;

import java.util.HashMap;
import java.util.Map;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.zhuge.analysis.util.ActivityServicesUtils;
import com.zhuge.analysis.util.HttpServices;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import org.json.JSONException;
import org.json.JSONObject;

class EventStore {
	final Context context;
	/**
	 * Keyed by application context, so all activities of one app share one store and one handler
	 * thread.
	 */
	private static final Map<Context,EventStore> instances = new HashMap<>() ;
	private EventHandler handler;
	ZhugeConfig config;

	private EventStore(Context c,ZhugeConfig config) {
		HandlerThread thread = new HandlerThread(EventStore.class.getCanonicalName());
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		context = c;
		this.config = config;
		// start() must come before getLooper(), which waits for the started thread to create its
		// looper.
		handler = new EventHandler(this,thread.getLooper());
	}
	
	/**
	 * The config passed on the first call for an application is kept; configs passed on later
	 * calls are ignored.
	 */
	static EventStore getInstance(Context context,ZhugeConfig config) {
		synchronized(instances) {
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
		// The type becomes msg.what. Values 0–10 select a case in handleMessage, and any other
		// value only re-arms the flush timer.
		Message m = handler.obtainMessage(type);
		m.obj = obj;
		m.sendToTarget();
	}

	/**
	 * 根据事件类型消息队列中的事件进行处理
	 * @see EventStore
	 *
	 */

	static class EventHandler extends Handler {
			/**
			 * True while a delayed type-10 exit check is queued; while set, the periodic flush is
			 * not rescheduled.
			 */
			private boolean exitCheckPending = false;	
			private int dailyUploadCount = 0;
			/**
			 * Set to whatever addEvent returns, and lowered by the batch size after each
			 * successful upload.
			 */
			private int pendingEventCount = 0;
			/**
			 * Starts at 0 for each handler and is written to preferences as session_event_count on
			 * every cached event.
			 */
			private int sessionEventCount = 0;
			private final int flushInterval;
			private ZhugeDbAdapter dbAdapter;
			private ActivityServicesUtils activityUtils;
			private HttpServices httpServices;
			private final String packageName;
			final EventStore store;
	
		public EventHandler(EventStore store,Looper l) {
				super(l);
				this.store = store;
				// 从配置获取，单位为秒
				this.flushInterval = ZhugeConfig.getFlushInterval() * 1000;
			
				activityUtils = new ActivityServicesUtils(store.context);
			
				packageName = store.context.getPackageName();
			
				// Stored as "day|count", with day counted since the epoch. For example, "19500|37"
				// restores 37 when read on day 19500; on any other day the count starts at 0.
				String dailyUploadStr = store.config.getPreferences().getString(store.config.getDailyUploadKey(), ""); 
				if (!"".equals(dailyUploadStr)) {
					// "|" is a regex metacharacter, so it is escaped for split.
					String delimiter = "\\|";
					String[] lastObj = dailyUploadStr.split(delimiter);
					if (System.currentTimeMillis() / 1000 / (60 * 60 * 24) - Integer.parseInt(lastObj[0]) != 0) {
						dailyUploadCount = 0;
					} else {
						dailyUploadCount = Integer.parseInt(lastObj[1]);
					}
				}
				// Opened lazily in handleMessage so that database work runs on the handler thread.
				dbAdapter = null;

			}

			private void updateUserId(ZGJSONObject e){
				try {
					// The new user id comes from the event's cuid field; if it is missing, the
					// error is only logged.
					String id = e.getString("cuid");
					store.config.getPreferences().edit().putString(store.config.getUserIdKey(), id).apply();
				} catch (JSONException e1) {
					store.config.debug("更新用户ID出错："+e.toString()+"\n"+e1.getMessage());
				}
			}
		
			/**
			 * 根据标记判断打开或者关闭会话
			 * @param flag 为true时关闭会话，否则打开或刷新会话
			 */
			private void updateSessionState(boolean flag) {
				if (flag) {
					//close session
					store.config.sessionTimestamp = -1;
					// An empty stored session and a -1 timestamp both mark that no session is
					// open.
					store.config.getPreferences().edit().putString(store.config.getSessionKey(), "").apply();
				}else {
					long curTime = System.currentTimeMillis();
					store.config.sessionTimestamp = curTime;
					String latest = store.config.getSessionPrefix();
					// latest|curTime
					String session = latest + "|" + curTime;
					// save session
					store.config.getPreferences().edit().putString(store.config.getSessionKey(), session).apply();
				}
			}
		
			private boolean isAppForeground() {
				String foregroundActivity = activityUtils.getForegroundPackage();
				// A substring match: any foreground package string that contains this package name
				// counts.
				return foregroundActivity.contains(packageName);
			}
	
			/**
			 * 将bytes压缩,用于发送数据到服务器
			 * @param bytes 待压缩的数据
			 * @return 压缩后的数据，压缩出错时返回原数据
			 */
			private byte[] compress(byte[] bytes) {
				Deflater compressor = new Deflater();
				compressor.reset();
				compressor.setInput(bytes);
			    compressor.finish();
		        byte[] output = bytes;
				ByteArrayOutputStream bos = new ByteArrayOutputStream(bytes.length);
				try {
					// The output buffer is one byte longer than the input, and the loop drains it
					// repeatedly until the deflater finishes. A 1000-byte payload uses a 1001-byte
					// buffer.
					byte[] buf = new byte[bytes.length + 1];
				    while (!compressor.finished()) {
				    	int data = compressor.deflate(buf);
				    	bos.write(buf, 0, data);
				    }
				    output = bos.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// end() releases the native zlib memory held by the Deflater.
				compressor.end();
				return output;
			}
		
			/**
			 * 保存最后事件的发生时间
			 */
			private void saveLastEventTime() {
				 // 保存时间
				store.config.getPreferences().edit().putLong(store.config.getLastEventTimeKey(), System.currentTimeMillis()).apply();
			}
		
			/**
			 * 缓存事件到数据库
			 * @param object 要缓存的事件
			 */
			private void cacheEvent(ZGJSONObject object) {
				// Once 400 or more events are pending, new events are dropped and the session
				// counter is not raised.
				if (pendingEventCount < 400) {
					store.config.getPreferences().edit().putInt("session_event_count", ++sessionEventCount).apply();
					pendingEventCount = dbAdapter.addEvent(object);
				}
			}
		
			private void uploadEvents(boolean flag) {
				// In debug mode every upload goes out at once, skipping the batch-size, network
				// and daily-limit checks.
				if (!ZhugeConfig.debugMode){
					if (!flag && pendingEventCount < 5) {
						// 直接return,不flush
						return;
					}
					if (!HttpServices.isOnline(store.context)) {
						store.config.debug("网络链接不可用，退出发送。");
						return;
					}
					// Checked before the batch is sent, so a single batch can carry the daily
					// count past the limit.
					if (dailyUploadCount > store.config.getDailyUploadLimit()) {
						store.config.debug("数据超过每日上传限制。");
						return;
					}
				}
				if (httpServices == null) {
					httpServices = new HttpServices();
				}

				// Entries used below: [0] is passed to removeEvents, [1] is the event data put in
				// the payload, and [2] is the batch's event count.
				String[] tmp = dbAdapter.getEvents();
				if (tmp != null) {
	                Map<String,Object> data = new HashMap<>();
	                // The payload goes from JSON to deflate to Base64. Flag 0 is Base64.DEFAULT,
	                // which inserts line breaks, so CR and LF are stripped to leave a single-line
	                // value.
	                String encodeEvent = Base64.encodeToString(compress(store.config.buildEventPayload(tmp[1]).toString().getBytes()), 0).replace("\r", "").replace("\n", "");
	                data.put("method", "event_statis_srv.upload");
	                data.put("compress", "1");
	                data.put("event", encodeEvent);

	                byte[] bytes = httpServices.requestApi("https://apipool.analytics.example/APIPOOL/", data, true);
	                JSONObject r = null;
	                try {
	                    // A null or unreadable response throws here and leaves r null. Nothing is
	                    // removed, so the batch stays for a later flush.
	                    r = new JSONObject(new String(bytes, "UTF-8"));
	                } catch (Exception e) {
	                    store.config.debug("返回数据无法正确处理.");
	                }
	                if (r != null) {
	                    int uploadRet = r.optInt("return_code");//返回码
	                    // Only return code 0 deletes the batch; a response without return_code
	                    // also reads as 0 through optInt.
	                    if (uploadRet == 0) { //上传成功
	                        store.config.debug("发送成功:" + r.toString());
	                        // 保存数据总量。
	                        dailyUploadCount += Integer.parseInt(tmp[2]);
	                        if (!ZhugeConfig.debugMode)
	                        saveDailyUploadCount();
	                        pendingEventCount -= Integer.parseInt(tmp[2]);
	                        dbAdapter.removeEvents(tmp[0]);
	                    } else { //上传失败
	                        store.config.debug("发送失败，返回码：" + r.optInt("return_code"));
	                    }
	                }
	            }
			}
		
			private void saveLastStartTime() {
				store.config.getPreferences().edit().putLong(store.config.getLastStartTimeKey(), System.currentTimeMillis()).apply();
			}
		
			private void saveLastEndTime() {
				store.config.getPreferences().edit().putLong(store.config.getLastEndTimeKey(), System.currentTimeMillis()).apply();
			}

			private void saveDailyUploadCount() {
				// Days since the epoch in UTC, the same value the constructor compares against.
				int day = (int)(System.currentTimeMillis() / 1000 / (60 * 60 * 24));
				store.config.getPreferences().edit().putString(store.config.getDailyUploadKey(), day + "|" + dailyUploadCount).commit();
			}
		
			@Override
			public void handleMessage(Message msg) {	
				// Any message arriving during the exit check cancels it, because the app is active
				// again. A type-10 message has already been dequeued when it runs, so it never
				// cancels itself.
				if (exitCheckPending && hasMessages(10)) {
					removeMessages(10);
					exitCheckPending = false;
					store.config.debug("重新活跃，移除退出检测");
				}
				if (dbAdapter == null) {
	                dbAdapter = new ZhugeDbAdapter(store.context);
	            }

				switch (msg.what) {
					case 0 :
						//缓存事件,并更新会话状态
						cacheEvent((ZGJSONObject) msg.obj);
						updateSessionState(false);
						break;
					case 1 :
						//缓存事件
						cacheEvent((ZGJSONObject) msg.obj);
						break;
					case 2 :
						ZGJSONObject obj = (ZGJSONObject) msg.obj;
						//关闭会话并缓存事件
						updateSessionState(true);
						//flush
						cacheEvent(obj);
						// Forced flush after closing the session. The queued periodic flush is
						// removed, and return skips rescheduling it.
						uploadEvents(true);
						// 移除flush队列
						if (hasMessages(9)) {
							removeMessages(9);
						}					
						store.config.debug("flush，退出会话");
						return;
					case 3 :
						cacheEvent((ZGJSONObject) msg.obj);
						saveLastEventTime();
						break;
					case 4 :
						cacheEvent((ZGJSONObject) msg.obj);
						saveLastStartTime();
						break;
					case 5 :
						cacheEvent((ZGJSONObject) msg.obj);
						saveLastEndTime();
						break;
					case 6 :
						cacheEvent((ZGJSONObject) msg.obj);
						updateSessionState(false);
						break;
					case 7 :
						ZGJSONObject event = (ZGJSONObject) msg.obj;
						cacheEvent(event);
						uploadEvents(true); // 以确保切换用户前保留上个用户的数据
						updateUserId(event);					
						break;
					case 8:
						cacheEvent((ZGJSONObject)msg.obj);
						uploadEvents(true);
						break;
					// Periodic flush: it refreshes the session, then uploads when at least 5
					// events wait and the app is in front. Otherwise it starts the 30-second exit
					// check and stops rescheduling.
					case 9 :
						updateSessionState(false);
						if (isAppForeground()) {
							uploadEvents(false);
						} else {
							exitCheckPending = true;
							store.config.debug("不在活跃状态，发送退出检测，30秒后进行退出检测");
							sendEmptyMessageDelayed(10, 30 * 1000);
							return;
						}
						break;
					// If the app is back in front, control falls through to default and the
					// periodic flush is rescheduled.
					case 10 :
						exitCheckPending = false;
						if (isAppForeground()) {
							store.config.debug("退出检测不成立");
						} else {
							// 退出flush 后，移除队列中其他flush
							if (hasMessages(9)) {
								removeMessages(9);
							}
							ZGJSONObject exitObj;
							int eventNum = store.getSessionEventCount();
								// The closing event is built from the count saved in preferences
								// before the session is reset.
								exitObj = store.config.buildSessionEvent(0, eventNum);
							updateSessionState(true);
							cacheEvent(exitObj);
							uploadEvents(true);
							store.config.debug("退出检测成立，退出会话");
							return;
						}
					default :
						break;
				}
				// delay msg 延迟消息队列，定时检测消息的触发
				if (!exitCheckPending) {
					if(!hasMessages(9)) {
						sendEmptyMessageDelayed(9, flushInterval);
					}
				}
			}
	}
}
