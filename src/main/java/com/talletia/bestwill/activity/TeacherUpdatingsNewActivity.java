/*
 * Collects text and picked photos for a new expert post, shrinks and uploads the photos, then
 * sends the post with their URLs. initData sends a presenter request for the current USER_ID, and
 * showOssConfig builds the ossClient that every upload needs from the returned keys. On submit,
 * control runs from submit to compressImages, then to uploadImage, which calls itself once per
 * file, then to submitWithoutImages and the presenter. onUploadStart closes the screen as a
 * success and onUploadEnd reports a failure. selectedPaths holds the user's originals and backs
 * the grid, and uploadedUrls gathers the results.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertNewsRequest;

import app.adapter.ImageGridAdapter3;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import presenter.ExpertNewsPresenter;

import util.SpUtils;

import view.OssView;

/**
 * Compose screen for a news post. Selected images are run through Luban, uploaded to OSS
 * one at a time, and then published with the collected URLs.
 */
public class TeacherUpdatingsNewActivity extends BaseActivity implements OssView {

    public TextView backButton;
    public TextView submitButton;
    public EditText contentEdit;
    public RecyclerView photoRecyclerView;
    public SpUtils prefs;
    public ExpertNewsPresenter publishPresenter;
    /**
     * Holds the public URLs of the images uploaded so far, in upload order. submit and
     * onUploadEnd clear it.
     */
    public ArrayList<String> uploadedUrls;
    /**
     * Original paths chosen in the picker. It backs photoAdapter, the picker result replaces it
     * wholesale, and it keeps originals from being deleted after upload.
     */
    public ArrayList<String> selectedPaths;
    public ImageGridAdapter3 photoAdapter;
    /**
     * Null until showOssConfig runs; uploadImage checks for null and asks again for the
     * configuration instead of uploading.
     */
    public OSSClient ossClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.tv_back);
        submitButton = findViewById(R.id.top_submit);
        photoRecyclerView = findViewById(R.id.rv_photo);
        contentEdit = findViewById(R.id.expert_news_content);
    }

    @Override
    public void initData() {
        selectedPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new ImageGridAdapter3(this, selectedPaths);
        photoRecyclerView.setAdapter(photoAdapter);
        prefs = new SpUtils(this);
        publishPresenter = new ExpertNewsPresenter(this);
        // uploadImage sends this same request again when ossClient is still null.
        publishPresenter.loadNews(prefs.getInt("USER_ID"));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_teacherupdatingsnew);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        photoAdapter.setAddListener(new ImageGridAdapter3.OnAddClickListener() {
            @Override
            public void onAdd() {
                Intent intent = new Intent(TeacherUpdatingsNewActivity.this, MultiplePhotoActivity.class);
                // The current selection goes to the picker, which returns the complete new
                // selection on request code 0.
                intent.putExtra("list", selectedPaths);
                startActivityForResult(intent, 0);
            }
        });
        photoAdapter.setDeleteListener(new ImageGridAdapter3.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes by grid position, which matches the selectedPaths index because the
                // adapter shows that list.
                selectedPaths.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == submitButton) {
            submit();
        }
    }

    public final void submit() {
        String content = contentEdit.getText().toString().trim();
        // Cleared first so URLs left from an earlier failed attempt are not published again.
        uploadedUrls.clear();
        // Photos go through compression and upload first, and text alone is published straight
        // away; with neither, nothing happens and no spinner shows.
        if (content.length() > 0 && selectedPaths.size() > 0) {
            compressImages(selectedPaths);
            showLoading2();
        } else if (content.length() > 0 && selectedPaths.size() <= 0) {
            submitWithoutImages();
            showLoading2();
        } else if (content.length() <= 0 && selectedPaths.size() > 0) {
            compressImages(selectedPaths);
            showLoading2();
        }
    }

    public final void submitWithoutImages() {
        // Builds the request from whatever is present: content only when it is non-empty, imgLink
        // only when uploads produced URLs. This serves text-only, photo-only and mixed posts, and
        // it is also the last step of uploadImage.
        ExpertNewsRequest request = new ExpertNewsRequest();
        String content = contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            request.setContent(content);
        }
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            request.setImgLink(uploadedUrls);
        }
        request.setExpertId(prefs.getInt("USER_ID"));
        publishPresenter.loadExpertNews(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // Replaces rather than appends, since the picker returns the full selection.
            selectedPaths.clear();
            selectedPaths.addAll(data.getStringArrayListExtra("list"));
            photoAdapter.notifyDataSetChanged();
        }
    }

    public final void compressImages(ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        File file = new File(paths.get(0));
        // Compressed copies are written in the same folder as the first original.
        String parentPath = file.getParent();
        final ArrayList<String> files = new ArrayList<>();
        // ignoreBy(100) leaves files of 100 KB or less uncompressed, and the filter also keeps
        // GIFs and empty paths out of compression.
        Luban.with(this).load(paths).ignoreBy(100).setTargetDir(parentPath).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                if (!TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif")) {
                    return true;
                } else {
                    return false;
                }
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Results are collected in the order the callbacks arrive; uploading starts only
                // once one result per input path has come in.
                files.add(file.getAbsolutePath());
                if (files.size() == paths.size()) {
                    uploadImage(files);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only hides the spinner; nothing is uploaded or published.
                hideLoading2();
            }
        }).launch();
    }

    // Uploads the images one after another, then publishes the news
    public final void uploadImage(ArrayList<String> paths) {
        // End of the recursion: every file has been uploaded, so the post goes out with
        // uploadedUrls.
        if (paths.size() <= 0) {
            submitWithoutImages();
            return;
        }
        String fileName = getFileName(paths.get(0));
        // Example: for .../img.jpg, getFileName gives jpg and the key becomes
        // expertNewsImage/android plus the current millis, a random 0–999 and .jpg. The random
        // part makes it less likely that two keys made in the same millisecond collide.
        final String key = "expertNewsImage/android" +
                System.currentTimeMillis() + new Random().nextInt(1000) + "." + fileName;
        // No client yet: show the error, stop the chain, and request the configuration again so a
        // later submit can upload.
        if (ossClient == null) {
            Toast.makeText(TeacherUpdatingsNewActivity.this, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
            hideLoading2();
            publishPresenter.loadNews(prefs.getInt("USER_ID"));
        } else {
            // Always uploads the head of the list; the success callback removes it and recurses,
            // so files go up strictly one at a time.
            PutObjectRequest put = new PutObjectRequest("example-bucket", key, paths.get(0));
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the fixed bucket host, passed through ServerHost.url,
                    // followed by the same key used for the upload.
                    uploadedUrls.add(ServerHost.url("https://example-bucket.example/") + key);
                    File file = new File(paths.get(0));
                    if (file.exists() && !selectedPaths.contains(file.getAbsolutePath())) {
                        // The compressed copy, never a selected original, is deleted once its
                        // upload succeeds.
                        file.delete();
                    }
                    // paths is the list built in compressImages, and it is used up in place.
                    paths.remove(0);
                    uploadImage(paths);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Stops the chain. URLs already uploaded stay in uploadedUrls. OSS calls back
                    // on its worker thread, so the indicator and the toast go to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading2();
                            Toast.makeText(TeacherUpdatingsNewActivity.this, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    // Returns the part after the last dot, i.e. the file extension
    public static String getFileName(String pathandname) {
        String filename = pathandname;
        if (pathandname != null && pathandname.length() > 0) {
            int dot = pathandname.lastIndexOf('.');
            // Examples: /a/b.png gives png; a name with no dot or one that ends in a dot comes
            // back whole, and null or empty input is returned as it was given.
            if (dot > -1 && dot < (pathandname.length() - 1)) {
                filename = pathandname.substring(dot + 1);
            }
        }
        return filename;
    }

    @Override
    public void showOssConfig(OssConfig data) {
        initOss(data);
    }

    public final void initOss(OssConfig response) {
        // Builds temporary STS credentials from the key id, secret and token the server supplied.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                response.getKeyId(), response.getKeySecret(), response.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint goes through ServerHost.url, and each call to initOss replaces any earlier
        // client.
        ossClient = new OSSClient(getApplicationContext(), ServerHost.url("https://oss-cn-shenzhen.aliyuncs.com"), credentialProvider);
    }

    @Override
    public void onUploadStart() {
        hideLoading2();
        Toast.makeText(this, "\u53d1\u5e03\u6210\u529f", Toast.LENGTH_SHORT).show();
        // RESULT_OK with no data Intent makes the list screen reload from page 1.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUploadEnd() {
        hideLoading2();
        // Cleared so the next submit starts with an empty URL list.
        uploadedUrls.clear();
        Toast.makeText(this, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
