/*
 * Lets the user compose a text post with emoji tags and up to three pictures, then sends it on a
 * background thread. Each picked picture fills the next free slot and starts its own upload
 * thread. Results return to the main thread as handler messages 6 and 7, carrying a per-pick token
 * that finds the slot in uploadKeys even after earlier slots were removed. imagePaths, bitmaps,
 * uploadKeys and slotImageUrls are parallel per-slot lists that are added to and removed from
 * together. The emoji grid inserts "[@NNN]" tags drawn as image spans, and the delete button
 * removes a whole tag at once.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.PostNewsInput;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.ImageUrl;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every clickable view is routed to onClick by its id, so new buttons need both a listener in
 * initViews and a case there.
 */
public class DynamicPublishActivity extends TitleBaseActivity implements View.OnClickListener{
	private TextView publishButton, emojiButton, deleteButton ;
	private EditText contentInput;
	private RelativeLayout emojiPanel;
	private GridView emojiGrid;
	private EmojiAdapter emojiAdapter;
	/**
	 * Loaded lazily in addEmojiSpans from the same array as emojiResIds, so a tag number indexes
	 * both lists.
	 */
	private List<String> emojiNames;
	/**
	 * Filled by loadEmojiIds; a grid position is both the index here and the number written into
	 * the emoji tag.
	 */
	private List<Integer> emojiResIds;
	/**
	 * Starts false and is flipped by each tap on the emoji button.
	 */
	private boolean emojiPanelVisible;

	private InputMethodManager inputMethodManager;
	private LoadingDialog loadingDialog; //加载对话框
	private ImagePicker photoPicker;

	//图片
	private RelativeLayout imageOneLayout, imageTwoLayout, imageThreeLayout;
	private ImageView addImageButton;

	private ImageView imageOne, imageTwo, imageThree, clearOne, clearTwo, clearThree, failIconOne, failIconTwo, failIconThree;
	private ProgressBar progressOne, progressTwo, progressThree;
	/**
	 * Its size (0 to 3) is the number of filled slots and decides which slot the next picked
	 * picture goes into.
	 */
	private List<String> imagePaths = new ArrayList<String>();  //放置每张图片路径

	/**
	 * Each entry ends with ";", for example "a;b;". Both lists are rebuilt in slot order from
	 * slotImageUrls when an upload finishes or a slot is removed.
	 */
	private StringBuffer picUrls = new StringBuffer();   //原图访问地址（用来发表expert动态）
	private StringBuffer thumbUrls = new StringBuffer(); //缩略图访问地址

	/**
	 * Decoded pictures per slot; the remove methods read the later entries to redraw shifted slots
	 * before removing one.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	// Parallel to imagePaths: each slot's upload key and its result, null until it succeeds.
	private List<Object> uploadKeys = new ArrayList<Object>();
	private List<ImageUrl> slotImageUrls = new ArrayList<ImageUrl>();

	/**
	 * Grows by one per pick and shrinks by one per upload message 6 or 7, so it is empty only when
	 * no upload is pending; submitPost relies on that.
	 */
	private List<ProgressBar> progressBars = new ArrayList<ProgressBar>();
	private List<ImageView> failIcons = new ArrayList<ImageView>();

	private boolean uploading = false;  //判断是否正在上传图片


	/**
	 * Passed to ImagePicker as the directory it works with.
	 */
	final String uploadDir  = "headportrait/";

	@Override
	public void onBack() {
		// Closes the screen at once; typed text and picked pictures are not kept.
		finish();
	}

	/**
	 * Maps slot 0, 1 or 2 to its spinner; any other index throws ArrayIndexOutOfBoundsException.
	 */
	private ProgressBar slotProgress(int slot) {
		return new ProgressBar[]{progressOne, progressTwo, progressThree}[slot];
	}

	private ImageView slotFailIcon(int slot) {
		return new ImageView[]{failIconOne, failIconTwo, failIconThree}[slot];
	}

	/**
	 * Callers must also remove the same slot from imagePaths and bitmaps to keep the lists
	 * aligned. Once the key is gone, a later message 6 or 7 for that upload finds index -1 and
	 * only dequeues.
	 */
	private void dropSlot(int slot) {
		uploadKeys.remove(slot);
		slotImageUrls.remove(slot);
		rebuildUrls();
	}

