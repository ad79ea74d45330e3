// Stand-in for XUI's video player screen (com.xuexiang.xui.widget.imageview.preview.ui.VideoPlayerActivity):
// plays the given URL in an android.widget.VideoView.
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

public class VideoPlayerActivity extends Activity {

    public static final String KEY_URL = "com.xuexiang.xui.widget.preview.KEY_URL";

    public static void start(Fragment fragment, String url) {
        Intent intent = new Intent(fragment.requireContext(), VideoPlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }
}
