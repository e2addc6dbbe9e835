/*
 * Specialises the courseware fragment for the live room's PPT manager. It takes the
 * RouterViewModel from the hosting LiveRoomBaseActivity, uses PPTManageCourseWareViewListener as
 * its UI listener and a CourseManagePresenter subclass as its presenter. Playing a document
 * resolves the document id to the index of its first page in the doc list and posts that index to
 * the router; media courseware is refused with a toast. routerViewModel is cleared in onDestroy,
 * after which getLiveRoom returns null and playDoc posts nothing.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareContract;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment;
import com.baijiayun.liveuibase.widgets.courseware.CourseManagePresenter;
import com.baijiayun.liveuibase.widgets.courseware.ICourseWareViewListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PPTManageFragment extends LiveEECourseWareFragment {

    /**
     * Package-private so the view listener can reach the live room and router signals.
     */
    RouterViewModel routerViewModel;
    /**
     * Maps a docId to the page index of its first page; entries are added on each lookup and not
     * removed here.
     */
    private Map<String, Integer> pageIndexCaches;

    // lets the dialog callbacks update the inherited remind status
    public static void applyHomeworkRemindStatus(PPTManageFragment fragment,
            BaseCourseWareFragment.HomeworkRemindStatus homeworkRemindStatus) {
        fragment.homeworkRemindStatus = homeworkRemindStatus;
    }

    /**
     * The loop treats each document's pages as a consecutive run and jumps by totalPage, so it
     * visits only first pages. Example: doc A with totalPage 3 sits at index 0 and doc B at index
     * 3; i = 0 caches A, then i becomes 3 and caches B. Math.max(1, …) keeps i advancing when
     * totalPage is 0. An id that is not found gives page 0.
     */
    private int findDocListFirstPage(String documentId) {
        List<LPDocModel> docModels = routerViewModel.getLiveRoom().getDocListVM().getDocList();
        for (int i = 0; i < docModels.size(); i += Math.max(1, docModels.get(i).totalPage)) {
            pageIndexCaches.put(docModels.get(i).docId, docModels.get(i).page);
        }
        Integer page = pageIndexCaches.get(documentId);
        return page != null ? page : 0;
    }

    /**
     * Scans the doc list on every call, so the page follows documents added or deleted. It returns
     * true either way; with routerViewModel null, no page is posted.
     */
    boolean playDoc(String documentId) {
        if (routerViewModel != null) {
            int page = findDocListFirstPage(documentId);
            routerViewModel.getNotifyPPTPageCurrent().setValue(page);
            return true;
        }
        return true;
    }


    @Override
    public LiveRoom getLiveRoom() {
        return routerViewModel == null ? null : routerViewModel.getLiveRoom();
    }

    @Override
    public ICourseWareViewListener initCourseWareViewListener() {
        return new PPTManageCourseWareViewListener(this);
    }

    @Override
    public BaseCourseWareContract.BaseCourseWarePresenter initPresenter() {
        // Overrides only how items are played: documents go to this fragment's page lookup,
        // preview and BDS playback do nothing, and media is rejected.
        return new CourseManagePresenter(this) {
            @Override
            public boolean playDoc(LPDocModel item) {
                return PPTManageFragment.this.playDoc(item.docId);
            }

            @Override
            public void previewDoc(LPDocModel item) {

            }

            @Override
            public void playBds(LPDocModel item) {

            }

            @Override
            public void playMediaCourseware(LPMediaCoursewareModel model) {
                //不支持播放音视频课件
                ToastCompat.showToast(context, context.getString(R.string.base_course_manage_file_type_not_support_play), Toast.LENGTH_LONG);
            }
        };
    }

    @Override
    public void initChildData() {
        // The cache is created here; routerViewModel stays null when the context is not a
        // LiveRoomBaseActivity.
        pageIndexCaches = new HashMap<>();
        if (context instanceof LiveRoomBaseActivity) {
            routerViewModel = ((LiveRoomBaseActivity) context).getRouterListener();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes the presenter to the live room once the view is built. This dereferences
        // routerViewModel, so it relies on initChildData having found it.
        presenter.subscribe(routerViewModel.getLiveRoom());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the router after the base teardown makes getLiveRoom return null and makes
        // playDoc skip posting.
        routerViewModel = null;
    }
}
