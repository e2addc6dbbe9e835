package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.viewmodels.impl.LPWhiteboardViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The courseware's view: the page on show (white, with its number) and the lines drawn on it, as
 * the room shares them. In ShapeMode a touch draws a line with the pen's colour; the line goes to
 * the room and is drawn when the room sends it back. Before a room is attached it shows a blank
 * first page.
 */
public class PPTView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPageIndex;
    private LPWhiteboardViewModel whiteboard;
    private Disposable changes;
    private LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    private int penColor = Color.RED;
    /** The line being drawn, in page fractions. */
    private final List<Float> drawing = new ArrayList<>();

    public PPTView(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Shows the room's courseware from now on: its page and its lines, on each change. */
    public void attachLiveRoom(LiveRoom liveRoom) {
        if (changes != null) {
            changes.dispose();
        }
        whiteboard = liveRoom.getWhiteboardVM();
        currentPageIndex = whiteboard.getCurrentPage();
        changes = whiteboard.getObservableOfChange().subscribe(page -> {
            currentPageIndex = page;
            invalidate();
        });
        invalidate();
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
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
            return super.onTouchEvent(event);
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
                float[] points = new float[drawing.size()];
                for (int i = 0; i < points.length; i++) {
                    points[i] = drawing.get(i);
                }
                drawing.clear();
                whiteboard.addShape(currentPageIndex, points, penColor);
                return true;
            default:
                drawing.clear();
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        String number = whiteboard == null ? "1" : (currentPageIndex + 1) + "/" + whiteboard.getPageCount();
        canvas.drawText(number, 16, 48, paint);
        if (whiteboard != null) {
            for (LPWhiteboardViewModel.Shape shape : whiteboard.getShapes(currentPageIndex)) {
                linePaint.setColor(shape.color);
                canvas.drawPath(path(shape.points), linePaint);
            }
        }
        if (!drawing.isEmpty()) {
            float[] points = new float[drawing.size()];
            for (int i = 0; i < points.length; i++) {
                points[i] = drawing.get(i);
            }
            linePaint.setColor(penColor);
            canvas.drawPath(path(points), linePaint);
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
