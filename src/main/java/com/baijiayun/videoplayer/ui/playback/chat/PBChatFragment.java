/*
 * Shows a recorded class's chat as a plain list of "sender: text" lines and refills it from the
 * room's chat stream while the view exists. setRoom must be called before the view is created,
 * because onViewCreated reads room. The subscription opens in onViewCreated and closes in
 * onDestroyView.
 */
package com.baijiayun.videoplayer.ui.playback.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.videoplayer.ui.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The chat of a recorded class as it was at the playing second. */
public class PBChatFragment extends Fragment {
    private PBRoom room;
    private Disposable chat;

    public void setRoom(PBRoom room) {
        this.room = room;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bjy_pb_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), R.layout.bjy_pb_item_room_chat, new ArrayList<>());
        ((ListView) view.findViewById(R.id.pb_chat_list)).setAdapter(adapter);
        // Each emission is the full message list, so the adapter is cleared and refilled, never
        // appended to. A message from "A" with content "hi" becomes the line "A: hi".
        chat = room.getObservableOfChat().subscribe(messages -> {
            List<String> lines = new ArrayList<>();
            for (PBRoom.ChatMessage message : messages) {
                lines.add(message.from + ": " + message.content);
            }
            adapter.clear();
            adapter.addAll(lines);
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription together with the view, so later emissions do not fill an adapter
        // whose list is gone.
        chat.dispose();
        super.onDestroyView();
    }
}
