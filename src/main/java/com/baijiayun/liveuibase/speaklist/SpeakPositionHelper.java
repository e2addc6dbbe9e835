package com.baijiayun.liveuibase.speaklist;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the speaker list: the presenter first, then this user, then the others in the
 * order they started. It says which items to add where and which to take out.
 */
public class SpeakPositionHelper {

    /** Add an item at a position of the list, or take it out. */
    public static final class ItemAction {
        public final Playable item;
        public final boolean add;
        public final int index;

        ItemAction(Playable item, boolean add, int index) {
            this.item = item;
            this.add = add;
            this.index = index;
        }
    }

    private final List<Playable> items = new ArrayList<>();

    public List<Playable> getSpeakItems() {
        return new ArrayList<>(items);
    }

    public Playable getSpeakItemByIdentity(String identity) {
        for (Playable item : items) {
            if (((Switchable) item).getIdentity().equals(identity)) {
                return item;
            }
        }
        return null;
    }

    private static int rank(Playable item) {
        switch (item.getItemType()) {
            case Presenter:
                return 0;
            case Record:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * An item that streams goes in (at its place by rank) if it is not in; one that streams
     * nothing goes out.
     */
    public List<ItemAction> processItemActions(Playable item) {
        List<ItemAction> actions = new ArrayList<>();
        boolean in = items.contains(item);
        if (item.isStreaming() || item.hasAudio() || item.hasVideo()) {
            if (!in) {
                int index = 0;
                while (index < items.size() && rank(items.get(index)) <= rank(item)) {
                    index++;
                }
                items.add(index, item);
                actions.add(new ItemAction(item, true, index));
            }
        } else if (in) {
            items.remove(item);
            actions.add(new ItemAction(item, false, -1));
        }
        return actions;
    }

    /** Takes out every item but the presenter's and this user's. */
    public List<ItemAction> removeAllItemExcludePresenterAndMe() {
        List<ItemAction> actions = new ArrayList<>();
        for (Playable item : getSpeakItems()) {
            if (item.getItemType() != SpeakItemType.Presenter && item.getItemType() != SpeakItemType.Record) {
                items.remove(item);
                actions.add(new ItemAction(item, false, -1));
            }
        }
        return actions;
    }

    /** Takes out every item. */
    public List<ItemAction> removeAll() {
        List<ItemAction> actions = new ArrayList<>();
        for (Playable item : getSpeakItems()) {
            items.remove(item);
            actions.add(new ItemAction(item, false, -1));
        }
        return actions;
    }
}
