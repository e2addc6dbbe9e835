/*
 * Shows VideoAlbumDialogFragment over a bare FragmentActivity with three albums, the last one
 * expired, lays out its list by hand and clicks rows. A valid row reaches the click listener with
 * its position and turns blue. The expired row never reaches the listener and only raises a toast.
 */
package com.baijiayun.videoplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The album list: choosing a video, and an expired one that can't be chosen. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumDialogTest {

    private static AlbumInfoModel album(String name, int expired) {
        AlbumInfoModel model = new AlbumInfoModel();
        model.name = name;
        // isExpired is an int flag here: 1 marks the album expired, 0 leaves it choosable.
        model.isExpired = expired;
        return model;
    }

    @Test
    public void aChosenVideoIsMarkedAndReportedAndAnExpiredOneIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoAlbumDialogFragment dialog = new VideoAlbumDialogFragment(
                Arrays.asList(album("Lesson 1", 0), album("Lesson 2", 0), album("Lesson 3", 1)), true);
        List<Integer> chosen = new ArrayList<>();
        dialog.setOnAlbumItemClickListener(chosen::add);
        dialog.show(activity.getSupportFragmentManager(), "album");
        // Runs the queued fragment transaction so the dialog and its views exist before they are
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.updateList(0);
        RecyclerView list = dialog.getDialog().findViewById(R.id.album_recycler);
        // measure(0, 0) passes zero specs, which mean UNSPECIFIED; the fixed layout that follows
        // gives the RecyclerView room to bind its rows, so view holders can be found by position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), chosen);
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.album_item_tv);
        assertEquals(activity.getColor(R.color.live_blue), second.getCurrentTextColor());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The expired row's click adds nothing, so the listener still holds only position 1.
        assertEquals(Arrays.asList(1), chosen);
        assertEquals(activity.getString(R.string.bjy_pb_is_expired), ShadowToast.getTextOfLatestToast());
    }
}
