/*
 * Lets an expert write a reply to the question named by the questionId extra, optionally with
 * images picked in MultiplePhotoActivity. On start it asks ReplyPresenter for STS credentials,
 * which arrive in showOssConfig and build the OSS client. A submit with images runs Luban
 * compression first, then uploads the compressed files one at a time, each success starting the
 * next, and only after the last upload calls sendReply with the collected URLs; a text-only reply
 * goes straight to sendReply. hideLoading reports success by setting RESULT_OK and finishing,
 * which makes the detail page reload its answers.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ReplyRequest;

import app.adapter.ImageGridAdapter3;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import view.OssConfigView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import presenter.ReplyPresenter;

import util.SpUtils;
import util.ToastUtils;

/**
 * 问题回复页面
 */
public class ServerQuestionReplyActivity extends BaseActivity implements OssConfigView
{

    private EditText answerInput;
    private Button submitButton;
    private ImageButton backButton;
    private RecyclerView imageList;

    private ImageGridAdapter3 imageAdapter;
    /**
     * Paths picked in MultiplePhotoActivity; shown by the grid adapter and replaced wholesale in
     * onActivityResult.
     */
    private ArrayList<String> selectedImages;
    /**
     * Public URLs of the images uploaded for the current submit; cleared at the start of each
     * submit and sent with the reply only when not empty.
     */
    private ArrayList<String> uploadedUrls;

    private ReplyPresenter presenter;

    private int questionId;
    private SpUtils prefs;

    /**
     * Null until showOssConfig delivers credentials; uploadImages will not start an upload while
     * it is null.
     */
    private OSSClient ossClient;

    /**
     * 初始化控件
     */
    @Override
    protected void initViews()
    {
        answerInput = findViewById(R.id.et_answer);
        submitButton = findViewById(R.id.submit_btn);
        backButton = findViewById(R.id.back_btn);
        imageList = findViewById(R.id.rv_image_list);
    }

    /**
     * 获取数据并设置控件
     */
    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        questionId = intent.getIntExtra("questionId", 0);

        // 创建presenter对象
        presenter = new ReplyPresenter(this, this);
        prefs = new SpUtils(this);
        selectedImages = new ArrayList<>();
        uploadedUrls = new ArrayList<>();

        // 获取OSS配置
        presenter.loadReplies(prefs.getInt("USER_ID"));

