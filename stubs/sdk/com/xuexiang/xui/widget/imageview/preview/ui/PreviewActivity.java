// Stand-in for XUI's image preview screen (com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity):
// the host of the preview fragments; transformOut() closes it.
package com.xuexiang.xui.widget.imageview.preview.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Finishes at once; XUI's version first plays the current image's exit transform.
 */
public class PreviewActivity extends FragmentActivity {

    public void transformOut() {
        finish();
    }
}
