/*
 * Checks the asset-pack service client's listeners against a local testing service rooted in the
 * app's files directory. Each test puts a TaskSource in the client's connection through held,
 * hands it to a listener and fires one callback. It then checks the task's result and that the
 * listener took the task out of the connection again.
 */
package assetpack;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import packs.PackStateMapper;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class AssetPackListenersTest {
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
    private final AssetPackServiceClient client = new AssetPackServiceClient(new LocalTestingService(dir));

    /**
     * The task has to be in connection.tasks first, because the tests assert that each listener
     * removes it.
     */
    private TaskSource held() {
        TaskSource task = new TaskSource();
        client.connection.tasks.add(task);
        return task;
    }

    @Test
    public void apkFileFilterMatchesPrefixDashApk() {
        ApkFileFilter filter = new ApkFileFilter("base");
        assertTrue(filter.accept(dir, "base-x.apk"));
        // Rejected because no dash follows the prefix; the next line fails on the extension
        // instead.
        assertFalse(filter.accept(dir, "baseline.apk"));
        assertFalse(filter.accept(dir, "base-x.zip"));
    }

    @Test
    public void chunkFileListenerResolvesOnlyInMode1() throws Exception {
        File chunk = new File(dir, "chunk");
        chunk.createNewFile();
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(chunk, ParcelFileDescriptor.MODE_READ_ONLY);
        Bundle bundle = new Bundle();
        bundle.putParcelable("chunk_file_descriptor", fd);
        TaskSource task = held();
        new ChunkFileListener(client, task, 1).onTransfer(bundle, new Bundle());
        assertSame(fd, task.getResult());
        TaskSource empty = held();
        // A bundle without the descriptor still completes the task, with a null result.
        new ChunkFileListener(client, empty, 1).onTransfer(new Bundle(), new Bundle());
        assertTrue(empty.isComplete());
        assertNull(empty.getResult());
        TaskSource other = held();
        // Mode 0 leaves the task unfinished, yet the check below shows it was removed from the
        // connection like the others.
        new ChunkFileListener(client, other, 0).onTransfer(bundle, new Bundle());
        assertFalse(other.isComplete());
        assertTrue(client.connection.tasks.isEmpty());
    }

    @Test
    public void packStatesListenerResolvesWithStatesFromBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pack_names", new ArrayList<>(Arrays.asList("maps")));
        bundle.putLong("total_bytes_to_download", 50);
        bundle.putInt("status:maps", 2);
        bundle.putLong("total_bytes_to_download:maps", 50);
        TaskSource task = held();
        new PackStatesListener(client, task, new PackStorage(), new PackStateTracker(), new PackStateMapper())
                .onCompleted(bundle, new Bundle());
        PackStates states = (PackStates) task.getResult();
        // The pack-level total and the per-pack fields come from separate bundle keys.
        assertEquals(50, states.totalBytes);
        assertEquals(2, states.states.get("maps").status);
        assertEquals(50, states.states.get("maps").totalBytes);
        assertTrue(client.connection.tasks.isEmpty());
    }

    @Test
    public void retryingModuleListenerRetriesWithOneFewerUntilNoneLeft() throws Exception {
        Bundle error = new Bundle();
        error.putInt("error_code", -6);
        new RetryingModuleListener(client, held(), 7, "base", 2).onError(error);
        // No APK for "base": the first error and two failed retries, each releasing its task.
        assertEquals(3, ShadowLog.getLogsForTag("AssetPackServiceClient").size());
        assertTrue(client.connection.tasks.isEmpty());
        // Without an APK the failed attempts store no status for the module.
        assertFalse(client.service.states.containsKey("status:base"));

        new File(dir, "base-master.apk").createNewFile();
        new RetryingModuleListener(client, held(), 8, "base", 2).onError(error);
        // Once base-master.apk exists only one more line is logged, and the service stores status
        // 4 under the listener's session id 8.
        assertEquals(4, ShadowLog.getLogsForTag("AssetPackServiceClient").size());
        assertEquals(4, client.service.states.getInt("status:base"));
        assertEquals(8, client.service.states.getInt("session_id:base"));
        assertTrue(client.connection.tasks.isEmpty());
    }
}
