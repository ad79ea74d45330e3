/*
 * Declares the voice-message loader; the result or the error comes back through one
 * ResultCallback2.
 */
package com.talletia.bestwill.data;

import com.talletia.bestwill.data.bean.XMPPAudioContent;

/**
 * Fetches the voice message at a URL for playing.
 */
public interface AudioDataSource {
    void loadAudio(String url, ResultCallback2<XMPPAudioContent> callback);
}
