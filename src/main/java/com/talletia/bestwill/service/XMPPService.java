/*
 * Runs an Android service, both started and bound, that keeps two Smack XMPP TCP connections. One
 * logs in under a device-derived account to receive push notices and is connected in onCreate. The
 * other logs in with the stored user credentials for chat and is rebuilt by ChatConnectThread on
 * each onStartCommand or startConnecting call. Incoming chat stanzas pass through onChatMessage
 * and parseMessage and are checked against the local contact store. They then go out as ordered
 * "XMPP_MESSAGE_FILTER" broadcasts, with audio loaded first, while notify JSON bodies become
 * "filter_pushreceiver" broadcasts. Outgoing messages go through sendMessage, which routes
 * system-type messages locally, checks the connection, reuses or creates the single shared Chat
 * field and serializes the body as JSON.
 */
package com.talletia.bestwill.service;

import android.app.Activity;
import android.app.Service;

import network.ServerHost;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talletia.bestwill.chat.MessageSender;
import com.talletia.bestwill.data.AudioDataSource;
import com.talletia.bestwill.data.ChatDataStore;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.ResultCallback2;
import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.bean.WillSystemWarningType;
import com.talletia.bestwill.data.bean.XMPPAudioContent;
import com.talletia.bestwill.data.bean.XMPPAudioMessage;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageContent;
import com.talletia.bestwill.data.bean.XMPPMessageStatus;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPRewardContent;
import com.talletia.bestwill.data.bean.XMPPRewardMessage;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.bean.XMPPTextMessage;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.data.bean.XMPPWillFormMessage;
import com.talletia.bestwill.data.impl.AudioDataRepository;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.entity.NewsPushed;
import com.talletia.bestwill.datainterface.entity.OrderPushed;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.receiver.GlobalEventUnConsumeReceiver;
import com.talletia.bestwill.receiver.MessagePersistentReceiver;
import com.talletia.bestwill.receiver.MessageUnConsumeReceiver;
import com.talletia.bestwill.receiver.PushReceiver;
import com.talletia.bestwill.util.ActivityLauncher;
import util.LogUtils;
import com.talletia.bestwilldata.util.ErrorLogger;
import util.Md5Utils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.sasl.provided.SASLDigestMD5Mechanism;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.offline.OfflineMessageManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.json.JSONObject;

/**
 * 此服务中维护两个连接,一个专门用于接收新闻推送、运营推送等信息的连接,在服务创建时即建立
 * 一个专门用于发送和接收聊天消息的连接,在用户成功登录后才建立
 */
public class XMPPService extends Service implements MessageSender {


	/**
	 * Builds a connection that refuses to run without TLS; both types currently get the same port,
	 * so the type changes nothing else.
	 */
	private XMPPTCPConnection createConnection(ConnectionType type) {
		XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration
				.builder();
		// These SASL calls change static, process-wide Smack state, so every call repeats the same
		// global change and it affects both connections.
		SASLAuthentication.registerSASLMechanism(new SASLDigestMD5Mechanism());
		SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1");
		SASLAuthentication.unBlacklistSASLMechanism("DIGEST-MD5");
		
		// Login therefore announces no availability; syncOfflineMessages and
		// reconnectionSuccessful send presence explicitly.
		config.setSendPresence(false);
		config.setServiceName("im.example");
		// The server's address follows the app's one server setting (network.ServerHost): its host
		// part; unset, it is the domain itself.
		config.setHost(java.net.URI.create(ServerHost.url("http://im.example")).getHost());
		if(type==ConnectionType.NEWS){
			config.setPort(5222);
		}else if(type==ConnectionType.CHAT){
			config.setPort(5222);
		}
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

		return new XMPPTCPConnection(config.build());
	}

	/**
	 * One Jackson mapper both writes outgoing bodies and reads incoming ones, so a body format
	 * change must work in both directions.
	 */
	private ObjectMapper mapper = new ObjectMapper();
	private ChatDataStore contactStore = new ChatDataStoreImpl();
	/**
	 * Null until ChatConnectThread first runs with stored credentials; replaced whenever the
	 * credentials change.
	 */
	private AbstractXMPPConnection chatConnection;
	private AbstractXMPPConnection newsConnection;
	/**
	 * The single current conversation, reused by getChat while the recipient stays the same,
	 * cleared by disconnect and adopted by onChatMessage when empty.
	 */
	private Chat chat;

	private MessagePersistentReceiver persistentReceiver;
	private MessageUnConsumeReceiver unConsumeReceiver;

	private GlobalEventUnConsumeReceiver globalEventReceiver;
	private PushReceiver pushReceiver;

	/**
	 * Credentials of the live chat connection, compared in ChatConnectThread to skip rebuilding an
	 * already authenticated one.
	 */
	private String username;
	private String password;

