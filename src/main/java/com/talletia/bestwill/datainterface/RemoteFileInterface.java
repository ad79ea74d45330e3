package com.talletia.bestwill.datainterface;

import com.talletia.bestwill.data.ResultCallback;
import util.LogUtils;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteFileInterface {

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
            int bytesize = filesize;
            int offset = 0;
            InputStream is = null;
            try {
                is = conn.getInputStream();
                ret = new byte[filesize];
                int readsize = -1;
                int progress = 0;
                do {
                    readsize = is.read(ret, offset, bytesize);
                    if (readsize > 0) {
                        offset += readsize;
                        bytesize -= readsize;
                        if (callback != null) {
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
                if (callback != null) {
                    callback.onProgress(100);
                }
            } catch (Exception e) {
                throw e;
            } finally {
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
