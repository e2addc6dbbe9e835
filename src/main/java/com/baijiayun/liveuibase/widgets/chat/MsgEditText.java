/*
 * Chat input field that inserts @-mentions as marked text ranges, each tied to a user model.
 * addAtSpan inserts a prefix and a name at the cursor, wraps them in a MyTextSpan holding the
 * inserted string and the user, and sets the spanned text back on the field. getAtUserList later
 * returns the users whose spans still cover their original text. onTextChanged removes the rest of
 * a mention when one character is deleted at its end.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.baijiayun.livecore.models.LPMessageAtUserModel;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MsgEditText extends AppCompatEditText {
    private StringBuilder builder;

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final void makeSpan(Spannable spannable, UnSpanText unSpanText, LPMessageAtUserModel user) {
        // The span covers [start, end) and stores returnText, the exact characters it was made
        // over, so later checks can tell whether they were edited.
        spannable.setSpan(new MyTextSpan(unSpanText.getReturnText(), user), unSpanText.getStart(), unSpanText.getEnd(), 33);
    }

    public final void addAtSpan(String text, String userName, LPMessageAtUserModel user) {
        // Throws NullPointerException on a null user before anything is inserted.
        user.getClass();
        this.builder = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            StringBuilder stringBuilder = this.builder;
            stringBuilder.getClass();
            stringBuilder.append(text).append(userName);
        } else {
            StringBuilder stringBuilder2 = this.builder;
            stringBuilder2.getClass();
            stringBuilder2.append(userName);
        }
        Editable editable = getText();
        editable.getClass();
        // The offsets below come from getSelectionEnd() after this insert, so they assume the
        // cursor ends up just after the inserted string.
        editable.insert(getSelectionStart(), String.valueOf(this.builder));
        SpannableString spannableString = new SpannableString(getText());
        // With text "@" and name "Ann", the builder is "@Ann" (4 chars), so a cursor at 10 gives
        // start 6 and end 10. With empty text, the length is 3 and one more is subtracted, so the
        // start is still 6 and the span also takes the character before the name.
        int start = getSelectionEnd() - String.valueOf(this.builder).length() - (TextUtils.isEmpty(text) ? 1 : 0);
        int end = getSelectionEnd();
        makeSpan(spannableString, new UnSpanText(start, end, spannableString.subSequence(start, end).toString()), user);
        // Setting the spanned copy is what attaches the span to the field; setSelection then puts
        // the cursor back at the mention's end.
        setText(spannableString);
        setSelection(end);
    }

    public final Set<LPMessageAtUserModel> getAtUserList() {
        Set<LPMessageAtUserModel> atUserList = new HashSet<>();
        Spanned spanned = getText();
        spanned.getClass();
        CharSequence end = getText();
        end.getClass();
        MyTextSpan[] myTextSpanArray = spanned.getSpans(0, end.length(), MyTextSpan.class);
        myTextSpanArray.getClass();
        for (MyTextSpan it : myTextSpanArray) {
            String text = String.valueOf(getText());
            Spanned spanned2 = getText();
            spanned2.getClass();
            int start = spanned2.getSpanStart(it);
            Spanned spanned3 = getText();
            spanned3.getClass();
            int end1 = spanned3.getSpanEnd(it);
            // A user counts only if the characters under its span still equal the captured text,
            // so a mention edited in the middle is left out. The set drops duplicates by the
            // model's equals.
            if (text.substring(start, end1).equals(it.getText())) {
                atUserList.add(it.getUser());
            }
        }
        return atUserList;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        text.getClass();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A single deleted character at the end of an @ span removes the whole span
        if (lengthBefore == 1 && lengthAfter == 0) {
            Spanned oldSpanned = getText();
            oldSpanned.getClass();
            CharSequence changedText = getText();
            changedText.getClass();
            // getText() already reflects the deletion here, so a span whose end equals start ended
            // exactly at the deleted character.
            MyTextSpan[] myTextSpans = oldSpanned.getSpans(0, changedText.length(), MyTextSpan.class);
            myTextSpans.getClass();
            for (MyTextSpan it : myTextSpans) {
                Spanned spanned = getText();
                spanned.getClass();
                if (spanned.getSpanEnd(it) == start) {
                    // This compares the whole field text with the span text; otherwise the span's
                    // remaining characters are deleted. For example, deleting the last character
                    // of "@Ann" removes the leftover "@An".
                    if (!Intrinsics.areEqual(text.toString(), it.getText())) {
                        Editable editable = getText();
                        editable.getClass();
                        Spanned spanned2 = getText();
                        spanned2.getClass();
                        int start2 = spanned2.getSpanStart(it);
                        Spanned spanned3 = getText();
                        spanned3.getClass();
                        int end = spanned3.getSpanEnd(it);
                        // Returning right after the delete removes at most one span per change.
                        editable.delete(start2, end);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Marks a mention and holds its original text and user. Both update methods only null-check
     * the paint, so the text is measured and drawn unchanged.
     */
    public final class MyTextSpan extends MetricAffectingSpan {
        private final String text;
        private final LPMessageAtUserModel user;

        public MyTextSpan(String text, LPMessageAtUserModel user) {
            this.text = text;
            this.user = user;
        }

        public final String getText() {
            return text;
        }

        public final LPMessageAtUserModel getUser() {
            return user;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.getClass();
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            textPaint.getClass();
        }
    }

    /**
     * Holder for a span's start, end and captured text, built in addAtSpan and read by makeSpan.
     */
    public final class UnSpanText {
        private int start;
        private int end;
        private String returnText;

        public UnSpanText(int start, int end, String returnText) {
            returnText.getClass();
            this.start = start;
            this.end = end;
            this.returnText = returnText;
        }

        public final int getEnd() {
            return end;
        }

        public final String getReturnText() {
            return returnText;
        }

        public final int getStart() {
            return start;
        }

        public final void setEnd(int end) {
            this.end = end;
        }

        public final void setReturnText(String returnText) {
            returnText.getClass();
            this.returnText = returnText;
        }

        public final void setStart(int start) {
            this.start = start;
        }
    }

}
