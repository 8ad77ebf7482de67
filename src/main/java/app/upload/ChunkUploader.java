/*
 * Uploads a file in chunks of 524288 bytes through a three-stage HTTP exchange, reporting the
 * outcome through a ResultListener. upload posts the caller's policy and signature, then reads
 * back an upload id, a token and an array of per-chunk states. uploadMissingChunks sends each
 * chunk whose state is 0 as a signed multipart post, and commit then posts a signed form with the
 * id and deadline. Every stage turns the response into a JSONObject through postEntity or
 * fetchJson, with the HTTP status under one shared key. The per-upload fields are set by upload,
 * so the private helpers rely on upload having run first.
 */
package app.upload;

import app.upload.entity.ProgressEntity;
import app.upload.listener.ResultListener;
import app.upload.listener.UploadListener;
import app.upload.util.UploadUtils;

import cn.jpush.im.android.message2.m;

import com.loopj.android.jpush.http.v;

import f.a.a.a.a.a.d_2;
import f.a.a.a.a.a.g;
import f.a.a.a.a.a.h.b_2;
import f.a.a.a.a.a.h.e_2;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChunkUploader {
    public static final String fileName;
    private static final String[] strings;
    /**
     * Static, so all instances share one client, and each constructor's settings apply to every
     * other ChunkUploader's requests too.
     */
    private static v client;
    private String uploadId;
    private String token;
    private File file;
    private int chunkCount;
    private String baseUrl;
    /**
     * Sent unchanged with every chunk and with the commit, so all requests of one upload carry the
     * same value.
     */
    private long deadline;
    private UploadListener progressListener;
    private ResultListener resultCallback;
    private String path;

    static {
        // The decoded table is built once at class load, and each index is used throughout as a
        // fixed JSON key, form field or header name.
        fileName = decode("");
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
        client = new v();
    }

    // XORs each character with a repeating five-value key; expects a non-empty input
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int position = index % 5;
            chars[index] = (char) (chars[index] ^ (position != 0 ? position != 1 ? position != 2 ? position != 3 ? 52 : 22 : 42 : 127 : 50));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public ChunkUploader(String path) {
        this.progressListener = null;
        this.resultCallback = null;
        this.baseUrl = strings[16];
        this.path = path;
        // Construction time plus 60000 ms, so the deadline is one minute after the uploader is
        // created, not after upload starts.
        this.deadline = Calendar.getInstance().getTimeInMillis() + 60000;
        client.r(10000);
        client.u(30000);
        client.s(false);
    }

    /**
     * The body is parsed as JSON whatever the status. The status and the requested URL are then
     * added under the same keys postEntity uses, so commit can read the redirected result the same
     * way.
     */
    private JSONObject fetchJson(String url) throws Exception {
        HttpResponse response = client.h().execute(new HttpGet(url));
        int statusCode = response.getStatusLine().getStatusCode();
        JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
        json.put(strings[5], statusCode);
        json.put(strings[10], url);
        return json;
    }

    /**
     * Returns one of three shapes. A 302 gives only the status and the first value of a header. A
     * 200 or 201 gives the parsed body plus the status. Any other status gives the status, the
     * body's error code if present, one header value and one body string field. Reading index 0 of
     * a missing header throws.
     */
    private JSONObject postEntity(HttpEntity entity, String url) throws Exception {
        JSONObject json = new JSONObject();
        HttpClient httpClient = client.h();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        HttpResponse response = httpClient.execute(httpPost);
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == 302) {
            json.put(strings[5], statusCode);
            json.put(strings[10], response.getHeaders(strings[10])[0].getValue());
        } else {
            JSONObject body = new JSONObject(EntityUtils.toString(response.getEntity()));
            if (statusCode == 200 || statusCode == 201) {
                body.put(strings[5], statusCode);
                json = body;
            } else {
                if (body.has(strings[11])) {
                    json.put(strings[11], body.getInt(strings[11]));
                }
                json.put(strings[5], statusCode);
                json.put(strings[13], response.getHeaders(strings[13])[0].getValue());
                json.put(strings[12], body.getString(strings[12]));
            }
        }
        return json;
    }

    private String buildUrl(String suffix) {
        return this.baseUrl + suffix + "";
    }

    /**
     * Posts the caller's policy and signature as a URL-encoded form; this is the first request of
     * an upload.
     */
    private JSONObject postForm(String policy, String signature) throws Exception {
        List arrayList = new ArrayList();
        BasicNameValuePair policyPair = new BasicNameValuePair(strings[1], policy);
        BasicNameValuePair signaturePair = new BasicNameValuePair(strings[3], signature);
        arrayList.add(policyPair);
        arrayList.add(signaturePair);
        return postEntity(new UrlEncodedFormEntity(arrayList), buildUrl(this.path));
    }

    /**
     * Signs with the token from the first response, so this only works after upload has stored it.
     * offset and totalLength are used only for progress reporting, and only when a listener was
     * given.
     */
    private JSONObject uploadChunk(HashMap<String, Object> params, byte[] data, long offset, long totalLength) throws Exception {
        String policy = UploadUtils.encodeParams(params);
        String signature = UploadUtils.signParams(params, this.token);
        g multipart = new g(d_2.BROWSER_COMPATIBLE);
        multipart.a(strings[2], new b_2(data, fileName, strings[0]));
        multipart.a(strings[1], new e_2(policy));
        multipart.a(strings[3], new e_2(signature));
        if (this.progressListener != null) {
            HttpEntity progressEntity = new ProgressEntity(multipart, this.progressListener, offset, totalLength);
            return postEntity(progressEntity, buildUrl(this.path));
        }
        return postEntity(multipart, buildUrl(this.path));
    }

    private boolean uploadMissingChunks(TreeSet<Integer> missingChunks) throws Exception {
        // Same size as the chunk size passed to countChunks, so each read lines up with one chunk.
        byte[] buffer = new byte[524288];
        RandomAccessFile randomAccessFile = new RandomAccessFile(this.file, "");
        try {
            HashMap hashMap = new HashMap();
            hashMap.put(strings[4], this.uploadId);
            hashMap.put(strings[9], Long.valueOf(this.deadline));
            // Counts chunks already on the server, so progress starts past them. For example, with
            // 10 chunks and 3 missing it starts at 7, an offset of 7 * 524288 = 3670016 bytes.
            int uploadedChunks = this.chunkCount - missingChunks.size();
            Iterator it = missingChunks.iterator();
            // Index of the chunk the file pointer is at. The TreeSet yields missing indexes in
            // ascending order, so the file is only ever read forward.
            int nextIndex = 0;
            while (it.hasNext()) {
                int chunkIndex = ((Integer) it.next()).intValue();
                // skip chunks that are already on the server
                for (int skipped = 0; skipped < chunkIndex - nextIndex; skipped++) {
                    // Skipped chunks are read whole into the buffer, not sought past. For example,
                    // with missing {2, 5} the loop reads chunks 0 and 1, then sends 2, then reads
                    // 3 and 4, then sends 5.
                    randomAccessFile.read(buffer, 0, 524288);
                }
                int read = randomAccessFile.read(buffer, 0, 524288);
                // End of file before the chunk, meaning the server listed an index beyond the
                // file's length.
                if (read == -1) {
                    throw new IndexOutOfBoundsException(strings[6]);
                }
                nextIndex = chunkIndex + 1;
                hashMap.put(strings[7], Integer.valueOf(chunkIndex));
                JSONObject response;
                // The last chunk may be shorter than the buffer, so it is copied to an array of
                // exactly the bytes read. Other chunks send the whole buffer.
                if (chunkIndex == this.chunkCount - 1) {
                    byte[] lastChunk = new byte[read];
                    System.arraycopy(buffer, 0, lastChunk, 0, read);
                    hashMap.put(strings[8], m.b(lastChunk).toLowerCase());
                    response = uploadChunk(hashMap, lastChunk, uploadedChunks * 524288, this.file.length());
                } else {
                    hashMap.put(strings[8], m.b(buffer).toLowerCase());
                    response = uploadChunk(hashMap, buffer, uploadedChunks * 524288, this.file.length());
                }
                int status = response.getInt(strings[5]);
                // The first failing chunk reports failure and returns false, so the remaining
                // chunks are not sent and upload skips commit.
                if (status >= 400) {
                    this.resultCallback.result(false, status, response.toString());
                    return false;
                }
                uploadedChunks++;
            }
        } finally {
            // Closes the file whether the loop completes, returns early or throws.
            randomAccessFile.close();
        }
        return true;
    }

    /**
     * A 302 is followed with a GET to the header value postEntity stored, and the result then has
     * to be 200. Without a redirect, a status of 400 or more, or a 200/201 body carrying the error
     * key, counts as failure. Exactly one result call is made either way.
     */
    private void commit(String policy, String signature) throws Exception {
        List arrayList = new ArrayList();
        BasicNameValuePair policyPair = new BasicNameValuePair(strings[1], policy);
        BasicNameValuePair signaturePair = new BasicNameValuePair(strings[3], signature);
        arrayList.add(policyPair);
        arrayList.add(signaturePair);
        JSONObject response = postEntity(new UrlEncodedFormEntity(arrayList), buildUrl(this.path));
        int status = response.getInt(strings[5]);
        if (status == 302) {
            response = fetchJson(response.getString(strings[10]));
            status = response.getInt(strings[5]);
            if (status != 200) {
                this.resultCallback.result(false, status, response.toString());
                return;
            }
        } else if (status >= 400 || response.has(strings[11])) {
            this.resultCallback.result(false, status, response.toString());
            return;
        }
        this.resultCallback.result(true, status, response.toString());
    }

    public void upload(String policy, String signature, File file, UploadListener uploadListener, ResultListener resultListener) throws Exception {
        this.file = file;
        this.progressListener = uploadListener;
        this.resultCallback = resultListener;
        // The chunk count is needed before any request, for the progress offset and to spot the
        // last chunk.
        this.chunkCount = UploadUtils.countChunks(file, 524288);
        JSONObject response = postForm(policy, signature);
        // An error key in the first response ends the upload at once, with the status postEntity
        // stored.
        if (response.has(strings[11])) {
            resultListener.result(false, response.getInt(strings[5]), response.toString());
            return;
        }
        this.uploadId = response.optString(strings[4]);
        this.token = response.optString(strings[15]);
        // Throws if the state array is absent. Position i holds chunk i's state, so [1, 0, 1, 0]
        // gives missing chunks {1, 3}.
        JSONArray chunkStates = response.getJSONArray(strings[14]);
        TreeSet treeSet = new TreeSet();
        for (int index = 0; index < chunkStates.length(); index++) {
            if (chunkStates.getInt(index) == 0) {
                treeSet.add(Integer.valueOf(index));
            }
        }
        // With no missing chunks it goes straight to commit. If a chunk fails, its failure has
        // already been reported, so it returns without committing.
        if (treeSet.size() != 0 && !uploadMissingChunks(treeSet)) {
            return;
        }
        // The commit signs only the deadline and the upload id, with no chunk index.
        HashMap hashMap = new HashMap();
        hashMap.put(strings[9], Long.valueOf(this.deadline));
        hashMap.put(strings[4], this.uploadId);
        commit(UploadUtils.encodeParams(hashMap), UploadUtils.signParams(hashMap, this.token));
    }
}
