/*
 * Builds a non-cancelable consent dialog whose text highlights and links the service agreement and
 * privacy policy phrases, and reports which of two buttons was pressed. init inflates the layout
 * and wires both buttons to one click listener, which calls the optional OnPrivacyBtnClickListener
 * and then dismisses the dialog. init also styles the text through a SpannableStringBuilder.
 * Tapping a phrase opens AreementActivityHdHd with type 1 for the service agreement or type 0 for
 * the privacy policy.
 */
package com.eldaren.privacyagreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        // Field initializers run before this body, so onClickListener and the phrase constants
        // already exist when init uses them. mContext is set before init so the click spans can
        // start the activity later.
        super(context, com.landerex.lib.R.style.PublicDialogStyle);
        mContext = context;
        init();
    }

    private Context mContext = null;

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy, null, false);
        TextView content = view.findViewById(R.id.textContent);
        // This scrolling method is replaced below by LinkMovementMethod, which still scrolls and
        // also lets the clickable spans receive taps.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        String string = getContext().getResources().getString(R.string.agreement_introducation);
        view.findViewById(R.id.textAgree).setOnClickListener(onClickListener);
        view.findViewById(R.id.textNotAgree).setOnClickListener(onClickListener);
        setContentView(view);
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through the
        // two buttons.
        setCancelable(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder(string);
        ForegroundColorSpan serviceSpan = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        ForegroundColorSpan serviceSpan1 = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        ForegroundColorSpan privacySpan1 = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        // The + 6 and + 4 offsets equal the lengths of SERVICE_AGREEMENT and PRIVACY_AGREEMENT.
        // indexOf marks the first occurrence and lastIndexOf the last; with one occurrence both
        // spans cover the same range, and with three the middle one stays plain. The resource text
        // must contain both phrases, because a missing one gives index -1 and setSpan rejects a
        // negative start.
        ssb.setSpan(serviceSpan, string.indexOf(SERVICE_AGREEMENT), string.indexOf(SERVICE_AGREEMENT) + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan, string.indexOf(PRIVACY_AGREEMENT), string.indexOf(PRIVACY_AGREEMENT) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(serviceSpan1, string.lastIndexOf(SERVICE_AGREEMENT), string.lastIndexOf(SERVICE_AGREEMENT) + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan1, string.lastIndexOf(PRIVACY_AGREEMENT), string.lastIndexOf(PRIVACY_AGREEMENT) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clickable spans receive taps only when LinkMovementMethod is set on the TextView.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan1 = new ServiceAgreementClick();
        ssb.setSpan(clickableSpan1, string.indexOf(SERVICE_AGREEMENT), string.indexOf(SERVICE_AGREEMENT) + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ServiceAgreementClick();
        ssb.setSpan(clickableSpan2, string.lastIndexOf(SERVICE_AGREEMENT), string.lastIndexOf(SERVICE_AGREEMENT) + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan3 = new PrivacyAgreementClick();
        ssb.setSpan(clickableSpan3, string.indexOf(PRIVACY_AGREEMENT), string.indexOf(PRIVACY_AGREEMENT) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan4 = new PrivacyAgreementClick();
        ssb.setSpan(clickableSpan4, string.lastIndexOf(PRIVACY_AGREEMENT), string.lastIndexOf(PRIVACY_AGREEMENT) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(ssb);
    }

    /**
     * Matched literally against the agreement_introducation string resource, so changing either
     * this constant or that text breaks both the highlighting and the links.
     */
    private final String SERVICE_AGREEMENT = "平台服务协议";
    private final String PRIVACY_AGREEMENT = "隐私政策";

    private class ServiceAgreementClick extends ClickableSpan {
        public ServiceAgreementClick() {
        }

        @Override
        public void onClick(View widget) {
            // Type 1 makes AreementActivityHdHd show the service_agreement string resource.
            AreementActivityHdHd.start(mContext, 1);
        }
    }

    private class PrivacyAgreementClick extends ClickableSpan {
        public PrivacyAgreementClick() {
        }

        @Override
        public void onClick(View widget) {
            AreementActivityHdHd.start(mContext, 0);
        }
    }

    /**
     * Optional; when it is null, the buttons still dismiss the dialog.
     */
    private OnPrivacyBtnClickListener onPrivacyBtnClickListener = null;

    public void setOnPrivacyBtnClickListener(OnPrivacyBtnClickListener onPrivacyBtnClickListener) {
        this.onPrivacyBtnClickListener = onPrivacyBtnClickListener;
    }

    public interface OnPrivacyBtnClickListener {
        void onAgree();

        void onNotAgree();

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.textAgree) {
                if (onPrivacyBtnClickListener != null) {
                    onPrivacyBtnClickListener.onAgree();
                }
            } else if (id == R.id.textNotAgree) {
                if (onPrivacyBtnClickListener != null) {
                    onPrivacyBtnClickListener.onNotAgree();
                }
            }
            // Runs for any click through this listener, whether or not a callback is set, so
            // either button closes the dialog.
            dismiss();
        }
    };


}
