/*
 * Wraps one deferred callback as a Runnable, so it can be posted to an executor or handler and run
 * later. The mode field picks the callback, and the meaning of target, code and argument depends
 * on that mode. Mode 0 reports a module as complete, 1 adds an intent to a dispatcher, 2 posts a
 * notification, 3 delivers an intent-sender failure, and 4 calls camera state callbacks. Any other
 * mode reports a camera device error. If the object types do not match the mode, run() throws
 * ClassCastException.
 */
package assetpack;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.play.core.common.LocalTestingException;

import alarm.IntentDispatcher;

public final class CallbackRunner implements Runnable {

    // Selects which callback run() performs.
    public final int mode;
    public final Object target;
    public final int code;
    public final Object argument;

    /**
     * The two general constructors set the same fields and differ only in parameter order.
     */
    public CallbackRunner(Object argument,int code, Object target,int mode) {
        this.mode = mode;
        this.argument = argument;
        this.code = code;
        this.target = target;
    }

    /**
     * Fixes mode 0: code holds the session id and argument holds the module name.
     */
    public CallbackRunner(LocalTestingService service, int sessionId, String moduleName) {
        this.mode = 0;
        this.target = service;
        this.code = sessionId;
        this.argument = moduleName;
    }

    public CallbackRunner(Object target, Object argument, int code, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String moduleName = (String) argument;
                LocalTestingService service = (LocalTestingService) target;
                try {
                    // Passes the fixed status value 4 for this module and session.
                    service.updateStatus(moduleName, code, 4);
                    return;
                } catch (LocalTestingException e) {
                    Object[] args = {e};
                    LocalTestingService.logger.error("notifyModuleCompleted failed", args);
                    return;
                }
            case 1:
                Intent intent = (Intent) argument;
                ((IntentDispatcher) target).add(intent,this.code);
                return;
            case 2:
                SystemForegroundService systemForegroundService = (SystemForegroundService) argument;
                NotificationManager notificationManager=systemForegroundService.mNotificationManager;
                // Here code serves as the notification id, so posting again with the same code
                // replaces the earlier notification.
                notificationManager.notify(code, (Notification) target);
                return;
            case 3:
                // Builds a result intent that carries the SendIntentException under the extra key.
                // It then hands code, result value 0 and this intent to the argument object.
                Intent intent2 = new Intent().
                        setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent2.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) target);
                ((androidx.activity.a_2) argument).a(code, 0, intent2);
                return;
            case 4:
                // In mode 4, code picks the callback. Codes 0 to 2 go to
                // CameraDevice.StateCallback and 3 to 6 go to CameraCaptureSession.StateCallback.
                switch (code) {
                    case 0: {
                        ((CameraDevice.StateCallback) target).onDisconnected((CameraDevice) argument);
                        return;
                    }
                    case 1: {
                        ((CameraDevice.StateCallback) target).onOpened((CameraDevice) argument);
                        return;
                    }
                    case 2: {
                        ((CameraDevice.StateCallback) target).onClosed((CameraDevice) argument);
                        return;
                    }
                    case 3: {
                        ((CameraCaptureSession.StateCallback) target).onConfigured((CameraCaptureSession) argument);
                        return;
                    }
                    case 4: {
                        ((CameraCaptureSession.StateCallback) target).onConfigureFailed((CameraCaptureSession) argument);
                        return;
                    }
                    case 5: {
                        ((CameraCaptureSession.StateCallback) target).onReady((CameraCaptureSession) argument);
                        return;
                    }
                    case 6: {
                        ((CameraCaptureSession.StateCallback) target).onActive((CameraCaptureSession) argument);
                        return;
                    }
                    // Any code outside 0 to 6 ends up here; for example, code 9 calls the session
                    // onClosed.
                    default: {
                        ((CameraCaptureSession.StateCallback) target).onClosed((CameraCaptureSession) argument);
                        return;
                    }
                }
            default: {
                ((CameraDevice.StateCallback) target).onError((CameraDevice) argument, this.code);
                return;
            }
        }
    }
}
