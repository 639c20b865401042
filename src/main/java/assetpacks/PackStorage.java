package assetpacks;

import android.content.Context;

import java.io.File;

/** Packs on the device: a folder per pack under the app's files dir. */
public final class PackStorage {
    public final File root;

    public PackStorage(Context context) {
        // A fixed folder name; packs stored before a rename would no longer be found.
        this.root = new File(context.getFilesDir(), "assetpacks");
    }

    public File packDir(String name) {
        return new File(root, name);
    }

    /** Deletes a file or folder with all it holds; false when anything stays. */
    public static boolean deleteRecursively(File file) {
        // Null for plain files and for folders that cannot be listed; both fall through to the
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a folder that keeps a child fails its own delete, so
                // false still surfaces.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
