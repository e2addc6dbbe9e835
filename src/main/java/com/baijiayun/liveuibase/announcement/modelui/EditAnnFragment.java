/*
 * Implements the editor page. setNotice fills the text and link fields, and getContent and getLink
 * read them back. A watcher set in init keeps the character count beside the text.
 */
package com.baijiayun.liveuibase.announcement.modelui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.liveuibase.R;

/**
 * Edits the announcement's text and link; the count shows the text's length.
 */
public class EditAnnFragment extends BaseFragment implements EditAnnContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_announcement_edit;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((EditText) $.id(R.id.et_announcement_edit_info).view()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text after each change: typing "hello" shows
                // 5, and clearing it shows 0.
                $.id(R.id.tv_announcement_edit_info_count).text(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void setPresenter(EditAnnContract.Presenter presenter) {
        setBasePresenter(presenter);
    }

    @Override
    public void setNotice(String content, String link) {
        $.id(R.id.et_announcement_edit_info).text(content);
        $.id(R.id.et_announcement_edit_url).text(link);
    }

    @Override
    public String getContent() {
        // Both getters need these ids to be EditText views. They return the current text, which is
        // empty rather than null when the field is blank.
        return ((EditText) $.id(R.id.et_announcement_edit_info).view()).getText().toString();
    }

    @Override
    public String getLink() {
        return ((EditText) $.id(R.id.et_announcement_edit_url).view()).getText().toString();
    }
}
