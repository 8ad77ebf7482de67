/*
 * Downloads the voice, file, image or thumbnail attached to a chat message and records where it
 * was saved. Each public download method first asks checkLocalCache whether a copy already exists
 * in the conversation's media folder. If not, the method stores the caller's callback, wraps the
 * message in a DownloadTask and passes the media ID to fetchMedia. fetchMedia turns the ID into a
 * download path and starts the transfer, either on the shared executor or on the calling thread.
 * DownloadTask checks the received bytes, saves them where checkLocalCache looks, notifies the
 * conversation and reports the saved File; otherwise it retries through the same public method.
 * The callback and retryCount fields are shared by every download made through one instance.
 */
package cn.jpush.im.android.e.download;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.conversation.ChatMessage;
import cn.jpush.im.android.conversation.Conversation2;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.message2.BitmapSampler;
import cn.jpush.im.android.message2.CallbackRegistry;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.MediaFiles;
import cn.jpush.im.android.message2.StringUtils;
import cn.jpush.im.android.tasks.ExecutorFactory;
import cn.jpush.im.android.tasks.TaskExecutor;

import com.loopj.android.jpush.http.j;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;

import thirdparty.codec.core.digest.checksum.CrcUtils;
import thirdparty.codec.core.digest.checksum.HashUtils;

public class MediaDownloader {

    /**
     * Text used by the download methods, checkLocalCache and fetchMedia, such as kind tags, path
     * parts, log tags and messages; it is filled once in the static block.
     */
    private static final String[] STRINGS;

    // Strings used by DownloadTask.
    private static final String[] TASK_STRINGS;

    // Strings used by the progress notification in DownloadTask.
    private static final String[] PROGRESS_STRINGS;

    /**
     * Public and static, so every instance and any outside caller share this one executor for
     * async downloads.
     */
    public static final ExecutorService executor;

    /**
     * Counts the retries made through this instance by DownloadTask.retry and sets the back-off;
     * it is only ever incremented in this class.
     */
    private int retryCount = 0;

    /**
     * Set by each download method just before fetchMedia; DownloadTask reads it when the transfer
     * ends, so a task reports to whichever callback the latest download on this instance stored.
     */
    private DownloadCompletionCallback callback;

