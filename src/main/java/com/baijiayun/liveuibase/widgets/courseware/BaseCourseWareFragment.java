/*
 * Builds the courseware manager's file list from the live room's view models and reacts to taps,
 * search text and picked files. onFilesChanged is the one place rows are built: it reads the
 * current tab's list, turns each entry into a Row with optional open and delete actions, filters
 * by the search text and hands the rows to the private FileAdapter. Subclasses supply the
 * presenter, the listener, the room and the tab widgets. initViewId must run before
 * initCoursewareContainer, which uses etSearcher, and both need contentView set. Picked files come
 * back through onActivityResult, which reads each file whole and passes it to the presenter.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Editable;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The courseware manager's list, the base of the templates' courseware fragments: by tab the
 * room's documents (a tap plays one), the user's cloud disk (a tap opens a folder) or the
 * homework; teachers and assistants delete documents and cloud files, homework is deleted by them
 * or by whoever handed it in. A file picked in the system file manager (the room activity hands
 * its result on) is uploaded to the tab's list.
 */
public abstract class BaseCourseWareFragment extends Fragment
        implements BaseCourseWareContract.BaseCourseWareView, View.OnTouchListener {

    /**
     * Starts as REMIND; nothing in this class changes it.
     */
    public enum HomeworkRemindStatus { REMIND, DO_NOT_REMIND }

    public Context context;
    public BaseCourseWareContract.BaseCourseWarePresenter presenter;
    protected View contentView;
    protected ICourseWareViewListener courseWareViewListener;
    protected CheckBox cbEnableStudentUpload;
    protected EditText etSearcher;
    protected TabState tabState = TabState.DocumentFile;
    /**
     * Created empty here and left for subclasses; this class neither reads nor fills it.
     */
    protected List<LPCloudFileModel> dirRecordList = new ArrayList<>();
    protected HomeworkRemindStatus homeworkRemindStatus = HomeworkRemindStatus.REMIND;
    /** The orientation the image picker opens in. */
    protected int defaultPickImageOrientation;
    /**
     * Its rows are replaced wholesale by each onFilesChanged call.
     */
    private final FileAdapter adapter = new FileAdapter();

    public abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    public abstract ICourseWareViewListener initCourseWareViewListener();

    public abstract void initChildData();

    /**
     * While this returns null, onFilesChanged does nothing.
     */
    public abstract LiveRoom getLiveRoom();

    public abstract void initTabsAndDirTextView();

    public abstract void updateTabSelected();

    public abstract void updateUploadText();

    public abstract void updateFinderRecordView();

    public abstract void updateHomeworkHintVisibility();

    /**
     * contentView must be set already, because both lookups go through it.
     */
    protected void initViewId() {
        cbEnableStudentUpload = contentView.findViewById(R.id.window_course_ware_enable_student_upload_check_box);
        etSearcher = contentView.findViewById(R.id.window_course_ware_searcher);
    }

    /** The file list, filtered by the search text. */
    protected void initCoursewareContainer() {
        RecyclerView list = contentView.findViewById(R.id.window_course_ware_file_list_rl);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Every edit to the search text rebuilds the rows, so filtering happens as the user types.
        etSearcher.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onFilesChanged();
            }
        });
    }

    public TabState getTabState() {
        return tabState;
    }

    /** Shows a tab; before the view exists it only sets the tab the view starts on. */
    public void updateTabView(TabState state) {
        // The tab is stored first, so a view created later starts on it.
        tabState = state;
        if (contentView == null) {
            return;
        }
        // Each refresh runs in this order: tab selection, upload label, homework hint, cloud path,
        // then the rows.
        updateTabSelected();
        updateUploadText();
        updateHomeworkHintVisibility();
        updateFinderRecordView();
        onFilesChanged();
    }

    @Override
    public void onFilesChanged() {
        // Nothing is built before the view exists or while there is no room.
        if (contentView == null || getLiveRoom() == null) {
            return;
        }
        String search = etSearcher.getText().toString();
        List<Row> rows = new ArrayList<>();
        LiveRoom liveRoom = getLiveRoom();
        if (tabState == TabState.DocumentFile) {
            List<LPDocModel> pages = liveRoom.getDocListVM().getDocList();
            // A document's pages follow each other: its first page stands for it.
            for (int i = 0; i < pages.size(); i += Math.max(1, pages.get(i).totalPage)) {
                // Example: pages A1, A2, A3 (totalPage 3) then B1 (totalPage 1) give rows at i = 0
                // and i = 3, and the loop stops at 4. Math.max keeps a totalPage of 0 from
                // stalling the loop on the same page.
                LPDocModel doc = pages.get(i);
                // A tap plays the document through the presenter. Only teachers and assistants get
                // a delete action, whose second argument is true only when the docId is "0".
                rows.add(new Row(doc.name, () -> presenter.playDoc(doc), !isTeacherOrAssistant() ? null
                        : () -> courseWareViewListener.onDeleteDoc(doc.docId, "0".equals(doc.docId))));
            }
        } else if (tabState == TabState.CloudFile) {
            for (LPCloudFileModel file : liveRoom.getCloudFileVM().getCloudFileList()) {
                // A folder row asks the cloud view model for that folder, and the resulting change
                // comes back here through the presenter. A plain file has no tap action.
                rows.add(new Row(file.name, file.isDir ? () -> liveRoom.getCloudFileVM().requestCloudFileDir(file) : null,
                        !isTeacherOrAssistant() ? null : () -> courseWareViewListener.onDeleteCloudFile(file)));
            }
        } else {
            for (LPHomeworkModel homework : liveRoom.getDocListVM().getHomeworkList()) {
                // The homework counts as the user's own only when its userNumber equals the
                // current user's number; a null userNumber never matches.
                boolean own = homework.userNumber != null && homework.userNumber.equals(liveRoom.getCurrentUser().number);
                // The row shows the name with the uploader in brackets. Delete is offered to
                // teachers and assistants, or to the uploader.
                rows.add(new Row(homework.name + " (" + homework.userName + ")", null, !isTeacherOrAssistant() && !own ? null
                        : () -> courseWareViewListener.onDeleteHomework(homework.homeworkId)));
            }
        }
        // This is a case-sensitive substring test on the shown name, so homework rows also match
        // on the uploader's name.
        rows.removeIf(row -> !row.name.contains(search));
        adapter.rows = rows;
        adapter.notifyDataSetChanged();
        // The empty placeholder shows whenever no row is left, whether the tab is empty or the
        // filter removed everything.
        setVisibility(R.id.window_course_ware_empty_file_container, rows.isEmpty());
    }

    protected void clearEditFocus(EditText editText) {
        editText.clearFocus();
        // The soft keyboard is hidden with the edit text's own window token.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void showToast(String msg) {
        ToastCompat.showToast(context, msg, Toast.LENGTH_SHORT);
    }

    protected void setVisibility(int id, boolean visible) {
        // GONE also frees the view's layout space.
        contentView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected boolean isTeacherOrAssistant() {
        return getLiveRoom().isTeacherOrAssistant();
    }

    /** Picks a file for the tab's list: a document, or a file of the cloud folder on show. */
    protected void showUploadDialog() {
        // The cloud tab uploads into the folder on show. The other tabs upload as documents.
        BaseUIConstant.UploadType type = tabState == TabState.CloudFile ? BaseUIConstant.UploadType.CloudFile : BaseUIConstant.UploadType.Document;
        // onActivityResult gets the upload type back from the request code through UploadType.of.
        ExtensionKt.openSystemFileManager(this, type.getValue(), false);
    }

    /** Picks an image; it becomes a one-page document. */
    protected void doUploadImage() {
        ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.Image.getValue(), false);
    }

    /** The system file manager's answer (the activity hands it on): the picked file is uploaded. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unknown request codes, a cancelled pick or a result without a URI are all ignored.
        BaseUIConstant.UploadType type = BaseUIConstant.UploadType.of(requestCode);
        if (type == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop copies 8192-byte chunks until read reports the end, so the whole file is
            // held in memory before upload.
            for (int n; (n = in.read(buffer)) > 0; ) {
                content.write(buffer, 0, n);
            }
            presenter.upload(type, displayName(uri), content.toByteArray());
        } catch (IOException e) {
            // On a read failure the exception message is toasted and nothing is uploaded.
            showToast(e.getMessage());
        }
    }

    /** The picked file's name as its provider shows it, else the URI's last segment. */
    private String displayName(Uri uri) {
        // Only the display-name column is queried, and the cursor is closed by the try.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A null cursor, an empty result or a null name all fall back to the URI.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    /** Touches stop at the list and do not reach the room below. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch.
        return true;
    }

    @Override
    public void onDestroy() {
        // The presenter may never have been set; unsubscribing drops its room subscriptions.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * A null open means a tap does nothing. A null delete hides the delete button.
     */
    private static final class Row {
        final String name;
        final Runnable open;
        final Runnable delete;

        Row(String name, Runnable open, Runnable delete) {
            this.name = name;
            this.open = open;
            this.delete = delete;
        }
    }

    private static final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bjy_base_item_courseware_file, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_courseware_name)).setText(row.name);
            // Listeners are set to null when an action is absent, because recycled holders would
            // otherwise keep the previous row's action.
            holder.itemView.setOnClickListener(row.open == null ? null : v -> row.open.run());
            View delete = holder.itemView.findViewById(R.id.item_courseware_delete);
            delete.setVisibility(row.delete == null ? View.GONE : View.VISIBLE);
            delete.setOnClickListener(row.delete == null ? null : v -> row.delete.run());
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
