// Stand-in for the SMSSDK result callback (cn.smssdk.EventHandler).
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) { }
}