	/**
	 * Only finished uploads contribute, in slot order: slots [A, pending, C] give "A;C;" with each
	 * entry from the ImageUrl getters.
	 */
	private void rebuildUrls() {
		picUrls.setLength(0);
		thumbUrls.setLength(0);
		for (ImageUrl url : slotImageUrls) {
			if (url != null) {
				picUrls.append(url.getUrl() + ";");
				thumbUrls.append(url.getUrl_thumb() + ";");
			}
		}
	}


	//删除选中的第三张图片
	private void removeThirdImage(String path) {
		String[] picUrlStrings = null;
		String[] thumbUrlStrings = null;

		// List.remove(Object) drops the first equal path, so if the same file was picked twice the
		// earlier entry goes.
		imagePaths.remove(path);

		if(picUrls.length() != 0) {
			picUrlStrings = picUrls.toString().split(";");
		}
		if(picUrlStrings != null) {
			picUrls.setLength(0);
			for (int i = 0; i < picUrlStrings.length - 1; i++) {
				picUrls.append(picUrlStrings[i] + ";");
			}
		}
		if(thumbUrls.length() != 0) {
			thumbUrlStrings = thumbUrls.toString().split(";");
		}
		if(thumbUrlStrings != null) {
			thumbUrls.setLength(0);
			for (int i = 0; i < thumbUrlStrings.length - 1; i++) {
				thumbUrls.append(thumbUrlStrings[i] + ";");
			}
		}


		// The third slot is the last one, so nothing shifts; the slot is just hidden.
		imageThreeLayout.setVisibility(View.GONE);
		progressThree.setVisibility(View.GONE);
		clearThree.setVisibility(View.GONE);
		imageThree.setVisibility(View.GONE);
		failIconThree.setVisibility(View.GONE);
		// Runs only while three slots are filled, so index 2 exists.
		bitmaps.remove(2);
		// dropSlot rebuilds picUrls and thumbUrls from slotImageUrls, so their final content
		// follows the remaining slots.
		dropSlot(2);

		//如果按钮隐藏，需要重新出现
		addImageButton.setVisibility(View.VISIBLE);
	}

	//删除选中的第二张图片
	private void removeSecondImage(String path) {
		String[] picUrlStrings = null;
		String[] thumbUrlStrings = null;

		// At most one branch runs: removing from two leaves one, so the three-picture check below
		// cannot match afterwards.
		if(imagePaths.size() == 2) {
			imagePaths.remove(path);

			if(picUrls.length() != 0) {
				picUrlStrings = picUrls.toString().split(";");
			}
			if(picUrlStrings != null) {
				picUrls.setLength(0);
				for (int i = 0; i < picUrlStrings.length - 1; i++) {
					picUrls.append(picUrlStrings[i] + ";");
				}
			}
			if(thumbUrls.length() != 0) {
				thumbUrlStrings = thumbUrls.toString().split(";");
			}
			if(thumbUrlStrings != null) {
				thumbUrls.setLength(0);
				for (int i = 0; i < thumbUrlStrings.length - 1; i++) {
					thumbUrls.append(thumbUrlStrings[i] + ";");
				}
			}

			imageTwoLayout.setVisibility(View.GONE);
			progressTwo.setVisibility(View.GONE);
			clearTwo.setVisibility(View.GONE);
			imageTwo.setVisibility(View.GONE);
			failIconTwo.setVisibility(View.GONE);
			addImageButton.setVisibility(View.VISIBLE);
			bitmaps.remove(1);
			dropSlot(1);
			addImageButton.setVisibility(View.VISIBLE);
		}

		// The third slot's picture and state move into slot two, and slot three is then hidden.
		if(imagePaths.size() == 3) {  //有三张图片时
			imagePaths.remove(path);

			if(picUrls.length() != 0) {
				picUrlStrings = picUrls.toString().split(";");
			}
			if(picUrlStrings != null) {
				picUrls.setLength(0);
				// Skipping index 1 removes the middle entry: "a;b;c;" splits into [a, b, c] and
				// becomes "a;c;".
				for (int i = 0; i < picUrlStrings.length; i++) {
					if(i != 1) {  //删除第二张图片
						picUrls.append(picUrlStrings[i] + ";");
					}
				}
			}
			if(thumbUrls.length() != 0) {
				thumbUrlStrings = thumbUrls.toString().split(";");
			}
			if(thumbUrlStrings != null) {
				thumbUrls.setLength(0);
				for (int i = 0; i < thumbUrlStrings.length; i++) {
					if(i != 1) {  //删除第二张图片
						thumbUrls.append(thumbUrlStrings[i] + ";");
					}
				}
			}

			// The former third upload now sits at index 1 of uploadKeys, so its pending or failed
			// look must show on slot two, where messages 6 and 7 will find it.
			if(progressThree.getVisibility() == View.VISIBLE) {
				progressTwo.setVisibility(View.VISIBLE);
			} else {
				progressTwo.setVisibility(View.GONE);
			}

			if(failIconThree.getVisibility() == View.VISIBLE) {
				failIconTwo.setVisibility(View.VISIBLE);
			} else {
				failIconTwo.setVisibility(View.GONE);
			}

			// Read before bitmaps.remove(1) below; after the removal the old third picture is at
			// index 1.
			imageTwo.setImageBitmap(bitmaps.get(2));
			imageThreeLayout.setVisibility(View.GONE);
			progressThree.setVisibility(View.GONE);
			clearThree.setVisibility(View.GONE);
			imageThree.setVisibility(View.GONE);
			failIconThree.setVisibility(View.GONE);
			bitmaps.remove(1);
			dropSlot(1);
			addImageButton.setVisibility(View.VISIBLE);
		}
	}

