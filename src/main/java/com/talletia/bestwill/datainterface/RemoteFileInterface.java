/*
 * Downloads a remote file completely into a byte array over HttpURLConnection, optionally
 * reporting percent progress to a ResultCallback. When the server states a content length, the
 * buffer is allocated exactly once. Otherwise an 8192-byte buffer doubles as it fills and is
 * trimmed at the end. An address that LogUtils.isEmpty treats as empty returns null without any
 * network access.
 */
package com.talletia.bestwill.datainterface;

import com.talletia.bestwill.data.ResultCallback;
import util.LogUtils;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class RemoteFileInterface {

    /**
     * Same download without progress reporting.
     */
    public static byte[] getFileData(String remoteUrl) throws Exception {
        return getFileData(remoteUrl, null);
    }

    public static byte[] getFileData(String remoteUrl, ResultCallback callback) throws Exception {
        byte[] ret = null;
        if (!LogUtils.isEmpty(remoteUrl)) {
            URL url = new URL(remoteUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int filesize = conn.getContentLength();
            // getContentLength returns -1 when the length is unknown, which selects the growable
            // 8192-byte starting buffer.
            int bytesize = filesize >= 0 ? filesize : 8192;
            int offset = 0;
            InputStream is = null;
            try {
                is = conn.getInputStream();
                ret = new byte[bytesize];
                int readsize = -1;
                int progress = 0;
                do {
                    // The buffer grows only when the length is unknown and the buffer is full.
                    // Example: a 10000-byte body of unknown length fills 8192 bytes, the buffer
                    // doubles to 16384 with 8192 free, the next read adds 1808, and the
                    // end-of-stream read leaves offset at 10000.
                    if (bytesize == 0 && filesize < 0) {
                        ret = Arrays.copyOf(ret, ret.length * 2);
                        bytesize = ret.length - offset;
                    }
                    // With a known length the buffer is full once bytesize reaches 0. A read of
                    // length 0 then returns 0, which ends the loop through the else branch; a
                    // zero-length file ends the same way and returns an empty array.
                    readsize = is.read(ret, offset, bytesize);
                    if (readsize > 0) {
                        offset += readsize;
                        bytesize -= readsize;
                        if (callback != null) {
                            // Percent of the known length, for example 250 of 1000 bytes gives 25,
                            // which is at least 2 above a previous 0 and is reported.
                            int newProgress = (int) (100 * ((float) offset) / filesize);
                            // report only every 2 percent, and always at completion
                            if ((newProgress - progress >= 2) || (newProgress >= 100)) {
                                progress = newProgress;
                                callback.onProgress(progress);
                            }
                        }
                    } else {
                        break;
                    }
                } while (true);
                // A buffer of unknown length is cut to the bytes actually read. A known-length
                // download that ended early is rejected instead of being returned with trailing
                // zero bytes.
                if (filesize < 0) {
                    ret = Arrays.copyOf(ret, offset);
                } else if (offset < filesize) {
                    throw new IOException("incomplete download: " + offset + " of " + filesize + " bytes");
                }
                if (callback != null) {
                    // This is called even when the last report in the loop was already 100, so the
                    // callback can receive 100 twice.
                    callback.onProgress(100);
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // A failure to close is only logged, so it never replaces the result or an
                // exception already being thrown.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        ErrorLogger.log("download resource file", e);
                    }
                }
            }
        }
        return ret;
    }
}
