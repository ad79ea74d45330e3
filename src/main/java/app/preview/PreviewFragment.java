/*
 * Displays one image preview page, with zoom, drag-to-close and an optional video button, and
 * expects to be hosted by a PreviewActivity. createPreviewFragment packs the settings into
 * arguments; after inflation, onViewCreated runs bindViews and then applyArguments, which reads
 * those arguments back, starts loading the image through ImageLoader and registers tap, alpha and
 * transform-out listeners on the SmoothImageView. Those listeners change the root background and
 * the video button, and end the preview through finishActivity. Teardown comes in steps: onStop
 * calls ImageLoader stop for this fragment, onDestroyView drops listeners and view references, and
 * onDestroy clears the loader for the activity.
 */
package app.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talletia.bestwill.R;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;
import com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity;
import com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import app.loader.ImageLoader;

import app.callback.ImageLoadCallback;

import androidx.core.view.ViewCompat;

/**
 * 图片预览的Fragment
 */
public class PreviewFragment extends Fragment {


    public static final int DEFAULT_INDEX = 0;

    /**
     * 可缩放ImageView
     */
    public SmoothImageView photoView;

    /**
     * 缓冲进度条
     */
    public MaterialProgressBar loadingBar;

    /**
     * 整体布局的根View
     */
    public View rootView;

    /**
     * 显示视频的按钮
     */
    public ImageView videoButton;

    /**
     * 预览的对象
     */
    public IPreviewInfo previewInfo;

    /**
     * 图片加载的回调
     */
    public ImageLoadCallback loadCallback;

    /**
     * 是否开启图片转场时的透明度变化
     */
    public boolean transPhoto = false;