    static {
        // Each table is unmasked with its own five-value key, and the executor is built between
        // them; all are ready before any instance exists.
        STRINGS = unmask(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", ""}, 75, 93, 11, 19, 124);
        executor = ExecutorFactory.create();
        TASK_STRINGS = unmask(new String[]{"", "", "", "", "", "", "", "", ""}, 97, 28, 26, 33, 66);
        PROGRESS_STRINGS = unmask(new String[]{"", "", ""}, 71, 48, 30, 31, 127);
    }

    // Each character is XOR-ed with a mask that repeats every five characters.
    private static String[] unmask(String[] masked, int... mask) {
        String[] plain = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int k = 0; k < chars.length; k++) {
                // k % mask.length wraps the key: with the key 75, 93, 11, 19, 124, index 7 uses 7
                // % 5 = 2, which is the mask value 11.
                chars[k] = (char) (chars[k] ^ mask[k % mask.length]);
            }
            // intern makes equal results share one String instance; comparisons elsewhere still
            // use equals.
            plain[n] = new String(chars).intern();
        }
        return plain;
    }

    /**
     * Appends a fixed suffix to the voice media ID, while file and image use the ID unchanged;
     * code 3 selects the voice folder in checkLocalCache.
     */
    public final void downloadVoice(final ChatMessage message, DownloadCompletionCallback
            callback, boolean async) {
        if (checkLocalCache(message, callback, 3)) {
            this.callback = callback;
            VoiceContent voiceContent = (VoiceContent) message.getContent();
            String url = voiceContent.getMediaID() + STRINGS[1];
            // The kind tag given here is what retry later compares to decide which download method
            // to call again.
            DownloadTask task = new DownloadTask(message, STRINGS[0]);
            task.async = async;
            fetchMedia(url, message.getContentType(), false, 0, 0, task);
        }
    }

    /**
     * Same flow as downloadVoice, but code 6 checks the file folder and the media ID is fetched
     * unchanged.
     */
    public final void downloadFile(final ChatMessage message, DownloadCompletionCallback callback,
                                   boolean async) {
        if (checkLocalCache(message, callback, 6)) {
            this.callback = callback;
            FileContent content = (FileContent) message.getContent();
            String url = content.getMediaID();
            DownloadTask task = new DownloadTask(message, STRINGS[3]);
            task.async = async;
            fetchMedia(url, message.getContentType(), false, 0, 0, task);
        }
    }

    /**
     * Full-size image with code 1 for the image folder; fetchMedia only uses width and height when
     * thumbnail is true, so zeros are passed.
     */
    public final void downloadImage(final ChatMessage message, DownloadCompletionCallback callback,
                                    boolean async) {
        if (checkLocalCache(message, callback, 1)) {
            this.callback = callback;
            ImageContent content = (ImageContent) message.getContent();
            String url = content.getMediaID();
            DownloadTask task = new DownloadTask(message, STRINGS[17]);
            task.async = async;
            fetchMedia(url, message.getContentType(), false, 0, 0, task);
        }
    }

    /**
     * Requests a scaled copy whose size comes from the dimensions stored in the message content,
     * not from any downloaded file.
     */
    public final void downloadThumbnail(final ChatMessage message, DownloadCompletionCallback callback,
                                        boolean async) {
        if (checkLocalCache(message, callback, 2)) {
            this.callback = callback;
            ImageContent imgContent = (ImageContent) message.getContent();
            final String url = imgContent.getMediaID();
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            bmpOptions.outWidth = imgContent.getWidth();
            bmpOptions.outHeight = imgContent.getHeight();

            // The options object is filled by hand with the known size, so the sampler can pick a
            // factor from the constant 150 without decoding an image.
            int sampleSize = BitmapSampler.calculateSampleSize(bmpOptions, 150);
            // Example: a 1200 x 800 image with a sample size of 4 gives a 300 x 200 request;
            // integer division drops any remainder.
            int thumbWdith = bmpOptions.outWidth / sampleSize;
            int thumbHeight = bmpOptions.outHeight / sampleSize;
            DownloadTask task = new DownloadTask(message, STRINGS[2]);
            task.async = async;
            // With thumbnail set to true, fetchMedia puts these dimensions into the path for the
            // first scheme and picks thumbnail variants for the others.
            fetchMedia(url, message.getContentType(), true, thumbWdith, thumbHeight, task);
        }
    }

    // cbOfBusienss: 1 image, 2 thumbnail, 3 voice, 6 file.
    // Returns true only when the media still has to be downloaded.
    private static boolean checkLocalCache(final ChatMessage message, DownloadCompletionCallback
            callback, int cbOfBusienss) {
        final String clazzTag = STRINGS[4];
        // A failed precondition returns false, so no download starts; whether the callback hears
        // of it depends on checkPrecondition.
        if (!FeatureChecker.checkPrecondition(STRINGS[18], callback)) {
            return false;
        }
        // Only media content has a media ID and local paths; anything else, including a null
        // message, is reported with 871101 and never downloaded.
        if (message != null && message.getContent() instanceof MediaContent) {
            MediaContent content = (MediaContent) message.getContent();
            String url = content.getMediaID();
            String localUri = null;
            // The local name is the last path segment of the media ID inside the folder for the
            // message's target, which is where onSuccess saves it; an unknown code leaves localUri
            // null, so the method returns true.
            switch (cbOfBusienss) {
                case 1:
                    String fileDir = MediaFiles.imageDir(message.getTargetType(), message
                            .getTargetID(), message.getTargetAppKey());
                    localUri = fileDir + File.separator + StringUtils.lastPathSegment(url);
                    break;
                case 3:
                    String voiceDir = MediaFiles.voiceDir(message.getTargetType(), message
                            .getTargetID(), message.getTargetAppKey());
                    localUri = voiceDir + File.separator + StringUtils.lastPathSegment(url);
                    break;
                case 2:
                    String thumbDir = MediaFiles.thumbnailDir(message.getTargetType(), message
                            .getTargetID(), message.getTargetAppKey());
                    localUri = thumbDir + File.separator + StringUtils.lastPathSegment(url);
                    break;
                case 6:
                    String fileDir1 = MediaFiles.fileDir(message.getTargetType(), message
                            .getTargetID(), message.getTargetAppKey());
                    localUri = fileDir1 + File.separator + StringUtils.lastPathSegment(url);
                default:
                    break;
            }
            if (localUri != null) {
                File localFile = new File(localUri);
                // A cache hit acts like a finished download: the path is stored, the conversation
                // is told and the callback gets the existing File; then false stops the caller
                // from fetching.
                if (localFile.exists()) {
                    // Thumbnails keep their own path field, so a cached thumbnail does not set the
                    // full-image local path.
                    if (2 == cbOfBusienss) {
                        ((ImageContent) content).setLocalThumbnailPath(localUri);
                    } else {
                        content.setLocalPath(localUri);
                    }
                    notifyContentReceived(message, content);
                    notifyStatusChanged(message, MessageStatus.receive_success);
                    FeatureChecker.postCallback(true, callback, 0, STRINGS[20], new Object[]{localFile});
                    return false;
                }
            }
        } else {
            Logger.warn(clazzTag, STRINGS[19]);
            FeatureChecker.invokeCallback(callback, 871101, STRINGS[11]);
            return false;
        }
        return true;
    }

    /**
     * Chooses how to build the download path from the first path segment of the media ID; an empty
     * or unrecognised segment is reported through this.callback with 871101.
     */
    private void fetchMedia(String url, ContentType contentType, boolean thumbnail,
                            int thumbWidth, int thumbHeight, final DownloadTask task) {
        final String clazzTag = STRINGS[4];
        String dlPath;
        String firstSegment = StringUtils.firstPathSegment(url);
        if (TextUtils.isEmpty(firstSegment)) {
            Logger.warn(clazzTag, STRINGS[13]);
            FeatureChecker.invokeCallback(this.callback, 871101, STRINGS[11]);
            return;
        }
        // First recognised prefix: the ID goes to joinPaths, and for thumbnails with extra
        // segments that carry the width and height, for example 300 and 200.
        if (firstSegment.equalsIgnoreCase(STRINGS[9])) {
            if (thumbnail) {
                dlPath = StringUtils.joinPaths(url, new String[]{STRINGS[7], "", "",
                        String.valueOf(thumbWidth), "", String.valueOf(thumbHeight)});
            } else {
                dlPath = StringUtils.joinPaths(url, new String[0]);
            }
        } else if (firstSegment.equalsIgnoreCase(STRINGS[10])) {
            String part2;
            if (contentType.equals(ContentType.image)) {
                if (thumbnail) {
                    dlPath = StringUtils.buildFilePath(url, STRINGS[12], STRINGS[8]);
                } else {
                    part2 = STRINGS[12];
                    dlPath = StringUtils.buildFilePath(url, part2, null);
                }
            } else if (contentType.equals(ContentType.voice)) {
                part2 = STRINGS[5];
                dlPath = StringUtils.buildFilePath(url, part2, null);
            } else if (contentType.equals(ContentType.file)) {
                part2 = STRINGS[6];
                dlPath = StringUtils.buildFilePath(url, part2, null);
            } else {
                String part1 = "";
                dlPath = part1;
            }
        } else if (firstSegment.equalsIgnoreCase(STRINGS[14])) {
            // Third prefix: buildDensityPath gets only the thumbnail flag, so thumbWidth and
            // thumbHeight are not used.
            dlPath = StringUtils.buildDensityPath(url, thumbnail);
        } else {
            String part1 = "";
            dlPath = part1;
        }
        Logger.info(clazzTag, STRINGS[16] + dlPath);
        // An empty path stops here; otherwise this same task object receives the transfer results.
        if (!StringUtils.isEmpty(dlPath)) {
            final String resultUrl = dlPath;
            // Async downloads go to the shared static executor; otherwise download runs on the
            // caller's thread, and this method returns only after download returns.
            if (task.async) {
                TaskExecutor.execute((Callable<Object>) new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        FeatureChecker.getInstance().download(resultUrl, task);
                        return null;
                    }
                }, executor);
            } else {
                FeatureChecker.getInstance().download(resultUrl, task);
            }
        } else {
            Logger.warn(clazzTag, STRINGS[15]);
            FeatureChecker.invokeCallback(this.callback, 871101, STRINGS[11]);
        }
    }

    /**
     * Finds or creates the conversation for the message target and passes it the updated content;
     * the result is always true and is not read here.
     */
    private static boolean notifyContentReceived(ChatMessage message, MessageContent content) {
        Conversation2 conv = ConversationManager.getInstance().findOrCreateConversation(
                message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
        if (conv != null) {
            conv.onContentReceived(message, content);
        }
        return true;
    }

    /**
     * Only received messages get a status change here; messages of any other direction are left as
     * they are, even on success or failure.
     */
    private static boolean notifyStatusChanged(ChatMessage msg, MessageStatus status) {
        if (msg.getDirect() == MessageDirect.receive) {
            Conversation2 conv = ConversationManager.getInstance().findOrCreateConversation(
                    msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
            if (conv != null) {
                conv.onStatusChanged(msg, status);
            }
        }
        return true;
    }

    /**
     * Holds one message and its kind tag, handles the downloaded bytes, failures and progress
     * chunks for that message, and uses the outer instance's callback and retryCount.
     */
    final class DownloadTask extends j {

        private ChatMessage message;
        private String kind;
        /**
         * Highest progress already posted, so repeated or smaller values are not reported.
         */
        private double lastProgress = 0.;
        /**
         * Running total over all progress chunks; a retry builds a new task, so the count starts
         * again at zero.
         */
        private int bytesReceived = 0;
        /**
         * Passed into the retried call, so a retry keeps the same threading mode, and onSuccess
         * uses it to choose how to deliver the result.
         */
        boolean async;

        public DownloadTask(ChatMessage msg, String kind) {
            this.message = msg;
            this.kind = kind;
        }

        // Retries up to three times, waiting 2, 4 and 8 seconds.
        private void retry(String kind) {
            retryCount += 1;
            // The counter is checked after it is incremented: values 1 to 3 wait 1000 * 2^n ms,
            // for example 1000 * 2^2 = 4000 for the second retry, and 4 or more gives up with
            // receive_fail and 871404.
            if (retryCount <= 3) {
                try {
                    double t = 1000. * Math.pow(2., retryCount);
                    // The sleep blocks whichever thread delivered the result; an interrupt is only
                    // printed, and the retry goes ahead at once.
                    Thread.sleep((long) t);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The kind picks which public method restarts the whole flow, cache check
                // included, so a file that appeared in the meantime is used instead of being
                // fetched.
                if (kind.equals(TASK_STRINGS[2])) {
                    MediaDownloader.this.downloadImage(this.message, MediaDownloader.this
                            .callback, this.async);
                } else if (kind.equals(TASK_STRINGS[1])) {
                    MediaDownloader.this.downloadThumbnail(this.message, MediaDownloader.this
                            .callback, this.async);
                } else if (kind.equals(TASK_STRINGS[5])) {
                    MediaDownloader.this.downloadVoice(this.message, MediaDownloader.this
                            .callback, this.async);
                } else if (kind.equals(TASK_STRINGS[8])) {
                    MediaDownloader.this.downloadFile(this.message, MediaDownloader.this
                            .callback, this.async);
                }
            } else {
                MediaDownloader.notifyStatusChanged(this.message, MessageStatus.receive_fail);
                FeatureChecker.invokeCallback(MediaDownloader.this.callback, 871404, TASK_STRINGS[7]);
            }
        }

        @Override
        public final void onSuccess(int i, Header[] headers, byte[] bytes) {
            MediaContent content = (MediaContent) this.message.getContent();

            // The kinds that retry maps to thumbnail and voice pass as they are; otherwise a
            // stored CRC of 0 means the hex hash of the bytes must match the content hash,
            // ignoring case, and any other CRC must equal the CRC32 of the bytes.
            boolean crcRight = false;
            if (this.kind.equals(TASK_STRINGS[1]) || this.kind.equals(TASK_STRINGS[5])) {
                crcRight = true;
            } else if (0L == content.getCrc().longValue()) {
                String hash = HashUtils.toHex(bytes);
                crcRight = hash != null && hash.equalsIgnoreCase(content.getHash());
            } else if (content.getCrc().longValue() == CrcUtils.crc32(bytes)) {
                crcRight = true;
            }

            // A mismatch counts as a failed attempt and goes through the same retry limit as
            // onFailure.
            if (!crcRight) {
                Logger.info(TASK_STRINGS[0], TASK_STRINGS[4]);
                retry(this.kind);
                return;
            }

            File baseFile = null;
            // Bytes are saved under the folder and last-segment name that checkLocalCache probes,
            // so the next request for this media is served locally.
            switch (this.message.getContentType()) {
                case voice:
                    String voiceDir = MediaFiles.voiceDir(this.message.getTargetType(), this.message
                            .getTargetID(), this.message.getTargetAppKey());
                    baseFile = MediaFiles.saveBytes(bytes, voiceDir, StringUtils.lastPathSegment
                            (content.getMediaID()));
                    content.setLocalPath(baseFile.getAbsolutePath());
                    break;
                case image:
                    ImageContent imageContent = (ImageContent) content;
                    // Only the kind that retry maps to downloadImage is saved as the full image;
                    // any other image kind is stored as a thumbnail.
                    if (this.kind.equals(TASK_STRINGS[2])) {
                        String imageDir = MediaFiles.imageDir(this.message.getTargetType(), this
                                .message.getTargetID(), this.message.getTargetAppKey());
                        baseFile = MediaFiles.saveBytes(bytes, imageDir, StringUtils
                                .lastPathSegment(content.getMediaID()));
                        imageContent.setLocalPath(baseFile.getAbsolutePath());
                    } else {
                        String thumbDir = MediaFiles.thumbnailDir(this.message.getTargetType(),
                                this.message.getTargetID(), this.message.getTargetAppKey());
                        baseFile = MediaFiles.saveBytes(bytes, thumbDir, StringUtils
                                .lastPathSegment(content.getMediaID()));
                        imageContent.setLocalThumbnailPath(baseFile.getAbsolutePath());
                    }
                    break;
                case file:
                    String fileDir = MediaFiles.fileDir(this.message.getTargetType(), this
                            .message.getTargetID(), this.message.getTargetAppKey());
                    baseFile = MediaFiles.saveBytes(bytes, fileDir, StringUtils.lastPathSegment
                            (content.getMediaID()));
                    content.setLocalPath(baseFile.getAbsolutePath());
                    break;
                // Other content types save nothing and leave baseFile null, and that null is what
                // the callback receives.
                default:
                    break;
            }
            // Status is reported before content here, the reverse of the order used on a cache hit
            // in checkLocalCache.
            MediaDownloader.notifyStatusChanged(this.message, MessageStatus.receive_success);
            MediaDownloader.notifyContentReceived(this.message, content);
            // Async tasks post the result with postCallback, while synchronous ones call
            // invokeCallbackWithResult directly.
            if (this.async) {
                FeatureChecker.postCallback(true, MediaDownloader.this.callback, 0, TASK_STRINGS[3],
                        new Object[]{baseFile});
            } else {
                FeatureChecker.invokeCallbackWithResult(MediaDownloader.this.callback, 0, TASK_STRINGS[3], baseFile);
            }
        }

        @Override
        public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Any failure is logged with its status code and retried; the body and the exception
            // are not examined.
            Logger.warn(TASK_STRINGS[0], TASK_STRINGS[6] + i);
            retry(this.kind);
        }

        @Override
        public final void onProgressData(byte[] bytes, int totalSize) {
            // Progress is the running total over the size given with each chunk: 512 bytes
            // received of 2048 gives 0.25.
            this.bytesReceived += bytes.length;
            double progress = (double) this.bytesReceived / totalSize;
            // The progress callback is looked up on every chunk by target ID, app key and message
            // ID, so one registered after the download began still gets later updates.
            final ProgressUpdateCallback callback = CallbackRegistry.getProgressCallback(this.message
                    .getTargetID(), this.message.getTargetAppKey(), this.message.getId());
            if (callback != null) {
                // isRunInUIThread on the callback picks the main or the worker executor.
                Executor executor = callback.isRunInUIThread() ? TaskExecutor.mainExecutor : TaskExecutor.workerExecutor;
                TaskExecutor.execute(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {
                        try {
                            // lastProgress is read and written inside the queued task, so the rule
                            // that only larger values are posted is applied when the task runs,
                            // not when the chunk arrives.
                            if (lastProgress < progress) {
                                FeatureChecker.postCallback(true, callback, 0, PROGRESS_STRINGS[1],
                                        new Object[]{progress});
                                lastProgress = progress;
                            }
                        } catch (Throwable e) {
                            // Anything the callback throws is logged here and does not reach the
                            // executor.
                            Logger.error(PROGRESS_STRINGS[2], PROGRESS_STRINGS[0], e);
                        }
                        return null;
                    }
                }, executor);
            }
        }
    }
}
