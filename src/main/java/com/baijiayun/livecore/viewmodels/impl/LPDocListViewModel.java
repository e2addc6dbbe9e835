/*
 * Mirrors the room's documents and homework from socket frames and sends the requests that change
 * them. Frame listeners update lists guarded by their own monitors. Each then emits a change
 * signal that subscribers receive on the Android main thread, and subscribers read fresh copies
 * through the getters. Documents are stored one entry per document and expanded into pages only on
 * read. When a document is deleted, the first pages of the documents after it shift down. Homework
 * arrives in pages keyed by before_id and is kept newest first.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.util.Base64;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.file.homework.LPHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The room's courseware documents and homework as the server keeps them (doc_all_res, then
 * doc_add and doc_del; homework_all_res pages, homework_add, homework_del; homework_allow), and
 * the requests that change them. The server sends courseware_refused {code, msg} when it refuses
 * one.
 */
public class LPDocListViewModel extends LPBaseViewModel {

    /** One entry per document: its first page in the room's page order and its page count. */
    private final List<LPDocModel> documents = new ArrayList<>();
    /**
     * Newest first: homework_add inserts at the front, and later pages are appended at the end.
     */
    private final List<LPHomeworkModel> homework = new ArrayList<>();
    /**
     * Starts true until doc_all_res or homework_allow says otherwise.
     */
    private volatile boolean allowUploadHomework = true;
    private final PublishSubject<Boolean> docListChanged = PublishSubject.create();
    private final PublishSubject<Boolean> homeworkChanged = PublishSubject.create();
    private final PublishSubject<Boolean> allowUploadHomeworkChanged = PublishSubject.create();
    /**
     * Carries only the server's msg text, not the code from courseware_refused.
     */
    private final PublishSubject<String> refused = PublishSubject.create();

