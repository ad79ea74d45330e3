// Stand-in for OpenInstall's install/wake-up data (com.fm.openinstall.model.AppData): a channel
// code and the JSON data string passed with the install link.
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        return channel.isEmpty() && data.isEmpty();
    }
}
