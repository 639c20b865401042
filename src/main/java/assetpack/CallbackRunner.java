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

/**
 * Runs one of several deferred callbacks chosen by mode, using target, code and argument as that
 * callback needs.
 */
public final class CallbackRunner implements Runnable {

    // Selects which callback run() performs.
    public final int mode;
    public final Object target;
    public final int code;
    public final Object argument;

    /**
     * Takes the same fields as the other general constructor but in a different parameter order;
     * check the order at each call.
     */
    public CallbackRunner(Object argument,int code, Object target,int mode) {
        this.mode = mode;
        this.argument = argument;
        this.code = code;
        this.target = target;
    }

    /**
     * Mode 0 form: code holds the session id and argument the module name.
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
        Object autoCloseable = this.argument;
        int id = this.code;
        Object data = this.target;
        // Modes: 0 module status update, 1 intent dispatch, 2 notification post, 3 intent sender
        // failure result, 4 camera state callbacks, above 4 camera device error.
        switch (mode) {
            case 0:
                String str = (String) autoCloseable;
                LocalTestingService service = (LocalTestingService) data;
                try {
                    // A LocalTestingException is logged rather than rethrown, so this runnable
                    // never fails on it.
                    service.updateStatus(str, id, 4);
                    return;
                } catch (LocalTestingException e) {
                    Object[] args = {e};
                    LocalTestingService.logger.error("notifyModuleCompleted failed", args);
                    return;
                }
            case 1:
                Intent intent = (Intent) autoCloseable;
                ((IntentDispatcher) data).add(intent,this.code);
                return;
            case 2:
                SystemForegroundService systemForegroundService = (SystemForegroundService) autoCloseable;
                NotificationManager notificationManager=systemForegroundService.mNotificationManager;
                // Code is the notification id, so posting again with the same id replaces the
                // earlier notification.
                notificationManager.notify(id, (Notification) data);
                return;
            case 3:
                // The send failure travels as an extra, and the result is delivered with code as
                // request id and result code 0.
                Intent intent2 = new Intent().
                        setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent2.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) data);
                ((androidx.activity.a_2) autoCloseable).a(id, 0, intent2);
                return;
            case 4:
                // Code selects the callback: 0 to 2 are device disconnected, opened and closed; 3
                // to 6 are session configured, configure failed, ready and active; any other value
                // is session closed.
                switch (id) {
                    case 0: {
                        ((CameraDevice.StateCallback) data).onDisconnected((CameraDevice) autoCloseable);
                        return;
                    }
                    case 1: {
                        ((CameraDevice.StateCallback) data).onOpened((CameraDevice) autoCloseable);
                        return;
                    }
                    case 2: {
                        ((CameraDevice.StateCallback) data).onClosed((CameraDevice) autoCloseable);
                        return;
                    }
                    case 3: {
                        ((CameraCaptureSession.StateCallback) data).onConfigured((CameraCaptureSession) autoCloseable);
                        return;
                    }
                    case 4: {
                        ((CameraCaptureSession.StateCallback) data).onConfigureFailed((CameraCaptureSession) autoCloseable);
                        return;
                    }
                    case 5: {
                        ((CameraCaptureSession.StateCallback) data).onReady((CameraCaptureSession) autoCloseable);
                        return;
                    }
                    case 6: {
                        ((CameraCaptureSession.StateCallback) data).onActive((CameraCaptureSession) autoCloseable);
                        return;
                    }
                    default: {
                        ((CameraCaptureSession.StateCallback) data).onClosed((CameraCaptureSession) autoCloseable);
                        return;
                    }
                }
            // Code doubles as the error value passed to onError.
            default: {
                ((CameraDevice.StateCallback) data).onError((CameraDevice) autoCloseable, this.code);
                return;
            }
        }
    }
}
