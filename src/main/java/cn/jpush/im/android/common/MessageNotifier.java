/*
 * Turns incoming and outgoing chat protocol messages into ChatMessage objects, downloads image or
 * voice media first, then updates conversation records, posts events on the event bus and raises
 * Android status-bar notifications. One shared instance holds the NotificationManager, the app
 * info, a pending queue and a running flag. Until startProcessing is called, messages handed to
 * enqueueNotification wait in the queue; after that they go straight to processMessage.
 * processMessage may start user or group lookups, record the last message, post an event and call
 * showNotification for received messages. Notifications are keyed by the hash of target ID plus
 * app key, so one conversation holds one slot and cancelNotification can remove it.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.ImContext;
import cn.jpush.im.android.async.TaskExecutor;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.ChatMessage;
import cn.jpush.im.android.conversation.Conversation2;
import cn.jpush.im.android.conversation.GroupData;
import cn.jpush.im.android.conversation.UserData;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.GroupDao;
import cn.jpush.im.android.conversation2.UserInfoCache;
import cn.jpush.im.android.e.download.MediaDownloader;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.message.GroupMemberProto;
import cn.jpush.im.android.message.ProtocolMessage;
import cn.jpush.im.android.protocol.message.MessageProto.SendRequest;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.MessageBuilder;
import cn.jpush.im.android.tasks.AbstractTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageNotifier {
	// Masked string table, decoded once when the class is loaded
	private static final String[] STRINGS;
	/**
	 * Table entry 4 is the log tag for most logging here; the download callback and the queue
	 * thread use their own two-entry tables.
	 */
	private static final String TAG;
	// Strings used by the media download callback
	private static final String[] CALLBACK_STRINGS;
	// Strings used by the queue processing thread
	private static final String[] QUEUE_STRINGS;

	static {
		// The table has 52 entries, indexes 0 to 51, and the code reads indexes up to 51, so
		// removing entries makes later reads throw ArrayIndexOutOfBoundsException.
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", ""
		};
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			// Every entry is decoded with the same five keys; the two smaller tables below each
			// use their own key set.
			STRINGS[n] = decode(encoded[n], 70, 7, 126, 86, 47);
		}
		TAG = STRINGS[4];
		// Index 1 is passed as the log tag and index 0 as the message in the download callback's
		// warning.
		CALLBACK_STRINGS = new String[] {
				decode("", 118, 53, 53, 111, 20),
				decode("", 118, 53, 53, 111, 20)
		};
		// Index 0 is passed as the log tag and index 1 as the message prefix in the queue-draining
		// thread.
		QUEUE_STRINGS = new String[] {
				decode("", 11, 86, 18, 78, 81),
				decode("", 11, 86, 18, 78, 81)
		};
	}

	// Each character is XOR-ed with a key value chosen by its position modulo 5
	private static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// The key cycles with the position: at i = 7, 7 % 5 = 2, so k2 is applied. XOR is its
			// own inverse, so running the same keys over the output gives back the input.
			int pos = i % 5;
			int mask = pos == 0 ? k0 : pos == 1 ? k1 : pos == 2 ? k2 : pos == 3 ? k3 : k4;
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static MessageNotifier instance;
	private NotificationManager notificationManager;
	private ApplicationInfo appInfo;


	/**
	 * Time in milliseconds of the last notification that was allowed to use sound, vibration or
	 * lights; showNotification reads it to silence notifications closer than 5000 ms apart.
	 */
	private long lastNotifyTime = 0;


	/**
	 * Synchronized, so concurrent first calls build only one instance; ImContext.context must
	 * already be set, because the constructor reads it.
	 */
	public static synchronized MessageNotifier getInstance() {
		if (instance == null) {
			instance = new MessageNotifier();
		}
		return instance;
	}
	
	private MessageNotifier() {
		// The system service name comes from table entry 48.
		notificationManager = (NotificationManager) ImContext.context
				.getSystemService(STRINGS[48]);
		String channelId = STRINGS[25];
        String channelName = STRINGS[25];
        // The channel class and its registration method are found by name, using table entries 49
        // and 50. Any reflective failure is printed and swallowed, so the constructor still
        // completes and appInfo is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Channel is created through reflection for API 26+
                Class<?> channelType = Class.forName(STRINGS[49]);
                Object channel = channelType.getConstructor(String.class,CharSequence.class,int.class).newInstance(channelId,channelName,3);
                Method registerChannel =notificationManager.getClass().getMethod(STRINGS[50],channelType);
                registerChannel.invoke(notificationManager,channel);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
		// appInfo.icon supplies both the small and large notification icons.
		appInfo = ImContext.context.getApplicationInfo();
	}

	/**
	 * Returns null, without building anything, when the feature check on entry 5 fails. Image and
	 * voice messages have their enqueue deferred to the download callback; all other types are
	 * enqueued here with updateRecord true.
	 */
	private ChatMessage handleIncoming(ProtocolMessage.ChatMsg im,
			boolean shouldNotify, int msgType) {
		if (!FeatureChecker.isSupported(STRINGS[5])) {
			Logger.error(TAG, STRINGS[6]);
			return null;
		}
		ProtocolMessage.MsgBody body = im.getBody();
		Logger.debug(TAG, STRINGS[1] + body.getType().getValue());
		Logger.debug(TAG, STRINGS[3] + im.getMeta().getMsgId()
				+ STRINGS[0] + im.getMeta().getRid() + STRINGS[2] + im.getMeta().getTimestamp());
		ChatMessage message = (ChatMessage) MessageBuilder.buildMessage(im, msgType);
		if (!notifyMedia(message, shouldNotify, true, false)) {
			enqueueNotification(message, shouldNotify, true);
		}
		return message;
	}

	/**
	 * Resumes the notification path once a media download ends, carrying the caller's shouldNotify
	 * and updateRecord flags.
	 */
	private class MediaDownloadCallback extends DownloadCompletionCallback {
		private ChatMessage message;
		private boolean shouldNotify = true;
		private boolean updateRecord = true;

		public MediaDownloadCallback(ChatMessage message,
				boolean shouldNotify, boolean updateRecord) {
			super(false);
			this.message = message;
			this.shouldNotify = shouldNotify;
			this.updateRecord = updateRecord;
		}

		@Override
		public void onComplete(int status, String desc, File file) {
			String targetId = message.getTargetID();
			ConversationType type = message.getTargetType();
			Conversation2 conv = ConversationManager.getInstance()
					.findOrCreateConversation(type, targetId, message.getTargetAppKey());
			if (conv == null) {
				Logger.warn(CALLBACK_STRINGS[1], CALLBACK_STRINGS[0]);
				return;
			}
			enqueueNotification(message, shouldNotify, updateRecord);
		}
	}

	/**
	 * Returns true only for image and voice content, whose enqueue then happens in
	 * MediaDownloadCallback. Other types return false so that the caller enqueues them itself.
	 * silent is passed to the downloader unchanged.
	 */
	private boolean notifyMedia(ChatMessage message, boolean shouldNotify,
			boolean updateRecord, boolean silent) {
		MediaDownloader downloader = new MediaDownloader();
		boolean isHandled = false;
		switch (message.getContentType()) {
		case image: {
			MediaDownloadCallback callback = new MediaDownloadCallback(message,
					shouldNotify, updateRecord);
			downloader.downloadImage(message, callback, silent);
			isHandled = true;
			break;
		}
		case voice: {
			MediaDownloadCallback callback = new MediaDownloadCallback(message,
					shouldNotify, updateRecord);
			downloader.downloadVoice(message, callback, silent);
			isHandled = true;
			break;
		}
		default:
			break;
		}
		return isHandled;
	}

	private void enqueueNotification(ChatMessage message,
			boolean shouldNotify, boolean updateRecord) {
		// Held in the queue until processing has been started
		if (!running.get()) {
			Logger.debug(TAG, STRINGS[43] + queue.size);
			queue.add(new PendingNotification(message, shouldNotify,
					updateRecord));
		} else {
			Logger.debug(TAG, STRINGS[44]);
			processMessage(message, shouldNotify, updateRecord);
		}
	}

	/**
	 * Mirrors handleIncoming for an outgoing SendRequest, gated by the feature check on entry 45.
	 * It returns null when that check fails.
	 */
	public final ChatMessage sendMessage(SendRequest req, boolean shouldNotify,
			boolean updateRecord, int msgType) {
		if (!FeatureChecker.isSupported(STRINGS[45])) {
			Logger.error(TAG, STRINGS[46]);
			return null;
		} else {
			String type = req.getBody().getMsgType();
			Logger.debug(TAG, STRINGS[47] + type);

			final ChatMessage message = (ChatMessage) MessageBuilder
					.newMessage(req, msgType);
			if (!notifyMedia(message, shouldNotify, updateRecord,
					false)) {
				enqueueNotification(message, shouldNotify, updateRecord);
			}
			return message;
		}
	}

	/**
	 * Builds a batch of messages for one conversation and returns them. It returns null if the
	 * feature check fails or if the builder returns null. unreadMsgRids must be non-null, because
	 * its emptiness decides whether the batch may notify at all.
	 */
	public final Collection<ChatMessage> handleMessages(long conversation,
			List<ProtocolMessage.ChatMsg> messages,
			Map<Long, GroupMemberProto.GroupFlag> groupFlags,
			Collection<Long> unreadMsgRids, Collection<Long> unreadAtMsgRids) {
		if (!FeatureChecker.isSupported(STRINGS[12])) {
			Logger.error(TAG, STRINGS[13]);
			return null;
		}

		List<ChatMessage> cms =
				MessageBuilder.buildMessageList(conversation, messages,
						groupFlags, unreadMsgRids, unreadAtMsgRids);
		if (cms == null) {
			return null;
		}
		final Object[] messageArray = cms.toArray();
		final boolean hasNotification = !unreadMsgRids.isEmpty();

		ChatMessage latest = null;
		int length = messageArray.length;
		for (int i = 0; i < length; ++i) {
			boolean shouldNotify = hasNotification;
			ChatMessage msg = (ChatMessage) messageArray[i];
			// latest tracks the most recent message whose sending options allow a notification;
			// getMessageSendingOptions is dereferenced without a null check here.
			if (msg.getMessageSendingOptions().isShowNotification()) {
				latest = msg;
			}
			// Only the last 20 messages of a batch may download media. With 25 messages, 25 - 20 =
			// 5, so i = 5 to 24 qualify; with 15 messages, all of them qualify.
			boolean isMedia = (length <= 20) || length - 20 <= i;
			isMedia = isMedia && msg.getContent() instanceof MediaContent;
			boolean last = length - 1 == i;

			// Media downloads run silently and do not update records; only the final message may
			// carry shouldNotify, and its notification then comes from the download callback.
			if (isMedia) {
				shouldNotify = shouldNotify && last;
				boolean shouldUpdateRecord = false;
				notifyMedia(msg, shouldNotify, shouldUpdateRecord, true);
			} else if (shouldNotify && last) {
				enqueueNotification(latest, true, false);
			}
		}
		return cms;
	}

	/**
	 * Skips the queue and the record update and goes straight to the display checks; a null
	 * message is ignored.
	 */
	public final void notifyMessage(ChatMessage msg) {
		if (msg != null) {
			showNotification(msg);
		}
	}

	public final void queueReceived(final ProtocolMessage.ChatMsg im,
									final int msgType) {
		// Building the message and starting its download run on the TaskExecutor, not on the
		// caller's thread.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				handleIncoming(im, true, msgType);
			}
		});
	}

	public final void queueSend(final SendRequest req) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Outgoing messages queued here always request a notification and a record update,
				// with message type 0.
				sendMessage(req, true, true, 0);
			}
		});
	}

	/**
	 * Chatroom messages are wrapped in a one-item ChatRoomMessageEvent. Everything else, including
	 * a null message, becomes a MessageEvent.
	 */
	public static void postMessageEvent(int status, String desc, Message msg) {
		MessageBaseEvent event;
		if (msg != null
				&& msg.getTargetType() == ConversationType.chatroom) {
			event = new ChatRoomMessageEvent(status, desc,
					Collections.singletonList(msg));
		} else {
			event = new MessageEvent(status, desc, msg);
		}

		EventBus.getDefault().post(event);
	}

	private void showNotification(ChatMessage message) {
		int sdkVersion = Build.VERSION.SDK_INT;
		boolean disableDuringTime = 1 == ImConfig.getNoDisturbGlobal();
		boolean disableSingleDisturb = false;
		ConversationType type = message.getTargetType();
		String id = null;
		// Single chats are identified by target ID plus app key, and groups by target ID alone.
		// The ID is compared with ImContext.currentTargetId so that the conversation currently
		// open does not notify. Any type other than single has its target info cast to GroupInfo.
		if (ConversationType.single == type) {
			id = message.getTargetID() + message.getTargetAppKey();
			UserInfo singleUserInfo = (UserInfo) message.getTargetInfo();
			disableSingleDisturb = 1 == singleUserInfo.getNoDisturb();
		} else {
			id = message.getTargetID();
			GroupInfo singleGroupInfo = (GroupInfo) message.getTargetInfo();
			disableSingleDisturb = 1 == singleGroupInfo.getNoDisturb();
		}
		boolean show = true;
		if (message.getMessageSendingOptions() != null) {
			show = message.getMessageSendingOptions().isShowNotification();
		}
		boolean show0 = !id.equals(ImContext.currentTargetId);
		// The top bit of the notification flags disables every notification. The low bits 1, 2 and
		// 4 select sound, vibration and lights further down.
		boolean disable = (ImConfig.getNotificationFlags() & 0x80000000) != 0;
		boolean custom = message.getContentType() == ContentType.custom;
		boolean notification = message.getMessageSendingOptions() != null
				&& message.getMessageSendingOptions().isCustomNotficationEnabled();
		// Custom content shows only when its sending options enable a custom notification; global
		// and per-target do-not-disturb both suppress display.
		if (!disableDuringTime && !disableSingleDisturb && show && show0
				&& !disable && (!custom || (custom && notification))) {
			long time = System.currentTimeMillis();
			int sound = ImConfig.getNotificationFlags();
			// Throttles alerts: with notifications at 0, 3000 and 6000 ms, the first one alerts
			// and stores 0, the second is shown silently, and the third alerts because 6000 is at
			// least 5000. Silenced notifications leave lastNotifyTime unchanged.
			if (Math.abs(time - lastNotifyTime) < 5000) {
				sound = 0;
			} else {
				lastNotifyTime = time;
			}

			Notification n = null;

			Conversation2 conv = null;
			conv = ConversationManager.getInstance()
					.findOrCreateConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
			if (conv == null) {
				Logger.warn(TAG, STRINGS[29]);
				return;
			}
			int unreadCount = conv.getUnReadMsgCnt();
			UserData fromUser = (UserData)message.getFromUser();
			String fromUsername = message.getFromName();

			// When the sender name is empty, or the message type is not 1, a note name is
			// preferred. An empty name then falls back to the display name, or to the raw sender
			// ID if there is no user object.
			if (TextUtils.isEmpty(fromUsername) || message.getMessageType().intValue() != 1) {
				if (fromUser != null && (!TextUtils.isEmpty(fromUser.getNotename()))) {
					fromUsername = fromUser.getNotename();
				} else if (TextUtils.isEmpty(fromUsername)) {
					if (fromUser != null) {
						fromUsername = fromUser.getDisplayName(false);
					} else {
						fromUsername = message.getFromID();
					}
				}
			}

			String unreadTips = "";
			// The suffix is added only when more than one message is unread, formatted from entry
			// 15 with Locale.CHINA.
			if (unreadCount > 1) {
				unreadTips = String.format(Locale.CHINA, STRINGS[15], unreadCount);
			}
			String notificationTicker;
			String notificationContent;
			String notificationTitle;
			// Group titles fall back from the group name to the conversation title, and then to
			// entry 41; other conversations use the sender's name. Both get the unread suffix.
			if (ConversationType.group == conv.getType()) {
				GroupData group = (GroupData) conv.getTargetInfo();
				if (group != null && (!TextUtils.isEmpty(group.getGroupName()))) {
					notificationTitle = group.getGroupName();
				} else if (!TextUtils.isEmpty(conv.getTitle())) {
					notificationTitle = conv.getTitle();
				} else {
					notificationTitle = STRINGS[41];
				}
				notificationTitle += unreadTips;
			} else {
				notificationTitle = fromUsername + unreadTips;
			}

			if (ContentType.prompt == message.getContentType()) {
				notificationContent = ((PromptContent) message.getContent())
						.getPromptText();
				notificationTicker = notificationContent;
			} else {
				// Custom notification options replace the title and text. The replacement title
				// drops the unread suffix, and the at prefix is added only for at-me or at-all
				// messages.
				if (message.getMessageSendingOptions() != null
						&& message.getMessageSendingOptions().isCustomNotficationEnabled()) {
					notificationTitle = message.getMessageSendingOptions()
							.getNotificationTitle();
					String atPrefix = "";
					if (message.isAtMe() || message.isAtAll()) {
						atPrefix = atPrefix
								+ message.getMessageSendingOptions()
								.getNotificationAtPrefix();
					}
					Logger.debug(TAG, STRINGS[23]
							+ message.isAtMe() + STRINGS[17]
							+ message.isAtAll() + STRINGS[28]
							+ message.getMessageSendingOptions()
							.getNotificationAtPrefix());
					notificationContent = atPrefix
							+ message.getMessageSendingOptions().getNotificationText();
					Logger.debug(TAG, STRINGS[30]
							+ notificationContent);
					notificationTicker = notificationContent;
				} else {
					String atPrefix = "";
					if (message.isAtMe()) {
						atPrefix = STRINGS[19];
					}
					// Checked after at-me, so at-all wins when both are set.
					if (message.isAtAll()) {
						atPrefix = STRINGS[38];
					}
					String sender = atPrefix + fromUsername + "";
					// Each content type has its own pair of table entries for the content and the
					// ticker; text messages show the text itself.
					switch (message.getContentType()) {
						case text:
							TextContent textContent = (TextContent) message
									.getContent();
							notificationContent = sender + textContent.getText();
							notificationTicker = notificationContent;
							break;
						case image:
							notificationContent = sender + STRINGS[42];
							notificationTicker = sender + STRINGS[16];
							break;
						case video:
							notificationContent = sender + STRINGS[26];
							notificationTicker = sender + STRINGS[14];
							break;
						case voice:
							notificationContent = sender + STRINGS[36];
							notificationTicker = sender + STRINGS[34];
							break;
						case location:
							notificationContent = sender + STRINGS[37];
							notificationTicker = sender + STRINGS[39];
							break;
						case file:
							notificationContent = sender + STRINGS[32];
							notificationTicker = sender + STRINGS[21];
							break;
						default:
							notificationContent = sender + STRINGS[31];
							notificationTicker = sender + STRINGS[18];
					}
				}
			}

			// The tap broadcasts to IMReceiver, with the package name as a category and extras
			// carrying the target ID, app key, conversation type and server message ID.
			Intent notificationIntent = new Intent(ImContext.context,
					IMReceiver.class);
			notificationIntent.addCategory(ImContext.context
					.getPackageName());
			notificationIntent.putExtra(STRINGS[22], STRINGS[24]);
			notificationIntent.putExtra(STRINGS[33], message.getTargetID());
			notificationIntent.putExtra(STRINGS[35],
					message.getTargetAppKey());
			notificationIntent.putExtra(STRINGS[27], conv.getType()
					.toString());

			notificationIntent.putExtra(STRINGS[20],
					message.getServerMessageId());

			// The request code matches the notification ID, and FLAG_UPDATE_CURRENT makes a newer
			// notification for the same conversation overwrite the extras of the earlier pending
			// intent.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					ImContext.context,
					(message.getTargetID() + message.getTargetAppKey())
							.hashCode(), notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Before Honeycomb, the notification fields are set directly; newer versions use
			// Notification.Builder.
			if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
				n = new Notification();
				n.setLatestEventInfo(ImContext.context, notificationTitle,
						notificationContent, pendingIntent);
				n.icon = appInfo.icon;
				n.when = System.currentTimeMillis();
				n.tickerText = notificationTicker;
				n.flags = Notification.FLAG_AUTO_CANCEL;
			} else {
				Notification.Builder builder = new Notification.Builder(
						ImContext.context)
						.setContentTitle(notificationTitle)
						.setContentText(notificationContent)
						.setTicker(notificationTicker).setSmallIcon(appInfo.icon)
						.setLargeIcon(BitmapFactory.decodeResource(ImContext.context.getResources(), appInfo.icon))
						.setAutoCancel(true)
						.setContentIntent(pendingIntent);
				// Channel is assigned through reflection for API 26+
				String channelId = STRINGS[25];
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // The setter name comes from entry 40, and the channel ID matches the one
                        // registered in the constructor; failures are printed and the notification
                        // is still built.
                        Method channelSetter = builder.getClass().getMethod(STRINGS[40],String.class);
                        channelSetter.invoke(builder,channelId);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
				// build() exists only from Jelly Bean, so older versions call getNotification.
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					n = builder.getNotification();
				} else {
					n = builder.build();
				}
			}

			// sound is 0 inside the throttle window, so none of these defaults apply there.
			if ((sound & 1) != 0) {
				n.defaults |= Notification.DEFAULT_SOUND;
			}
			if ((sound & 2) != 0) {
				n.defaults |= Notification.DEFAULT_VIBRATE;
			}
			if ((sound & 4) != 0) {
				n.flags |= Notification.FLAG_SHOW_LIGHTS;
				n.defaults |= Notification.DEFAULT_LIGHTS;
			}

			if (n != null) {
				// Uses the same per-conversation ID, so a new message replaces that conversation's
				// previous notification.
				notificationManager.notify((message.getTargetID() + message.getTargetAppKey())
						.hashCode(), n);
			}
		}
	}

	/**
	 * Holds the arguments of a deferred processMessage call until the queue is drained.
	 */
	private final class PendingNotification {
		public ChatMessage message;
		boolean shouldNotify;
		boolean updateRecord;

		public PendingNotification(ChatMessage message, boolean shouldNotify,
				boolean updateRecord) {
			super();
			this.message = message;
			this.shouldNotify = shouldNotify;
			this.updateRecord = updateRecord;
		}
	}

	private NotificationQueue queue = new NotificationQueue();
	/**
	 * false sends new messages into the queue; true processes them at once. clearAll sets it back
	 * to false.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);

	public final void cancelNotification(String targetID, String targetAppKey) {
		if (targetID == null || targetAppKey == null) return;
		// The same hash used by showNotification, so only that conversation's notification is
		// removed.
		int id = (targetID + targetAppKey).hashCode();
		notificationManager.cancel(id);
	}

	/**
	 * After this call, messages queue again until startProcessing is called once more.
	 */
	public final void clearAll() {
		notificationManager.cancelAll();
		running.set(false);
		queue.clear();
	}

	/**
	 * Once running is set, new messages are processed directly on their own threads, while this
	 * new thread drains whatever was queued earlier. The thread ends as soon as the queue reports
	 * no next entry.
	 */
	public final void startProcessing() {
		running.set(true);
		if (running.get()) {
			Logger.debug(TAG, STRINGS[51]
					+ queue.size);
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (queue.hasNext()) {
						Logger.debug(
								QUEUE_STRINGS[0],
								QUEUE_STRINGS[1]
										+ queue.size);
						PendingNotification pn = (PendingNotification) queue.poll();
						processMessage(pn.message, pn.shouldNotify,
								pn.updateRecord);
					}
				}
			}).start();
		}
	}

	/**
	 * Makes sure the target's info is cached, records the message, posts its event and, when
	 * asked, notifies. A null message is logged and ignored.
	 */
	private void processMessage(ChatMessage msg,
								boolean shouldNotify, boolean updateRecord) {

		if (msg == null) {
			Logger.info(TAG, STRINGS[8]);
			return;
		}

		UserInfo user = null;
		Conversation2 conv = ConversationManager.getInstance()
				.findOrCreateConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
		if (conv != null) {
			AbstractTask task = null;
			switch (conv.getType()) {
				case group: {
					long filteredId = -1;
					try {
						// A group target ID that is not numeric stops processing, with no record
						// update and no notification.
						filteredId = Long.parseLong(conv.getTargetId());
					} catch (NumberFormatException e) {
						Logger.severe(TAG,
								STRINGS[7]);
						return;
					}

					GroupData groupData = GroupDao.getGroup(filteredId);
					// Group info is fetched when the group is not stored locally, and its members
					// are fetched when the stored member set is empty. Chatroom targets fetch
					// nothing here.
					if (groupData == null) {
						task = new GetGroupInfoTask(filteredId, null, false, false, false);
						task.execute();
					} else {
						Set<Long> gids = groupData.getMemberUserIds();
						if (gids == null || gids.isEmpty()) {
							task = new GetGroupMembersTask(filteredId, null, false, true);
							task.execute();
						}
					}
					break;
				}
				case single: {
					UserInfoCache cache = UserInfoCache.getInstance();
					UserInfo info = cache.getUserInfo(conv.getTargetId(), conv.getTargetAppKey());
					if (info == null) {
						task = new GetUserInfoTask(conv.getTargetId(), conv.getTargetAppKey(), null, false, false, true);
						task.execute();
					}
				}
			}

            // When the message carries a newer sender modification time than the cached user, the
            // sender is refetched. The conversation's last message is then set and an event with
            // status 0 is posted.
            if (updateRecord) {
                user = msg.getFromUser();
                if (user != null
                        && msg.getSenderUserInfoMTime() > user
                        .getmTime()) {
                    Logger.debug(TAG,
                            STRINGS[11]);
                    new GetUserInfoTask(user.getUserID(), null, true, false, false).execute();
                }

                conv.updateLastMessage(msg.getServerMessageId().longValue(),
                        msg.getCreateTime());
                postMessageEvent(0, STRINGS[10], msg);
            }

            // Only received messages notify; sent messages still update records above.
            if (shouldNotify && msg.getDirect() == MessageDirect.receive) {

				showNotification(msg);
            }

		} else {
			// Without a conversation, nothing is recorded, posted or shown.
			Logger.debug(TAG, STRINGS[9]);
		}
	}
}
