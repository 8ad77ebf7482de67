/*
 * Draws a radar of concentric rings behind a centred circular avatar and places one clickable
 * avatar item per model on those rings. RadarView.startScan clears the ring buckets and runs an
 * endlessly repeating animator that grows the ring radii. It also schedules a stop task.
 * setInfoList sorts models into rings and asks RadarView for a position on the chosen ring. Items
 * are laid out through collectItems once an animated ring first reaches the edge (ready), at once
 * if ready is already set, or when the stop task fires. The ring buckets, itemCount, ready,
 * pendingRefresh and avatarRadius are shared by the outer class and RadarView. A callback must be
 * set before items are laid out, because layoutItems calls it without checking.
 */
package com.example.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortevex.sherpa.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class RadarLayout extends FrameLayout {
    private CircleImageView avatarView;
    private RadarView radarView;
    private List<RadarItemView> itemViews;
    private int borderColor;
    private int circleColor;
    private int textColor;
    /**
     * Number of rings; also the modulus used to pick a model's ring and the count of radii built
     * for drawing.
     */
    private int maxCount = 4;//层数
    /**
     * Milliseconds per animator cycle; it also divides the ring growth speed in
     * RadarView.onSizeChanged.
     */
    private int duration = 3000;
    private float textSize = 30;
    private boolean autoStop = true;
    /**
     * Side of each item view; overwritten in RadarView.onSizeChanged with ringSpacing - 5, so this
     * default only applies until the radar is first sized.
     */
    private int avatarSize = 120;
    /**
     * Side of the central avatar in pixels; buildAnimRadii also uses half of it as the starting
     * radius of the animated rings.
     */
    private int avatarWidth;
    /**
     * Half an item's side, used to centre items on their points and for the bounds check;
     * recomputed together with avatarSize.
     */
    private int avatarRadius = avatarSize / 2;
    /**
     * Models bucketed by ring index from 0 to maxCount - 1, in the order they were added to each
     * ring.
     */
    private SparseArray<List<RadarModel>> ringModels;
    private RadarCallback callback;
    private float strokeWidth;
    private float borderWidth;
    /**
     * 文本行高
     */
    private int textLineHeight;
    /**
     * Given in seconds, but readAttributes multiplies it by 1000, so after construction it holds
     * milliseconds and is passed straight to postDelayed.
     */
    private int autoStopDuration = 30;//second
    /**
     * Set when models arrive before any ring has reached the edge; the animator listener consumes
     * it and lays the items out.
     */
    private boolean pendingRefresh;
    /**
     * Becomes true the first time an animated ring reaches maxRadius; startLoading resets it so
     * later models wait again.
     */
    private boolean ready;
    private Drawable avatarDefaultIcon;

    public RadarLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first because avatarWidth, strokeWidth and the default icon are
     * needed below. The radar is added before the avatar so FrameLayout draws it underneath.
     */
    public RadarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        radarView = new RadarView(context);
        LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(radarView, params);
        avatarView = createAvatarView(avatarWidth, avatarWidth);
        if (avatarDefaultIcon != null) {
            avatarView.setImageDrawable(avatarDefaultIcon);
        }
    }

    /**
     * Adds a square avatar centred in the layout and returns it.
     */
    @NonNull
    private CircleImageView createAvatarView(int width, int height) {
        CircleImageView avatarView = new CircleImageView(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        addView(avatarView, params);
        return avatarView;
    }

    /**
     * Added without gravity, so the item starts at the top-left corner and bindModel moves it with
     * setX and setY.
     */
    @NonNull
    private RadarItemView createItemView(int width, int height) {
        RadarItemView item = new RadarItemView(getContext());
        LayoutParams params = new LayoutParams(width, height);
        addView(item, params);
        return item;
    }

    /**
     * Grows or shrinks the pool of item views to match the list, then binds each view to the model
     * at the same index. For example, 5 views and 3 models give diff -2, so two views are removed.
     * Every bound view gets the shared click listener and an avatar load request through the
     * callback.
     */
    private void layoutItems(List<RadarModel> infoList) {
        if (itemViews == null) {
            itemViews = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                itemViews.add(createItemView(avatarSize, avatarSize));
            }
        } else {
            int diff = infoList.size() - itemViews.size();
            if (diff > 0) {//需要加
                for (int i = 0; i < diff; i++) {
                    itemViews.add(createItemView(avatarSize, avatarSize));
                }
            } else if (diff < 0) {//需要减
                diff = Math.abs(diff);
                for (int i = 0; i < diff; i++) {
                    // Views are dropped from the front; the remaining ones are rebound below, so
                    // which ones go does not matter.
                    removeView(itemViews.remove(0));
                }
            }
        }
        for (int i = 0; i < infoList.size(); i++) {
            RadarModel model = infoList.get(i);
            RadarItemView itemView = itemViews.get(i);
            itemView.bindModel(model);
            itemView.setOnClickListener(itemClickListener);
            callback.loadAvatar(itemView, model.getAvatarUrl());
        }
    }

    /**
     * Dimension attributes resolve to pixels; the defaults are converted from sp or dp using the
     * current display metrics.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadarLayout);
        borderColor = ta.getColor(R.styleable.RadarLayout_rdl_border_color, Color.WHITE);
        circleColor = ta.getColor(R.styleable.RadarLayout_rdl_stroke_color, Color.WHITE);
        textColor = ta.getColor(R.styleable.RadarLayout_rdl_text_color, Color.parseColor("#ffaacc"));
        maxCount = ta.getInteger(R.styleable.RadarLayout_rdl_max_count, maxCount);
        textSize = ta.getDimension(R.styleable.RadarLayout_rdl_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics()));
        duration = ta.getInteger(R.styleable.RadarLayout_rdl_duration, duration);
        // For example, the default 30 becomes 30000 ms.
        autoStopDuration = ta.getInteger(R.styleable.RadarLayout_rdl_auto_stop_duration, autoStopDuration) * 1000;
        borderWidth = ta.getDimension(R.styleable.RadarLayout_rdl_border_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        strokeWidth = ta.getDimension(R.styleable.RadarLayout_rdl_stroke_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        avatarWidth = ta.getDimensionPixelSize(R.styleable.RadarLayout_rdl_avatar_width, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, getResources().getDisplayMetrics())));
        avatarDefaultIcon = ta.getDrawable(R.styleable.RadarLayout_rdl_avatar_default_icon);
        ta.recycle();
    }

    /**
     * When true, setInfoList ignores all input; only startScan and stopScan change it.
     */
    @Deprecated
    private void setUseStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    /**
     * Nulls the map only when it holds entries; an empty map is left in place.
     */
    public void clearRingModels() {
        if (ringModels != null) {
            if (ringModels.size() > 0) {
                ringModels.clear();
                ringModels = null;
            }
        }
    }

    /**
     * Hides existing items and clears ready so new models are deferred until a ring reaches the
     * edge again. requireNonNull throws a NullPointerException with the given message when no
     * callback is set.
     */
    public void startLoading() {
        Objects.requireNonNull(callback, "must set CallBack to load url");
        if (itemViews != null && itemViews.size() > 0) {
            for (View itemView : itemViews) {
                itemView.setVisibility(GONE);
            }
        }
        ready = false;
        if (callback != null) {
            callback.onStart();
        }
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public RadarView getRadarView() {
        return radarView;
    }

    /**
     * Updates the stored width, which buildAnimRadii also reads at the next startScan. It changes
     * the avatar's existing layout params object in place.
     */
    public void setAvatarSize(int avatarSize) {
        if (avatarSize == avatarWidth) {
            return;
        }
        this.avatarWidth = avatarSize;
        if (avatarView != null) {
            ViewGroup.LayoutParams params = avatarView.getLayoutParams();
            params.height = avatarSize;
            params.width = avatarSize;
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * When no default icon attribute was given, the callback receives the avatar view so it can
     * set the image itself.
     */
    public void setCallBack(RadarCallback callback) {
        this.callback = callback;
        if (avatarDefaultIcon == null) {
            callback.onAvatarViewCreated(avatarView);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Models accepted since the last startScan; it picks each model's ring and caps the total.
     */
    private int itemCount = 0;

    /**
     * Accepted only while a scan is active. Each model goes to ring itemCount % maxCount, with
     * overflow redirected to ring maxCount - 2, and its position is computed at once. The items
     * are then laid out, or deferred until ready.
     */
    public void setInfoList(RadarModel... modes) {
        if (this.autoStop) {
            return;
        }
        if (modes == null) {
            return;
        }
        if (this.ringModels == null) {
            this.ringModels = new SparseArray<>();
        }
        for (int i = 0; i < modes.length; i++) {
            // Once 19 models are placed, the rest are skipped, and itemCount no longer advances
            // for them.
            if (this.itemCount > 18) {//最多放置19个
                continue;
            }
            // Cleared so that assignFirstPoint or assignFreePoint computes a fresh position for a
            // reused model.
            modes[i].setPosition(null);//因为会复用 所以需要重置位置为null
            int key = itemCount % maxCount;
            List<RadarModel> value = this.ringModels.get(key);
            if (value == null) {
                value = new ArrayList<>();
                this.ringModels.put(key, value);
            }

            // With maxCount 4, ring 0 receives itemCount 0, 4, 8 and 12, so at 16 it already holds
            // 4 and that model goes to ring 2. Ring 3 holds 3 and 7, so at 11 it already holds 2
            // and that model goes to ring 2 as well.
            if ((key == 0 && value.size() == maxCount) ||
                    (key == maxCount - 1 && value.size() == 2)) {
                key = maxCount - 2;
                value = this.ringModels.get(key);
                value.add(modes[i]);
            } else {
                value.add(modes[i]);
            }

            // Only the model just added, which is the last in its bucket, gets a position here.
            if (key == 0) {//第一层需要特殊处理
                this.radarView.assignFirstPoint(key);
            } else {
                this.radarView.assignFreePoint(key);
            }
            itemCount++;
        }
        try {
            // Before any ring has reached the edge, layout waits for the animator listener;
            // afterwards items are rebuilt at once.
            if (!ready) {
                pendingRefresh = true;
            } else {
                radarView.collectItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    private Random random = new Random();

    /**
     * Full-size child that draws the rings and computes item positions. Its geometry comes from
     * onSizeChanged, so positions are only meaningful after the first layout.
     */
    public final class RadarView extends View {
        /**
         * 动画数据，用来绘制扩散圆圈的
         */
        private ArrayList<Float> animRadii;
        /**
         * Fixed radius of each ring where items sit, one entry per ring; also drawn once scanning
         * has stopped.
         */
        private ArrayList<Float> finalRadii;

        /**
         * Half the view height, used both as the largest ring radius and as the centre y.
         */
        private float maxRadius;
        private float centerX;
        private float ringSpacing;
        /**
         * Pixels added to each animated radius on every animator update.
         */
        private float ringSpeed;

        private Paint paint;
        private ValueAnimator animator;
        private int alpha;
        private int width, height;

        public RadarView(Context context) {
            this(context, null);
        }

        /**
         * Ring 0 has no bounds check. The first model gets a random angle; each later one is
         * placed 80 degrees past the previous. For example, a previous angle of 350 gives 430,
         * which is drawn at 70 degrees, and 430 is stored.
         */
        private void assignFirstPoint(int key) {
            List<RadarModel> value = ringModels.get(key);
            if (value == null || value.size() == 0) {
                return;
            }
            int angle, index;
            if (value.size() == 1) {
                //只有一个时随机取角度
                angle = random.nextInt(360);
                index = 0;
            } else {
                //使第一层的angle刚好左右错开
                index = value.size() - 1;
                // Uses the unreduced angle stored on the previous model, so the angles keep
                // growing past 360.
                angle = (value.get(value.size() - 2).getAngle() + 80);
            }
            RadarModel lastOne = value.get(index);
            //如果position Null了，计算模特position
            if (lastOne.getPosition() == null) {
                Point point = polarToPoint(centerX, maxRadius, finalRadii.get(key), angle % 360);
                lastOne.setPosition(point);
                lastOne.setAngle(angle);

                Log.d("RadarLayout", "calculateFirst:" + lastOne);
            }
        }

        /**
         * Outer rings step 20 degrees, or 40 on ring 1, from the previous model's angle. It tries
         * up to 360/degree angles (18 or 9) until the point fits inside the view. If none fits,
         * the last tried point is kept.
         */
        private void assignFreePoint(int key) {
            List<RadarModel> value = ringModels.get(key);
            if (value == null || value.size() == 0) {
                return;
            }
            int angle, index;
            int degree = 20;//各层级使用的degree不同
            if (key == 1) {
                degree = 40;
            }
            if (value.size() == 1) {
                //只有一个时随机取角度
                angle = random.nextInt(360);
                index = 0;
            } else {
                index = value.size() - 1;
                angle = (value.get(value.size() - 2).getAngle() + degree);
            }
            RadarModel lastOne = value.get(index);
            if (lastOne.getPosition() == null) {
                //如果position Null了，计算模特position
                Point point = null;
                for (int i = 0; i < 360 / degree; i++) {
                    point = polarToPoint(centerX, maxRadius, finalRadii.get(key), angle % 360);
                    //判断此点是否合法,不能超出边界
                    if (isInBounds(point)) {
                        break;
                    } else {
                        angle += degree;
                    }
                }

                lastOne.setPosition(point);
                lastOne.setAngle(angle);

                Log.d("RadarLayout", "calculateFour:" + lastOne);
            }
        }

        /**
         * Requires the item's half size plus a 4-pixel margin to fit on every side of the view.
         */
        private boolean isInBounds(Point point) {
            return point.x - avatarRadius - 4 >= 0 &&
                    point.x + avatarRadius + 4 <= width &&
                    point.y - avatarRadius - 4 >= 0 &&
                    point.y + avatarRadius + 4 <= height;
        }

        public RadarView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * Reads strokeWidth from the outer class, which is already set because the outer
         * constructor reads attributes before creating this view.
         */
        private void initPaint(Context context, AttributeSet attrs) {
            animRadii = new ArrayList<>();
            finalRadii = new ArrayList<>();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setDither(true);
        }

        public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint(context, attrs);
        }

        /**
         * get polar coordinate and return rectangular coordinate
         *
         * @param x      center x
         * @param y      center y
         * @param radius radius
         * @param angle  angle
         * @return rectangular coordinate
         */
        private Point polarToPoint(float x, float y, float radius, int angle) {
            // y is subtracted because screen y grows downward, so angles run counterclockwise.
            // With centre (200, 200), radius 100 and angle 90, the result is (200, 100).
            double angleInRadians = angle * Math.PI / 180.0;
            int myX = (int) (x + radius * Math.cos(angleInRadians));
            int myY = (int) (y - radius * Math.sin(angleInRadians));
            return new Point(myX, myY);
        }

        /**
         * 生成最终的半径
         */
        private void buildFinalRadii() {
            // With maxRadius 200 and maxCount 4, ringSpacing is 50 and avatarRadius 22, so the
            // radii are 47, 97, 147 and 197.
            finalRadii.clear();
            //第一个圈 距离头像一点的距离
            float r = ringSpacing / 2 + avatarRadius;
            for (int i = 0; i < maxCount; i++) {
                finalRadii.add(r);
                r += ringSpacing;
            }
        }

        /**
         * 初始化动画半径，每圈依次减小一个间距
         */
        private void buildAnimRadii() {
            animRadii.clear();
            // Each later ring starts one spacing smaller, so rings with negative radii stay hidden
            // until they grow past zero, which staggers their appearance.
            float startRadius = avatarWidth / 2;
            for (int i = 0; i < maxCount; i++) {
                animRadii.add(startRadius);
                startRadius -= ringSpacing;
            }
        }

        /**
         * Flattens the buckets in ring order, ring 0 first, so item views are bound by ring and
         * then by insertion order.
         */
        public void collectItems() {
            if (ringModels == null) {
                return;
            }
            List<RadarModel> infoList = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                if (ringModels.get(i) != null) {
                    infoList.addAll(ringModels.get(i));
                }
            }
            layoutItems(infoList);
        }

        public boolean isAnimating() {
            return animator != null && animator.isRunning();
        }

        /**
         * Alpha falls as the radius grows: 255 * (1 - r / (2 * maxRadius)). For example, a ring at
         * maxRadius is drawn at alpha 127.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (stopped) {//雷达扫描停止时，静态渲染
                alpha = 255;
                paint.setColor(circleColor);
                for (float radius : finalRadii) {
                    if (radius > 0) {
                        alpha = (int) (255 * (1 - radius / (maxRadius * 2)));
                        paint.setAlpha(alpha);
                        canvas.drawCircle(centerX, maxRadius, radius, paint);
                    }
                }
                return;
            }
            if (animRadii.isEmpty()) return;
            alpha = 255;
            paint.setColor(circleColor);
            for (final float radius : animRadii) {
                if (radius > 0) {
                    //透明度随半径增大而增大，半透明 --> 全透明
                    alpha = (int) (255 * (1 - radius / (maxRadius * 2)));
                    paint.setAlpha(alpha);
                    canvas.drawCircle(centerX, maxRadius, radius, paint);
                }
            }

        }

        /**
         * Derives all geometry from the new size. For example, a height of 400 with maxCount 4 and
         * duration 3000 gives maxRadius 200, ringSpacing 50, ringSpeed about 1.07 and avatarSize
         * 45. Only the fixed radii are rebuilt here; startScan builds the animated ones.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            maxRadius = h / 2;
            ringSpacing = maxRadius / maxCount;
            ringSpeed = 16 * maxRadius / duration;

            avatarSize = (int) (ringSpacing - 5);
            avatarRadius = avatarSize / 2;

            centerX = w / 2;

            width = w;
            height = h;

            buildFinalRadii();
        }

        private boolean stopped = false;

        /**
         * Clears the buckets and itemCount and re-enables setInfoList. It restarts the animator
         * with the current duration and fresh radii, then reschedules the single stop task.
         */
        public void startScan() {
            setUseStop(false);
            if (ringModels == null) {
                ringModels = new SparseArray<>();
            } else {
                ringModels.clear();
            }
            itemCount = 0;

            if (isAnimating()) {
                // A running animator is cancelled and then started again below, which restarts the
                // cycle.
                animator.cancel();
            } else {
                if (animator == null) {
                    // The animated value itself is never read; the animator only serves as a
                    // per-frame tick for the update listener.
                    animator = ValueAnimator.ofInt(0, 100);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.addUpdateListener(updateListener);
                }
            }
            //每次开启扫描时，可以重设时长
            animator.setDuration(duration);
            buildAnimRadii();
            animator.start();
            //开始
            stopped = false;
            removeCallbacks(stopTask);
            postDelayed(stopTask, autoStopDuration);
        }

        /**
         * Ends the animation, switches onDraw to the static rings and lays out whatever models
         * were collected.
         */
        private Runnable stopTask = new Runnable() {
            @Override
            public void run() {
                if (RadarView.this.isAnimating()) {
                    RadarView.this.animator.cancel();
                }
                stopped = true;
                RadarView.this.collectItems();
                RadarView.this.invalidate();
            }
        };

        /**
         * Cancels the animation and makes setInfoList ignore input. It does not set stopped or
         * remove the pending stop task.
         */
        public void stopScan() {
            if (isAnimating()) {
                animator.cancel();
            }
            setUseStop(true);
            invalidate();
        }

        private float currentRadius;
        /**
         * On each update, every ring grows by ringSpeed until it reaches maxRadius and then
         * restarts from 0. Reaching the edge marks ready and, the first time, runs a deferred
         * collectItems. It redraws after every update.
         */
        private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < animRadii.size(); i++) {
                    currentRadius = animRadii.get(i);
                    if (currentRadius < maxRadius) {
                        // 逐渐增大直至等于最大半径
                        animRadii.set(i, currentRadius + ringSpeed);
                    } else {
                        ready=true;
                        if (pendingRefresh){
                            pendingRefresh=false;
                            collectItems();
                        }
                        animRadii.set(i, 0F);
                    }
                }
                invalidate();
            }

        };
    }

    /**
     * Image view that paints its own ring, the avatar drawable and up to two centred name lines
     * under it; bottom padding reserves room for the text.
     */
    private final class RadarItemView extends AppCompatImageView {
        private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float radius, centerX, textY;
        private RadarModel model;

        public RadarItemView(Context context) {
            super(context);
            textPaint.setTextSize(textSize);
            // Writes the shared outer field, so every item uses the line height from the current
            // textSize.
            textLineHeight = measureLineHeight(textPaint);
            applyPadding(strokeWidth);//需要在行高计算后调用
        }

        /**
         * A larger margin shrinks the avatar inside the ring. With radius 30, borderWidth 3 and
         * margin 4, the size is (30 - 12) * 2 = 36. The top is fixed at four border widths.
         */
        private void drawAvatar(Canvas canvas, Drawable drawable, int margin) {
            canvas.save();
            int size = (int) (radius - borderWidth * margin) * 2;//margin越大，留出来的border就越大
            drawable.setBounds(0, 0, size, size);
            float left = centerX - size / 2;
            float top = borderWidth * 4;
            canvas.translate(left, top);
            drawable.draw(canvas);
            canvas.restore();
        }

        /**
         * Each line is centred on centerX, and y advances by textLineHeight - 8 between lines; a
         * trailing newline is stripped before measuring.
         */
        private void drawText(Canvas canvas, float y) {
            List<String> nameStringList = model.getNameLines();
            if (nameStringList != null) {
                textPaint.setColor(textColor);
                textPaint.setTextSize(textSize);
                for (String nameString : nameStringList) {
                    if (nameString == null) {
                        continue;
                    }
                    if (nameString.endsWith("\n")) {
                        nameString = nameString.substring(0, nameString.length() - 1);
                    }
                    float textWidth = textPaint.measureText(nameString) / 2;
                    canvas.drawText(nameString, centerX - textWidth, y, textPaint);
                    y += textLineHeight - 8;
                }
            }
        }

        /**
         * Bottom padding is one text line plus ten times the given value; the constructor passes
         * strokeWidth.
         */
        private void applyPadding(float radius) {
            setPadding(0, 0, 0, (int) (textLineHeight + radius * 10));
        }

        /**
         * Line height is the ceiling of descent minus top, plus 2 pixels.
         */
        public int measureLineHeight(Paint paint) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float ceil = (float) Math.ceil(fontMetrics.descent - fontMetrics.top)+2;
            return (int) ceil;
        }

        public RadarModel getModel() {
            return model;
        }

        /**
         * 重用逻辑中需要完成
         */
        public void bindModel(RadarModel model) {
            setVisibility(VISIBLE);
            this.model = model;
            if (model.getPosition() != null) {
                setX(model.getPosition().x - avatarRadius);
                setY(model.getPosition().y - avatarRadius + textLineHeight / 2);
                invalidate();
            }
        }

        /**
         * Nothing is drawn until the callback sets a drawable. Rank 1 gets two translucent discs
         * and a smaller avatar; other ranks get one opaque disc shifted down.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            ringPaint.setColor(borderColor);
            ringPaint.setStyle(Paint.Style.FILL);
            if (model.getRank() == 1) {
                ringPaint.setAlpha(60);
                canvas.drawCircle(centerX, radius, radius, ringPaint);

                ringPaint.setAlpha(120);
                canvas.drawCircle(centerX, radius, radius - borderWidth * 2, ringPaint);

                //绘制头像
                drawAvatar(canvas, drawable, 4);

                drawText(canvas, textY - 4);

            } else {
                ringPaint.setAlpha(255);
                canvas.drawCircle(centerX, radius + borderWidth * 2, radius - borderWidth, ringPaint);

                drawAvatar(canvas, drawable, 2);

                drawText(canvas, textY);
            }
        }

        /**
         * Forces a square of the smaller measured side.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measured = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(measured, measured);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Leaves two text line heights out of the height. For example, h 45 and a line height
            // of 14 give (45 - 28) / 2 = 8 with integer division.
            radius = (h - textLineHeight * 2) / 2;
            centerX = w / 2;
            textY = h - textLineHeight;
        }
    }

    /**
     * loadAvatar runs on every bind, onItemClick receives the bound model, and onAvatarViewCreated
     * runs only when no default icon attribute was set.
     */
    public interface RadarCallback<T extends RadarModel> {
        void onStart();

        void loadAvatar(ImageView imageView, String imageUrl);

        void onItemClick(T t);

        void onAvatarViewCreated(CircleImageView avatarView);
    }

    /**
     * Shared by all item views; it ignores clicks when no callback is set.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null && v instanceof RadarItemView) {
                callback.onItemClick(((RadarItemView) v).getModel());
            }
        }
    };
}
