/*
 * Handles a broadcast that carries an XMPPMessage under "XMPP_MESSAGE_KEY". A system alert only
 * increments a stored new-contact counter. Any other message is marked read and saved through
 * messageStore. In both branches the message is put back into the result extras under the same
 * key. For saved messages this happens only in the save callback's onSuccess, so a save that
 * reports an error forwards nothing.
 */
package com.talletia.bestwill.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talletia.bestwill.data.AudioDataSource;
import com.talletia.bestwill.data.ChatDataStore;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.impl.AudioDataRepository;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.data.prefs.PreferenceStore;

public class MessagePersistentReceiver extends BroadcastReceiver {


    private ChatDataStore messageStore = new ChatDataStoreImpl();
    private ChatDataStore contactStore = new ChatDataStoreImpl();
    AudioDataSource preferences = new AudioDataRepository();


    /**
     * Replaces the whole result-extras Bundle, so any extras set earlier in the broadcast chain
     * are dropped.
     */
    private void forwardMessageResult(XMPPMessage message) {
        Bundle bd = new Bundle();
        bd.putSerializable("XMPP_MESSAGE_KEY", message);
        setResultExtras(bd);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // If the intent has no extras, or the message is missing, the getBody call on the next
        // line throws NullPointerException.
        final XMPPMessage xmppMessage = (XMPPMessage) intent.getExtras().getSerializable("XMPP_MESSAGE_KEY");


        if (xmppMessage.getBody().getType() == XMPPMessageType.SYSTEM_ALERT) {
            // Read-then-write of the counter: a stored 2 becomes 3.
            int newContactCount = PreferenceStore.getInt("key_new_contact_count");
            PreferenceStore.putInt("key_new_contact_count", newContactCount + 1);
            forwardMessageResult(xmppMessage);
        } else {
            // The message is flagged as read before it is saved, so the stored copy already
            // carries the read state.
            xmppMessage.setRead(true);

            messageStore.save(xmppMessage, new ResultCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Exception ex) {

                }

                @Override
                public void onSuccess(Object data) {
                    forwardMessageResult(xmppMessage);
                }
            });
        }
    }
}
