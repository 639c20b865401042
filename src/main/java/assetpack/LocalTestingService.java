package assetpack;

import android.os.Bundle;

import com.google.android.play.core.common.LocalTestingException;

import java.io.File;

import logging.Logger;

/** The asset pack service for local testing: module APKs in a folder, and each module's status. */
public final class LocalTestingService {
    public static final Logger logger = new Logger("LocalTestingService");
    public final File apkDir;
    public final Bundle states = new Bundle();

    public LocalTestingService(File apkDir) {
        this.apkDir = apkDir;
    }

    /** Records the module's status and session; a module without APKs fails. */
    public void updateStatus(String module, int sessionId, int status) throws LocalTestingException {
        // File.list gives null when apkDir can't be listed as a directory; that fails like an
        // empty folder.
        String[] apks = apkDir.list(new ApkFileFilter(module));
        if (apks == null || apks.length == 0) {
            throw new LocalTestingException("No APKs for module " + module);
        }
        // Bundle is not thread-safe, so writes are made under its lock. A module that fails keeps
        // its last recorded status.
        synchronized (states) {
            states.putInt("status:" + module, status);
            states.putInt("session_id:" + module, sessionId);
        }
    }
}