    /**
     * 创建预览的Fragment
     *
     * @param clazz           Fragment的类型
     * @param previewInfo     预览的对象信息
     * @param isTransPhoto    是否进行图片滑动关闭其他view的透明度的变化
     * @param isSingleFiling  true监听view的点击，false监听图片的点击
     * @param isDrag          是否可以拖拽
     * @param SENSITIVITY     拖拽的灵敏度
     * @param progressBarTint 进度条的颜色
     * @return 预览的Fragment
     */
    public static PreviewFragment createPreviewFragment(final Class<? extends PreviewFragment> clazz,
                                                        IPreviewInfo previewInfo,
                                                        boolean isTransPhoto,
                                                        boolean isSingleFiling,
                                                        boolean isDrag,
                                                        float SENSITIVITY,
                                                        int progressBarTint) {
        PreviewFragment fragment;
        // Any failure to instantiate clazz, such as a missing public no-argument constructor,
        // falls back to a plain PreviewFragment, so a fragment is always returned.
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            fragment = new PreviewFragment();
        }
        Bundle args = new Bundle();
        // These keys must match the ones read in applyArguments; a mismatch there silently yields
        // default values.
        args.putParcelable("com.xuexiang.xui.widget.preview.KEY_PREVIEW_ITEM", previewInfo);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_TRANS_PHOTO", isTransPhoto);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_SING_FILING", isSingleFiling);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_DRAG", isDrag);
        args.putFloat("com.xuexiang.xui.widget.preview.KEY_SENSITIVITY", SENSITIVITY);
        args.putInt("com.xuexiang.xui.widget.preview.KEY_PROGRESS_COLOR", progressBarTint);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preview_fragment_image_photo, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader.get().clear(getActivity());
        if (getActivity() != null) {
            getActivity().isFinishing();
        }
    }

    @Override
    public void onDestroyView() {
        // Views are released before super.onDestroyView, while the fields still point at the views
        // being torn down.
        releaseViews();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onStop() {
        ImageLoader.get().stop(this);
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because applyArguments uses the views and the loadCallback
        // that it sets up.
        bindViews(view);
        applyArguments();
    }

    /**
     * 设置view的延迟缓慢消失
     *
     * @param color 设置的背景颜色
     */
    public void fadeBackground(final int color) {
        // Only the video button fades, over 500 ms; the background color changes at once.
        ViewCompat.animate(videoButton).alpha(0.0F).setDuration(500L).start();
        rootView.setBackgroundColor(color);
    }

    public final void applyArguments() {
        // Stays true when there are no arguments, so by default a tap anywhere on the view can end
        // the preview.
        boolean isSingleFiling = true;
        Bundle args = getArguments();
        if (args != null) {
            //设置进度条颜色
            int progressBarTint = args.getInt("com.xuexiang.xui.widget.preview.KEY_PROGRESS_COLOR",
                    R.color.xui_config_color_main_theme);
            // progressBarTint is treated as a color resource id, and the theme color resource is
            // used when no value was stored.
            loadingBar.setSupportIndeterminateTintList(com.xuexiang.xui.utils.ResUtils.getColors(progressBarTint));
            isSingleFiling = args.getBoolean("com.xuexiang.xui.widget.preview.KEY_SING_FILING");
            previewInfo = args.getParcelable("com.xuexiang.xui.widget.preview.KEY_PREVIEW_ITEM");
            photoView.setDrag(args.getBoolean("com.xuexiang.xui.widget.preview.KEY_DRAG"),
                    args.getFloat("com.xuexiang.xui.widget.preview.KEY_SENSITIVITY"));
            // previewInfo is dereferenced without a null check, so the arguments must carry a
            // preview item.
            photoView.setThumbRect(previewInfo.getBounds());
            rootView.setTag(previewInfo.getUrl());
            transPhoto = args.getBoolean("com.xuexiang.xui.widget.preview.KEY_TRANS_PHOTO", false);
            // The URL is lower-cased first, so a path ending in .GIF also takes the GIF branch,
            // where zooming is turned off.
            if (previewInfo.getUrl().toLowerCase().contains(".gif")) {
                photoView.setZoomable(false);
                ImageLoader.get().displayGif(this, previewInfo.getUrl(), photoView, loadCallback);
            } else {
                ImageLoader.get().displayImage(this, previewInfo.getUrl(), photoView, loadCallback);
            }
        }
        // Without the transition effect the background turns black at once; with it, the image may
        // shrink to 0.7 scale while dragged, and black is set later by the transform-in callback.
        if (!transPhoto) {
            rootView.setBackgroundColor(Color.BLACK);
        } else {
            photoView.setMinimumScale(0.7f);
        }
        //用于设置photoView的点击的监听
        if (isSingleFiling) {
            photoView.setOnViewTapListener(new com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap ends the preview only when photoView.checkMinScale() returns true;
                    // otherwise it is ignored.
                    if (photoView.checkMinScale()) {
                        finishActivity();
                    }
                }
            });
        } else {
            // In this mode only taps on the photo itself count, and taps outside it do nothing.
            photoView.setOnPhotoTapListener(new com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (photoView.checkMinScale()) {
                        finishActivity();
                    }
                }

                @Override
                public void onOutsidePhotoTap() {
                }
            });
        }
        //用于设置photoView的透明度的改变
        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                // The video button appears only at full opacity and only when a non-empty video
                // URL exists; any partial alpha, as during a drag, hides it.
                if (alpha == 255) {
                    String url = previewInfo.getVideoUrl();
                    if (url == null || url.isEmpty()) {
                        videoButton.setVisibility(View.GONE);
                    } else {
                        videoButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    videoButton.setVisibility(View.GONE);
                }
                // The alpha from 0 to 255 is scaled to 0 to 1 and reapplied to black, so the
                // background fades together with the image.
                rootView.setBackgroundColor(withAlpha(alpha / 255f, Color.BLACK));
            }
        });

        //用于设置photoView向外滑动时的改变
        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                finishActivity();
            }
        });
    }

    public final void bindViews(View view) {
        loadingBar = (MaterialProgressBar) view.findViewById(R.id.loading);
        photoView = (SmoothImageView) view.findViewById(R.id.photoView);
        videoButton = (ImageView) view.findViewById(R.id.btnVideo);
        rootView = view.findViewById(R.id.rootView);
        rootView.setDrawingCacheEnabled(false);
        photoView.setDrawingCacheEnabled(false);

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no video URL does nothing.
                String url = previewInfo.getVideoUrl();
                if (url == null || url.isEmpty()) {
                    return;
                }
                //跳转到播放视频的页面
                VideoPlayerActivity.start(PreviewFragment.this, url);

            }
        });

        //设置图片加载的回调
        loadCallback = new ImageLoadCallback() {
        };
    }


    /**
     * 释放预览fragment中的view
     */
    public void releaseViews() {
        // The callback is cleared on every call, but the rest runs only while photoView is still
        // set, so calling again after the views were dropped does nothing more.
        loadCallback = null;
        if (photoView != null) {
            photoView.setImageBitmap(null);


            // Removing the listeners stops the view from holding the anonymous classes, each of
            // which captures this fragment.
            photoView.setOnViewTapListener(null);
            photoView.setOnPhotoTapListener(null);
            photoView.setAlphaChangeListener(null);
            photoView.setTransformOutListener(null);
            photoView.transformIn(null);
            photoView.transformOut(null);
            photoView.setOnLongClickListener(null);

            videoButton.setOnClickListener(null);
            photoView = null;
            rootView = null;
            transPhoto = false;
        }
    }

    /**
     * 监听转入的Callback用来设置进入动画改变背景的监听
     */
    public void setTransformInCallback() {
        // Call only while the view exists, since photoView is null after releaseViews.
        photoView.transformIn(new SmoothImageView.onTransformListener() {
            @Override
            public void onTransformCompleted(SmoothImageView.Status state) {
                rootView.setBackgroundColor(Color.BLACK);
            }
        });
    }

    public final void finishActivity() {
        // The host activity must be a PreviewActivity or this cast throws. While detached, getActivity() is
        // null and nothing happens.
        PreviewActivity previewActivity = (PreviewActivity) getActivity();
        if (previewActivity != null) {
            previewActivity.transformOut();
        }

    }

    public void setTransformOutCallback(SmoothImageView.onTransformListener listener) {
        photoView.transformOut(listener);
    }

    public static int withAlpha(float alpha, int color) {
        // Example: alpha 0.5f gives (int) 127.5 = 127, shifted to 0x7F000000; values outside 0 to
        // 1 are clamped, so 1.2f still gives 255 and 0xFF000000.
        int alphaBits = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // alphaBits has its low 24 bits zero, so adding the masked RGB part equals OR-ing it in,
        // even when the shifted alpha makes the int negative; with Color.BLACK the RGB part is 0.
        return alphaBits + (color & 0xffffff);
    }
}
