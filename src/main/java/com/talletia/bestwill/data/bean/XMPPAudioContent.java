/*
 * Carries a voice message as a URL or as raw bytes plus a duration. When bytes are present,
 * getPlayPath writes them once to a file in the app cache directory and keeps its path in
 * tempPath, so later calls reuse that file; without bytes the URL is returned.
 */
package com.talletia.bestwill.data.bean;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.util.ActivityLauncher;
import util.LogUtils;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public class XMPPAudioContent implements Serializable {

	private String url;
	private byte[] data;
	private int duration;
	private String tempPath;

	public String getPlayPath() {
		return createPlayerPath();
	}

	public String createPlayerPath() {
		String path = url;
		if (data != null) {
			if (!LogUtils.isEmpty(tempPath)) {
				path = tempPath;
			} else {
				// write the audio bytes to a temporary cache file so it can be played
				String cacheDir = BestWillApplication.getInstance().getCacheDir().getAbsolutePath();
				// A random UUID name keeps each message's file separate within the shared cache
				// directory.
				String randomName = UUID.randomUUID().toString();
				File radioTempFile = ActivityLauncher.saveToFile(data, cacheDir, randomName);
				// When saveToFile returns null, path keeps the url value and tempPath stays unset,
				// so the next call attempts the write again.
				if (radioTempFile != null) {
					// deleteOnExit removes the file when the JVM exits normally, so cached audio
					// does not outlive the process.
					radioTempFile.deleteOnExit();
					tempPath = radioTempFile.getAbsolutePath();
					path = tempPath;
				}
			}
		}
		return path;
	}

	public byte[] getData() {
		return data;
	}

	public int getDuration() {
		return duration;
	}

	public String getUrl() {
		return ErrorLogger.checkString(url);
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setUrl(String imgUrl) {
		this.url = imgUrl;
	}

}
