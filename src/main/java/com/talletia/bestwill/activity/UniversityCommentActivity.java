/*
 * Lets a logged-in user post a comment about a university, with optional photos, and then closes
 * with RESULT_OK. Photos picked in MultiplePhotoActivity fill selectedPhotos. On submit they are
 * compressed with Luban and uploaded one at a time to OSS, through an OSSClient built from the
 * OssConfig the presenter delivers to showOssConfig. The collected URLs are then sent with the
 * text and the "name" extra through OssUploadPresenter, which answers through onUploadEnd or
 * onUploadStart. uploadedUrls is shared between the upload callbacks and publishWithoutPhotos, and
 * it is cleared at each submit.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

import app.adapter.ImageGridAdapter3;
import presenter.OssUploadPresenter;
import util.SpUtils;
import view.OssFileView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class UniversityCommentActivity extends BaseActivity implements OssFileView{

    public EditText contentEdit;
    public ArrayList<String> selectedPhotos;
    public ImageGridAdapter3 photoAdapter;
    public RecyclerView photoRecyclerView;

    public Button submitButton;
    public ImageButton backButton;

    /**
     * Stays null until showOssConfig runs; uploadNextPhoto checks it before every upload.
     */
    public OSSClient ossClient;

    /**
     * Holds the public URLs of photos uploaded during the current submit, in upload order.
     */
    public ArrayList<String> uploadedUrls;
    public OssUploadPresenter presenter;
    public SpUtils preferenceHelper;

    @Override
    public void initViews() {
        backButton=findViewById(R.id.back_button);
        contentEdit=findViewById(R.id.content_edit);
        submitButton=findViewById(R.id.submit_button);
        photoRecyclerView=findViewById(R.id.photo_recycler_view);
    }

    @Override
    public void onClick(View view) {
        if (view==backButton)
            finish();
        else if (view==submitButton)
            submit();
    }

    @Override
    public void initListeners() {
        // photoAdapter is created in initData, so this method must run after it.
        photoAdapter.setAddListener(new ImageGridAdapter3.OnAddClickListener() {
            @Override
            public void onAdd() {
                Intent intent=new Intent(UniversityCommentActivity.this,MultiplePhotoActivity.class);
                intent.putExtra("list",selectedPhotos);
                // Request code 0 is the one onActivityResult matches, and the current selection is
                // passed along to the picker.
                startActivityForResult(intent,0);
            }
        });
        photoAdapter.setDeleteListener(new ImageGridAdapter3.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Removes the entry at the adapter position from selectedPhotos, then redraws
                // every cell.
                selectedPhotos.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData() {
        selectedPhotos=new ArrayList<>();
        uploadedUrls =new ArrayList<>();
        presenter=new OssUploadPresenter(this);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        photoAdapter =new ImageGridAdapter3(this,selectedPhotos);
        photoRecyclerView.setAdapter(photoAdapter);
        preferenceHelper=new SpUtils(this);
        // The same presenter call is made again in uploadNextPhoto when no OSS client exists yet.
        presenter.deleteFile(preferenceHelper.getInt("USER_ID"));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_university_comment);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is taken. The list is cleared and refilled rather than
        // reassigned, so the field keeps the object handed to the adapter in initData.
        if (resultCode == RESULT_OK && requestCode == 0) {
            selectedPhotos.clear();
            selectedPhotos.addAll(data.getStringArrayListExtra("list"));
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A user id of zero or less opens NotLoginActivity instead. Text-only posts publish directly,
     * and any post with photos is compressed first. With neither text nor photos, nothing happens.
     * uploadedUrls is cleared first so URLs from an earlier failed attempt are not sent again.
     */
    public final void submit(){
        int userId=preferenceHelper.getInt("USER_ID");
        String content=contentEdit.getText().toString().trim();
        uploadedUrls.clear();
        if (userId<=0)
            startActivity(new Intent(this,NotLoginActivity.class));
        else if (content.length()>0&&selectedPhotos.size()>0){
            compressPhotos(selectedPhotos);
            showLoading2();
        }else if (content.length()>0&&selectedPhotos.size()<=0){
            publishWithoutPhotos();
            showLoading2();
        }else if (content.length()<=0&&selectedPhotos.size()>0){
            compressPhotos(selectedPhotos);
            showLoading2();
        }

    }

    /**
     * Compressed copies are written into the first photo's parent directory. Luban leaves files
     * under 100 KB uncompressed, and the filter keeps empty paths and GIFs out of compression.
     * Upload starts only once as many results as inputs have arrived, and any onError hides the
     * indicator so the upload never starts. compressedPaths fills in completion order, which may
     * differ from the selection order.
     */
    public final void compressPhotos(final ArrayList<String> photoPaths){
        if (photoPaths==null||photoPaths.size()==0){}
        else {
            File file=new File(photoPaths.get(0));
            String photoPath=file.getParent();
            final ArrayList<String> compressedPaths=new ArrayList<>();

            Luban.with(this)
                    .load(photoPaths)
                    .ignoreBy(100)
                    .setTargetDir(photoPath)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String srcPath) {
                            return !(TextUtils.isEmpty(srcPath) || srcPath.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading2();
                        }

                        @Override
                        public void onSuccess(File outputFile) {
                            compressedPaths.add(outputFile.getAbsolutePath());
                            if(compressedPaths.size()==photoPaths.size())
                                uploadNextPhoto(compressedPaths);
                        }
                    }).launch();
        }
    }

    /**
     * Uploads the head of the list; its success callback removes that entry and calls this method
     * again, so photos go up one at a time. When the list is empty, publishWithoutPhotos sends the
     * collected URLs. A failure stops the chain.
     */
    public final void uploadNextPhoto(final ArrayList<String> photoPaths){
        if (photoPaths.size()>0){
            String fileSuffix = getFileExtension(photoPaths.get(0));
            // The object key is built from the current milliseconds and a random number from 0 to
            // 999. For example, millis 12345, random 7 and suffix jpg give
            // expertNewsImage/android123457.jpg.
            final String fileName="expertNewsImage/android"+System.currentTimeMillis()+
                    new Random().nextInt(1000)+"."+fileSuffix;
            // No credentials have arrived yet, so this submit is abandoned.
            if (ossClient==null){
                Toast.makeText(this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
                hideLoading2();
                presenter.deleteFile(preferenceHelper.getInt("USER_ID"));
            }else {
                PutObjectRequest put = new PutObjectRequest("media-bucket", fileName, photoPaths.get(0));
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL is the media host followed by the same object key used
                        // for the upload.
                        String url=ServerHost.url("https://media.example/")+fileName;
                        uploadedUrls.add(url);
                        // A compressed copy is deleted only after its upload succeeds; the user's
                        // own selected photos are kept.
                        File file=new File(photoPaths.get(0));
                        if (file.exists()&&!selectedPhotos.contains(photoPaths.get(0)))
                            file.delete();
                        photoPaths.remove(0);
                        uploadNextPhoto(photoPaths);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // OSS calls back on its worker thread, so the indicator and the toast go to
                        // the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading2();
                                Toast.makeText(UniversityCommentActivity.this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        }else {
            publishWithoutPhotos();
        }
    }

    /**
     * Ends both paths of submit. When URLs have been collected it calls uploadFiles; otherwise it
     * calls loadOss. Both calls take the stored user id, the trimmed text and the "name" extra.
     */
    public final void publishWithoutPhotos(){
        int userId=preferenceHelper.getInt("USER_ID");
        String content=contentEdit.getText().toString().trim();
        String universityName=getIntent().getStringExtra("name");
        if (uploadedUrls!=null&& uploadedUrls.size()>0)
            presenter.uploadFiles(userId,universityName,content, uploadedUrls);
        else presenter.loadOss(userId,universityName,content);
        showLoading2();

    }

    /**
     * Returns the text after the last dot, so photo.jpeg gives jpeg. With no dot, or with a dot as
     * the last character, the input comes back unchanged (abc gives abc, abc. gives abc.). Null
     * and empty input are also returned as they are.
     */
    public static String getFileExtension(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int dotIndex = fileName.lastIndexOf('.');

            if ((dotIndex >-1) && (dotIndex <(fileName.length() - 1))) {
                return fileName.substring(dotIndex + 1);
            }
        }
        return fileName;
    }

    /**
     * Builds the client from the STS key id, secret and security token in config; each new config
     * replaces the previous client.
     */
    public final void initOss(OssConfig config){
        OSSCredentialProvider credentialProvider=new OSSStsTokenCredentialProvider(config.getKeyId(),
                config.getKeySecret(), config.getSecurityToken());
        ClientConfiguration conf=new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient=new OSSClient(getApplicationContext(), ServerHost.url("https://oss-cn-shenzhen.aliyuncs.com"), credentialProvider);
    }

    /**
     * Only hides the indicator and shows a network-error toast; the screen stays open so the user
     * can submit again.
     */
    @Override
    public void onUploadStart() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the screen with RESULT_OK and no data Intent.
     */
    @Override
    public void onUploadEnd() {
        hideLoading2();
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        getIntent();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showOssConfig(OssConfig config) {
        initOss(config);
    }

}