    public LPDocListViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        listen("doc_all_res", frame -> {
            synchronized (documents) {
                documents.clear();
                for (JsonElement doc : frame.getAsJsonArray("docs")) {
                    documents.add(doc(doc.getAsJsonObject()));
                }
            }
            // A full document list also carries the homework upload setting, so it is applied and
            // emitted here too.
            setAllow(frame.get("allow_upload_homework").getAsBoolean());
            docListChanged.onNext(true);
        });
        listen("doc_add", frame -> {
            synchronized (documents) {
                documents.add(doc(frame.getAsJsonObject("doc")));
            }
            docListChanged.onNext(true);
        });
        listen("doc_del", frame -> {
            String docId = frame.get("doc_id").getAsString();
            synchronized (documents) {
                // The pages of the documents after it move up.
                int removedPages = 0;
                // Example: A(first page 0, 3 pages), B(3, 2), C(5, 4). Deleting B leaves A alone,
                // since nothing has been removed yet, and drops B. i-- makes the loop look at C,
                // which now sits at B's index, and C's first page becomes 5 - 2 = 3. Documents
                // before the deleted one are never shifted.
                for (int i = 0; i < documents.size(); i++) {
                    LPDocModel doc = documents.get(i);
                    if (doc.docId.equals(docId)) {
                        removedPages = doc.totalPage;
                        documents.remove(i--);
                    } else {
                        doc.page -= removedPages;
                    }
                }
            }
            docListChanged.onNext(true);
        });
        listen("homework_all_res", frame -> {
            synchronized (homework) {
                // A frame with no before_id, or a null one, is a first page and replaces the list.
                // Any other page is appended to it.
                if (!frame.has("before_id") || frame.get("before_id").isJsonNull()) {
                    homework.clear();
                }
                for (JsonElement each : frame.getAsJsonArray("homework")) {
                    homework.add(LPJsonUtils.gson.fromJson(each, LPHomeworkModel.class));
                }
            }
            homeworkChanged.onNext(true);
        });
        listen("homework_add", frame -> {
            synchronized (homework) {
                homework.add(0, LPJsonUtils.gson.fromJson(frame.get("homework"), LPHomeworkModel.class));
            }
            homeworkChanged.onNext(true);
        });
        listen("homework_del", frame -> {
            String homeworkId = frame.get("homework_id").getAsString();
            synchronized (homework) {
                homework.removeIf(each -> each.homeworkId.equals(homeworkId));
            }
            homeworkChanged.onNext(true);
        });
        listen("homework_allow", frame -> setAllow(frame.get("allow").getAsBoolean()));
        listen("courseware_refused", frame -> refused.onNext(frame.get("msg").getAsString()));
    }

    private static LPDocModel doc(JsonObject frame) {
        LPDocModel doc = new LPDocModel();
        doc.docId = frame.get("doc_id").getAsString();
        doc.name = frame.get("name").getAsString();
        doc.ext = frame.get("ext").getAsString();
        // The document's first page in the room's page numbering, not a page inside the document.
        doc.page = frame.get("first_page").getAsInt();
        doc.totalPage = frame.get("page_count").getAsInt();
        return doc;
    }

    /**
     * Both doc_all_res and homework_allow land here, so subscribers are told even when the value
     * has not changed.
     */
    private void setAllow(boolean allow) {
        allowUploadHomework = allow;
        allowUploadHomeworkChanged.onNext(allow);
    }

    /** Every page of every document in the room's page order: a document's pages follow each other. */
    public List<LPDocModel> getDocList() {
        List<LPDocModel> pages = new ArrayList<>();
        synchronized (documents) {
            for (LPDocModel doc : documents) {
                // Example: a document with first page 4 and 3 pages yields entries for pages 4, 5
                // and 6. Each entry is a new object, so callers cannot change the stored documents
                // through them.
                for (int i = 0; i < doc.totalPage; i++) {
                    LPDocModel page = new LPDocModel();
                    page.docId = doc.docId;
                    page.name = doc.name;
                    page.ext = doc.ext;
                    page.totalPage = doc.totalPage;
                    page.page = doc.page + i;
                    pages.add(page);
                }
            }
        }
        return pages;
    }

    /** The homework handed in so far, the newest first. */
    public List<LPHomeworkModel> getHomeworkList() {
        synchronized (homework) {
            return new ArrayList<>(homework);
        }
    }

    public boolean isAllowUploadHomework() {
        return allowUploadHomework;
    }

    public Observable<Boolean> getObservableOfDocListChanged() {
        // The change subjects are fed from the socket listeners. Subscribers receive the signals
        // on the Android main thread and read the data through the getters.
        return docListChanged.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getObservableOfHomeworkChanged() {
        return homeworkChanged.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getObservableOfAllowUploadHomework() {
        return allowUploadHomeworkChanged.observeOn(AndroidSchedulers.mainThread());
    }

    /** The server's message for each request it refused. */
    public Observable<String> getObservableOfRefused() {
        return refused.observeOn(AndroidSchedulers.mainThread());
    }

    public void requestDocList() {
        send("doc_all_req", new JsonObject());
    }

    /** Uploads a file as a document of the room; the room gets doc_add once the server has it. */
    public void uploadDocument(String name, byte[] content) {
        send("doc_upload_req", upload("doc", name, content));
    }

    /** Hands in a file as homework. */
    public void uploadHomework(String name, byte[] content) {
        send("doc_upload_req", upload("homework", name, content));
    }

    /**
     * Package-private and static, so the cloud disk view model builds its upload frames the same
     * way. NO_WRAP keeps the Base64 text on one line.
     */
    static JsonObject upload(String kind, String name, byte[] content) {
        JsonObject frame = new JsonObject();
        frame.addProperty("kind", kind);
        frame.addProperty("name", name);
        frame.addProperty("content", Base64.encodeToString(content, Base64.NO_WRAP));
        return frame;
    }

    public void deleteDocument(String docId) {
        JsonObject frame = new JsonObject();
        frame.addProperty("doc_id", docId);
        send("doc_del_req", frame);
    }

    /** The next page of homework after beforeId (null or empty: the first page). */
    public void requestNextPageHomework(String beforeId) {
        JsonObject frame = new JsonObject();
        // An empty id is sent the same as null: Gson's addProperty with a null string writes JSON
        // null.
        frame.addProperty("before_id", beforeId == null || beforeId.isEmpty() ? null : beforeId);
        send("homework_all_req", frame);
    }

    public void deleteHomework(String homeworkId, LPUploadHomeworkUserModel user) {
        JsonObject frame = new JsonObject();
        frame.addProperty("homework_id", homeworkId);
        frame.add("user", LPJsonUtils.gson.toJsonTree(user));
        send("homework_del_req", frame);
    }

    public void requestUpdateAllowUploadHomework(LPAllowUploadHomeworkModel model) {
        // The model is serialized as-is to form the frame, so its Gson field names become the
        // frame's keys.
        send("homework_allow_req", LPJsonUtils.gson.toJsonTree(model).getAsJsonObject());
    }
}
