/*
 * A rectangle view that the user drags by an edge or corner to resize, or by its interior to move,
 * and that draws an outline inset from its bounds. On ACTION_DOWN, onTouch copies the view's
 * current bounds into the edge fields, records the raw pointer position and picks a region with
 * getTouchRegion. Each ACTION_MOVE sends the raw delta since the previous event to dispatchAction,
 * which changes the edges through the adjust methods, or shifts the whole view through moveView,
 * and then lays the view out again. Edges are kept within margin pixels past the screen and the
 * inner frame at least MIN_RECT_LEN on each side. Each resize or move calls one static listener
 * shared by all instances, so setGetLetTop has to be called before a drag reaches it.
 */
package com.tortevex.sherpa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.util.Logger;

public class DragScaleView extends View implements View.OnTouchListener
{
    
    /**
     * Reconfigured on every onDraw, so only the drawing code sets its colour, width and style.
     */
    protected Paint strokePaint = new Paint();
    protected int screenHeight; //屏幕高度
    protected int screenWidth;  //屏幕宽度
    /**
     * Raw screen position of the previous event; ACTION_DOWN sets it and each ACTION_MOVE
     * overwrites it after use, so dx and dy are per-event increments.
     */
    protected int lastRawX;
    protected int lastRawY;
    /**
     * Working copy of the view's bounds in parent coordinates, loaded on ACTION_DOWN and written
     * back through layout after each edge or corner move.
     */
    private int leftEdge; // 左边线的X轴位置
    private int rightEdge; // 右边线的X轴位置
    private int topEdge; // 上边线的Y轴位置
    private int bottomEdge; // 下边线的Y轴位置
    /**
     * Region code chosen on ACTION_DOWN; ACTION_UP resets it to 0, which matches no case in
     * dispatchAction.
     */
    private int touchRegion;
    /**
     * Kept for onDraw, which casts it to Activity, so the view must be created with an Activity
     * context.
     */
    private Context context;
    