        // 设置图片适配器
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        // A three-column grid bound to selectedImages, which later code changes only in place.
        imageAdapter = new ImageGridAdapter3(this, selectedImages);
        imageList.setAdapter(imageAdapter);
    }

    private void submit()
    {
        // Trimmed only to decide whether any text was typed, so whitespace alone with no images
        // gives the toast; sendReply reads the box again and sends the text untrimmed.
        String answer = answerInput.getText().toString().trim();
        uploadedUrls.clear();

        // Any selected image goes through compression and upload whether or not text was typed,
        // while text alone goes straight to sendReply.
        if (answer.length() > 0 && selectedImages.size() > 0)
        {
            compressImages(selectedImages);
            showLoading2();
        }
        else if (answer.length() > 0 && selectedImages.size() <= 0)
        {
            sendReply();
            showLoading2();
        }
        else if (answer.length() <= 0 && selectedImages.size() > 0)
        {
            compressImages(selectedImages);
            showLoading2();
        }
        else
        {
            // With neither text nor images, only a toast is shown and no request is made.
            ToastUtils.showShortToast("\u60a8\u8fd8\u6ca1\u6709\u8f93\u5165\u5185\u5bb9\u54e6");
        }
    }

    private void sendReply()
    {
        String answer = answerInput.getText().toString();
        int userId = prefs.getInt("USER_ID");

        ReplyRequest request = new ReplyRequest();
        request.setQuestionId(questionId);
        request.setExpertId(userId);
        request.setAnswer(answer);

        // imgLink is set only when at least one upload finished, so a text-only reply leaves it at
        // the request's default.
        if (uploadedUrls != null && uploadedUrls.size() > 0)
        {
            request.setImgLink(uploadedUrls);
        }

        presenter.submitReply(request);
        showLoading2();
    }

    // 逐张上传图片，全部上传完成后提交回复
    private void uploadImages(ArrayList<String> fileList)
    {
        // An empty list ends the chain: every compressed image has been uploaded and removed, so
        // the reply is sent.
        if (fileList.size() <= 0)
        {
            sendReply();
            return;
        }

        String ossUrlPrefix = ServerHost.url("https://oss-bucket.example/");
        String fileName = fileList.get(0);

        // Taken from the path at the head of the list, e.g. "/x/a.jpg" gives "jpg".
        final String extension = getFileExtension(fileName);
        // Key made of a fixed folder, the current milliseconds, a random 0 to 999 without padding
        // and the extension, e.g. milliseconds M with 42 gives expertNewsImage/androidM42.jpg; the
        // random part lowers the chance of two uploads in the same millisecond clashing.
        final String objectName = "expertNewsImage/android" + System.currentTimeMillis() + (new Random()).nextInt(1000) + "." + extension;

        if (ossClient == null)
        {
            // Credentials have not arrived: the user gets a toast, the indicator is cleared and
            // the config is requested again, so a later submit can upload.
            ToastUtils.showShortToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
            hideLoading2();
            presenter.loadReplies(prefs.getInt("USER_ID"));
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("bestwill", objectName, fileList.get(0));
        // Asynchronous; the callbacks below either continue the chain with the next file or stop
        // it.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
        {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result)
            {
                // URLs are collected in upload order, which is the order in which compression
                // reported its results.
                uploadedUrls.add(ossUrlPrefix + objectName);

                // The compressed copy, never a selected original, is deleted before remove(0), because both steps use index 0.
                File image = new File(fileList.get(0));
                if (image.exists() && !isSelectedImage(image))
                {
                    image.delete();
                }

                // Dropping the head and recursing uploads the next file; fileList is the
                // compressedList from compressImages, so selectedImages is not shortened.
                fileList.remove(0);
                uploadImages(fileList);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException)
            {
                // On failure the chain stops. URLs already uploaded stay in uploadedUrls. OSS calls
                // back on its worker thread, so the indicator and the toast go to the main thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading2();
                        ToastUtils.showShortToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                    }
                });
            }
        });
    }

    /**
     * Compares absolute paths, so a path equal to any picked image counts as selected, which keeps
     * the user's own files from being deleted after upload.
     */
    private boolean isSelectedImage(File file)
    {
        String path = file.getAbsolutePath();
        for (String selected : selectedImages)
        {
            if (selected != null && new File(selected).getAbsolutePath().equals(path))
            {
                return true;
            }
        }
        return false;
    }

    private void compressImages(ArrayList<String> list)
    {
        if (list == null || list.size() == 0)
        {
            return;
        }

        // Compressed copies are written to the folder of the first selected image.
        File file = new File(list.get(0));
        String tempPath = file.getParent();

        final ArrayList<String> compressedList = new ArrayList<>();
        // ignoreBy(100) sets Luban's size threshold in KB below which images are not compressed,
        // and the filter keeps null, empty and .gif paths out of compression.
        Luban.with(this).load(list).ignoreBy(100).setTargetDir(tempPath).filter(new CompressionPredicate()
        {
            @Override
            public boolean apply(String s)
            {
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(File file)
            {
                // Luban reports each file separately, so uploading waits until the number of
                // results equals the number of inputs, e.g. 3 selected images need 3 onSuccess
                // calls.
                compressedList.add(file.getAbsolutePath());
                if (compressedList.size() == list.size())
                {
                    uploadImages(compressedList);
                }
            }

            @Override
            public void onError(Throwable throwable)
            {
                // After a failure the indicator is cleared, and since the count can then never
                // reach list.size(), no upload or reply is sent.
                hideLoading2();
            }
        }).launch();
    }

    /**
     * Returns the text after the last dot, e.g. "dir/p.png" gives "png" and "a.b/c" gives "b/c";
     * with no dot, or a dot as the last character, the whole input comes back, so "dir/photo"
     * gives "dir/photo" and null stays null.
     */
    private static String getFileExtension(String fileName)
    {

        if ((fileName != null) && (fileName.length() > 0))
        {

            int dotPos = fileName.lastIndexOf('.');

            if ((dotPos > -1) && (dotPos < (fileName.length() - 1)))
            {
                return fileName.substring(dotPos + 1);
            }
        }

        return fileName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 belongs to the add button's picker; data must be non-null on RESULT_OK
        // because its "list" extra replaces selectedImages.
        if (resultCode == RESULT_OK && requestCode == 0)
        {
            ArrayList<String> list = data.getStringArrayListExtra("list");
            selectedImages.clear();
            selectedImages.addAll(list);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击监听
     */
    @Override
    protected void initListeners()
    {
        imageAdapter.setAddListener(new ImageGridAdapter3.OnAddClickListener()
        {
            @Override
            public void onAdd()
            {
                Intent intent = new Intent(ServerQuestionReplyActivity.this, MultiplePhotoActivity.class);
                // Passes the current selection to the picker; the list it returns replaces that
                // selection wholesale.
                intent.putExtra("list", selectedImages);
                startActivityForResult(intent, 0);
            }
        });

        imageAdapter.setDeleteListener(new ImageGridAdapter3.OnItemDeleteListener()
        {
            @Override
            public void onItemDelete(int position)
            {
                // position comes from the adapter and indexes selectedImages directly.
                selectedImages.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v == backButton)
        {
            finish();
        }
        else if (v == submitButton)
        {
            submit();
        }
    }

    /**
     * 请求失败：隐藏加载并提示网络错误
     */
    @Override
    public void showLoading()
    {
        hideLoading2();
        ToastUtils.showShortToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }

    /**
     * 提交成功：隐藏加载，返回结果并关闭页面
     */
    @Override
    public void hideLoading()
    {
        hideLoading2();
        ToastUtils.showShortToast("\u63d0\u4ea4\u6210\u529f");
        // RESULT_OK is what the detail page checks before it reloads its answers.
        setResult(RESULT_OK);
        finish();
    }

    private void initOss(OssConfig ossConfig)
    {
        String accessKeyId = ossConfig.getKeyId();
        String accessKeySecret = ossConfig.getKeySecret();
        String securityToken = ossConfig.getSecurityToken();
        String endPoint = ServerHost.url("https://oss-cn-shenzhen.aliyuncs.com");

        // STS temporary credentials, with the key id, secret and security token all taken from the
        // server-supplied OssConfig.
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(15 * 1000); // 连接超时
        config.setSocketTimeout(15 * 1000); // socket超时
        config.setMaxConcurrentRequest(5); // 最大并发请求数
        config.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(getApplicationContext(), endPoint, ossCredentialProvider);
    }

    @Override
    public void showOssConfig(OssConfig config)
    {
        // Receives the config requested in initData or again from uploadImages, and each call
        // replaces ossClient.
        initOss(config);
    }

    /**
     * 设置布局
     */
    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_server_question_reply);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
