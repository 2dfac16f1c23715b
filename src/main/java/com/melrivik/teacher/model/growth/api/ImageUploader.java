/*
 * Uploads image files to the server as one multipart POST and reports through a Handler. upload
 * hands the list to an UploadTask on a new thread, which calls uploadFiles. uploadFiles picks the
 * action and extra fields from type, compresses each file, sends the request, reads the whole body
 * and passes it to onUploadResult. Success sends message 120 with the server's msg object as JSON
 * text; every failure path, from HTTP status to parsing, sends 121.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.base.net.http.HttpManager;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.util.ImageCompressor;
import com.melrivik.teacher.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将图片上传到服务器
 */
public class ImageUploader {
    private Handler handler;
    /**
     * Selects the target action and identity fields. 11 posts to the file-adding action; 10 and 13
     * post to updateuser with different id and type values.
     */
    private int type;

    public ImageUploader(Handler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    /**
     * Runs on the upload thread; the Handler carries the result back to its own thread.
     */
    private void onUploadResult(String result) {
        {
            JSONObject json = null;
            try {
                Logger.log("onUploadHeaderImageResult", result);
                json = new JSONObject(result);
                if (json.has("status") && "1".equals(json.getString("status"))) {
                    // On success msg must be a JSON object. If it is a string or is missing,
                    // getJSONObject throws and the catch sends 121 instead of 120.
                    String msg = json.getJSONObject("msg").toString();
                    Message m = handler.obtainMessage();
                    m.obj = msg;
                    m.what = 120;
                    handler.sendMessage(m);
                } else {
                    // On failure the server's msg is only logged, not passed on, so the handler
                    // receives 121 with no obj.
                    String msg = "";
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Logger.log(this, msg);
                    }
                    handler.sendEmptyMessage(121);
                }
            } catch (JSONException e) {
                Logger.log(this, e.getMessage());
                handler.sendEmptyMessage(121);
            }
        }
    }

    /**
     * Blocks on compression and network I/O, which is why upload runs it on a separate thread.
     */
    final void uploadFiles(List files) {
        try {
            HttpClient client = HttpManager.getInstance().getClient().getHttpClient();
            String url = null;
            int blockSize = 8192;
            if (type == 11) {
                url = "http://appapi.example/api/app/" + "__addfiles__";
            } else if (type == 10 || type == 13) {
                url = "http://appapi.example/api/app/" + "updateuser";
            }
            HttpPost post = new HttpPost(url);
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            builder.addTextBody("flag", "1");
            // For 10 and 13 the id and type fields are added only when a session exists; otherwise
            // the request goes out with just flag and the files. 10 sends the session user id with
            // type "2", and 13 sends the current child id with type "1".
            if (type == 10 || type == 13) {
                if (MelrivikApplication.getInstance().session != null) {
                    if (type == 10) {
                        builder.addTextBody("id", MelrivikApplication.getInstance().session.userId);
                        builder.addTextBody("type", "2");
                    } else if (type == 13) {
                        builder.addTextBody("id", MelrivikApplication.getInstance().getCurrentChildId());
                        builder.addTextBody("type", "1");
                    }
                }
            }

            for (Iterator iterator = files.iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                // Each file is compressed first. The returned path, not the original, is both
                // named in a filename text part and uploaded as a filename[] binary part, so a
                // list of two files yields two such pairs.
                String compressedFileName = ImageCompressor.compress(file.toString(), 1080);

                builder.addTextBody("filename", compressedFileName);
                builder.addBinaryBody("filename[]", new File(compressedFileName));

            }

            HttpEntity entity = builder.build();
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            // A non-200 reply is drained with consume so the connection is released, then reported
            // as 121.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                EntityUtils.consume(response.getEntity());
                handler.sendEmptyMessage(121);
                return;
            }

            HttpEntity resEntity = response.getEntity();
            InputStream is = new BufferedInputStream(resEntity.getContent());
            ByteArrayOutputStream dos = new ByteArrayOutputStream();
            // Reads the body in 8192-byte chunks until read returns -1. For example, a 20000-byte
            // reply needs at least three reads, such as 8192, 8192 and 3616 bytes.
            byte data[] = new byte[blockSize];
            int current = 0;
            while ((current = is.read(data)) != -1) {
                dos.write(data, 0, current);
            }
            byte[] res = dos.toByteArray();
            is.close();
            dos.close();

            // new String(byte[]) decodes the reply with the platform default charset.
            onUploadResult(new String(res));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(121);
        }
    }

    /**
     * Returns at once. Each call starts its own thread, so overlapping calls upload in parallel
     * and their results reach the Handler in no fixed order.
     */
    public void upload(final List files) {
        new Thread(new UploadTask(this, files)).start();
    }
}
