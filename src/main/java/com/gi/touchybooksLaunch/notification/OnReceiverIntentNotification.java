package com.gi.touchybooksLaunch.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gi.libraryutility.log.LogUtils;

public class OnReceiverIntentNotification extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		LogUtils.log(getClass().getSimpleName(), "iniciamos el servicio de notificacion en la actividad");							
		// Starts the service by action string within this app's package, so an intent filter for
		// "serviceNotificationTouchyBooks" must resolve to the service.
		context.startService(new Intent("serviceNotificationTouchyBooks").setPackage(context.getPackageName()));
	}
}
