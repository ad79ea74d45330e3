/*
 * Shows a blocking agreement dialog whose text links to two documents and whose two buttons report
 * the user's choice. onCreateView inflates the layout, then runs findViews, configureDialog and
 * bindButtons in that order, because configureDialog fills contentText and bindButtons attaches
 * handlers to the buttons that findViews located. Outside touches, cancel and the back key are all
 * disabled, so the dialog closes through its buttons. Each button dismisses the dialog and then
 * calls the listener given to setAgreeListener or setDisagreeListener, so that listener must be
 * set before the user can tap.
 */
package app.dialog;

import network.ServerHost;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.UserAgreementActivity;

/**
 * @desc: 显示用户使用协议的对话框
 */
public class AgreementDialog extends DialogFragment {
    public Button agreeButton;
    public Button disagreeButton;
    public TextView contentText;

    public AgreeListener agreeListener;
    public DisagreeListener disagreeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agreement_dialog, container);
        findViews(view);
        configureDialog();
        bindButtons();

        return view;
    }

    public final void findViews(View view) {
        agreeButton = (Button) view.findViewById(R.id.agree);
        disagreeButton = (Button) view.findViewById(R.id.disagree);
        contentText = (TextView) view.findViewById(R.id.tv_agreement_text);
    }

    public final void configureDialog() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        showAgreementText();
    }

    public final void bindButtons() {
        // 屏蔽返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it cannot close the dialog; every other
                // key returns false and gets normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                agreeListener.onAgree();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                disagreeListener.onDisagree();
            }
        });
    }

    public final void showAgreementText() {
        // Characters 5 to 10 of this text are 《服务协议》 and 12 to 17 are 《隐私政策》, which is where the
        // two spans below are placed, so editing the text means recomputing both ranges.
        SpannableString spannableString = new SpannableString("请充分阅读《服务协议》和《隐私政策》，点击“同意”按钮代表您已经同意前述协议及下列约定：\n为了给您提供浏览服务和保障设备安全,我们需要收集您的设备信息。");
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans draw in the same blue with no underline, replacing the default link
                // look.
                ds.setColor(Color.parseColor("#3B97FF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan serviceAgreement2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens DetailsActivity in its url mode, passing the document address as resolved
                // by ServerHost.url.
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", ServerHost.url("http://docs.example/document/法律声明.html"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3B97FF"));
                ds.setUnderlineText(false);
            }
        };
        // End indexes are exclusive: 5 to 11 covers the six characters of 《服务协议》 and 12 to 18
        // covers 《隐私政策》, leaving 和 at index 11 plain.
        spannableString.setSpan(serviceAgreement, 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(serviceAgreement2, 12, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the text to the spans' onClick methods; without it the
        // spans would only change color.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from flashing a colored background.
        contentText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        contentText.setText(spannableString);
    }

    public void setAgreeListener(AgreeListener listener) {
        this.agreeListener = listener;
    }

    public void setDisagreeListener(DisagreeListener listener) {
        this.disagreeListener = listener;
    }

    public interface AgreeListener {
        void onAgree();
    }

    public interface DisagreeListener {
        void onDisagree();
    }
}
