/*
 * Draws a square view as a circular joystick: a background image with a smaller bar image that
 * follows the finger, is held inside the background's radius and springs back to the centre on
 * release. Touch positions become an angle (0 straight up, rising clockwise to 180 and falling
 * counter-clockwise to -180), a power from 0 to 100 and a direction sector from 1 to 8. While a
 * finger is down and a listener is set, a worker thread posts these values to the UI thread every
 * loopInterval ms until release, cancel or detach interrupts it. A second press within 400 ms of a
 * release swaps in the selected background and reports bar clicks.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

/**
 * 
 * 模拟手柄控件
 * 
 * 
 */
public class JoystickView extends View implements Runnable
{
    /**
     * Default pause in ms between repeated value reports; setOnJoystickMoveListener replaces it.
     */
    public static final long   DEFAULT_LOOP_INTERVAL = 100; // 100 ms

    /**
     * Direction codes in the 1..8 range that getDirection returns; for example a push straight up
     * yields 3, FRONT.
     */
    public static final int    FRONT                 = 3;
    public static final int    FRONT_RIGHT           = 4;
    public static final int    RIGHT                 = 5;
    public static final int    RIGHT_BOTTOM          = 6;
    public static final int    BOTTOM                = 7;
    public static final int    BOTTOM_LEFT           = 8;
    public static final int    LEFT                  = 1;
    public static final int    LEFT_FRONT            = 2;

    /**
     * Degrees per radian, used to turn Math.atan results into degrees.
     */
    private final double       RAD                   = 57.2957795;

    private Paint              mainCircle;
    private Paint              secondaryCircle;
    private Paint              button;
    private Paint              horizontalLine;
    private Paint              verticalLine;

    /**
     * Replaced by a new thread on each press when a listener is set; interrupting it ends the
     * repeat loop in run.
     */
    private Thread             thread                = new Thread(this);
    private long               loopInterval          = DEFAULT_LOOP_INTERVAL;

    private int                xPosition             = 0; // 当前X轴的位置
    private int                yPosition             = 0; // 当前Y轴的位置
    private double             centerX               = 0; // 中心点X轴坐标
    private double             centerY               = 0; // 中心点Y轴坐标
    private int                joystickRadius;
    private int                buttonRadius;

    /**
     * Written by getAngle on every call; getAngle reads it back to pick the sign of a
     * straight-down angle, and getDirection reads it.
     */
    private int                lastAngle             = 0; // 位置信息
    private int                lastPower             = 0;

    /**
     * When null, no values are reported, no repeat thread is started and no double-tap is
     * recognised.
     */
    OnJoystickMoveListener     onJoystickMoveListener;

    // 摇杆背景。
    private Bitmap             mBarBitmap;
    private Bitmap             mBkBitmap;
    private Bitmap             mSelectBkBitmap;

    /**
     * Source rects are sized for the bitmaps after onSizeChanged has scaled them.
     */
    private Rect               mBarSrcRect;
    private Rect               mBkSrcRect;

    /**
     * Destination rects place the images around the current position; the bar's is rebuilt on
     * every touch.
     */
    private RectF              mBkDstRectF;
    private RectF              mBarDstRectF;

    // 双击判定间隔(ms)
    private final long         DOUBLE_KEY_TIME       = 400;

    /**
     * True from a recognised second press until the next release; onDraw then uses
     * mSelectBkBitmap.
     */
    private boolean            IsShowBlueBk          = false;

    /**
     * Time of the last release, or of a recognised second press; compared against DOUBLE_KEY_TIME
     * on the next press.
     */
    private long               mLeftJoyStickFlagTime = 0;
    /**
     * Set by a release that follows an ordinary press, meaning the next press may complete a
     * double tap.
     */
    private boolean            mLeftFlag             = false;

    /**
     * Each constructor decodes the bitmaps at resource size through initJoystickView;
     * onSizeChanged later scales them to the view.
     */
    public JoystickView(Context context)
    {
        super(context);
        initJoystickView();
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initJoystickView();
    }

