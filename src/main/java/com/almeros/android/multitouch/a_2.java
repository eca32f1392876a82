package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * This class detects rotation gestures.
 */
public class a_2 extends TwoFingerGestureDetector {

    private final a_3 l;
    private boolean m;

    /**
     * This listener will be notified when rotation gestures occur.
     */
    public interface a_3 {
        public boolean a(a_2 detector);

        public boolean b(a_2 detector);

        public void c(a_2 detector);
    }

    public a_2(Context context, a_3 listener) {
        super(context);
        this.l = listener;
    }

    @Override
    protected void a(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // At least the second finger is on screen now

                a(); // Reset gesture
                // Keeps its own copy of the event as the previous state, which later steps recycle
                // and replace.
                c = MotionEvent.obtain(event);
                g = 0;

                b(event);

                m = c(event); // Check if we can rotate at the moment

                // The listener's b callback decides whether the rotation starts; its result goes
                // into b.
                if (!m) {
                    // Delegate event
                    b = l.b(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (m) {

                    m = c(event);

                    // Turns from possible to not possible on this move, so the listener is asked
                    // to begin here.
                    if(!m){ // Just ended

                        b = l.b(this);
                    }

                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if(!m){
                }
                break;

        }
    }

    @Override
    protected void b(int action, MotionEvent event) {
        switch (action) {

            case MotionEvent.ACTION_MOVE:
                b(event);

                // Replace the previous event when the ratio exceeds the threshold
                // and the listener did want to consume the event
                if (e / f > 0.67f && l.a(this)) {
                    c.recycle();
                    c = MotionEvent.obtain(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                b(event);

                // The end callback fires only when m is false, the same condition under which the
                // begin callback was asked.
                if (!m) {
                    l.c(this);
                }
                a();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!m) {
                    l.c(this);
                }
                a();
                break;
        }
    }

    @Override
    protected void a() {
        // Also clears m so the next gesture re-checks whether it can rotate.
        super.a();
        m = false;
    }
    /**
     * Return the rotation difference from the previous rotate event to the current
     * event.
     *
     * @return The current rotation difference in degrees.
     */
    public float b(){
        // Angle of the current finger vector minus that of the previous one, turned from radians
        // to degrees. For example, vectors at 90° and 45° give 45.
        return (float) ((Math.atan2(i, h) - Math.atan2(k, j)) * 180 / Math.PI) ;
    }
}
