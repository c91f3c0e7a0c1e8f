// Stand-in for the GestureDetector library's GestureDetectorForB4A: Android's GestureDetector on a
// view; each scroll step raises <eventName>_ondrag(deltaX, deltaY, motionEvent), the finger's move
// in px since the last step (screen coordinates, so a view that follows the finger gets it whole).
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
    private float lastX, lastY;

    /**
     * Only the ondrag event is raised here; the library also raises tap, fling, long-press and
     * pinch events.
     */
    public void SetOnGestureListener(final BA ba, final View view, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_ondrag";
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastX = e.getRawX();
                lastY = e.getRawY();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float dx = e2.getRawX() - lastX, dy = e2.getRawY() - lastY;
                lastX = e2.getRawX();
                lastY = e2.getRawY();
                ba.raiseEvent(view, event, dx, dy, e2);
                return true;
            }
        });
        view.setOnTouchListener((v, e) -> detector.onTouchEvent(e));
    }
}
