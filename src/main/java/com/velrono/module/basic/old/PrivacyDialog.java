/*
 * Shows a consent dialog whose body text holds two clickable agreement titles and two buttons, and
 * reports every choice to a listener. onAttach takes the listener from the host context, so the
 * host must implement PrivacyClickListener. onCreateView builds the styled text and wires the
 * buttons. onStart makes the window transparent, centered and sized to its content, and
 * onActivityCreated stops outside taps from closing it. Both buttons dismiss the dialog before
 * calling the listener.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.R;

/**
 * @des 隐私协议弹窗
 */

public class PrivacyDialog extends DialogFragment {

    /**
     * Host context, set in onAttach; every callback checks it for null before use.
     */
    private PrivacyClickListener mListener;

    /**
     * Callbacks for the two title links and the two buttons.
     */
    public interface PrivacyClickListener {
        void showUserAgreement();

        void showPrivacyAgreement();

        void disagreePrivacy();

        void agreePrivacy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog window there is nothing to style, so setup stops here.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        Window window = getDialog().getWindow();

        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // Wrap-content in both directions lets the layout, rather than the default dialog width,
        // decide the window size.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_privacy_dialog, container, false);

        TextView tvPrivacyContent = rootView.findViewById(R.id.privacy_content);
        TextView tvPrivacyDisagree = rootView.findViewById(R.id.privacy_disagree);
        TextView tvPrivacyAgreeAndEnter = rootView.findViewById(R.id.privacy_agree_and_enter);

        // The string must contain both bracketed titles: indexOf returns -1 for a missing one, and
        // setSpan then throws because the start is negative.
        String content = getString(R.string.privacy_content);
        SpannableString spannableString = new SpannableString(content);


        ClickableSpan clickUserService = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) mListener.showUserAgreement();
            }
        };
        // The clickable range covers exactly the title, from its first index to that index plus
        // the title's length.
        spannableString.setSpan(clickUserService, content.indexOf("《用户服务协议》"), content.indexOf("《用户服务协议》") + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /** 为clickUserService的文字设置蓝色并去掉下划线 */
        UnderlineSpan clickUserServiceColor = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //将字体的颜色修改为蓝色
                ds.setColor(Color.parseColor("#1C9AF2"));
                //将字体的下划线去掉
                ds.setUnderlineText(false);
            }
        };
        // Same range as the clickable span; this span only changes how the text is drawn, not how
        // it reacts to taps.
        spannableString.setSpan(clickUserServiceColor, content.indexOf("《用户服务协议》"), content.indexOf("《用户服务协议》") + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickPrivacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) mListener.showPrivacyAgreement();
            }
        };
        // Same pattern for the second title, which calls showPrivacyAgreement instead.
        spannableString.setSpan(clickPrivacyAgreement, content.indexOf("《用户隐私协议》"), content.indexOf("《用户隐私协议》") + "《用户隐私协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /** 为clickPrivacyAgreement的文字设置蓝色并去掉下划线 */
        UnderlineSpan clickPrivacyAgreementColor = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //将字体的颜色修改为蓝色
                ds.setColor(Color.parseColor("#1C9AF2"));
                //将字体的下划线去掉
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickPrivacyAgreementColor, content.indexOf("《用户隐私协议》"), content.indexOf("《用户隐私协议》") + "《用户隐私协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyContent.setText(spannableString);
        /** 设置MovementMethod后TextView才能响应点击事件、
         * 如果不设置这句话的话、点击TextView中设置的ClickableSpan点击事件没有效果*/
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        /** 设置textView的背景颜色为透明色、不然会出现点击选中某句话之后出现蓝色背景的不良用户体验*/
        tvPrivacyContent.setHighlightColor(Color.TRANSPARENT);

        tvPrivacyDisagree.setOnClickListener((v) -> {
            // Both buttons dismiss before notifying, so the dialog is already closing when the
            // listener reacts.
            dismiss();
            if (mListener != null) mListener.disagreePrivacy();
        });

        tvPrivacyAgreeAndEnter.setOnClickListener((v) -> {
            dismiss();
            if (mListener != null) mListener.agreePrivacy();
        });

        return rootView;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails here at attach time, with the
            // context's name in the message.
            mListener = (PrivacyClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements PrivacyClickListener");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The outside-touch rule needs a dialog, so this returns early when there is none.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        /** 点击对话框外部不会使对话框消失 */
        getDialog().setCanceledOnTouchOutside(false);
    }

}