	private final IBinder binder = new LocalBinder();


	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Hands in-process clients the service instance itself, so they call its public methods
	 * directly.
	 */
	public class LocalBinder extends Binder {
		public XMPPService getService() {
			return XMPPService.this;
		}
	}


	AudioDataSource audioData = new AudioDataRepository();
	/**
	 * Added to the chat connection as the last step of ChatConnectThread and removed in disconnect
	 * before closing.
	 */
	ConnectionListener connectionListener = new ConnectionListener() {

		@Override
		public void connected(final org.jivesoftware.smack.XMPPConnection connection) {

		}

		@Override
		public void authenticated(org.jivesoftware.smack.XMPPConnection connection, boolean resumed) {

		}

		@Override
		public void connectionClosed() {
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			// A stream conflict ends this session for good, for example when the same account's
			// resource logs in elsewhere, so the local account is cleared and the UI is sent to
			// login.
			if(e instanceof XMPPException.StreamErrorException){
				XMPPException.StreamErrorException ex = (XMPPException.StreamErrorException)e;
				if(ex.getStreamError().getCondition().equals(StreamError.Condition.conflict)){
					disconnect();
					DataManager.getInstance().clearAccount();
					sendBroadcast(new Intent("bestwill.login"));//跳到登陆界面
					notifyAccountChange();
				}
			}
		}

		@Override
		public void reconnectionSuccessful() {
			// Presence is not sent automatically, so without this the server would see the
			// reconnected session as unavailable; a failure is only logged.
			try {
				Presence presence = new Presence(Presence.Type.available);
				chatConnection.sendStanza(presence);
				presence.setMode(Presence.Mode.chat);
			} catch (Exception e) {
				LogUtils.log("XMPPService", "断线重连设置在线失败");
			}
		}

		@Override
		public void reconnectingIn(int after) {
			LogUtils.log("XMPPService","reconnecting after============" + after);
		}

		@Override
		public void reconnectionFailed(Exception e) {

		}
	};

	/**
	 * Receivers are registered before the news connection starts so its push broadcasts have a
	 * listener. Connecting blocks, so it runs on its own thread.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		registerReceivers();
		
		newsConnection = createConnection(ConnectionType.NEWS);
		new NewsConnectThread().start();
	}

	/**
	 * Unregisters all four receivers from registerReceivers; only the chat connection is
	 * disconnected here.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver(persistentReceiver);
		unregisterReceiver(unConsumeReceiver);
		
		unregisterReceiver(pushReceiver);
		unregisterReceiver(globalEventReceiver);
		if(chatConnection!=null){
			chatConnection.disconnect();
		}
		super.onDestroy();
	}

	/**
	 * Each start spawns a connect attempt; START_STICKY lets the system recreate the service, and
	 * the intent is not read.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startConnecting();
		return START_STICKY;
	}

	/**
	 * Safe to call repeatedly: the thread returns early when credentials are missing or already
	 * authenticated with the same ones.
	 */
	public void startConnecting() {
		new ChatConnectThread().start();

	}

	/**
	 * Builds a local message from `from` to the current user, stores it as read and SENT, and
	 * dispatches it; nothing reaches the server.
	 */
	public void sendSystemMessage(String from, String content) {
		XMPPMessage message = new XMPPMessage();
		message.setCreateTime(System.currentTimeMillis());
		message.setFromUser(from);
		message.setToUser(DataManager.getInstance().getUsername());
		message.setBody(new XMPPTextMessage(content, XMPPMessageType.SYSTEM));
		message.setRead(true);
		message.setStatus(XMPPMessageStatus.SENT);
		contactStore.saveMessage(message, new EmptyCallback());
		dispatch(message);
	}
	/**
	 * The listener goes first so this close does not reach connectionListener. Presence errors are
	 * ignored because the link may already be down. Clearing chat makes getChat build a new one on
	 * the next connection.
	 */
	public void disconnect() {
		if(chatConnection!=null){
			chatConnection.removeConnectionListener(connectionListener);
			try {
				Presence presence = new Presence(Presence.Type.unavailable);
				chatConnection.sendStanza(presence);
				presence.setMode(Presence.Mode.chat);
			} catch (Exception e) {
			}
			chatConnection.disconnect();
		}
		chat = null;
	}

	/**
	 * Stores the contact, shows a notification for a session with no latest message, then inserts
	 * the matching system message and posts a friend-update event.
	 */
	public void onFriendAdded(XMPPContactUser contact) {
		contactStore.saveContact(contact, new EmptyCallback());

		String content = "您已添加" + contact.getNickname() + ",现在可以开始聊天了";
		XMPPSession session = new XMPPSession();
		session.setContactUser(contact);
		session.setLatestMessage(null);
		MessageUnConsumeReceiver.showChatNotification(contact.getNickname(), content, session);

		notifyFriendAdded(contact.getUsername(), contact.getNickname());
		notifyFriendUpdate(contact.getUsername());
	}