	//删除选中的第一张图片
	private void removeFirstImage(String path) {
		String[] picUrlStrings = null;
		String[] thumbUrlStrings = null;

		//只有一张图片时
		if(imagePaths.size() == 1) {
			imagePaths.remove(path);
			picUrls.setLength(0);
			thumbUrls.setLength(0);
			imageOneLayout.setVisibility(View.GONE);
			progressOne.setVisibility(View.GONE);
			clearOne.setVisibility(View.GONE);
			imageOne.setVisibility(View.GONE);
			failIconOne.setVisibility(View.GONE);
			bitmaps.remove(0);
			dropSlot(0);
			addImageButton.setVisibility(View.VISIBLE);
		}

		//有两张图片时
		if(imagePaths.size() == 2) {
			imagePaths.remove(path);

			if(picUrls.length() != 0) {
				picUrlStrings = picUrls.toString().split(";");
			}
			if(picUrlStrings != null) {
				picUrls.setLength(0);
				for (int i = 0; i < picUrlStrings.length; i++) {
					if(i != 0) { //删除第一张图片
						picUrls.append(picUrlStrings[i] + ";");
					}
				}
			}
			if(thumbUrls.length() != 0) {
				thumbUrlStrings = thumbUrls.toString().split(";");
			}
			if(thumbUrlStrings != null) {
				thumbUrls.setLength(0);
				for (int i = 0; i < thumbUrlStrings.length; i++) {
					if(i != 0) {
						thumbUrls.append(thumbUrlStrings[i] + ";");
					}
				}
			}

			// The old second slot becomes slot one, so its spinner and fail state are copied
			// before slot two is hidden.
			if(progressTwo.getVisibility() == View.VISIBLE) {
				progressOne.setVisibility(View.VISIBLE);
			} else {
				progressOne.setVisibility(View.GONE);
			}

			if(failIconTwo.getVisibility() == View.VISIBLE) {
				failIconOne.setVisibility(View.VISIBLE);
			} else {
				failIconOne.setVisibility(View.GONE);
			}

			// The old second picture is shown in slot one before bitmaps.remove(0) shifts the
			// list.
			imageOne.setImageBitmap(bitmaps.get(1));
			imageTwoLayout.setVisibility(View.GONE);
			progressTwo.setVisibility(View.GONE);
			clearTwo.setVisibility(View.GONE);
			imageTwo.setVisibility(View.GONE);
			failIconTwo.setVisibility(View.GONE);
			bitmaps.remove(0);
			dropSlot(0);
			addImageButton.setVisibility(View.VISIBLE);
		}

		//有三张图片时
		if(imagePaths.size() == 3) { //有三张图片时
			imagePaths.remove(path);

			if(picUrls.length() != 0) {
				picUrlStrings = picUrls.toString().split(";");
			}
			if(picUrlStrings != null) {
				picUrls.setLength(0);
				for (int i = 0; i < picUrlStrings.length; i++) {
					if(i != 0) { //删除第一张图片
						picUrls.append(picUrlStrings[i] + ";");
					}
				}
			}
			if(thumbUrls.length() != 0) {
				thumbUrlStrings = thumbUrls.toString().split(";");
			}
			if(thumbUrlStrings != null) {
				thumbUrls.setLength(0);
				for (int i = 0; i < thumbUrlStrings.length; i++) {
					if(i != 0) { //删除第一张图片
						thumbUrls.append(thumbUrlStrings[i] + ";");
					}
				}
			}

			// Copy order matters: slot one takes slot two's state before slot two is overwritten
			// with slot three's, otherwise slot two's state would be lost.
			if(progressTwo.getVisibility() == View.VISIBLE) {
				progressOne.setVisibility(View.VISIBLE);
			} else {
				progressOne.setVisibility(View.GONE);
			}

			if(progressThree.getVisibility() == View.VISIBLE) {
				progressTwo.setVisibility(View.VISIBLE);
			} else {
				progressTwo.setVisibility(View.GONE);
			}

			if(failIconTwo.getVisibility() == View.VISIBLE) {
				failIconOne.setVisibility(View.VISIBLE);
			} else {
				failIconOne.setVisibility(View.GONE);
			}

			if(failIconThree.getVisibility() == View.VISIBLE) {
				failIconTwo.setVisibility(View.VISIBLE);
			} else {
				failIconTwo.setVisibility(View.GONE);
			}

			// Both reads happen before bitmaps.remove(0), while indexes 1 and 2 still hold the old
			// second and third pictures.
			imageOne.setImageBitmap(bitmaps.get(1));
			imageTwo.setImageBitmap(bitmaps.get(2));

			imageThreeLayout.setVisibility(View.GONE);
			progressThree.setVisibility(View.GONE);
			clearThree.setVisibility(View.GONE);
			imageThree.setVisibility(View.GONE);
			failIconThree.setVisibility(View.GONE);
			bitmaps.remove(0);
			dropSlot(0);
			addImageButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must run after the layout is set in onCreate, because every view here is looked up by id.
	 */
	private void initViews() {

		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		loadingDialog = new LoadingDialog(this);

		publishButton = (TextView) findViewById(R.id.tv_more);
		contentInput = (EditText) findViewById(R.id.write);
		emojiGrid = (GridView) findViewById(R.id.gv_biaoqing);
		emojiButton = (TextView) findViewById(R.id.biaoqing);
		deleteButton = (TextView) findViewById(R.id.delete);
		emojiPanel = (RelativeLayout) findViewById(R.id.rl_biaoqin);
		imageOneLayout = (RelativeLayout) findViewById(R.id.rl_img_one);
		imageTwoLayout = (RelativeLayout) findViewById(R.id.rl_img_two);
		imageThreeLayout = (RelativeLayout) findViewById(R.id.rl_img_three);
		progressOne = (ProgressBar) findViewById(R.id.pb_load_one);
		progressTwo = (ProgressBar) findViewById(R.id.pb_load_two);
		progressThree = (ProgressBar) findViewById(R.id.pb_load_three);
		clearOne = (ImageView) findViewById(R.id.iv_clear_one);
		clearTwo = (ImageView) findViewById(R.id.iv_clear_two);
		clearThree = (ImageView) findViewById(R.id.iv_clear_three);
		failIconOne = (ImageView) findViewById(R.id.iv_false_one);
		failIconTwo = (ImageView) findViewById(R.id.iv_false_two);
		failIconThree = (ImageView) findViewById(R.id.iv_false_three);
		addImageButton = (ImageView) findViewById(R.id.img);
		imageOne = (ImageView) findViewById(R.id.img_one);
		imageTwo = (ImageView) findViewById(R.id.img_two);
		imageThree = (ImageView) findViewById(R.id.img_three);

		//发布说说按钮
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText(getString(R.string.publish));
		publishButton.setOnClickListener(this);

		emojiButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		addImageButton.setOnClickListener(this);
		imageOne.setOnClickListener(this);
		imageTwo.setOnClickListener(this);
		imageThree.setOnClickListener(this);
		clearOne.setOnClickListener(this);
		clearTwo.setOnClickListener(this);
		clearThree.setOnClickListener(this);

		// Has to come before the adapter is attached, since getCount reads emojiResIds.
		loadEmojiIds();
		emojiAdapter = new EmojiAdapter();
		emojiGrid.setAdapter(emojiAdapter);


		emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				//拼凑出传到服务器的msg
				String tag = emojiTag(position);

				SpannableStringBuilder builder = new SpannableStringBuilder(tag);
				// With size 45 the drawable is drawn 54 by 54 pixels (45 × 1.2).
				SpannableStringBuilder builder_new = addEmojiSpans(
						DynamicPublishActivity.this, tag, 45, builder);

				// getSelectionStart returns -1 when there is no cursor; clamping to 0 inserts at
				// the start instead of throwing.
				int index = Math.max(contentInput.getSelectionStart(), 0);
				contentInput.getText().insert(index, builder_new);
			}
		});
	}

	/**
	 * 读取全部表情的资源id
	 */
	private void loadEmojiIds() {

		// Reads the same array that addEmojiSpans reads as strings, this time as drawable resource
		// ids.
		TypedArray array = getResources().obtainTypedArray(R.array.biaoqing);

		int length = array.length();
		emojiResIds = new ArrayList<Integer>();


		for (int i = 0; i < length; i++) {
			// An entry that is not a resource gives 0.
			int resid = array.getResourceId(i, 0);
			emojiResIds.add(resid);
		}

		// TypedArray must be recycled after use.
		array.recycle();

	}


	/**
	 * 发表动态
	 */
	private void submitPost() {
		// Checks run in order: network, non-empty text, a 1000-character limit, then no pending
		// uploads.
		if (NetworkUtil2.isNetworkAvailable()) {
			final String content = contentInput.getText().toString().trim();

			if (content.equals("")) {
				ToastUtil.show(this, "请输入内容再发表", 1000);
				return;
			} else  if (content.length() > 1000) {
				ToastUtil.show(this, "回复的内容应该在200个字符以内", 1000);
				return;
			}

			// Failed uploads are dequeued too, so a post can go out with only the pictures that
			// uploaded.
			if (!progressBars.isEmpty()) {
				ToastUtil.show(this, "图片正在上传，请稍后再发表", 1000);
				return;
			}

			//访问服务器发表动态
			final PostNewsInput postNewsInput = new PostNewsInput();
			postNewsInput.setContent(NetworkUtil2.encodeContent(content));

			// Drops the trailing separator: "a;b;" becomes "a;b", and an empty buffer is sent as
			// "".
			if(picUrls.toString().endsWith(";")) {
				postNewsInput.setPicUrls(picUrls.substring(0, picUrls.length() - 1));
			} else {
				postNewsInput.setPicUrls(picUrls.toString());
			}

			postNewsInput.setPwd(PersonDataInterface.getPwd());

			postNewsInput.setUid(PersonDataInterface.getUserInfo().getId());

			// The handler dismisses this dialog after message 8 or 9.
			NetworkUtil2.showLoadingDialog(loadingDialog, this);

			// The network call stays off the main thread; its outcome comes back as message 8 or
			// 9.
			new Thread() {
				@Override
				public void run() {
					try {
						NetInterface_Expert.postNews(postNewsInput);
						handler.obtainMessage(8).sendToTarget(); //发表成功
					} catch (Exception e) {
						e.printStackTrace();
						// Any exception, not only network ones, turns into the failure message 9.
						ErrorLogger.log(getClass().getName(), e);
						handler.sendEmptyMessage(9); //发表失败
					}
				}
			}.start();
		} else {
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			// Message 0 falls to the handler's default case, which only dismisses the loading
			// dialog.
			handler.sendEmptyMessage(0);
		}
	}


	/**
	 * 生成可以显示表情的spannable文本串，其中有多个表情图标；
	 * 参数: context, text, size, builder
	 */
	public SpannableStringBuilder addEmojiSpans(Context context, String text,
												float size, SpannableStringBuilder builder) {

		// Callers in this class always pass a non-empty tag, so the null result is not reached
		// from here.
		if (text == null || text.equals("")) {
			return null;
		}

		if (emojiNames == null) {
			emojiNames = Arrays.asList(getResources().getStringArray(
					R.array.biaoqing));
		}

		int start = 0;
		int end = 0;

		try {
			// Matches tags such as "[@012]": the literal "[@", one or more digits and "]".
			Pattern p = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
			Matcher m = p.matcher(text);
			while (m.find()) {

				String tempText = m.group();
				// "[@012]" yields "012", which parses to 12. A digit run too long for int throws
				// NumberFormatException, which is caught below as an IllegalArgumentException.
				int index = Integer.parseInt(tempText.substring(2,
						tempText.length() - 1));

				String name = "";
				if (index >= 0 && index < emojiNames.size()) {
					name = emojiNames.get(index);
				}
				// The drawable name is the third "/"-separated part of the array entry, cut at its
				// first ".".
				String rawName = name.split("/")[2];

				// The drawable id is found by reflection on the generated R.drawable class; an
				// unknown name raises NoSuchFieldException, and spans already set are kept.
				Class<R.drawable> rid = R.drawable.class;
				int rId = Integer.parseInt(rid.getField(
						rawName.substring(0, rawName.indexOf("."))).get(null)
						.toString());

				start = m.start();
				end = m.end();

				Drawable d = context.getResources().getDrawable(rId);
				if (d != null) {
					d.setBounds(0, 0, (int) (size * 1.2), (int) (size * 1.2));
					// The span covers exactly the tag's characters, so the saved and sent text
					// still contains the tag.
					builder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM),
							start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

		} catch (NoSuchFieldException e) {
			e.printStackTrace();

			ErrorLogger.log(getClass().getName(), e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();

			ErrorLogger.log(getClass().getName(), e);
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();

			ErrorLogger.log(getClass().getName(), iae);
		} catch (Resources.NotFoundException ne) {
			ne.printStackTrace();
		}

		// Returns the builder it was given, with spans added in place.
		return builder;
	}


	public String emojiTag(int index) {

		String result = String.valueOf(index);

		if (index < 10) {
			result = "00" + result;
		} else if (index < 100) {
			result = "0" + result;
		}


		return "[@" + result + "]";
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so no slot changes unless the other screen
		// returned OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				//点击第一张图片后的回调
				case 3:
					//删除选中的图片
					if (resultCode == RESULT_OK && data != null) {
						removeFirstImage(data.getStringExtra("path"));
					}
					break;

				//点击第二张图片后的回调
				case 4:
					//删除选中的图片
					if (resultCode == RESULT_OK && data != null) {
						removeSecondImage(data.getStringExtra("path"));
					}
					break;

				//点击第三张图片后的回调
				case 5:
					//删除选中的图片
					if (resultCode == RESULT_OK && data != null) {
						removeThirdImage(data.getStringExtra("path"));
					}
					break;

				// 拍照获取图片
				case 1101: {

					uploading = true;
					// A fresh Object compares only by identity, so indexOf in the handler finds
					// exactly this pick's slot.
					final Object uploadKey = new Object();
					new Thread() {
						@Override
						public void run() {
							try {
								ImageUrl imageUrl = NetInterface
										.getInstance()
										.upLoadImage(
												photoPicker.getImagePath(),     //待上传图片的路径
												PersonDataInterface.getAccount(),
												PersonDataInterface.getUserInfo()
														.getPwd(),
												NetInterface.UploadImageFlag.expertNews); //expert动态图片标识

								// The message carries the token and the ImageUrl as a two-element
								// array, which case 6 unpacks.
								handler.obtainMessage(6, new Object[]{uploadKey, imageUrl}).sendToTarget(); //上传成功
							} catch (HttpException e) {
								e.printStackTrace();
								handler.obtainMessage(7, uploadKey).sendToTarget(); //上传失败
							}
						}
					}.start();

					//显示图片的缩略图
					Bitmap originalBitmap = NetworkUtil2.decodeBitmap(photoPicker.getImagePath());

					// The new entries are added only after these checks, so exactly one of them
					// matches the current count.
					if(imagePaths.size() == 0) {
						imageOneLayout.setVisibility(View.VISIBLE);
						progressOne.setVisibility(View.VISIBLE);
						clearOne.setVisibility(View.VISIBLE);
						imageOne.setVisibility(View.VISIBLE);
						imageOne.setImageBitmap(originalBitmap);
						// The progress bar and fail icon are queued in the order images are
						// picked. Messages 6 and 7 dequeue the head of these queues.
						progressBars.add(progressOne);
						failIcons.add(failIconOne);
					}
					if(imagePaths.size() == 1) {
						imageTwoLayout.setVisibility(View.VISIBLE);
						progressTwo.setVisibility(View.VISIBLE);
						clearTwo.setVisibility(View.VISIBLE);
						imageTwo.setVisibility(View.VISIBLE);
						imageTwo.setImageBitmap(originalBitmap);
						progressBars.add(progressTwo);
						failIcons.add(failIconTwo);
					}
					if(imagePaths.size() == 2) {
						imageThreeLayout.setVisibility(View.VISIBLE);
						progressThree.setVisibility(View.VISIBLE);
						clearThree.setVisibility(View.VISIBLE);
						imageThree.setVisibility(View.VISIBLE);
						imageThree.setImageBitmap(originalBitmap);
						progressBars.add(progressThree);
						failIcons.add(failIconThree);
						// Filling the third slot uses the last place, so the add button is hidden
						// until a slot is removed.
						addImageButton.setVisibility(View.GONE);
					}

					//图片路径添加到列表中
					imagePaths.add(photoPicker.getImagePath());
					bitmaps.add(originalBitmap);
					uploadKeys.add(uploadKey);
					slotImageUrls.add(null);
					break;
				}

				// 相册获取图片
				case 1102:

					// A null result adds nothing.
					if(data !=null) {
						//从相册选择的图片
						Uri uri = data.getData();
						// The gallery returns a URI, which is turned into a file path for decoding
						// and upload.
						final String pathname = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(), uri);
						final Object uploadKey = new Object();

						new Thread() {
							@Override
							public void run() {
								try {
									ImageUrl imageUrl = NetInterface
											.getInstance()
											.upLoadImage(
													pathname,     //待上传图片的路径
													PersonDataInterface.getAccount(),
													PersonDataInterface.getUserInfo()
															.getPwd(),
													NetInterface.UploadImageFlag.expertNews); //expert动态图片标识

									handler.obtainMessage(6, new Object[]{uploadKey, imageUrl}).sendToTarget(); //上传成功
								} catch (HttpException e) {
									e.printStackTrace();
									handler.obtainMessage(7, uploadKey).sendToTarget(); //上传失败
								}
							}
						}.start();


						//显示图片的缩略图
						Bitmap originalBitmap = NetworkUtil2.decodeBitmap(pathname);

						if(imagePaths.size() == 0) {
							imageOneLayout.setVisibility(View.VISIBLE);
							progressOne.setVisibility(View.VISIBLE);
							clearOne.setVisibility(View.VISIBLE);
							imageOne.setVisibility(View.VISIBLE);
							imageOne.setImageBitmap(originalBitmap);
							progressBars.add(progressOne);
							failIcons.add(failIconOne);
						}
						if(imagePaths.size() == 1) {
							imageTwoLayout.setVisibility(View.VISIBLE);
							progressTwo.setVisibility(View.VISIBLE);
							clearTwo.setVisibility(View.VISIBLE);
							imageTwo.setVisibility(View.VISIBLE);
							imageTwo.setImageBitmap(originalBitmap);
							progressBars.add(progressTwo);
							failIcons.add(failIconTwo);
						}
						if(imagePaths.size() == 2) {
							imageThreeLayout.setVisibility(View.VISIBLE);
							progressThree.setVisibility(View.VISIBLE);
							clearThree.setVisibility(View.VISIBLE);
							imageThree.setVisibility(View.VISIBLE);
							imageThree.setImageBitmap(originalBitmap);
							progressBars.add(progressThree);
							failIcons.add(failIconThree);
							addImageButton.setVisibility(View.GONE);
						}

						//图片路径添加到列表中
						imagePaths.add(pathname);
						bitmaps.add(originalBitmap);
						uploadKeys.add(uploadKey);
						slotImageUrls.add(null);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
			case R.id.tv_more:
				submitPost();
				break;
			case R.id.biaoqing:
				// Opening the panel also hides the soft keyboard so the grid is not covered.
				emojiPanelVisible = !emojiPanelVisible;
				if (emojiPanelVisible) {
					emojiPanel.setVisibility(View.VISIBLE);
					inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
				} else {
					emojiPanel.setVisibility(View.GONE);
				}
				break;

			case R.id.delete:
				// If the text before the cursor ends with an emoji tag, that whole tag is deleted.
				// Otherwise one character is deleted. For "hi[@003]" with the cursor
				// at the end, "[@003]" goes.
				int index = contentInput.getSelectionStart();
				if (index > 0) {
					String text = contentInput.getText().toString();
					if (!TextUtils.isEmpty(text)) {
						String beforeCursor = text.substring(0, index);
						int lastAt = beforeCursor.lastIndexOf("[");
						// The whole text from that "[" to the cursor must be one tag: with
						// "a[@003]b" and the cursor at the end, only "b" is deleted.
						if (lastAt != -1 && beforeCursor.substring(lastAt).matches("\\[@[0-9]+\\]")) {
							contentInput.getEditableText().delete(lastAt, index);
						} else {
							contentInput.getEditableText().delete(beforeCursor.length() - 1, index);
						}
					}
				}
				break;

			//点击上传图片按钮，弹出对话框，进行图片选择
			case R.id.img:
				inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);

				// A new picker is made on each tap; it posts 1101 or 1102 to the handler to start
				// the camera or gallery.
				photoPicker = new ImagePicker(this, uploadDir, handler);
				photoPicker.show();
				break;
			case R.id.iv_clear_one:
				// Clear buttons are visible only on filled slots, so the index exists when they
				// are tapped.
				removeFirstImage(imagePaths.get(0));
				break;
			case R.id.iv_clear_two:
				removeSecondImage(imagePaths.get(1));
				break;
			case R.id.iv_clear_three:
				removeThirdImage(imagePaths.get(2));
				break;
			case R.id.img_one:
				//跳转到显示图片的Activity
				Intent intent = new Intent(this, ShowPictureActivity.class);
				intent.putExtra("path", imagePaths.get(0));
				startActivityForResult(intent, 3);
				break;
			case R.id.img_two:
				//跳转到显示图片的Activity
				Intent intent2 = new Intent(this, ShowPictureActivity.class);
				intent2.putExtra("path", imagePaths.get(1));
				startActivityForResult(intent2, 4);
				break;
			case R.id.img_three:
				//跳转到显示图片的Activity
				Intent intent3 = new Intent(this, ShowPictureActivity.class);
				intent3.putExtra("path", imagePaths.get(2));
				startActivityForResult(intent3, 5);
				break;
			default:
				break;
		}
	}

	/**
	 * handler 处理异步消息
	 */
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,new HandlerHelper.HandlerCallback() {

		@Override
		public boolean isCancelled() {
			return false;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 8: //发表成功
					ToastUtil.show(DynamicPublishActivity.this,
							"发表动态成功",
							1000);
					setResult(RESULT_OK);
					finish();
					break;
				case 9: //发表失败
					ToastUtil.show(DynamicPublishActivity.this, R.string.op_fail,
							1000);
					break;
				case 1101:
					//调用相机拍照
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photoPicker.getImageFile()));
					startActivityForResult(intent, 1101);
					break;
				case 1102:
					//从相册选择
					Intent mIntent = new Intent();
					mIntent.setType("image/*");
					mIntent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(mIntent, 1102);
					break;
				case 6: //图片上传成功
					// The slot still holding this upload, if any, hides its spinner and takes its
					// URLs. One entry leaves both queues.
					int doneSlot = uploadKeys.indexOf(((Object[]) msg.obj)[0]);
					if (doneSlot != -1) {
						slotProgress(doneSlot).setVisibility(View.GONE);
						slotImageUrls.set(doneSlot, (ImageUrl) ((Object[]) msg.obj)[1]);
						rebuildUrls();
					}
					// The head is dequeued whatever slot finished; only the queue's size matters
					// to submitPost.
					progressBars.remove(0);
					failIcons.remove(0);
					ToastUtil.show(DynamicPublishActivity.this, "图片上传成功", 1000);
					uploading = false;
					break;
				case 7: //图片上传失败
					int failedSlot = uploadKeys.indexOf(msg.obj);
					if (failedSlot != -1) {
						slotProgress(failedSlot).setVisibility(View.GONE);
						// On failure the slot still holding this upload keeps a visible fail icon.
						slotFailIcon(failedSlot).setVisibility(View.VISIBLE);
					}
					progressBars.remove(0);
					failIcons.remove(0);
					ToastUtil.show(DynamicPublishActivity.this, "图片上传失败", 1000);
					uploading = false;
					break;
				default:
					break;
			}
			// Runs after every message, so any message also closes the loading dialog.
			loadingDialog.dismiss();
		}
	});


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views.
		setContentLayout(R.layout.activity_dynamic_publish);
		setTitleText(getString(R.string.dynamic));
		initViews();
	}

	/**
	 * 表情适配器，用于填充表情符
	 */
	private class EmojiAdapter extends BaseAdapter {

		public int getCount() {
			// Needs loadEmojiIds to have run first, or emojiResIds is null.
			return emojiResIds.size();
		}

		public Object getItem(int position) {
			return emojiResIds.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call; the recycled convertView is not reused.
			convertView = LayoutInflater.from(DynamicPublishActivity.this)
					.inflate(R.layout.biaoqing, parent, false);

			ImageView img = (ImageView) convertView.findViewById(R.id.biaoqing);
			img.setImageResource(emojiResIds.get(position));

			return convertView;

		}

	}

	@Override
	protected void onDestroy() {
		// Null if the add-picture button was never tapped.
		if(photoPicker != null) {
			photoPicker.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//页面统计
		MobclickAgent.onPause(this);
		// Page timing ends here and starts again in onResume under the same page name, so the two
		// names must match.
		MobclickAgent.onPageEnd("DynamicPublishActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		//页面统计
		MobclickAgent.onResume(this);
		// Pairs with onPageEnd in onPause; both use the same page name.
		MobclickAgent.onPageStart("DynamicPublishActivity");
	}

}
