/*
 * Moves a floating game view around the screen by changing its window layout parameters in
 * response to drag touches. onTouch tracks whether a drag is in progress and feeds each event's
 * delta to dragBy, which clamps the new position to the screen and hands it to updateLayout.
 * Layout changes go through a Handler on the main looper, so they are applied on the main thread
 * whatever thread calls in. Moves happen only while touch is enabled and the MoveEnabler allows
 * them.
 */
package com.mz.jpctl.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.mz.jpctl.control.MoveEnabler;
import com.mz.jpctl.debug.Logger;
import com.mz.jpctl.debug.Preconditions;
import com.mz.jpctl.screen.ScreenInfo;

/**
 * 窗口控制类
 * <p/>
 * 说明：
 * 主要用于控制游戏窗口的大小、坐标等
 * 注意表达位移量的向量的计算方法！
 */
public final class WindowController {
    /**
     * Starts false, so onTouch ignores every event until setTouchEnabled(true) is called.
     */
    private boolean touchEnabled;
    /**
     * 游戏窗口的view
     */
    View gameView;

    private boolean dragging = false;

    private int touchState = 0;

    private Context context;

    /**
     * 窗口管理器
     */
    WindowManager windowManager;

    /**
     * Message.obj类型为WindowManager.LayoutParams
     */
    private Handler handler;

    WindowListener listener;

    MoveEnabler moveGate;

    public WindowController(View gameView, Context context, MoveEnabler pMoveGate) {
        this.gameView = gameView;
        this.moveGate = pMoveGate;
        this.context = context;
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 用来更新窗口，主要更新GameView在窗口管理器中的布局数据
        handler = new Handler(context.getMainLooper(), new LayoutUpdateCallback(this));

        Logger.log("game window origin pos.x: "
                + getWindowPosition().x);
        Logger.log("game window origin pos.y: "
                + getWindowPosition().y);

    }

    /**
     * 触屏事件数据转换为位移量（向量表示）
     */
    private static PointF toPoint(TouchData touchData) {
        return new PointF(touchData.getDeltaX(), touchData.getDeltaY());
    }

    private static int getScreenHeight() {
        return ScreenInfo.getInstance().getScreenHeight();
    }

    private static int getScreenWidth() {
        return ScreenInfo.getInstance().getScreenWidth();
    }

    /**
     * 拖动窗口，让root view相对于当前位置偏移一定量
     *
     * @param offset 表示偏移的向量
     */
    public void dragBy(PointF offset) {
        if (moveGate.isMoveEnabled()) {
            // 更新GameView的坐标，仅更新，即移动View
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) gameView
                    .getLayoutParams();
            // The sum is cast to int, which drops the fraction: 100 plus an offset of 2.7 gives
            // 102.
            lp.x = (int) (lp.x + offset.x);
            lp.y = (int) (lp.y + offset.y);

            // 屏幕边缘限制
            if (lp.x < 0) {
                lp.x = 0;
            }
            if (lp.y < 0) {
                lp.y = 0;
            }
            // The right and bottom clamps run after the zero clamps, so they decide the result
            // when both apply. With a 1080-wide screen and a 400-wide view, x of 600 moved by 200
            // becomes 800 and is cut back to 680.
            if (lp.x > getScreenWidth() - getWidth()) {
                lp.x = getScreenWidth() - getWidth();
            }
            // Keeps the bottom edge on screen, as the right edge above.
            if (lp.y > getScreenHeight() - gameView.getHeight()) {
                lp.y = getScreenHeight() - gameView.getHeight();
            }

            updateLayout(lp);
        }
    }

    /**
     * 用于从外部调用时更新GameView的布局，不进行其他次行为
     */
    public void updateLayout(WindowManager.LayoutParams params) {
        // Passing null clears any listener set by an earlier updateLayoutWithListener call.
        updateLayoutWithListener(params, null);
    }

    /**
     * 更新窗口布局
     * 在handler中执行
     * <p/>
     * 更新GameView的坐标和size会调用
     */
    public void updateLayoutWithListener(WindowManager.LayoutParams params,
                                         WindowListener callBack) {

        // Only one listener is kept; each call replaces the previous one, including with null.
        this.setListener(callBack);

        // 发送更新布局的消息
        Message message = Message.obtain();
        message.what = 1;
        message.obj = params;
        Preconditions.checkArgument(params.width > 0);
        Preconditions.checkArgument(params.height > 0);
        // Sent to the main-thread handler with what set to 1 and the params object itself, not a
        // copy, as obj.
        handler.sendMessage(message);
    }

    /**
     * 只处理移动
     */
    public void onTouch(TouchData touchData) {
        if (!isTouchEnabled()) {
            return;
        }

        // Down starts a drag and its own delta is applied; up or cancel ends the drag before the
        // check below, so its delta is not applied.
        if (touchData.isDown()) {
            dragging = true;
        }

        if (touchData.isUp() || touchData.isCancel()) {
            dragging = false;
        }

        if (dragging) {
            dragBy(toPoint(touchData));
        }

    }

    public void setListener(WindowListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public Point getWindowPosition() {
        int[] arr = new int[2];
        // Fills the array with the view's screen x and y.
        gameView.getLocationOnScreen(arr);
        return new Point(arr[0], arr[1]);
    }

    public void setVisible(boolean pVisibility) {
        if (!pVisibility) {
            // GONE also removes the view from layout, unlike INVISIBLE.
            gameView.setVisibility(View.GONE);
            Logger.log("WindowController: game window GONE: " + pVisibility);
        } else {
            gameView.setVisibility(View.VISIBLE);
            Logger.log("WindowController: game window VISIBLE: " + pVisibility);
        }
    }

    public int getWidth() {
        return gameView.getWidth();
    }

}
