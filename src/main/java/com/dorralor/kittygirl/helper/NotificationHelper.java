/*
 * Posts a status-bar notification with a title, text, ticker and a large icon downsampled toward
 * 160x160. It attaches a broadcast to NotifyDeleteReceiver, carrying the title and text, that
 * fires when the user dismisses the notification. The caller supplies the tap intent and the id.
 */
package com.dorralor.kittygirl.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.broadcast.NotifyDeleteReceiver;

/**
 * Notification通知栏相关操作
 */
public class NotificationHelper {
	public static void showNotification(Context mContext, int notifyId, PendingIntent pendingIntent, String title,
			String subtext, String ticker, String imgPath) {

		Intent intent = new Intent(mContext, NotifyDeleteReceiver.class);
		intent.setAction("xxxxxx");
		intent.putExtra("title", title);
		intent.putExtra("content", subtext);
		// Using notifyId as the request code gives each notification its own delete PendingIntent;
		// FLAG_UPDATE_CURRENT refreshes its extras when an id is reused.
		PendingIntent deleteIntent = PendingIntent.getBroadcast(mContext, notifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				mContext)
						// 设置小图标
						.setSmallIcon(R.drawable.logo).setAutoCancel(true)
						.setDefaults(NotificationCompat.DEFAULT_ALL)
						// 设置通知标题
						.setContentTitle(title)
						// 设置通知内容
						.setContentText(subtext).setDeleteIntent(deleteIntent)
						.setTicker(ticker)
						.setContentIntent(pendingIntent);

		// A non-null imgPath is decoded from the file system; otherwise the app icon resource is
		// used.
		if (imgPath != null) {// 本地路径
			builder.setLargeIcon(BitmapUtils.decodeFileScaled(imgPath, 160, 160));
		} else {
			// 使用默认logo
			builder.setLargeIcon(BitmapUtils.decodeResourceScaled(R.mipmap.icon, 160, 160));
		}

		// 获取通知管理器对象
		NotificationManager notifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// Posting again with the same notifyId replaces the earlier notification.
		notifyMgr.notify(notifyId, builder.build());

	}

}
