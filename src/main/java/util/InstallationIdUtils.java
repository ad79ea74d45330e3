/*
 * Gives the app a stable random ID per installation. The first call writes a UUID to a file in the
 * app's files directory, and later calls read it back. The result is cached in a static field for
 * the rest of the process.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationIdUtils {
    public static String installationId;

    /**
     * Synchronized so that concurrent first calls create and read the file only once; a non-null
     * cached value skips file access entirely.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    public static String readInstallationFile(File installation) {
        String str = "";
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(installation, "r");
            byte[] bytes = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bytes);
            randomAccessFile.close();
            // The bytes are decoded with the platform default charset. On an IOException the
            // method logs and returns an empty string, which then becomes the cached value.
            str = new String(bytes);
        } catch (IOException e) {
            LogUtils.logError("IOException");
            LogUtils.logError(e.getMessage());
        }
        return str;
    }

    public static void writeInstallationFile(File installation) {
        try {
            FileOutputStream out = new FileOutputStream(installation);
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
        } catch (IOException e) {
            LogUtils.logError("IOException");
            LogUtils.logError(e.getMessage());
        }
    }
}
