/*
 * Shows the user's invite QR code with their nickname, avatar and an optional badge, all read from
 * SpUtils preferences, and shares it to QQ, WeChat, WeChat Moments or Weibo. The QR code is built
 * from a share URL plus the stored user id and redrawn each time the window gains focus. A share
 * tap first asks for storage permission. Once it is granted, the share layout is drawn into a
 * bitmap and saved as a JPEG, and both the bitmap and the file path go into fields that
 * shareToPlatform reads. The two WeChat targets send the bitmap; QQ and Weibo send the file.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talletia.bestwill.R;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.app.MyApplication;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;
import com.bumptech.glide.Glide;
import com.google.zxing.common.BitMatrix;
import permission.PermissionCallback;
import permission.PermissionHelper;
import app.qrcode.QrCodeWriter;
import app.recycler.CircleCropTransform;
import util.SpUtils;
import util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QRCodeActivity extends BaseActivity {
    public ImageButton backButton;
    public ImageView avatarImageView;
    public ImageView qrCodeImageView;
    public Button inviteButton;
    public LinearLayout qqShareLayout, wechatShareLayout, momentsShareLayout, weiboShareLayout;
    public TextView nicknameTextView;
    /**
     * Despite the name, onGranted sets this to a snapshot of the whole shareLayout, not just the
     * QR code. It is null until a share has been granted.
     */
    public Bitmap qrBitmap;
    public RelativeLayout shareLayout;
    public ImageView shareQrImageView;
    public SpUtils prefs;
    public ImageView vipIconView;
    /**
     * Absolute path of the saved snapshot, or null if saving failed or no share has run yet.
     */
    public String shareImagePath;

    /**
     * The view must already have a non-zero size, because Bitmap.createBitmap throws
     * IllegalArgumentException for a zero width or height.
     */
    public static Bitmap createViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the view leaves transparent come out white, not black, in the saved JPEG.
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        // From Android 11 (API 30) up, the file goes under the app's own external cache directory.
        // Below that, it goes in a bestwill folder at the root of shared external storage, the
        // location that needs the write permission requested in requestStorageAndShare.
        String savePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? context.getExternalCacheDir().getAbsolutePath() + "/bestwill/" : Environment.getExternalStorageDirectory() + "/bestwill/";
        try {
            // The file name is always the same, so each share overwrites the previous qrcode.jpg.
            // Opening the stream truncates an existing file.
            File file = new File(savePath + "qrcode.jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a 500 by 500 bitmap of the QR code for content, or null if encoding fails. The utf-8
     * hint lets non-ASCII content be encoded.
     */
    public final Bitmap createQrBitmap(String content) {
        QrCodeWriter writer = new QrCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>(1);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500, hints);
            // One int per pixel, 500 × 500 = 250000, stored row by row. Pixel (x, y) sits at y *
            // 500 + x, so x = 3, y = 2 is index 1003.
            int[] pixels = new int[250000];
            // Set modules are drawn dark, the rest white
            for (int y = 0; y < 500; y++) {
                for (int x = 0; x < 500; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 0 is transparent black as an ARGB int. RGB_565 has no alpha channel, so
                        // it comes out black.
                        pixels[(y * 500) + x] = 0;
                    } else {
                        pixels[(y * 500) + x] = Color.WHITE;
                    }
                }
            }
            // The stride of 500 matches the row width used for indexing above. RGB_565 stores two
            // bytes per pixel instead of four, which is enough for a two-colour image.
            return Bitmap.createBitmap(pixels, 0, 500, 500, 500, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initViews() {
        this.backButton = (ImageButton) findViewById(R.id.ib_qrcode_back);
        this.qrCodeImageView = (ImageView) findViewById(R.id.iv_qrcode_qrcode);
        this.avatarImageView = (ImageView) findViewById(R.id.iv_qrcode_head);
        this.nicknameTextView = (TextView) findViewById(R.id.tv_qrcode_name);
        this.inviteButton = (Button) findViewById(R.id.btn_qrcode_invite);
        this.qqShareLayout = (LinearLayout) findViewById(R.id.ll_qrcode_qq);
        this.wechatShareLayout = (LinearLayout) findViewById(R.id.ll_qrcode_wechat);
        this.momentsShareLayout = (LinearLayout) findViewById(R.id.ll_qrcode_wechatmoments);
        this.weiboShareLayout = (LinearLayout) findViewById(R.id.ll_qrcode_sinaweibo);
        this.vipIconView = (ImageView) findViewById(R.id.tv_qrcode_sign);
        this.shareLayout = (RelativeLayout) findViewById(R.id.rl_qrcode_share);
        this.shareQrImageView = (ImageView) findViewById(R.id.iv_qrcode_share);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // refreshQrCode reads prefs, so it depends on this line having run first.
        this.prefs = new SpUtils(this);
        this.nicknameTextView.setText(this.prefs.getString("USER_NICKNAME", ""));
        // A missing type falls back to "vistor", which matches neither named branch below.
        String userType = this.prefs.getString("USER_TYPE", "vistor");
        // vip and expert users get a badge image and their own avatar placeholder. Any other type
        // gets no badge image and the default placeholder. Every branch crops the avatar to a
        // circle.
        if (TextUtils.equals(userType, "vip")) {
            Glide.with(this).load(R.mipmap.iv_vip_label).into(this.vipIconView);
            Glide.with(this).load(this.prefs.getString("USER_IMAGEHEAD", "")).placeholder(R.mipmap.head_icon_default_circle).transform(new CircleCropTransform(this)).into(this.avatarImageView);
        } else if (TextUtils.equals(userType, "expert")) {
            Glide.with(this).load(R.mipmap.ask_teacher_teacher_recommend).into(this.vipIconView);
            Glide.with(this).load(this.prefs.getString("USER_IMAGEHEAD", "")).placeholder(R.mipmap.head_icon_teacher_circle).transform(new CircleCropTransform(this)).into(this.avatarImageView);
        } else {
            Glide.with(this).load(this.prefs.getString("USER_IMAGEHEAD", "")).placeholder(R.mipmap.head_icon_default_circle).transform(new CircleCropTransform(this)).into(this.avatarImageView);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_qr_code);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is reported to the Umeng analytics agent; onResume sends the matching
        // resume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. grantResults[0] == 0 is
        // PackageManager.PERMISSION_GRANTED for the first permission. A grant redraws the QR code;
        // a denial or an empty result closes the screen.
        if (requestCode == 0) {
            if (grantResults != null && grantResults.length >= 1 && grantResults[0] == 0) {
                refreshQrCode();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the QR code is rebuilt when the activity first shows and
        // again whenever it returns to the front, for example after a share sheet closes.
        if (hasFocus) {
            refreshQrCode();
        }
    }

    public void requestStorageAndShare(String platform) {
        PermissionHelper.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
                // With "never ask again" set, the user is sent to the system settings page.
                // Otherwise only a short failure toast is shown. Nothing is shared in either case.
                if (neverAskAgain) {
                    ToastUtils.showLongToast("请手动授予储存权限");
                    PermissionHelper.openSettings(QRCodeActivity.this.getApplication(), deniedPermissions);
                    return;
                }
                ToastUtils.showShortToast("获取储存权限失败");
            }

            @Override
            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                // The snapshot is taken at tap time, so it shows whatever shareLayout currently
                // displays, including the QR code set by refreshQrCode. A partial grant, where
                // allGranted is false, does nothing.
                if (allGranted) {
                    QRCodeActivity qrActivity = QRCodeActivity.this;
                    qrActivity.qrBitmap = createViewBitmap(qrActivity.shareLayout);
                    if (QRCodeActivity.this.qrBitmap != null) {
                        // Saving can return null. shareToPlatform still runs and rejects QQ and
                        // Weibo in that case, while the WeChat targets use the bitmap.
                        QRCodeActivity.this.shareImagePath = saveBitmapToFile(QRCodeActivity.this, QRCodeActivity.this.qrBitmap);
                    }
                    QRCodeActivity.this.shareToPlatform(platform);
                }
            }
        });
    }

    public final void refreshQrCode() {
        // The QR content is the share URL passed through ServerHost.url with the user id appended.
        // If encoding fails, the null bitmap clears both image views.
        Bitmap qrBitmap = createQrBitmap(ServerHost.url("http://www.app.example/share?userId=") + prefs.getInt("USER_ID"));
        qrCodeImageView.setImageBitmap(qrBitmap);
        shareQrImageView.setImageBitmap(qrBitmap);
    }

    /**
     * platform is one of the four strings passed by onClick. QQ and Weibo need the saved file path
     * and stop with an error toast if it is null or empty. The two WeChat targets need the
     * in-memory snapshot. Any other string reaches show() with no platform or content set.
     */
    public final void shareToPlatform(String platform) {
        OnekeyShare share = new OnekeyShare();
        if (TextUtils.equals(platform, "QQ")) {
            if (shareImagePath == null) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else if (TextUtils.equals(shareImagePath, "")) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else {
                share.setImagePath(shareImagePath);
                share.setPlatform(QQ.NAME);
            }
        } else if (TextUtils.equals(platform, "Wechat")) {
            if (qrBitmap == null) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else {
                share.setTitle("高考e志愿");
                share.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                share.setImageData(qrBitmap);
                share.setPlatform(Wechat.NAME);
            }
        } else if (TextUtils.equals(platform, "WechatMoments")) {
            if (qrBitmap == null) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else {
                share.setTitle("高考e志愿");
                share.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                share.setImageData(qrBitmap);
                share.setPlatform(WechatMoments.NAME);
            }
        } else if (TextUtils.equals(platform, "SinaWeibo")) {
            if (shareImagePath == null) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else if (TextUtils.equals(shareImagePath, "")) {
                ToastUtils.showShortToast("生成二维码错误");
                return;
            } else {
                share.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                share.setImagePath(shareImagePath);
                share.setPlatform(SinaWeibo.NAME);
            }
        }
        // Reached only when the chosen branch found its image; every failure path returns before
        // this.
        share.show(this);
    }

    /**
     * Matches the clicked view by reference against the views found in initViews. Each share view
     * passes a fixed platform key that shareToPlatform compares against.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            finish();
        } else if (view == this.inviteButton) {
            startActivity(new Intent(this, InviteNumberActivity.class));
        } else if (view == this.qqShareLayout) {
            requestStorageAndShare("QQ");
        } else if (view == this.wechatShareLayout) {
            requestStorageAndShare("Wechat");
        } else if (view == this.momentsShareLayout) {
            requestStorageAndShare("WechatMoments");
        } else if (view == this.weiboShareLayout) {
            requestStorageAndShare("SinaWeibo");
        }
    }
}