	/**
	 * Returns true when the contact is not in state "accepted", after inserting a role-specific
	 * warning as a system message from that contact; sendMessage then reports an error instead of
	 * sending.
	 */
	private boolean notifyPendingFriend(XMPPContactUser contact) {
		if (contact == null || !"accepted".equals(contact.getState())) {

			PersonDataInterface.isTeacherOrExpert();
			String role = PersonDataInterface.getRole();
			String content = ActivityLauncher.getWarningMessage(WillSystemWarningType.DEFAULT, role, contact.getNickname());
			
			sendSystemMessage(contact.getUsername(), content);
			return true;
		}
		return false;
	}

	/**
	 * RADIO bodies are broadcast from the audio load callback, so they go out later than text
	 * dispatched at the same moment.
	 */
	protected void dispatch(XMPPMessage message) {
		if(message.getBody().getType()==XMPPMessageType.RADIO){
			loadAudioMessage(message);
		}else{
			broadcastMessage(message);
		}
	}

	/**
	 * The body content is the URL string that parseMessage produced. On a load error a placeholder
	 * with duration 0, no data and the same URL still lets the message be delivered.
	 */
	private void loadAudioMessage(final XMPPMessage message) {
		final String url = (String) message.getBody().getContent();
		final long startTime = System.currentTimeMillis();
		audioData.loadAudio(url, new ResultCallback2<XMPPAudioContent>() {

			@Override
			public void onResult(Exception e, XMPPAudioContent audioContent) {
				if (e != null) {//加载失败
					audioContent = new XMPPAudioContent();
					audioContent.setDuration(0);
					audioContent.setUrl(url);
					audioContent.setData(null);
				}
				message.setBody(new XMPPAudioMessage(audioContent));
				LogUtils.log("duration", "delay:" + (System.currentTimeMillis() - startTime));
				broadcastMessage(message);
			}

		});
	}

	/**
	 * Checks run in this order: null input, local routing of system messages, connection state,
	 * chat lookup and contact lookup. A null chat returns without calling the callback; every
	 * other refusal calls onError.
	 */
	@Override
	public void sendMessage(final XMPPMessage xmppMessage,
			final ResultCallback callback) {
		if (xmppMessage == null) {
			return;
		}
		if(dispatchMessage(xmppMessage)){
			return;
		}
		if (checkConnection(callback)) {
			return;
		}
		chat = getChat(xmppMessage.getToUser());
		if (chat == null) {
			return;
		}
		// The actual send happens inside this callback, so it runs on whatever thread the contact
		// store calls back on.
		contactStore.findContact(xmppMessage.getToUser(), new ResultCallback2<XMPPContactUser>() {

			@Override
			public void onResult(Exception e, XMPPContactUser contactUser) {
				if (e == null && contactUser != null) {
					if (notifyPendingFriend(contactUser)) {
						callback.onError(new Exception());
					} else {
						sendMessageToServer(xmppMessage, callback);
					}
				} else {
					callback.onError(new Exception());
				}
			}

		});
	}

	//to server msg mechanism
	private void sendMessageToServer(XMPPMessage xmppMessage,
			ResultCallback callback) {
		try {
			
			org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message();
			String body = serializeContent(xmppMessage.getBody());
			message.setBody(body);
			// Adds a delivery receipt request (XEP-0184), so a receiving client in auto-receipt
			// mode answers with a receipt.
			DeliveryReceiptRequest.addTo(message);
			chat.sendMessage(message);
			callback.onSuccess(null);

		} catch (Exception e) {
			LogUtils.log("xmpp", ErrorLogger.getStackTrace(e));
			callback.onError(e);
		}
	}

