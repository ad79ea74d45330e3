/*
 * Builds the avatar preview screen in code with no layout file: a vertical column with the picture
 * on top and a row of two equal buttons beneath it. The path comes in with the launching intent
 * and is kept in imageUrl. Confirming hands it back unchanged, and cancelling drops it.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the photo picked as the new avatar ("imageUrl", a local path) and lets the user take it
 * or go back. Taking it returns the same "imageUrl" with RESULT_OK to SelectPhotoActivity.
 */
public class PersonalActivity extends Activity {

    public String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller gave no extra; the preview then stays empty, and confirming
        // still answers RESULT_OK with a null "imageUrl".
        imageUrl = getIntent().getStringExtra("imageUrl");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        if (imageUrl != null) {
            // BitmapFactory.decodeFile gives null for a missing or undecodable file, which leaves
            // the image view blank instead of failing.
            preview.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
        }
        // Height 0 with weight 1 lets the preview fill whatever height the button row leaves over.
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button confirm = new Button(this);
        confirm.setText("使用照片");
        confirm.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("imageUrl", imageUrl);
            setResult(RESULT_OK, data);
            finish();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
