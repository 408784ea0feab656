package com.elravex.pedo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elravex.pedo.service.StepService;
import com.elravex.pedo.utils.TLog;

/**
 * Service를 재시작 해주는 Receiver
 *
 */
public class PedoServiceReceiver extends BroadcastReceiver {

	public static final String PAS_RESART_ACTION ="com.elravex.pedo.stepservice.restart";

	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		TLog.d("onReceive():"+action);

		// Boot completion and screen unlock both start StepService, and the restart action below
		// does the same, so any of them brings the service back.
		if (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals(Intent.ACTION_USER_PRESENT) ) {
			// boot & start
			Intent i = new Intent(context, StepService.class);
			context.startService(i);
		} else if ( action.equals(PAS_RESART_ACTION) ) {
			// User Kill
			// 서비스가 죽는 시간을 주지 않기 위해 즉시 재시작 하도록 한다.
			Intent i = new Intent(context, StepService.class);
			context.startService(i);
		}
	}
}
