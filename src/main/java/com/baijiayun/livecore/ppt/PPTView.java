package com.baijiayun.livecore.ppt;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2;
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape;
import com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The courseware's view: the page on show (white, with its number) and the lines drawn on it, as
 * the room shares them. In ShapeMode a touch draws a line with the pen's colour; the line goes to
 * the room and is drawn when the room sends it back; with the Text shape a tap asks for a text and
 * puts it there in the pen's colour and the text size; with the Eraser shape a touch that passes
 * over a shape removes it for the room; with the Select shape a shape dragged moves for the room and
 * a double tap on a text tells the double-tap listener, whose answer edits it; with the Laser shape
 * the touch shows the room a pointer. Before a room is attached it shows a blank first page.
 */
public class PPTView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPageIndex;
    private LPWhiteboardViewModel whiteboard;
    private Disposable changes;
    private LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    private int penColor = Color.RED;
    private float penWidth = 4;
    private int textSize = 16;
    private LPConstants.ShapeType shapeType = LPConstants.ShapeType.Doodle;
    private Drawable pptBackground;
    private boolean showPageView = true;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN;
    /** The line being drawn, in page fractions. */
    private final List<Float> drawing = new ArrayList<>();
    /** How near (pixels) the eraser's touch comes to a shape's outline to remove it. */
    private static final float ERASER_RADIUS = 16;
    /** The shapes the eraser's touch has removed; its last point, or where the select tool's touch began. */
    private final java.util.Set<Integer> erased = new java.util.HashSet<>();
    private float touchX, touchY;
    /** The shape the select tool drags, and the text shape last double-tapped. */
    private LPWhiteboardViewModel.Shape selected, editing;

    public PPTView(Context context) {
        this(context, null);
    }

    /** As a layout inflates it. */
    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        laserPaint.setColor(Color.RED);
    }

    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnDoubleTapListener2 onDoubleTapListener;
    private final GestureDetector doubleTaps = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return onDoubleTapListener != null;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LPWhiteboardViewModel.Shape shape = editMode == LPConstants.PPTEditMode.ShapeMode && whiteboard != null ? shapeAt(e.getX(), e.getY()) : null;
            if (shape != null && shape.text != null) {
                editing = shape;
                onDoubleTapListener.onDoubleTapOnShape(new TextShape(shape.text));
            } else {
                onDoubleTapListener.onDoubleTapConfirmed();
            }
            return true;
        }
    });

    /** Hears double taps while not drawing, and with the select tool (a text under the tap goes to onDoubleTapOnShape). */
    public void setOnDoubleTapListener(OnDoubleTapListener2 listener) {
        onDoubleTapListener = listener;
    }

    /** Shows the room's courseware from now on: its page and its lines, on each change. */
    public void attachLiveRoom(LiveRoom liveRoom) {
        if (changes != null) {
            changes.dispose();
        }
        whiteboard = liveRoom.getWhiteboardVM();
        followWhiteboard();
    }

    private void followWhiteboard() {
        currentPageIndex = whiteboard.getCurrentPage();
        changes = whiteboard.getObservableOfChange().subscribe(page -> {
            currentPageIndex = page;
            invalidate();
        });
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (whiteboard != null && (changes == null || changes.isDisposed())) {
            followWhiteboard();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (changes != null) {
            changes.dispose();
        }
        super.onDetachedFromWindow();
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /** How many pages the room's courseware has; 1 (the blank page) before a room is attached. */
    public int getPageCount() {
        return whiteboard == null ? 1 : whiteboard.getPageCount();
    }

    /** Normal shows; ShapeMode draws lines with the pen. */
    public void setPPTEditMode(LPConstants.PPTEditMode editMode) {
        this.editMode = editMode;
    }

    public LPConstants.PPTEditMode getPPTEditMode() {
        return editMode;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public int getPenColor() {
        return penColor;
    }

    /** The width of the lines drawn from now on, in pixels. */
    public void setPenWidth(float penWidth) {
        this.penWidth = penWidth;
    }

    public float getPenWidth() {
        return penWidth;
    }

    /** Doodle draws the line as it goes; Line, Rectangle and Oval span from the touch's start to its end. */
    public void setShapeType(LPConstants.ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    public LPConstants.ShapeType getShapeType() {
        return shapeType;
    }

    /** The size of the text tool's text, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    /** Drawn under the page instead of white. */
    public void setPPTBackground(Drawable background) {
        pptBackground = background;
        invalidate();
    }

    /** Asks the room again for the page and the shapes on show. */
    public void start() {
        if (whiteboard != null) {
            whiteboard.requestState();
        }
    }

    /** The page number is not drawn any more. */
    public void hidePageView() {
        showPageView = false;
        invalidate();
    }

    /** The page fills the view (SHOW_FULL_SCREEN) or is shown as a 4:3 page inside it (SHOW_COVERED). */
    public void setPptShowWay(LPConstants.LPPPTShowWay pptShowWay) {
        this.pptShowWay = pptShowWay;
        invalidate();
    }

    public LPConstants.LPPPTShowWay getPptShowWay() {
        return pptShowWay;
    }

    /** Clears the lines of the page on show, for the room. */
    public void eraseAllShapes() {
        if (whiteboard != null) {
            whiteboard.clearPage(currentPageIndex);
        }
    }

    /** Shows another page to the room. */
    public void gotoPage(int page) {
        if (whiteboard != null) {
            whiteboard.changePage(page);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode != LPConstants.PPTEditMode.ShapeMode || whiteboard == null || getWidth() == 0 || getHeight() == 0) {
            return doubleTaps.onTouchEvent(event) || super.onTouchEvent(event);
        }
        if (shapeType == LPConstants.ShapeType.Text) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float[] point = {event.getX() / getWidth(), event.getY() / getHeight()};
                int page = currentPageIndex;
                askText("", text -> whiteboard.addText(page, point, penColor, textSize, text));
            }
            return true;
        }
        if (shapeType == LPConstants.ShapeType.Laser) {
            int action = event.getActionMasked();
            whiteboard.pointLaser(currentPageIndex, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? null
                    : new float[]{event.getX() / getWidth(), event.getY() / getHeight()});
            return true;
        }
        if (shapeType == LPConstants.ShapeType.Select) {
            if (onDoubleTapListener != null) {
                doubleTaps.onTouchEvent(event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                selected = shapeAt(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && selected != null
                    && Math.hypot(event.getX() - touchX, event.getY() - touchY) > ERASER_RADIUS) {
                float[] moved = selected.points.clone();
                for (int i = 0; i < moved.length; i++) {
                    moved[i] += i % 2 == 0 ? (event.getX() - touchX) / getWidth() : (event.getY() - touchY) / getHeight();
                }
                replace(selected, moved, selected.text);
                selected = null;
            }
            return true;
        }
        if (shapeType == LPConstants.ShapeType.Eraser) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                erased.clear();
                touchX = event.getX();
                touchY = event.getY();
            }
            for (LPWhiteboardViewModel.Shape shape : whiteboard.getShapes(currentPageIndex)) {
                if (passesOver(outline(shape), touchX, touchY, event.getX(), event.getY()) && erased.add(shape.id)) {
                    whiteboard.removeShape(currentPageIndex, shape.id);
                }
            }
            touchX = event.getX();
            touchY = event.getY();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing.clear();
                // fall through: the first point
            case MotionEvent.ACTION_MOVE:
                drawing.add(event.getX() / getWidth());
                drawing.add(event.getY() / getHeight());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                drawing.add(event.getX() / getWidth());
                drawing.add(event.getY() / getHeight());
                if (shapeType != LPConstants.ShapeType.Doodle) {
                    drawing.subList(2, drawing.size() - 2).clear();
                }
                float[] points = new float[drawing.size()];
                for (int i = 0; i < points.length; i++) {
                    points[i] = drawing.get(i);
                }
                drawing.clear();
                whiteboard.addShape(currentPageIndex, points, penColor, penWidth, shapeType.name());
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing.clear();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The topmost shape of the page whose outline comes within ERASER_RADIUS of the point, or null. */
    private LPWhiteboardViewModel.Shape shapeAt(float x, float y) {
        LPWhiteboardViewModel.Shape found = null;
        for (LPWhiteboardViewModel.Shape shape : whiteboard.getShapes(currentPageIndex)) {
            if (passesOver(outline(shape), x, y, x, y)) {
                found = shape;
            }
        }
        return found;
    }

    /** Puts a shape's copy with other points (and text) in its place, for the room. */
    private void replace(LPWhiteboardViewModel.Shape shape, float[] points, String text) {
        whiteboard.removeShape(currentPageIndex, shape.id);
        if (text != null) {
            whiteboard.addText(currentPageIndex, points, shape.color, shape.width, text);
        } else {
            whiteboard.addShape(currentPageIndex, points, shape.color, shape.width, shape.type);
        }
    }

    /** Asks for a new text, from the given one, of the text shape last double-tapped. */
    public void editTextShape(String text) {
        LPWhiteboardViewModel.Shape shape = editing;
        if (shape != null && whiteboard != null) {
            askText(text, edited -> replace(shape, shape.points, edited));
        }
    }

    /** Whether the move from (ax, ay) to (bx, by) comes within ERASER_RADIUS of the line through the points. */
    private static boolean passesOver(float[] line, float ax, float ay, float bx, float by) {
        int steps = (int) (Math.hypot(bx - ax, by - ay) / ERASER_RADIUS) + 1;
        for (int s = 0; s <= steps; s++) {
            float x = ax + (bx - ax) * s / steps, y = ay + (by - ay) * s / steps;
            for (int i = 0; i + 3 < line.length; i += 2) {
                float dx = line[i + 2] - line[i], dy = line[i + 3] - line[i + 1];
                float t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, ((x - line[i]) * dx + (y - line[i + 1]) * dy) / (dx * dx + dy * dy)));
                if (Math.hypot(x - line[i] - t * dx, y - line[i + 1] - t * dy) <= ERASER_RADIUS) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A shape's outline as a line through points in pixels, as onDraw draws it (a text by its box). */
    private float[] outline(LPWhiteboardViewModel.Shape shape) {
        float[] p = shape.points;
        if (shape.text != null) {
            textPaint.setTextSize(shape.width * getResources().getDisplayMetrics().scaledDensity);
            p = new float[]{p[0], p[1] - textPaint.getTextSize() / getHeight(), p[0] + textPaint.measureText(shape.text) / getWidth(), p[1]};
        }
        float x1 = p[0] * getWidth(), y1 = p[1] * getHeight();
        boolean oval = LPConstants.ShapeType.Oval.name().equals(shape.type);
        if (p.length >= 4 && (shape.text != null || oval || LPConstants.ShapeType.Rectangle.name().equals(shape.type))) {
            float x2 = p[2] * getWidth(), y2 = p[3] * getHeight();
            float[] box = oval ? new float[50] : new float[]{x1, y1, x2, y1, x2, y2, x1, y2, x1, y1};
            for (int k = 0; oval && k < box.length; k += 2) {
                box[k] = (float) ((x1 + x2) / 2 + (x2 - x1) / 2 * Math.cos(Math.PI * k / 24));
                box[k + 1] = (float) ((y1 + y2) / 2 + (y2 - y1) / 2 * Math.sin(Math.PI * k / 24));
            }
            return box;
        }
        float[] line = new float[Math.max(4, p.length)];
        for (int i = 0; i < line.length; i++) {
            line[i] = p[i % p.length] * (i % 2 == 0 ? getWidth() : getHeight());
        }
        return line;
    }

    /** Asks for a text, starting from the given one; a text that is not empty goes to done. */
    private void askText(String text, java.util.function.Consumer<String> done) {
        EditText input = new EditText(getContext());
        input.setText(text);
        new AlertDialog.Builder(getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (input.length() > 0) {
                        done.accept(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pptBackground != null) {
            pptBackground.setBounds(0, 0, getWidth(), getHeight());
            pptBackground.draw(canvas);
        }
        if (pptShowWay == LPConstants.LPPPTShowWay.SHOW_COVERED) {
            float pageHeight = Math.min(getHeight(), getWidth() * 3f / 4);
            float top = (getHeight() - pageHeight) / 2;
            Paint page = new Paint();
            page.setColor(Color.WHITE);
            canvas.drawRect(0, top, getWidth(), top + pageHeight, page);
        } else if (pptBackground == null) {
            canvas.drawColor(Color.WHITE);
        }
        String number = whiteboard == null ? "1" : (currentPageIndex + 1) + "/" + whiteboard.getPageCount();
        if (showPageView) {
            canvas.drawText(number, 16, 48, paint);
        }
        if (whiteboard != null) {
            for (LPWhiteboardViewModel.Shape shape : whiteboard.getShapes(currentPageIndex)) {
                if (shape.text != null) {
                    textPaint.setColor(shape.color);
                    textPaint.setTextSize(shape.width * getResources().getDisplayMetrics().scaledDensity);
                    canvas.drawText(shape.text, shape.points[0] * getWidth(), shape.points[1] * getHeight(), textPaint);
                    continue;
                }
                linePaint.setColor(shape.color);
                linePaint.setStrokeWidth(shape.width);
                drawShape(canvas, shape.type, shape.points);
            }
        }
        float[] laser = whiteboard == null ? null : whiteboard.getLaser(currentPageIndex);
        if (laser != null) {
            canvas.drawCircle(laser[0] * getWidth(), laser[1] * getHeight(), 12, laserPaint);
        }
        linePaint.setStrokeWidth(penWidth);
        if (!drawing.isEmpty()) {
            float[] points = new float[drawing.size()];
            for (int i = 0; i < points.length; i++) {
                points[i] = drawing.get(i);
            }
            linePaint.setColor(penColor);
            drawShape(canvas, shapeType.name(), shapeType == LPConstants.ShapeType.Doodle || points.length < 4 ? points
                    : new float[]{points[0], points[1], points[points.length - 2], points[points.length - 1]});
        }
    }

    private void drawShape(Canvas canvas, String type, float[] points) {
        if (LPConstants.ShapeType.Doodle.name().equals(type) || points.length < 4) {
            canvas.drawPath(path(points), linePaint);
            return;
        }
        float x1 = points[0] * getWidth(), y1 = points[1] * getHeight();
        float x2 = points[2] * getWidth(), y2 = points[3] * getHeight();
        RectF box = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        if (LPConstants.ShapeType.Rectangle.name().equals(type)) {
            canvas.drawRect(box, linePaint);
        } else if (LPConstants.ShapeType.Oval.name().equals(type)) {
            canvas.drawOval(box, linePaint);
        } else {
            canvas.drawLine(x1, y1, x2, y2, linePaint);
        }
    }

    private Path path(float[] points) {
        Path path = new Path();
        for (int i = 0; i + 1 < points.length; i += 2) {
            float x = points[i] * getWidth();
            float y = points[i + 1] * getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