    public DragScaleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context  = context;
        this.setOnTouchListener(this);
        initScreenSize();
    }
    
    public DragScaleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context  = context;
        this.setOnTouchListener(this);
        initScreenSize();
    }
    
    public DragScaleView(Context context)
    {
        super(context);
        this.context  = context;
        this.setOnTouchListener(this);
        initScreenSize();
    }
    
    public interface OnDragScaleListener
    {
        void onLeftDrag(double rawX);
        
        void onTopDrag(double rawY);
        
        void onRightDrag(double rawX);
        
        void onBottomDrag(double rawY);
        
        void onTopLeftDrag(double rawX, double rawY);
        
        void onTopRightDrag(double rawX, double rawY);
        
        void onBottomLeftDrag(double rawX, double rawY);
        
        void onBottomRightDrag(double rawX, double rawY);
        
        void onRectChanged(double left, double top, double right, double bottom);
    }
    
    /**
     * Static, so one listener serves every instance and a later setGetLetTop call replaces it for
     * all of them.
     */
    private static OnDragScaleListener listener = null;
    
    public static void setGetLetTop(OnDragScaleListener getLetTop)
    {
        listener = getLetTop;
    }
    /**
     * Region codes returned by getTouchRegion and compared only for equality in dispatchAction; 0
     * is kept free to mean no region.
     */
    final private static int TOUCH_RIGHT_BOTTOM = 20; // 右下
    final private static int TOUCH_LEFT_BOTTOM = 19; // 左下
    final private static int TOUCH_RIGHT_TOP = 18; // 右上
    final private static int TOUCH_LEFT_TOP = 17; // 左上
    final private static int TOUCH_MOVE = 25; // 移动
    /**
     * Width in pixels of the grab band measured inward from each side of the view.
     */
    final private static int STROKEWIDTH = 40; // 移动的误差值
    final private static int TOUCH_TOP = 21; // 上
    final private static int TOUCH_LEFT = 22; // 左
    final private static int TOUCH_BUTTON = 23; // 下
    final private static int TOUCH_RIGHT = 24; // 右
    /**
     * Applies to the inner frame, the view size minus 2 * margin, so after a resize the view stays
     * at least 240 pixels on each side.
     */
    final private static int MIN_RECT_LEN = 200; // 剪切矩形边最短大小
    /**
     * Inset of the drawn frame from the view bounds; the view may also reach this far past each
     * screen edge, which lets the drawn frame meet the screen edge.
     */
    private int margin = 20;
    
    /**
     * 下边缘比较大时,并且超过屏幕
     *
     * @param v
     * @param dy
     */
    private void adjustBottom(View v, int dy)
    {
        // 计算的距离偏移过下边
        bottomEdge += dy;
        if (bottomEdge > screenHeight + margin)
        {
            bottomEdge = screenHeight + margin;
        }
        // 当矩形大小小于最小矩形边，不让缩放
        int minBottom = topEdge + MIN_RECT_LEN + 2 * margin;
        if (bottomEdge - topEdge - 2 * margin < MIN_RECT_LEN)
            bottomEdge = minBottom;
    }
    
    
    /**
     * Works from the view's current bounds rather than the edge fields. Each axis is clamped to
     * [-margin, screen + margin] by sliding the view back while keeping its size. Example with
     * screenWidth 1080, width 300, left 790, dx 20: r = 1110 > 1100, so r = 1100 and x = 800. It
     * lays the view out itself and reports the new bounds through onRectChanged.
     */
    private void moveView(View v, int dx, int dy)
    {
        int x, y;
        x = v.getLeft() + dx;
        y = v.getTop() + dy;
        int r, b;
        r = v.getRight() + dx;
        b = v.getBottom() + dy;
        if (x < (-margin))
        {
            x = (-margin);
            r = x + v.getWidth();
        }
        if (r > screenWidth + margin)
        {
            r = screenWidth + margin;
            x = r - v.getWidth();
        }
        if (y < (-margin) )
        {
            y = (-margin) ;
            b = y + v.getHeight();
        }
        if (b > screenHeight + margin)
        {
            b = screenHeight + margin;
            y = b - v.getHeight();
        }
        v.layout(x, y, r, b);
            listener.onRectChanged(x,y,r,b);
    }
    
    /**
     * 左边缘比较大时,并且超过屏幕
     *
     * @param v
     * @param dx
     */
    private void adjustLeft(View v, int dx)
    {
        // 计算的距离偏移过左边
        leftEdge += dx;
        if (leftEdge < -margin)
            leftEdge = -margin;
        // 当矩形大小小于最小矩形边，不让缩放
        int minLeft = rightEdge - MIN_RECT_LEN - 2 * margin;
        if (rightEdge - leftEdge - 2 * margin < MIN_RECT_LEN)
            leftEdge = minLeft;
    }
    
    /**
     * 右边缘比较大时,并且超过屏幕
     *
     * @param v
     * @param dx
     */
    private void adjustRight(View v, int dx)
    {
        // 计算的距离偏移过右边
        rightEdge += dx;
        if (rightEdge > screenWidth + margin)
        {
            rightEdge = screenWidth + margin;
        }
        // 当矩形大小小于最小矩形边，不让缩放
        int minRight = leftEdge + MIN_RECT_LEN + 2 * margin;
        if (rightEdge - leftEdge - 2 * margin < MIN_RECT_LEN){
            rightEdge = minRight;
        }
    }
    
    /**
     * 上边缘比较大时,并且超过屏幕.
     *
     * @param v
     * @param dy
     */
    private void adjustTop(View v, int dy)
    {
        topEdge += dy;
        if (topEdge < (-margin))
        {
            topEdge = (-margin);
        }
        
        // 当矩形大小小于最小矩形边，不让缩放
        int minTop = bottomEdge - MIN_RECT_LEN - 2 * margin;
        if (bottomEdge - topEdge - 2 * margin < MIN_RECT_LEN){
            topEdge = minTop;
        }
    }
    
    /**
     * Only ACTION_DOWN reloads the edges and the region, so every later move builds on that
     * snapshot. Returning false leaves the event unconsumed, so the view's own touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int type = event.getAction();
        if (type == MotionEvent.ACTION_DOWN)
        {
            leftEdge = v.getLeft();
            rightEdge = v.getRight();
            topEdge = v.getTop();
            bottomEdge = v.getBottom();
            lastRawY = (int) event.getRawY();
            lastRawX = (int) event.getRawX();
            // getX and getY are relative to the view, as getTouchRegion needs, while the deltas
            // use raw screen positions so the view moving under the finger does not change them.
            touchRegion = getTouchRegion(v, (int) event.getX(), (int) event.getY());
        }
        
        dispatchAction(v, event, type);
        
        invalidate();
        return false;
    }
    
    /**
     * 调度控制
     *
     * @param view
     * @param event
     * @param type
     */
    protected void dispatchAction(View view, MotionEvent event, int type)
    {
        switch (type)
        {
            case MotionEvent.ACTION_UP:
                touchRegion = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the previous event, not since ACTION_DOWN; raw x 500 and then 512
                // gives dx 12.
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                
                switch (touchRegion)
                {
                    case TOUCH_RIGHT_TOP:   // 点击了右上边缘
                        adjustRight(view, dx);
                        adjustTop(view, dy);
                        listener.onTopRightDrag(event.getRawX(),event.getRawY());
                        break;
                    case TOUCH_RIGHT_BOTTOM:     // 点击了右下边缘
                        adjustRight(view, dx);
                        adjustBottom(view, dy);
                        listener.onBottomRightDrag(event.getRawX(),event.getRawY());
                        break;
                    case TOUCH_LEFT_BOTTOM: // 点击了左下边缘
                        adjustLeft(view, dx);
                        adjustBottom(view, dy);
                        listener.onBottomLeftDrag(event.getRawX(),event.getRawY());
                        break;
                    case TOUCH_LEFT_TOP:    // 点击了左上边缘
                        adjustLeft(view, dx);
                        adjustTop(view, dy);
                        listener.onTopLeftDrag(event.getRawX(),event.getRawY());
                        break;
                    case TOUCH_TOP:    // 点击了上边缘
                        adjustTop(view, dy);
                        listener.onTopDrag(event.getRawY());
                        break;
                    case TOUCH_LEFT:    // 点击了左边缘
                        adjustLeft(view, dx);
                        listener.onLeftDrag(event.getRawX());
                        break;
                    case TOUCH_BUTTON:    // 点击了下边缘
                        adjustBottom(view, dy);
                        listener.onBottomDrag(event.getRawY());
                        break;
                    case TOUCH_RIGHT:    // 点击了右边缘
                        adjustRight(view, dx);
                        listener.onRightDrag(event.getRawX());
                        break;
                    case TOUCH_MOVE:    // 点击了矩形框
                        moveView(view, dx, dy);
                        break;
                }
                // 整体移动时已在 moveView 中布局
                if(touchRegion!=TOUCH_MOVE){
                    // Edge and corner drags change only the edge fields, so this call is what
                    // resizes the view on screen.
                    view.layout(leftEdge, topEdge, rightEdge, bottomEdge);
                }

                // Moves the reference point forward so the next event yields only its own
                // increment.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                Logger.info(dx+"   , "+dy);
                break;
        }
    }
    
    /**
     * 根据点的位置计算触摸区域
     *
     * @param view
     * @param x
     * @param y
     * @return
     */
    protected int getTouchRegion(View view, int x, int y)
    {
        // These locals hide the edge fields and serve only to derive the view's width and height.
        int leftEdge = view.getLeft();
        int rightEdge = view.getRight();
        int bottomEdge = view.getBottom();
        int topEdge = view.getTop();

        if (x < STROKEWIDTH && y < STROKEWIDTH)
            return TOUCH_LEFT_TOP; // 左上
        else if (y < STROKEWIDTH && (rightEdge - leftEdge - x) < STROKEWIDTH)
            return TOUCH_RIGHT_TOP; // 右上
        else if (x < STROKEWIDTH && (bottomEdge - topEdge - y) < STROKEWIDTH)
            return TOUCH_LEFT_BOTTOM; // 左下
        else if ((rightEdge - leftEdge - x) < STROKEWIDTH && (bottomEdge - topEdge - y) < STROKEWIDTH)
            return TOUCH_RIGHT_BOTTOM; // 右下
        else if (x < STROKEWIDTH )
            return TOUCH_LEFT; // 左
        else if (y < STROKEWIDTH )
            return TOUCH_TOP; // 上
        else if ((rightEdge - leftEdge - x) < STROKEWIDTH )
            return TOUCH_RIGHT; // 右
        else if ((bottomEdge - topEdge - y) < STROKEWIDTH )
            return TOUCH_BUTTON; // 下
        else
            return TOUCH_MOVE; // 点击中间
    }
    
    protected void initScreenSize()
    {
        // Bounds for the clamps: the display height less 40 pixels, and the full display width.
        screenHeight = getResources().getDisplayMetrics().heightPixels - 40;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

   /**
    * Height of the drawn inner frame, the view height less margin at top and bottom.
    */
   public int getCutHeight(){
        return getHeight()-margin*2;
    }
    /**
     * Width of the drawn inner frame, worked out the same way.
     */
    public int getCutWidth(){
        return getWidth()-margin*2;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle inset by margin on each side.
        strokePaint.setColor(getResources().getColor(R.color.main));
        strokePaint.setStrokeWidth(DisplayUtil.scaleToScreenAlt((Activity) context,10));
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(margin, margin,getWidth()- margin,getHeight()- margin, strokePaint);
    }
}