	@Override
	public void subscribeFriend(String userId,final ResultCallback<Boolean> callback) {
		try {
			Presence subscription = new Presence(
					Presence.Type.subscribe);
			subscription.setTo(userId + "@im.example/Smack");
			chatConnection.sendStanza(subscription);
			callback.onSuccess(true);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	/**
	 * Removes the roster entry, then sends unsubscribe; a failure in either reports onError and
	 * stops, leaving the local contact in place. The callback reports success before the local
	 * contact is removed and the update event is posted.
	 */
	public void removeFriend(String userId,ResultCallback<Boolean> callback) {
		try {
			Roster roster = Roster.getInstanceFor(chatConnection);
			RosterEntry entry = roster.getEntry(userId + "@im.example/Smack");
			roster.removeEntry(entry);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
			return;
		}
		try {
			Presence presence = new Presence(Presence.Type.unsubscribe);
			presence.setTo(userId + "@im.example/Smack");
			chatConnection.sendStanza(presence);
			callback.onSuccess(true);
		} catch (Exception e) {
			LogUtils.log("xmpp", ErrorLogger.getStackTrace(e));
			callback.onError(e);
			return;
		}
		contactStore.removeContact(ErrorLogger.combine(userId,userId), new EmptyCallback());
		notifyFriendUpdate(userId);
	}

	public void clearContacts() {
		contactStore.clear();
	}

	/**
	 * Stores the contact, replays its request greeting as a chat message, then adds the system
	 * notice and posts an update event.
	 */
	public void onFriendAccepted(XMPPContactUser contact) {
		contactStore.saveContact(contact, new EmptyCallback());
		sendRequestMessage(contact);
		notifyFriendAdded(contact.getUsername(), contact.getNickname());
		notifyFriendUpdate(contact.getUsername());
	}
	
	/**
	 * Dated 10 seconds back so it sorts before messages created now. A null, empty or
	 * whitespace-only greeting, such as "  ", yields no message.
	 */
	public void sendRequestMessage(XMPPContactUser contact){
		XMPPMessage message = new XMPPMessage();
		message.setCreateTime(System.currentTimeMillis()-10000);
		message.setFromUser(contact.getUsername());
		message.setToUser(DataManager.getInstance().getUsername());
		if(contact.getMessage()!=null&&!"".equals(contact.getMessage().trim())){
			message.setBody(new XMPPTextMessage(contact.getMessage(),XMPPMessageType.TEXT));
			message.setRead(true);
			message.setStatus(XMPPMessageStatus.SENT);
			contactStore.saveMessage(message, new EmptyCallback());
			dispatch(message);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////工具方法/////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////
	private boolean checkConnection(ResultCallback callback) {
		String message = null;
		if(chatConnection==null){
			message = "数据异常，请重新登录";
		}else if (!chatConnection.isConnected()) {
			message = "当前网络不可用";
		} 
		
		if (message!=null) {
			Toast.makeText(XMPPService.this, message, Toast.LENGTH_SHORT).show();
			callback.onError(new Exception(message));
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the caller must stop: messages with no body are dropped silently, and
	 * system-style messages are delivered locally only.
	 */
	private boolean dispatchMessage(XMPPMessage message) {
		if(message==null||message.getBody()==null){
			return true;
		}
		if(isSystemMessage(message)){
			dispatch(message);
			return true;
		}
		return false;
	}

	/**
	 * A self-addressed message counts as system whatever its type. For example, from "u1" to "u1"
	 * with a TEXT body returns true; otherwise only SYSTEM, CUSTOM and SYSTEM_ALERT count.
	 */
	private boolean isSystemMessage(XMPPMessage message) {
		if(message==null||message.getBody()==null){
			return false;
		}else if(message.getFromUser()!=null&&message.getFromUser().equals(message.getToUser())){
			return true;
		}
		XMPPMessageType type = message.getBody().getType();
		if(XMPPMessageType.SYSTEM.equals(type)||XMPPMessageType.CUSTOM.equals(type)||XMPPMessageType.SYSTEM_ALERT.equals(type)){
			return true;
		}
		return false;
	}

	//format message content; audio is sent as its url
	private String serializeContent(XMPPMessageContent content) throws Exception {
		if(content==null){
			return "";
		}
		Object object = content.getContent();
		if(object==null){
			return "";
		}
		XMPPMessageContent result = content;
		if(content.getContent() instanceof XMPPAudioContent){
			XMPPAudioContent audioContent = (XMPPAudioContent)content.getContent();
			result = new XMPPTextMessage(audioContent.getUrl(),XMPPMessageType.RADIO);
		}
		return mapper.writeValueAsString(result);
	}
	//user name of the chat participant
	private String getChatUser(Chat chat) {
		String participant = chat.getParticipant();
		return participant.substring(0,
				participant.indexOf('@'));
	}

	/**
	 * The anonymous final receiver runs after all others even if one aborts. Awaiting is skipped
	 * on the main thread, where that receiver is delivered, since waiting there would only run out
	 * the 5-second limit. Off the main thread a stuck receiver delays the next message by at most
	 * 5 seconds, and an interrupt is re-flagged.
	 */
	private void broadcastMessage(XMPPMessage message) {
		Intent intent = new Intent("XMPP_MESSAGE_FILTER");
		Bundle bundle = new Bundle();
		bundle.putSerializable("XMPP_MESSAGE_KEY", message);
		intent.putExtras(bundle);
		// Ordered delivery lets a higher-priority receiver run first and end delivery before the
		// lower ones. Off the main thread (the offline messages come in a row) the next message
		// goes out only once this broadcast is through, so two never overlap at one receiver.
		final CountDownLatch done = new CountDownLatch(1);
		sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent i) {
				done.countDown();
			}
		}, null, Activity.RESULT_OK, null, null);
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				done.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Uses the same action and key as chat messages so the same receivers handle it, but without a
	 * final receiver or any wait.
	 */
	private void broadcastFriendRequest(String from) {
		XMPPMessage message = buildFriendRequestMessage(from);
		Intent intent = new Intent("XMPP_MESSAGE_FILTER");
		Bundle bundle = new Bundle();
		bundle.putSerializable("XMPP_MESSAGE_KEY", message);
		intent.putExtras(bundle);
		sendOrderedBroadcast(intent, null);
	}

	/**
	 * Only the sender and a SYSTEM_ALERT body are set; there is no recipient or time.
	 */
	private XMPPMessage buildFriendRequestMessage(String from) {
		XMPPMessage message = new XMPPMessage();
		message.setFromUser(from);
		XMPPTextMessage body = new XMPPTextMessage("您有一条新的好友申请.",XMPPMessageType.SYSTEM_ALERT);
		message.setBody(body);
		return message;
	}
	

	/**
	 * Replaces the shared chat. Chats made here are local, so addChatListener skips them and this
	 * listener handles their replies.
	 */
	private void createChat(final String userName) {
		if (chatConnection == null) {
			Toast.makeText(XMPPService.this, "数据异常，请重新登录", Toast.LENGTH_SHORT).show();
			return;
		}
		ChatManager chatManager = ChatManager.getInstanceFor(chatConnection);
		chat = chatManager.createChat(userName + "@im.example/Smack", new ChatMessageListener() {
			@Override
			public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
				onChatMessage(chat, message);
			}

		});

	}

	// receipt
	private void enableReceipts() {
		DeliveryReceiptManager deliveryReceiptManager = DeliveryReceiptManager
				.getInstanceFor(chatConnection);
		deliveryReceiptManager
				.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
	}

	/**
	 * Reconnect attempts report through connectionListener's reconnectingIn and
	 * reconnectionSuccessful.
	 */
	private void enableReconnect() {
		ReconnectionManager reconnectionManager = ReconnectionManager
				.getInstanceFor(chatConnection);
		reconnectionManager.enableAutomaticReconnection();
	}

	private void forwardFriendRequest(String from) {
		broadcastFriendRequest(from);

	}
	//whether the user is already a roster contact
	private boolean isRosterContact(String user) {
		Roster roster = Roster.getInstanceFor(chatConnection);
		Collection<RosterEntry> entries = roster.getEntries();
		for (RosterEntry entry : entries) {
			if (entry.getUser().equals(user)
					&& !entry.getType().equals(
					RosterPacket.ItemType.none)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A sender without '@' is ignored; otherwise the local contact keyed by combine("", user) is
	 * removed and an update event posted.
	 */
	private void handleUnsubscribe(String from) {
		if (from.indexOf('@') >= 0) {
			String user = from.substring(0, from.indexOf('@'));
			contactStore.removeContact(ErrorLogger.combine("", user), new EmptyCallback());
			notifyFriendUpdate(user);
		}
	}

	/**
	 * Always raises a friend-request alert; if the sender is already in the contact store, it is
	 * also treated as a newly added friend.
	 */
	private void handleSubscribe(String from) {
		if (from.indexOf('@') >= 0) {
			final String user = from.substring(0, from.indexOf('@'));
			broadcastFriendRequest(user);
			contactStore.findContact(user, new ResultCallback2<XMPPContactUser>() {

				@Override
				public void onResult(Exception e,
						XMPPContactUser contact) {
					if (contact != null) {
						onFriendAdded(contact);
					}
				}

			});
		}
	}

	/**
	 * Tries in-band registration with the current credentials before every login; errors, such as
	 * an existing account, are printed and login goes ahead.
	 */
	private void createAccount() {
		try {
			AccountManager accountManager = AccountManager
					.getInstance(chatConnection);
			Map<String, String> attrs = new HashMap<String, String>();
			accountManager.createAccount(username, password, attrs);
		} catch (XMPPException.XMPPErrorException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * A sync listener runs on Smack's reading thread in stanza order. The filter admits Presence
	 * and IQ, but only Presence is acted on. A subscribe from a roster contact goes to
	 * handleSubscribe, and any other subscribe becomes a friend-request broadcast.
	 */
	private void addPresenceListener() {
		chatConnection.addSyncStanzaListener(
				new StanzaListener() {

					@Override
					public void processPacket(
							Stanza packet) throws SmackException.NotConnectedException {
						if (packet instanceof Presence) {
							Presence presence = (Presence) packet;
							if (presence.getType().equals(
									Presence.Type.subscribe)) {
								String from = presence.getFrom();
								if (isRosterContact(from)) {
									handleSubscribe(presence.getFrom());
								} else {
									forwardFriendRequest(presence
											.getFrom());
								}
							} else if (presence
									.getType()
									.equals(Presence.Type.subscribed)) {

							} else if (presence
									.getType()
									.equals(Presence.Type.unsubscribe)) {
								// Subscribed, unsubscribed and error presences fall through with
								// no effect.
								handleUnsubscribe(presence.getFrom());

							} else if(presence
									.getType().equals(Presence.Type.unsubscribed)){
								
							}else if(presence
									.getType().equals(Presence.Type.error)){
								
							}
						}
					}

				}, new StanzaFilter() {

					@Override
					public boolean accept(Stanza packet) {
						return packet instanceof Presence
								|| packet instanceof IQ;
					}

				});
	}

	/**
	 * Announces unavailable, fetches all stored messages, runs each through onChatMessage with no
	 * chat, deletes them on the server, then announces available. An exception anywhere skips the
	 * remaining steps, including deletion and the available presence.
	 */
	private void syncOfflineMessages(AbstractXMPPConnection connection) {
		try {
			Presence notChatting = new Presence(Presence.Type.unavailable);
			connection.sendStanza(notChatting);
			OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
			List<org.jivesoftware.smack.packet.Message> messages = offlineMessageManager.getMessages();
			for (org.jivesoftware.smack.packet.Message message : messages) {
				onChatMessage(null, message);
			}
			offlineMessageManager.deleteMessages();

			Presence isChatting = new Presence(Presence.Type.available);
			connection.sendStanza(isChatting);
			isChatting.setMode(Presence.Mode.chat);
			isChatting.setStatus("I am online");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fields are read in order, so a missing key leaves it and all later fields unset, and the
	 * partial entity is still returned.
	 */
	private NewsPushed parseNews(JSONObject jo) {
		NewsPushed entity = new NewsPushed();
		try {
			entity.setUrl(jo.getString("url"));
			entity.setTitle(jo.getString("title"));
			entity.setBody(jo.getString("body"));
			entity.setNewsOrNotes(jo.getString("newsOrNotes"));
			entity.setNews_id(jo.getString("news_id"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return entity;
	}

	/**
	 * Same as parseNews, but errors are swallowed silently.
	 */
	private OrderPushed parseOrder(JSONObject jo) {
		OrderPushed entity=new OrderPushed();
		try {
			entity.setTitle(jo.getString("title"));
			entity.setBody(jo.getString("body"));
		} catch (Exception e) {
		}
		
		return entity;
	}
	
	/**
	 * True only for type "notify" (any case) whose content has types "order". A non-JSON body such
	 * as plain text ends in the catch and gives false.
	 */
	private boolean isOrderNotify(org.jivesoftware.smack.packet.Message message) {
		try {
			JSONObject jo = new JSONObject(message.getBody());
			if ("notify".equalsIgnoreCase(jo.getString("type"))) {
				JSONObject content=jo.getJSONObject("content");
				if ("order".equalsIgnoreCase(content.getString("types"))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * News and order contents fill the extra; any other notify type is still broadcast with an
	 * empty bundle. The broadcast is unordered.
	 */
	private void handleNotifyMessage(org.jivesoftware.smack.packet.Message message) {
		String body = message.getBody();
		try {
			JSONObject jo = new JSONObject(body);
			if ("notify".equalsIgnoreCase(jo.getString("type"))) {
				JSONObject content=jo.getJSONObject("content");
				Intent intent=new Intent("filter_pushreceiver");
				Bundle bundle=new Bundle();
				if ("news".equalsIgnoreCase(content.getString("types"))) {
					bundle.putSerializable("key_pushreceiver", parseNews(content));
				}
				if ("order".equalsIgnoreCase(content.getString("types"))) {
					bundle.putSerializable("key_pushreceiver",parseOrder(content));
				}
				intent.putExtras(bundle);
				sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An incoming chat is adopted only when none is held; the offline path passes null, which
	 * leaves the field empty. Bodiless stanzas such as receipts stop here. Order notices bypass
	 * the contact check, and other messages are dispatched only when the sender is a stored
	 * contact.
	 */
	private void onChatMessage(Chat chat, org.jivesoftware.smack.packet.Message message) {
		if (this.chat == null) {
			this.chat = chat;
		}
		
		if (message.getBody()==null) {
			return;
		}
		if(isOrderNotify(message)){
			handleNotifyMessage(message);
			return;
		}
		final XMPPMessage xmppMessage = parseMessage(message);
		if (xmppMessage == null) {
			return;
		}
		contactStore.findContact(xmppMessage.getFromUser(), new ResultCallback2<XMPPContactUser>() {

			@Override
			public void onResult(Exception e, XMPPContactUser contactUser) {
				if (contactUser != null) {
					dispatch(xmppMessage);
				}
			}

		});

	}

	/**
	 * Returns null for an empty body, a sender without '@' or a body Jackson cannot read. The
	 * creation time is the arrival time, not the sender's.
	 */
	private XMPPMessage parseMessage(
			org.jivesoftware.smack.packet.Message message) {
		if (message == null || TextUtils.isEmpty(message.getBody())) {
			return null;
		}
		XMPPMessage xmppMessage = new XMPPMessage();
		if (message.getFrom().indexOf('@') < 0) {
			return null;
		}
		xmppMessage.setFromUser(message.getFrom().substring(0,
				message.getFrom().indexOf('@')));
		xmppMessage.setCreateTime(System.currentTimeMillis());
		xmppMessage.setToUser(message.getTo().substring(0,
				message.getTo().indexOf('@')));
		XMPPMessageContent body = null;
		try {
			body = mapper.readValue(message.getBody(),
					XMPPMessageContent.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(body==null){
			return null;
		}

		if (body.getType() == XMPPMessageType.TEXT) {
			xmppMessage.setBody(body);

		} else if (body.getType() == XMPPMessageType.IMAGE) {
			body.setType(XMPPMessageType.IMAGE);
		} else if (body.getType() == XMPPMessageType.RADIO) {
			body.setType(XMPPMessageType.RADIO);
		}  
		else if (body.getType() == XMPPMessageType.FORM) {
		}else if(body.getType() == XMPPMessageType.REWARD){

		}
		// FORM and REWARD are parsed a second time with a typed reference so the content becomes
		// the concrete class the casts below expect.
		if (body.getType() == XMPPMessageType.FORM) {
			try {
				body = mapper.readValue(message.getBody(), new TypeReference<XMPPMessageContent<XMPPWillFormContent>>() {
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
			XMPPWillFormMessage custom = new XMPPWillFormMessage(
					(XMPPWillFormContent) body.getContent()
			);
			xmppMessage.setBody(custom);
		}else if(body.getType() == XMPPMessageType.REWARD){
			try {
				body = mapper.readValue(message.getBody(), new TypeReference<XMPPMessageContent<XMPPRewardContent>>() {
				});
			} catch (IOException e) {
				e.printStackTrace();
			}

			XMPPRewardMessage rewardMessage = new XMPPRewardMessage((XMPPRewardContent) body.getContent());
			xmppMessage.setBody(rewardMessage);
		}else{
			// Every other type keeps its content as a string; for RADIO that string is the URL
			// loadAudioMessage loads.
			xmppMessage.setBody(new XMPPTextMessage(body.getContent().toString(), body.getType()));
		}
		// Incoming messages are stored as already read and SENT.
		xmppMessage.setRead(true);
		xmppMessage.setStatus(XMPPMessageStatus.SENT);
		return xmppMessage;
	}

	/**
	 * One filter is reused with its priority set before each registration: 108 for the persistent
	 * receiver and 101 for the unconsumed one, so ordered chat broadcasts reach the persistent
	 * receiver first. Global events use 99, and the push filter keeps the default priority.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter("XMPP_MESSAGE_FILTER");
		filter.setPriority(108);
		persistentReceiver = new MessagePersistentReceiver();
		registerReceiver(persistentReceiver, filter);
		filter.setPriority(101);
		unConsumeReceiver = new MessageUnConsumeReceiver();
		registerReceiver(unConsumeReceiver,filter);

		/*
		 * 注册新闻、运营推送广播广播接收器
		 */
		IntentFilter filterPush = new IntentFilter();
		filterPush.addAction("filter_pushreceiver");
		pushReceiver=new PushReceiver();
		registerReceiver(pushReceiver, filterPush);
		
		IntentFilter f = new IntentFilter("global_event");
		f.setPriority(99);
		globalEventReceiver = new GlobalEventUnConsumeReceiver();
		registerReceiver(globalEventReceiver,f);
	}


	private void registerConnectionListener() {
		chatConnection.addConnectionListener(connectionListener);
	}

	/**
	 * Empty ids are skipped; otherwise an "event_update_friend" event carrying the id is posted.
	 */
	private void notifyFriendUpdate(String userId) {
		if(LogUtils.isEmpty(userId)){
			return;
		}
		BusEvent<String> eventFriendUpdate = new BusEvent<String>("event_update_friend");
		eventFriendUpdate.setData(userId);
		eventFriendUpdate.post(this);
	}

	/**
	 * Stores and dispatches a SYSTEM "you have added" message dated 10 seconds back, matching
	 * sendRequestMessage's offset.
	 */
	private void notifyFriendAdded(String userId,String nickName) {
		XMPPMessage message = new XMPPMessage();
		message.setCreateTime(System.currentTimeMillis()-10000);
		message.setFromUser(userId);
		message.setToUser(DataManager.getInstance().getUsername());
		message.setBody(new XMPPTextMessage("您已添加"+nickName+",现在可以开始聊天了", XMPPMessageType.SYSTEM));
		message.setRead(true);
		message.setStatus(XMPPMessageStatus.SENT);
		contactStore.saveMessage(message, new EmptyCallback());
		dispatch(message);
	}

	/**
	 * Posts "event_account_change" with false after the account is cleared on conflict.
	 */
	private void notifyAccountChange(){
		BusEvent<Boolean> e = new BusEvent<Boolean>("event_account_change");
		e.setData(false);
		e.post(this);
	}

	private Chat getChat(String xmppUser) {
		if (LogUtils.isEmpty(xmppUser)) {
			return null;
		}
		if (chat == null) {
			createChat(xmppUser);
		} else {
			String chatUser = getChatUser(chat);
			if (!chatUser.equals(xmppUser)) {
				createChat(xmppUser);
			}
		}
		return chat;
	}

	/**
	 * ChatManager is per connection, so this runs again for each newly built chat connection.
	 */
	private void addChatListener() {
		ChatManager chatManager = ChatManager
				.getInstanceFor(chatConnection);
		chatManager
				.addChatListener(new ChatManagerListener() {
					@Override
					public void chatCreated(Chat chat,
											boolean createdLocally) {
						// Only remote-created chats get a listener here. Local chats get theirs in
						// createChat.
						if (!createdLocally) {
							chat.addMessageListener(new ChatMessageListener() {
								@Override
								public void processMessage(
										Chat chat,
										org.jivesoftware.smack.packet.Message message) {
									onChatMessage(chat, message);
								}

							});
						}
					}
				});
	}
	/**
	 * Messages on the news connection skip the order check and contact lookup, so both news and
	 * order notices are broadcast.
	 */
	private void addNewsChatListener() {
		ChatManager chatManager = ChatManager
				.getInstanceFor(newsConnection);
		chatManager
				.addChatListener(new ChatManagerListener() {
					@Override
					public void chatCreated(Chat chat,
											boolean createdLocally) {
						if (!createdLocally) {
							chat.addMessageListener(new ChatMessageListener() {
								@Override
								public void processMessage(
										Chat chat,
										org.jivesoftware.smack.packet.Message message) {
									handleNotifyMessage(message);
								}

							});
						}
					}
				});
	}

	
	/**
	 * Synchronizing on the service runs overlapping starts one at a time; a later one finds the
	 * same authenticated credentials and returns. Steps run in order: close, build, connect,
	 * register, login, listeners, offline sync. An exception aborts the rest, and the next start
	 * retries because the connection is not authenticated.
	 */
	private class ChatConnectThread extends Thread {
		@Override
		public void run() {
			synchronized (XMPPService.this) {
			try {
				String userName = DataManager.getInstance().getUsername();
				String password = DataManager.getInstance().getPassword();
				if (LogUtils.isEmpty(userName) || LogUtils.isEmpty(password)) {
					return;
				}
				if(userName.equals(username)&&password.equals(XMPPService.this.password)&&chatConnection!=null&&chatConnection.isAuthenticated()){
					return;
				}
				disconnect();
				XMPPService.this.username = userName;
				XMPPService.this.password = password;
				chatConnection = createConnection(ConnectionType.CHAT);
				// Local contacts are cleared on every rebuild, so a new account never sees the
				// previous one's.
				clearContacts();
				
				if (!chatConnection.isConnected()) {
					chatConnection.connect();
				}
				// Registration precedes login so a first-time user can log in.
				createAccount();
				enableReconnect();
				enableReceipts();
				chatConnection.login(username, XMPPService.this.password);
				addPresenceListener();
				syncOfflineMessages(chatConnection);
				addChatListener();
				registerConnectionListener();
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}
	}

	/**
	 * Runs once from onCreate; a failure is only printed and there is no retry.
	 */
	private class NewsConnectThread extends Thread {
		@Override
		public void run() {
			try {
				newsConnection.connect();
				// The device hash serves as username for both registration and login, so it must
				// be the same across runs.
				registerAccount();
				newsConnection.login(getDeviceHash(getApplicationContext()), "<NEWS_ACCOUNT_PASSWORD>");
				syncOfflineMessages(newsConnection);
				addNewsChatListener();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void registerAccount() {
		AccountManager accountManager = AccountManager.getInstance(newsConnection);
		Map<String, String> attrs = new HashMap<String, String>();
		try {
			accountManager.createAccount(getDeviceHash(XMPPService.this), "<NEWS_ACCOUNT_PASSWORD>", attrs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the MD5 of the model name followed by the telephony device id, for example
	 * md5("X1123") for model "X1" and id "123". Returns null if any step throws.
	 */
	public static String getDeviceHash(Context context)
	{
		String hash = null;
		try
		{
			StringBuilder builder = new StringBuilder();
			builder.append(Build.MODEL);
			builder.append(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
			hash = Md5Utils.md5(builder.toString());
			return hash;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return hash;
	}

	static private enum ConnectionType{NEWS,CHAT}

}
