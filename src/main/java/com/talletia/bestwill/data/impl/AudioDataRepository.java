/*
 * Implements the loader with a blocking read of the whole stream into memory, followed by one
 * callback in either case.
 */
package com.talletia.bestwill.data.impl;

import com.talletia.bestwill.data.AudioDataSource;
import com.talletia.bestwill.data.ResultCallback2;
import com.talletia.bestwill.data.bean.XMPPAudioContent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a voice message (on the calling thread, which is the XMPP stanza thread or a
 * receiver's) and hands back its bytes with its URL. The duration is not in the file's name or
 * headers, so it stays 0 until the player reads it.
 */
public class AudioDataRepository implements AudioDataSource {

    @Override
    public void loadAudio(String url, ResultCallback2<XMPPAudioContent> callback) {
        // try-with-resources closes the stream on success and on error. Any failure, from a
        // malformed URL to a dropped connection, ends in onResult with the exception and null
        // content.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            XMPPAudioContent content = new XMPPAudioContent();
            content.setUrl(url);
            content.setData(out.toByteArray());
            content.setDuration(0);
            callback.onResult(null, content);
        } catch (Exception e) {
            callback.onResult(e, null);
        }
    }
}
