/*
 * Consumes every touch event on the view it is attached to, so that view's own onTouchEvent
 * handling never runs.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.soyea.rycdkh.MainActivity;

/**
 * 触摸拦截器
 */
public class TouchBlocker implements View.OnTouchListener {

    public final MainActivity activity;

    public TouchBlocker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 返回true表示"此事件已被我处理"，事件不会传递给底层视图
        return true;
    }
}
