/*
 * Shows a one-to-one message thread and lets the user send text with inline emoji, pictures (taken
 * or picked) and recorded voice. Each outgoing item is first appended to three parallel lists
 * shown by ChatMsgAdapter, then uploaded or sent on a worker thread while the loading dialog is
 * shown. Results and offline signals go through messageHandler. History is requested on creation
 * and on pull-to-refresh, keyed by the contentId of the first listed message. Emoji travel as text
 * tags such as "[@007]" and are drawn over those characters by ImageSpans whose drawables are
 * found by reflection on R.drawable.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ChatMsgAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.req.ChatMsgInput;
import com.talletia.bestwill.datainterface.req.SendChatMsgInput;
import com.talletia.bestwill.datainterface.res.ChatMsgResp;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.NewAudioRecordTrashRelativeLayout;
import com.talletia.bestwill.view.WillChatRefreshListView;
import com.talletia.bestwill.widget.ActivityVisibilityTracker;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 留言－留言内容
 */

public class LeaveMessageActivity extends TitleBaseActivity implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
        WillChatRefreshListView.RefreshListener,
        WillChatRefreshListView.ScrollListener
{
    private InputMethodManager inputMethodManager;

    private TextView keyboardToggle; // 键盘切换

    private TextView voiceToggle; // 语音切换

    private TextView blueLine;

    private RelativeLayout writeLayout; // 编辑层

    EditText inputEditText; // 编辑EditText

    private TextView emojiToggle; // 表情切换

    private NewAudioRecordTrashRelativeLayout recordButton; // 点击说话

    private TextView sendButton; // 发送

    private TextView addPictureButton; // 添加图片

    private RelativeLayout emojiLayout; // 表情层

    private GridView emojiGrid; // 表情

    private TextView deleteButton; // 删除

    WillChatRefreshListView chatList;

    ChatMsgAdapter chatAdapter;

    /**
     * Set from the "Url" extra of a request-code-6 result; sendMessage sends it as the content of
     * an image message.
     */
    String imageUrl;

    /**
     * Sent by sendMessage as the content when the content type is 2 (voice).
     */
    String voiceUrl;

    /**
     * Set from the "Url_thumb" extra of a request-code-6 result.
     */
    String imageThumbUrl;

    private EmojiAdapter emojiAdapter;

    /**
     * Drawable ids from R.array.biaoqing, filled by loadEmojiIds; a grid position is also the
     * emoji index used in tags.
     */
    private List<Integer> emojiResIds;

    /**
     * The same R.array.biaoqing read as strings, loaded lazily by applyEmojiSpans. An entry's
     * third "/"-separated segment names the drawable file.
     */
    private List<String> emojiNames;

    private String device;

    private int senderUid;

    private int receiverUid;

    int groupId;

    /**
     * Content type codes passed to sendMessage; voice uses the literal 2.
     */
    private final int typeText = 0;

    private final int typeImage = 1;

    /**
     * chatMessages, voiceFlags and readFlags are parallel. Every local append adds one entry to
     * each, so an index means the same row in all three for ChatMsgAdapter.
     */
    List<ChatMsgResp> chatMessages = new ArrayList<ChatMsgResp>();;

    /**
     * Text rows add false here; voice and picture rows add true.
     */
    List<Boolean> voiceFlags = new ArrayList<Boolean>();

    List<Boolean> readFlags = new ArrayList<Boolean>();

    ImagePicker mediaPicker;

    private final String uploadDir = "leavemessage/";

    /**
     * Stamps locally appended messages with the device clock, e.g. "2015-03-01 09:05:00" style.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    List<ChatMsgResp> msgHistory;

    /**
     * Built with a LeaveMessageCallback. It receives message 0 when there is no network, and it is
     * handed to ImagePicker.
     */
    SafeHandler messageHandler = new SafeHandler(
            LeaveMessageActivity.this, new LeaveMessageCallback( this ) );

    LoadingDialog loadingDialog;

    /**
     * Grid adapter over emojiResIds. getView inflates a fresh biaoqing cell on each call and sets
     * the image for that position.
     */
    private class EmojiAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return emojiResIds.size();
        }

        @Override
        public Object getItem(int position)
        {
            return emojiResIds.get( position );
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = LayoutInflater.from( LeaveMessageActivity.this )
                    .inflate( R.layout.biaoqing, parent, false );

            ImageView emoji = (ImageView) view.findViewById( R.id.biaoqing );
            emoji.setImageResource( emojiResIds.get( position ) );

            return view;
        }

    }

    /**
     * Must run before loadMessages: it sets loadingDialog and the ids and device that the request
     * carries. Missing int extras default to 0.
     */
    private void initData()
    {
        loadingDialog = new LoadingDialog( this );
        Intent intent = getIntent();

        setTitleText( intent.getStringExtra( "title" ) );

        senderUid = intent.getIntExtra( "SenderUid", 0 );
        receiverUid = intent.getIntExtra( "ReceiverUid", 0 );
        groupId = intent.getIntExtra( "groupId", 0 );
        device = intent.getStringExtra( "Device" );
    }

    /**
     * Binds views and listeners after setContentLayout has inflated the layout. The activity
     * itself handles clicks, text changes, edit focus, list refresh and list scroll.
     */
    private void initViews()
    {
        inputMethodManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );

        keyboardToggle = (TextView) findViewById( R.id.tv_jianpan );
        blueLine = (TextView) findViewById( R.id.tv_blue_line );
        voiceToggle = (TextView) findViewById( R.id.tv_peaking );
        writeLayout = (RelativeLayout) findViewById( R.id.rl_write );
        inputEditText = (EditText) findViewById( R.id.edt_write );
        emojiToggle = (TextView) findViewById( R.id.tv_biaoqing );
        recordButton = (NewAudioRecordTrashRelativeLayout) findViewById( R.id.tv_onclick_speaking );
        sendButton = (TextView) findViewById( R.id.tv_fabiao );
        addPictureButton = (TextView) findViewById( R.id.tv_tianjitupian );
        emojiLayout = (RelativeLayout) findViewById( R.id.rl_biaoqing );
        emojiGrid = (GridView) findViewById( R.id.gv_biaoqing );
        deleteButton = (TextView) findViewById( R.id.tv_delete );
        chatList = (WillChatRefreshListView) findViewById( R.id.lv_content );

        keyboardToggle.setOnClickListener( this );
        voiceToggle.setOnClickListener( this );
        emojiToggle.setOnClickListener( this );
        sendButton.setOnClickListener( this );
        addPictureButton.setOnClickListener( this );
        deleteButton.setOnClickListener( this );
        inputEditText.addTextChangedListener( this );
        inputEditText.setOnFocusChangeListener( this );
        inputEditText.setOnClickListener( this );

        // The adapter holds the same list objects, so appending to them and calling
        // notifyDataSetChanged is enough to show a new row.
        chatAdapter = new ChatMsgAdapter( this, chatMessages, voiceFlags,
                readFlags );
        chatList.setOnRefreshListener( this );
        chatList.setOnMyScrollListener( this );

        chatList.setAdapter( chatAdapter );

        chatList.setOnItemClickListener( new ChatItemClickListener( this ) );

        // Must precede the adapter, because EmojiAdapter.getCount reads emojiResIds.
        loadEmojiIds();
        emojiAdapter = new EmojiAdapter();
        emojiGrid.setAdapter( emojiAdapter );
        emojiGrid.setOnItemClickListener( new EmojiItemClickListener( this ) );

        recordButton.setAudioFinishRecorderListener( new AudioFinishListener( this ) );

    }

    /**
     * send the recorded voice message
     */
    void sendVoiceMessage(float seconds, String filePath)
    {
        // The local row shows the recorded file path (type 2, isRight 1) before the upload, and
        // contentId 0 marks it as not yet stored.
        ChatMsgResp msg = new ChatMsgResp();
        msg.setContent( filePath );
        msg.setContentId( 0 );
        msg.setGroupId( 0 );
        msg.setIsRight( 1 );
        msg.setTime( timeFormat.format( new Date( System.currentTimeMillis() ) ) );
        msg.setType( 2 );

        chatMessages.add( msg );
        voiceFlags.add( true );
        readFlags.add( false );

        chatAdapter.notifyDataSetChanged();

        // Online: the dialog is shown and UploadVoiceThread uploads filePath. Offline: a toast is
        // shown and message 0 goes to the handler instead.
        if ( NetworkUtil2.isNetworkAvailable() ) {

            NetworkUtil2.showLoading( loadingDialog, LeaveMessageActivity.this );
            new UploadVoiceThread( this, filePath ).start();

        } else {
            ToastUtil.show( LeaveMessageActivity.this, getString( R.string.networ_unable ),
                         1000
            );
            messageHandler.sendEmptyMessage( 0 );
        }
    }

    /**
     * The ImageView whose animation is running. It is reset to its still image when another voice
     * starts.
     */
    ImageView playingImage;

    /**
     * 播放语音
     */
    void playVoice(View view, final int position, final int resId, int bgResId,
                   int viewId)
    {
        // Only one voice row animates at a time: the previous one is restored to resId before the
        // new one starts.
        if ( playingImage != null ) {
            playingImage.setImageResource( resId );
            playingImage = null;
        }
        playingImage = (ImageView) view.findViewById( viewId );
        // bgResId must be an animation-list drawable, because the next line casts the drawable to
        // AnimationDrawable.
        playingImage.setImageResource( bgResId );
        AnimationDrawable animationDrawable = (AnimationDrawable) playingImage
                .getDrawable();
        animationDrawable.start();

        // Plays the stored content of row position, which is a file path or URL. The completion
        // listener gets resId so that it can restore the icon.
        ActivityVisibilityTracker.play( chatMessages.get( position )
                               .getContent(), new VoicePlayCompletionListener( this, resId ) );
    }

    /**
     * load chat history, type 0 for refresh
     */
    private void loadMessages(int type)
    {
        // The id of the first (top) message marks where older history starts; an empty list sends
        // 0. The type is passed to LoadChatHistoryThread, and 0 is used both on open and on
        // refresh.
        int contentId = chatMessages.size() != 0 ? chatMessages.get( 0 )
                .getContentId() : 0;
        ChatMsgInput request = new ChatMsgInput();
        request.setContentId( contentId );
        request.setDevice( device );
        request.setGroupId( groupId );
        request.setUidme( senderUid );
        request.setUidother( receiverUid );

        if ( NetworkUtil2.isNetworkAvailable() ) {

            NetworkUtil2.showLoading( loadingDialog, this );
            new LoadChatHistoryThread( this, request, type ).start();

        } else {
            ToastUtil.show( LeaveMessageActivity.this, getString( R.string.networ_unable ),
                         1000
            );
            messageHandler.sendEmptyMessage( 0 );
        }
    }

    private void loadEmojiIds()
    {
        TypedArray arr = getResources().obtainTypedArray( R.array.biaoqing );
        int len = arr.length();
        emojiResIds = new ArrayList<Integer>();
        // getResourceId returns 0 for any array entry that is not a resource reference.
        for ( int i = 0; i < len; i++ ) {
            emojiResIds.add( arr.getResourceId( i, 0 ) );
        }
        // TypedArray instances are pooled and must be recycled after use.
        arr.recycle();
    }

    final void insertEmoji(int position)
    {

        // Position 7 gives tag "[@007]". With size 45 the span draws the icon at 54×54 px (45 ×
        // 1.2).
        String emojiTag = buildEmojiTag( position );

        SpannableStringBuilder sb = new SpannableStringBuilder( emojiTag );
        sb = applyEmojiSpans( this, emojiTag, 45, sb );

        // getSelectionStart is -1 when the field has no selection, so the tag then goes at index
        // 0.
        int start = Math.max( inputEditText.getSelectionStart(), 0 );
        inputEditText.getText().insert( start, sb );
    }

    public String buildEmojiTag(int indx)
    {
        String idx = String.valueOf( indx );
        if ( indx < 10 ) {
            idx = "00" + idx;
        } else if ( indx < 100 ) {
            idx = "0" + idx;
        }

        return "[@" + idx + "]";
    }

    /**
     * apply span of emotion
     */
    public SpannableStringBuilder applyEmojiSpans(Context context,
                                                  String text, float size, SpannableStringBuilder sb)
    {

        // Null or empty text returns null rather than sb.
        if ( null == text || text.equals( "" ) ) {

            return null;
        }

        if ( null == emojiNames ) {

            emojiNames = Arrays.asList( getResources().getStringArray(
                    R.array.biaoqing ) );
        }

        try {
            // Matches "[@" followed by one or more digits and "]", e.g. "[@007]" in "hi[@007]!".
            Pattern pattern = Pattern.compile( "(\\[@){1}[0-9]+[\\]]{1}" );
            String content = text;
            Matcher matcher = pattern.matcher( content );

            String name = "";
            int emojiIndex;

            while ( matcher.find() ) {

                name = matcher.group();
                // Strips the two leading characters and the trailing "]": "[@007]" → "007" → 7. An
                // overlong digit run makes parseInt throw NumberFormatException, which the
                // IllegalArgumentException catch handles.
                emojiIndex = Integer.parseInt( name.substring( 2, name
                        .length() - 1 ) );
                name = emojiIndex >= 0 && emojiIndex < emojiNames.size() ?
                       emojiNames.get( emojiIndex ) :
                       "";

                Class<?> drawable = R.drawable.class;

                // the drawable is looked up by the file name of the array entry
                String fileName = name.split( "/" )[2];
                // An entry shaped like "a/b/face.png" gives segment "face.png", then field name
                // "face". The static value of that R.drawable field is the resource id.
                Field field = drawable.getField( fileName.substring( 0, fileName
                        .indexOf( "." ) ) );
                int resId = Integer.parseInt( field.get( null ).toString() );

                Drawable image = context.getResources().getDrawable( resId );
                if ( null != image ) {

                    // Icons are drawn at 1.2 times the given size, square.
                    double emojiSize = size * 1.2;
                    image.setBounds( 0, 0, (int) emojiSize, (int) emojiSize );

                    ImageSpan imageSpan = new ImageSpan( image,
                                                         ImageSpan.ALIGN_BOTTOM
                    );
                    // The span covers exactly the tag characters. The tag text stays in the
                    // buffer, so it is what gets sent, while the image is what is displayed.
                    sb.setSpan( imageSpan, matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        } catch ( NoSuchFieldException e ) {
            // Any caught exception ends the loop. sb is still returned, keeping the spans set
            // before the failing tag.
            e.printStackTrace();
        } catch ( IllegalAccessException e ) {
            e.printStackTrace();
        } catch ( IllegalArgumentException e ) {
            e.printStackTrace();
        } catch ( Resources.NotFoundException e ) {
            e.printStackTrace();
        }

        return sb;
    }

    /**
     * post message by content type
     */
    final void sendMessage(final int contentType)
    {
        // Without network no request is built: a toast is shown and message 0 goes to the handler.
        if ( NetworkUtil2.isNetworkAvailable() ) {

            NetworkUtil2.showLoading( loadingDialog, this );

            String content = "";
            SendChatMsgInput request = new SendChatMsgInput();

            if ( contentType == typeText ) {
                // Text is the trimmed input passed through NetworkUtil2.formatContent. A content
                // type other than 0, 1 or 2 is sent with an empty content string.
                content = NetworkUtil2.formatContent( inputEditText
                                                        .getText()
                                                        .toString().trim() );
            } else if ( contentType == typeImage ) {
                content = imageUrl;
            } else if ( contentType == 2 ) {
                content = voiceUrl;
            }
            request.setContent( content );
            request.setContentType( contentType );
            request.setDevice( device );
            request.setReceiverUid( receiverUid );
            request.setSenderUid( senderUid );

            // SendChatMsgThread receives contentType as well as the request.
            new SendChatMsgThread( this, request, contentType ).start();

        } else {
            ToastUtil.show( this, getString( R.string.networ_unable ),
                         1000
            );
            messageHandler.sendEmptyMessage( 0 );
        }
    }

    @Override
    public void onBack()
    {
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // When the input gains focus the emoji panel is hidden, so it never shows together with
        // the keyboard.
        if ( hasFocus ) {
            emojiLayout.setVisibility( View.GONE );
        }
    }

    @Override
    public void onRefresh()
    {
        loadMessages( 0 );
    }

    @Override
    public void onTouchDown()
    {

    }

    @Override
    public void onListScrolled()
    {
        // Scrolling the list hides both the emoji panel and the keyboard to reveal more of the
        // thread.
        emojiLayout.setVisibility( View.GONE );
        inputMethodManager.hideSoftInputFromWindow( inputEditText
                                                            .getWindowToken(),
                                                    0
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch ( requestCode ) {
            // Photo taken through mediaPicker: the row shows its local path as type 1, then
            // UploadTakenPhotoThread uploads it. mediaPicker is set when the add-picture button is
            // pressed.
            case 1101:

                if ( resultCode == RESULT_OK ) {

                    ChatMsgResp msg = new ChatMsgResp();
                    msg.setContent( mediaPicker.getPhotoPath() );
                    msg.setContentId( 0 );
                    msg.setGroupId( 0 );
                    msg.setIsRight( 1 );
                    msg.setTime( timeFormat.format( new Date( System
                                                                      .currentTimeMillis() ) ) );
                    msg.setType( 1 );

                    chatMessages.add( msg );
                    voiceFlags.add( true );
                    readFlags.add( false );

                    chatAdapter.notifyDataSetChanged();

                    new UploadTakenPhotoThread( this ).start();
                }
                break;

            // Only stores the returned URLs; it adds no row and sends nothing here.
            case 6:

                if ( resultCode == RESULT_OK ) {
                    if ( data != null ) {
                        imageUrl = data
                                .getStringExtra( "Url" );
                        imageThumbUrl = data
                                .getStringExtra( "Url_thumb" );
                    }
                }
                break;

            // Picked image: the Uri is turned into a file path, shown as a type-1 row, then
            // uploaded by UploadPickedImageThread.
            case 1102:

                if ( resultCode == RESULT_OK ) {

                    if ( data != null ) {
                        Uri uri = data.getData();
                        String filePath;
                        // A Uri with an authority is resolved to a file path through
                        // NetworkUtil2.getPathFromUri. Without one, its path is taken as the file path.
                        if ( !TextUtils.isEmpty( uri
                                                         .getAuthority() ) ) {
                            filePath = NetworkUtil2
                                    .getPathFromUri(
                                            BestWillApplication
                                                    .getInstance(),
                                            uri
                                    );
                        } else {
                            filePath = uri.getPath();
                        }

                        ChatMsgResp msg = new ChatMsgResp();
                        msg.setContent( filePath );
                        msg.setContentId( 0 );
                        msg.setGroupId( 0 );
                        msg.setIsRight( 1 );
                        msg.setTime( timeFormat.format( new Date( System
                                                                          .currentTimeMillis() ) ) );
                        msg.setType( 1 );

                        chatMessages.add( msg );
                        voiceFlags.add( true );
                        readFlags.add( false );

                        chatAdapter.notifyDataSetChanged();

                        new UploadPickedImageThread( this, filePath ).start();
                    }

                }
                break;

            default:

        }
    }

    @Override
    public void onClick(View v)
    {

        switch ( v.getId() ) {
            // Text mode: hide the keyboard toggle and the record button, show the input row, and
            // force the soft keyboard onto the input.
            case R.id.tv_jianpan:

                keyboardToggle
                        .setVisibility( View.GONE );
                voiceToggle.setVisibility( View.VISIBLE );
                writeLayout.setVisibility( View.VISIBLE );
                blueLine.setVisibility( View.VISIBLE );
                recordButton.setVisibility( View.GONE );

                inputEditText.requestFocus();
                inputMethodManager
                        .showSoftInput(
                                inputEditText,
                                InputMethodManager.SHOW_FORCED
                        );

                break;

            // Voice mode: show the record button, hide the input row and keyboard, and reset the
            // send and add-picture buttons to their empty-input state.
            case R.id.tv_peaking:
                keyboardToggle.setVisibility( View.VISIBLE );
                voiceToggle.setVisibility( View.GONE );
                writeLayout.setVisibility( View.GONE );
                blueLine.setVisibility( View.GONE );
                recordButton.setVisibility( View.VISIBLE );
                sendButton.setVisibility( View.INVISIBLE );
                addPictureButton.setVisibility( View.VISIBLE );
                inputMethodManager.hideSoftInputFromWindow( inputEditText
                                                                    .getWindowToken(),
                                                            0
                );
                break;

            case R.id.tv_fabiao:
                // Trimmed input must be 1 to 200 characters. An emoji tag counts as its 6
                // characters, e.g. "[@007]".
                String content = inputEditText.getText().toString().trim();

                if ( content != null && !content.equals( "" ) ) {

                    if ( content.length() <= 200 ) {
                        // new thread to post message
                        ChatMsgResp msg = new ChatMsgResp();
                        msg.setContent( content );
                        msg.setContentId( 0 );
                        msg.setGroupId( 0 );
                        msg.setIsRight( 1 );
                        msg.setTime( timeFormat.format( new Date( System
                                                                          .currentTimeMillis() ) ) );
                        msg.setType( 0 );

                        chatMessages.add( msg );
                        voiceFlags.add( false );
                        readFlags.add( false );

                        chatAdapter.notifyDataSetChanged();

                        sendMessage( typeText );

                    } else {
                        ToastUtil.show( this, "内容应该在200个字符以内",
                                     1000
                        );
                    }
                } else {
                    ToastUtil.show( this, "请输入内容再发表", 1000
                    );
                }

                break;

            // A new ImagePicker is built on each press, with the upload folder "leavemessage/" and
            // the handler for its callbacks.
            case R.id.tv_tianjitupian:
                mediaPicker = new ImagePicker( this,
                                               uploadDir, messageHandler );
                mediaPicker.show();

                break;

            case R.id.edt_write:

                if ( emojiLayout.getVisibility() == View.VISIBLE ) {
                    emojiLayout.setVisibility( View.GONE );
                }
                break;

            case R.id.tv_biaoqing:

                // Emoji mode: show the panel and hide the keyboard.
                emojiLayout.setVisibility( View.VISIBLE );
                inputMethodManager.hideSoftInputFromWindow( inputEditText
                                                                    .getWindowToken(),
                                                            0
                );
                break;

            // When a whole tag like "[@007]" ends at the cursor, one press removes that tag.
            // Otherwise only one character is removed.
            case R.id.tv_delete:

                int start = inputEditText.getSelectionStart();
                if ( start > 0 ) {
                    String temp = inputEditText.getText().toString();
                    if ( !TextUtils.isEmpty( temp ) ) {
                        temp = temp.substring( 0, start );
                        // Example: text "hi[@007]" with the cursor at 8 gives last "[" at 2.
                        // "[@007]" matches, so range 2–8 is deleted. With "hi" and cursor 2 there
                        // is no "[", so only "i" is deleted.
                        int i = temp.lastIndexOf( "[" );
                        if ( i != -1 && temp.substring( i ).matches( "\\[@[0-9]+\\]" ) ) {
                            Editable ea = inputEditText.getEditableText();
                            ea.delete( i, start );
                        } else {
                            Editable ea = inputEditText.getEditableText();
                            ea.delete( temp.length() - 1, start );
                        }
                    }
                }

                break;

            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Empty input shows the add-picture button instead of send; any text swaps them.
        if ( s.length() == 0 ) {
            sendButton.setVisibility( View.INVISIBLE );
            addPictureButton.setVisibility( View.VISIBLE );
        } else {
            sendButton.setVisibility( View.VISIBLE );
            addPictureButton.setVisibility( View.GONE );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );

        // Layout first, then data, because loadMessages needs loadingDialog and the ids from
        // initData. History arrives later through the handler, after initViews has bound the list.
        setContentLayout( R.layout.activity_leave_message );
        initData();
        loadMessages( 0 );
        initViews();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause( this );
        com.umeng.analytics.MobclickAgent.onPageEnd( "LeaveMessageActivity" );
        // Pauses the shared voice player together with the analytics page end.
        ActivityVisibilityTracker.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onResume( this );
        com.umeng.analytics.MobclickAgent.onPageStart( "LeaveMessageActivity" );
        ActivityVisibilityTracker.resume();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The dialog is dismissed so that it does not stay attached to a destroyed window. The
        // picker and the voice player are released as well.
        if ( loadingDialog != null ) {
            loadingDialog.dismiss();
        }

        if ( null != mediaPicker ) {
            mediaPicker.release();
        }

        ActivityVisibilityTracker.release();

    }

}
