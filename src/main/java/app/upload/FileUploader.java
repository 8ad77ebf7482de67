/*
 * Picks an upload path from the message content type, then routes the file by its size. Files
 * under 102400 bytes go to SmallFileUploader, and larger ones go to a new ChunkUploader built with
 * that path. Voice and image each have their own path, and every other type shares a third.
 */
package app.upload;

import app.upload.listener.ResultListener;
import app.upload.listener.UploadListener;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class FileUploader {
    private static final String[] strings;

    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // XORs each character with a repeating five-value key; expects a non-empty input
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int position = index % 5;
            chars[index] = (char) (chars[index] ^ (position != 0 ? position != 1 ? position != 2 ? position != 3 ? 118 : 109 : 110 : 6 : 127));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public void upload(String policy, String signature, ContentType contentType, String filePath, UploadListener uploadListener, ResultListener resultListener) throws Exception {
        String path;
        File file = new File(filePath);
        switch (contentType) {
            case image:
                path = strings[1];
                break;
            case voice:
                path = strings[0];
                break;
            default:
                path = strings[2];
                break;
        }
        // 102400 bytes is 100 KiB, so a file of exactly that size takes the chunked route. A file
        // that does not exist has length 0 and goes to SmallFileUploader.
        if (file.length() < 102400) {
            new SmallFileUploader().upload(policy, signature, path, filePath, uploadListener, resultListener);
        } else {
            new ChunkUploader(path).upload(policy, signature, file, uploadListener, resultListener);
        }
    }
}
