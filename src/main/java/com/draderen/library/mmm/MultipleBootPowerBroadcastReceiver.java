package com.draderen.library.mmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;

/**
 * Broadcast receiver intermediario destinado a la configuración de arranques múltiples en la aplicación.
 *
 * Reenvía los eventos de boot del dispositivo y de conecte/desconecte a la corriente eléctrica a los demás
 * BroadcastReceivers del mismo paquete que estén registrados para esos eventos. Para ello, la aplicación deberá
 * registrar el receiver MultipleBootPowerBroadcastReceiver con un intent-filter como el que sigue:
 *
 * <receiver android:name="com.draderen.library.mmm.MultipleBootPowerBroadcastReceiver" android:enabled="true">
 *     <intent-filter>
 *         <action android:name="android.intent.action.BOOT_COMPLETED"/>
 *         <action android:name="android.intent.action.ACTION_POWER_CONNECTED"/>
 *         <action android:name="android.intent.action.ACTION_POWER_DISCONNECTED"/>
 *     </intent-filter>
 * </receiver>
 *
 * Por cada evento recibido, ésta clase llama al método onReceive de cada receiver del paquete registrado para dicha
 * acción, pasándole la intent recibida.
 *
 */
public class MultipleBootPowerBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Each call forwards the received intent to every other receiver in this app that declares the
	 * same action.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// Boot
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent("android.intent.action.BOOT_COMPLETED"), 0);
		for (ResolveInfo ri : receivers) {
			String action = intent.getAction();

			// Only receivers from this app's package are called, and this class is skipped so that
			// forwarding does not recurse into itself.
			if (ri.activityInfo.packageName.equals(context.getPackageName()) && Intent.ACTION_BOOT_COMPLETED.equals(action) && !this.getClass().getName().equals(ri.activityInfo.name)){
				try {
					// The receiver is created by reflection, which needs a public no-argument
					// constructor. It is called directly on this thread with the same context and
					// intent.
					BroadcastReceiver receiver = (BroadcastReceiver)Class.forName(ri.activityInfo.name).newInstance();
					// Any Throwable, including a missing class, a failed cast or an error inside
					// the receiver, is swallowed so that one receiver cannot stop the others.
					receiver.onReceive(context, intent);
				} catch (Throwable e) {
				}
			}

		}

		// Power Connected
		receivers = context.getPackageManager().queryBroadcastReceivers(new Intent("android.intent.action.ACTION_POWER_CONNECTED"), 0);
		for (ResolveInfo ri : receivers) {
			String action = intent.getAction();

			if (ri.activityInfo.packageName.equals(context.getPackageName()) && Intent.ACTION_POWER_CONNECTED.equals(action) && !this.getClass().getName().equals(ri.activityInfo.name)){
				try {
					BroadcastReceiver receiver = (BroadcastReceiver)Class.forName(ri.activityInfo.name).newInstance();
					receiver.onReceive(context, intent);
				} catch (Throwable e) {
				}
			}

		}

		// Power Disconnected
		receivers = context.getPackageManager().queryBroadcastReceivers(new Intent("android.intent.action.ACTION_POWER_DISCONNECTED"), 0);
		for (ResolveInfo ri : receivers) {
			String action = intent.getAction();

			if (ri.activityInfo.packageName.equals(context.getPackageName()) && Intent.ACTION_POWER_DISCONNECTED.equals(action) && !this.getClass().getName().equals(ri.activityInfo.name)){
				try {
					BroadcastReceiver receiver = (BroadcastReceiver)Class.forName(ri.activityInfo.name).newInstance();
					receiver.onReceive(context, intent);
				} catch (Throwable e) {
				}
			}

		}
		
	}
}
