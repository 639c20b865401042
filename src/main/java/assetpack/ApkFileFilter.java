/*
 * Accepts only file names that begin with the prefix plus a hyphen and end in ".apk"; with prefix
 * "base", "base-en.apk" passes and "base.apk" does not.
 */
package assetpack;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFileFilter implements FilenameFilter {
    public final String prefix;

    public ApkFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir,String name) {
        String apkPrefix = prefix + "-";
        return name.startsWith(apkPrefix) && name.endsWith(".apk");
    }
}
