package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The courseware as the room shares it: the page on show, the page count and the shapes drawn on
 * each page (ppt_state after the login, then ppt_shape_add, ppt_shape_del, ppt_shape_clear and ppt_page),
 * and the laser pointer's point (ppt_laser). A teacher's or assistant's drawing goes to the server and
 * comes back to every view of the room.
 */
public class LPWhiteboardViewModel extends LPBaseViewModel {

    /**
     * A drawn shape: its points (x, y, x, y... from 0 to 1 of the page), its colour, its width and
     * its type (an LPConstants.ShapeType name: Doodle is a line through the points, Line,
     * Rectangle and Oval span from the first point to the second; Text puts its text at its point,
     * its width being the text size in sp).
     */
    public static final class Shape {
        public final float[] points;
        public final int color;
        public final float width;
        public final String type;
        public String text;
        /** The server's key of the shape, for its removal. */
        public int id;

        public Shape(float[] points, int color) {
            this(points, color, 4, "Doodle");
        }

        public Shape(float[] points, int color, float width, String type) {
            this.points = points;
            this.color = color;
            this.width = width;
            this.type = type;
        }
    }

    private final Map<Integer, List<Shape>> shapes = new HashMap<>();
    private volatile int page;
    private volatile int pageCount = 1;
    private final PublishSubject<Integer> changes = PublishSubject.create();
    private volatile float[] laser;
    private volatile int laserPage;

    public LPWhiteboardViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        listen("ppt_state", frame -> {
            synchronized (shapes) {
                shapes.clear();
                for (JsonElement each : frame.getAsJsonArray("shapes")) {
                    add(each.getAsJsonObject().get("page").getAsInt(), each.getAsJsonObject().getAsJsonObject("shape"));
                }
            }
            pageCount = frame.get("page_count").getAsInt();
            page = frame.get("page").getAsInt();
        });
        listen("ppt_shape_add", frame -> {
            synchronized (shapes) {
                add(frame.get("page").getAsInt(), frame.getAsJsonObject("shape"));
            }
        });
        listen("ppt_shape_del", frame -> {
            synchronized (shapes) {
                shapes.getOrDefault(frame.get("page").getAsInt(), new ArrayList<>()).removeIf(shape -> shape.id == frame.get("id").getAsInt());
            }
        });
        listen("ppt_shape_clear", frame -> {
            synchronized (shapes) {
                shapes.remove(frame.get("page").getAsInt());
            }
        });
        listen("ppt_page", frame -> page = frame.get("page").getAsInt());
        listen("ppt_laser", frame -> {
            laserPage = frame.get("page").getAsInt();
            laser = frame.has("point") ? floats(frame.getAsJsonArray("point")) : null;
        });
    }

    /** Each frame changes the drawing: the page is told after it. */
    @Override
    protected void listen(String messageType, FrameListener listener) {
        super.listen(messageType, frame -> {
            listener.onFrame(frame);
            changes.onNext(page);
        });
    }

    private void add(int page, JsonObject shape) {
        Shape added = new Shape(floats(shape.getAsJsonArray("points")), shape.get("color").getAsInt(),
                shape.has("width") ? shape.get("width").getAsFloat() : 4, shape.has("type") ? shape.get("type").getAsString() : "Doodle");
        added.text = shape.has("text") ? shape.get("text").getAsString() : null;
        added.id = shape.get("id").getAsInt();
        shapes.computeIfAbsent(page, p -> new ArrayList<>()).add(added);
    }

    private static float[] floats(JsonArray points) {
        float[] values = new float[points.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = points.get(i).getAsFloat();
        }
        return values;
    }

    /** Asks for the page, the page count and the shapes; sent after the login. */
    public void requestState() {
        getLPSDKContext().getRoomServer().send("ppt_state_req", new JsonObject());
    }

    public int getCurrentPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The shapes drawn on a page. */
    public List<Shape> getShapes(int page) {
        synchronized (shapes) {
            List<Shape> list = shapes.get(page);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    /** Draws a shape of a width and type (a ShapeType name) on a page for the room. */
    public void addShape(int page, float[] points, int color, float width, String type) {
        addShape(page, points, color, shape -> {
            shape.addProperty("width", width);
            shape.addProperty("type", type);
        });
    }

    /** Puts a text at a point of a page for the room, in a colour and a size (sp). */
    public void addText(int page, float[] point, int color, float size, String text) {
        addShape(page, point, color, shape -> {
            shape.addProperty("width", size);
            shape.addProperty("type", "Text");
            shape.addProperty("text", text);
        });
    }

    /** Draws a line on a page for the room. */
    public void addShape(int page, float[] points, int color) {
        addShape(page, points, color, shape -> {
        });
    }

    private void addShape(int page, float[] points, int color, java.util.function.Consumer<JsonObject> more) {
        JsonObject shape = new JsonObject();
        shape.add("points", array(points));
        shape.addProperty("color", color);
        more.accept(shape);
        JsonObject frame = new JsonObject();
        frame.addProperty("page", page);
        frame.add("shape", shape);
        getLPSDKContext().getRoomServer().send("ppt_shape_add_req", frame);
    }

    private static JsonArray array(float[] points) {
        JsonArray values = new JsonArray();
        for (float value : points) {
            values.add(value);
        }
        return values;
    }

    /** Shows the laser pointer at a point of a page to the room; null hides it. */
    public void pointLaser(int page, float[] point) {
        JsonObject frame = new JsonObject();
        frame.addProperty("page", page);
        if (point != null) {
            frame.add("point", array(point));
        }
        getLPSDKContext().getRoomServer().send("ppt_laser_req", frame);
    }

    /** Where the room's laser pointer shows on a page (x, y from 0 to 1), or null. */
    public float[] getLaser(int page) {
        return page == laserPage ? laser : null;
    }

    /** Removes a shape (by its id) from a page for the room: the eraser. */
    public void removeShape(int page, int id) {
        JsonObject frame = new JsonObject();
        frame.addProperty("page", page);
        frame.addProperty("id", id);
        getLPSDKContext().getRoomServer().send("ppt_shape_del_req", frame);
    }

    /** Clears a page for the room (the eraser's clear-all). */
    public void clearPage(int page) {
        JsonObject frame = new JsonObject();
        frame.addProperty("page", page);
        getLPSDKContext().getRoomServer().send("ppt_shape_clear_req", frame);
    }

    /** Shows another page to the room. */
    public void changePage(int page) {
        JsonObject frame = new JsonObject();
        frame.addProperty("page", page);
        getLPSDKContext().getRoomServer().send("ppt_page_req", frame);
    }

    /** The page on show after each change of the page or its shapes, on the main thread. */
    public Observable<Integer> getObservableOfChange() {
        return changes.observeOn(AndroidSchedulers.mainThread());
    }
}