    public JoystickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initJoystickView();
    }

    /**
     * 
     * 按比例缩放bitmap
     * 
     */
    private static Bitmap coverBitmap(float sx, float sy, Bitmap rotateBitmap)
    {
        Matrix mat = new Matrix();
        mat.postScale(sx, sy);
        // The matrix makes createBitmap return a bitmap whose size is the source size times sx and
        // sy, with filtering on.
        Bitmap coverBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), mat, true);
        return coverBitmap;
    }

    /**
     * 获取杠杆的角度
     * 
     * @return -180 ~ 180
     */
    final int getAngle()
    {
        // Screen y grows downward, so above the centre dy is negative: at offset (50,-50) atan(-1)
        // is -45 degrees, plus 90 gives 45; at (-50,-50) atan(1) is 45, minus 90 gives -45.
        if (xPosition > centerX)
        {
            if (yPosition < centerY)
            {
                return lastAngle = (int) (Math.atan((yPosition - centerY) / (xPosition - centerX)) * RAD + 90);
            }
            else if (yPosition > centerY)
            {
                return lastAngle = (int) (Math.atan((yPosition - centerY) / (xPosition - centerX)) * RAD) + 90;
            }
            else
            {
                return lastAngle = 90;
            }
        }
        else if (xPosition < centerX)
        {
            if (yPosition < centerY)
            {
                return lastAngle = (int) (Math.atan((yPosition - centerY) / (xPosition - centerX)) * RAD - 90);
            }
            else if (yPosition > centerY)
            {
                return lastAngle = (int) (Math.atan((yPosition - centerY) / (xPosition - centerX)) * RAD) - 90;
            }
            else
            {
                return lastAngle = -90;
            }
        }
        else
        {
            // Straight above, or at the centre, gives 0; straight below keeps the sign of the
            // previous angle, so a bar swung round the right reports 180 and round the left -180.
            if (yPosition <= centerY)
            {
                return lastAngle = 0;
            }
            else
            {
                if (lastAngle < 0)
                {
                    return lastAngle = -180;
                }
                else
                {
                    return lastAngle = 180;
                }
            }
        }
    }

    /**
     * 获取摇杆的方向
     * 
     * @return 1(左) - 8
     */
    final int getDirection()
    {
        // Reads the fields set by getAngle and getPower, so those must run first, as they do in
        // every call here since Java evaluates arguments left to right; a centred bar gives angle
        // 0 and power 0, hence 0.
        if (lastPower == 0 && lastAngle == 0)
        {
            return 0;
        }

        // Converts to a counter-clockwise angle from the right in 0..360: up (0) becomes 90, left
        // (-90) 180, down (180 or -180) 270, right (90) 0.
        int a = 0;
        if (lastAngle <= 0)
        {
            a = (lastAngle * -1 + 90);
        }
        else if (lastAngle > 0)
        {
            if (lastAngle <= 90)
            {
                a = 90 - lastAngle;
            }
            else
            {
                a = 360 - (lastAngle - 90);
            }
        }
        // Adding 22 centres each 45-degree sector on a multiple of 45 and adding 1 makes sectors
        // start at 1: a = 90 gives 112/45 = 2, plus 1 is 3; a = 350 gives 372/45 = 8, plus 1 is 9,
        // which wraps to 1 like a = 0.
        return ((a + 22) / 45) + 1 > 8 ? 1 : ((a + 22) / 45) + 1;
    }

    /**
     * 获取摇杆的力道
     * 
     * @return 0~100
     */
    final int getPower()
    {
        // Distance from the centre as a percentage of joystickRadius, stored in lastPower: with
        // radius 150, an offset of (30,40) is 50 px and gives 33; onTouchEvent clamps the position
        // so the distance stays within the radius.
        return lastPower = (int) (100 * Math.sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY)) / joystickRadius);
    }

    private int measure(int measureSpec)
    {
        int result = 0;

        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.UNSPECIFIED)
        {
            // Return a default size of 200 if no bounds are specified.
            result = 200;
        }
        else
        {
            // As you want to fill the available space
            // always return the full available bounds.
            result = specSize;
        }
        return result;
    }

    public Bitmap getmBarBitmap()
    {
        return mBarBitmap;
    }

    public Bitmap getmBkBitmap()
    {
        return mBkBitmap;
    }

    public Bitmap getmSelectBkBitmap()
    {
        return mSelectBkBitmap;
    }

    /**
     * 
     * Initialize everything
     * 
     */
    protected void initJoystickView()
    {
        mBarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.joy_stick_bar);
        mBkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.joystick_bk);
        mSelectBkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.joystick_select_bk);

        mainCircle = new Paint();
        mainCircle.setColor(Color.GRAY);
        mainCircle.setStrokeWidth(5);
        mainCircle.setStyle(Style.STROKE);

        secondaryCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryCircle.setColor(Color.GRAY);
        secondaryCircle.setStyle(Style.FILL);

        verticalLine = new Paint();
        verticalLine.setStrokeWidth(5);
        verticalLine.setColor(Color.GRAY);

        horizontalLine = new Paint();
        horizontalLine.setStrokeWidth(2);
        horizontalLine.setColor(Color.GRAY);

        button = new Paint(Paint.ANTI_ALIAS_FLAG);
        button.setColor(Color.RED);
        button.setStyle(Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // getWidth()/2 is integer division, so the centre is a whole pixel; a release resets the
        // position to exactly this value, which getAngle and getPower then read as 0. The touch
        // handler uses the centre from the latest draw.
        centerX = (getWidth()) / 2;
        centerY = (getHeight()) / 2;
        if (IsShowBlueBk)
        {
            canvas.drawBitmap(mSelectBkBitmap, mBkSrcRect, mBkDstRectF, null);
        }
        else
        {
            canvas.drawBitmap(mBkBitmap, mBkSrcRect, mBkDstRectF, null);
        }
        // Drawn after the background so the bar sits on top.
        canvas.drawBitmap(mBarBitmap, mBarSrcRect, mBarDstRectF, null);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes the smaller side so the view is square: exactly 600 by 400 gives 400 by 400, and
        // an unbounded side counts as 200.
        int d = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));
        setMeasuredDimension(d, d);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // 以视图中心作为摇杆的初始位置
        try
        {
            // Both coordinates come from the width; the square measure from onMeasure makes that
            // the centre.
            xPosition = (int) getWidth() / 2;
            yPosition = (int) getWidth() / 2;

            int d = Math.min(w, h);

            // d/2 is integer division before the factor: d = 400 gives 200 * 0.2555 = 51.1, so
            // buttonRadius 51 and joystickRadius 150.
            buttonRadius = (int) (d / 2 * 0.2555);

            // 设置摇杆的大小
            mBarBitmap = coverBitmap((float) (buttonRadius * 2) / mBarBitmap.getWidth(), (float) (buttonRadius * 2) / mBarBitmap.getWidth(), mBarBitmap);
            int barWidth = buttonRadius * 2;
            mBarSrcRect = new Rect(0, 0, barWidth, barWidth);
            mBarDstRectF = new RectF(xPosition - buttonRadius, yPosition - buttonRadius, buttonRadius + xPosition, buttonRadius + yPosition);

            // 设置背景的大小
            joystickRadius = (int) (d / 2 * 0.75);
            mBkSrcRect = new Rect(0, 0, joystickRadius * 2, joystickRadius * 2);
            mBkDstRectF = new RectF(xPosition - joystickRadius, yPosition - joystickRadius, joystickRadius + xPosition, joystickRadius + yPosition);
            mBkBitmap = coverBitmap((float) (joystickRadius * 2) / mBkBitmap.getWidth(), (float) (joystickRadius * 2) / mBkBitmap.getHeight(), mBkBitmap);
            mSelectBkBitmap = coverBitmap((float) (joystickRadius * 2) / mSelectBkBitmap.getWidth(), (float) (joystickRadius * 2) / mSelectBkBitmap.getHeight(),
                    mSelectBkBitmap);
        }
        catch (Exception e)
        {
            // A failure is only printed; fields assigned before it keep their new values and the
            // rest keep the old ones.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        xPosition = (int) e.getX();
        yPosition = (int) e.getY();
        // Positions outside the circle are pulled back along the same ray: centre (200,200),
        // radius 150, touch (500,200) gives abs 300 and x = 300*150/300 + 200 = 350.
        double abs = Math.sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY));
        if (abs > joystickRadius)
        {
            xPosition = (int) ((xPosition - centerX) * joystickRadius / abs + centerX);
            yPosition = (int) ((yPosition - centerY) * joystickRadius / abs + centerY);
        }
        mBarDstRectF = new RectF(xPosition - buttonRadius, yPosition - buttonRadius, buttonRadius + xPosition, buttonRadius + yPosition);

        // The redraw runs after this handler returns, so it sees the centred rect set below on
        // release.
        invalidate();
        if (e.getAction() == MotionEvent.ACTION_UP)
        {

            // Resetting to the centre makes the final report angle 0, power 0 and direction 0.
            xPosition = (int) centerX;
            yPosition = (int) centerY;

            mBarDstRectF = new RectF(xPosition - buttonRadius, yPosition - buttonRadius, buttonRadius + xPosition, buttonRadius + yPosition);
            thread.interrupt();
            if (onJoystickMoveListener != null)
            {
                onJoystickMoveListener.onValueChanged(getAngle(), getPower(), getDirection());
            }
            // Release toggles the double-tap state: after an ordinary press it arms mLeftFlag;
            // after a recognised second press it clears the flag, restores the normal background
            // and reports ACTION_UP to onBarClick.
            mLeftJoyStickFlagTime = System.currentTimeMillis();
            if (!mLeftFlag)
            {
                mLeftFlag = true;
            }
            else
            {
                mLeftFlag = false;
                Logger2.log(">>>>>>>>>>" + "响应UP事件");
                IsShowBlueBk = false;
                if (onJoystickMoveListener != null)
                {
                    onJoystickMoveListener.onBarClick(e.getAction());
                }
            }
        }

        if (e.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // Stops repeating but leaves the bar where it was, without a final report.
            thread.interrupt();
        }

        if (onJoystickMoveListener != null && e.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The old loop is stopped before a new one starts so only one thread posts values.
            if (thread != null && thread.isAlive())
            {
                thread.interrupt();
            }
            thread = new Thread(this);
            thread.start();
            if (onJoystickMoveListener != null)
            {
                onJoystickMoveListener.onValueChanged(getAngle(), getPower(), getDirection());
            }
            // A press within 400 ms of an arming release shows the selected background and reports
            // ACTION_DOWN; mLeftFlag stays set so the next release completes the click. A slower
            // press disarms it.
            if (mLeftFlag)
            {
                long tTime = System.currentTimeMillis() - mLeftJoyStickFlagTime;

                if (tTime < DOUBLE_KEY_TIME)
                {
                    mLeftJoyStickFlagTime = System.currentTimeMillis();
                    Logger2.log(">>>>>>>>>>" + "响应DOWN事件");
                    IsShowBlueBk = true;
                    onJoystickMoveListener.onBarClick(e.getAction());
                    mLeftFlag = true;
                }
                else
                {
                    mLeftFlag = false;
                }
            }
        }
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    @Override
    public void run()
    {
        // Thread.interrupted clears the flag, so a stop requested outside sleep is seen once here.
        while (!Thread.interrupted())
        {
            // The listener is called on the UI thread through post, reading the position fields
            // there.
            post(new Runnable()
            {
                public void run()
                {
                    if (onJoystickMoveListener != null)
                        onJoystickMoveListener.onValueChanged(getAngle(), getPower(), getDirection());
                }
            });
            try
            {
                Thread.sleep(loopInterval);
            }
            catch (InterruptedException e)
            {
                // Sleep clears the interrupt flag when it throws, so leaving the loop here is what
                // ends the thread.
                break;
            }
        }
    }

    /**
     * Set the OnJoystickMoveListener interface, to get the angle, power and
     * direction.
     * 
     * @param listener
     */
    public void setOnJoystickMoveListener(OnJoystickMoveListener listener, long repeatInterval)
    {
        // loopInterval is read before each sleep, so a running loop picks up the new interval on
        // its next pause.
        this.onJoystickMoveListener = listener;
        this.loopInterval = repeatInterval;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the repeat loop so no values are posted once the view leaves the window.
        thread.interrupt();
        super.onDetachedFromWindow();
    }

    /**
     * These setters replace a bitmap without rescaling it; onDraw uses the rects from
     * onSizeChanged, and only a later size change scales the new bitmap.
     */
    public void setmBarBitmap(Bitmap mBarBitmap)
    {
        this.mBarBitmap = mBarBitmap;
    }

    public void setmBkBitmap(Bitmap mBkBitmap)
    {
        this.mBkBitmap = mBkBitmap;
    }

    public void setmSelectBkBitmap(Bitmap mSelectBkBitmap)
    {
        this.mSelectBkBitmap = mSelectBkBitmap;
    }

    /**
     * 
     * 虚拟手柄操作监听器
     *
     */
    public interface OnJoystickMoveListener
    {
        /**
         * Receives angle -180..180, power 0..100 and direction 0..8; called on press, repeatedly
         * while held, and on release.
         */
        void onValueChanged(int angle, int power, int direction);

        /**
         * Receives ACTION_DOWN on the second press of a double tap and ACTION_UP on its release.
         */
        void onBarClick(int action);
    }

}
