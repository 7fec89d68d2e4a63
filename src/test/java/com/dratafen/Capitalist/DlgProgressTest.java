/*
 * Checks DlgProgress under Robolectric: the message and font it shows, the bar's progress, the two
 * handler messages that fill its text fields, and that the user can't close it.
 */
package com.dratafen.Capitalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DlgProgressTest {

    @Test
    public void showsMessageBarAndCountsUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DlgProgress dlg = new DlgProgress(activity, "잠시만 기다려 주세요.");
        dlg.show();

        TextView msg = dlg.findViewById(R.id.DlgMsg);
        assertEquals("잠시만 기다려 주세요.", msg.getText().toString());
        // The message view must use the font loaded from the app's assets.
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "YoonGothic330.TTF"), msg.getTypeface());
        dlg.setMax(10);
        dlg.setProgress(4);
        assertEquals(4, ((ProgressBar) dlg.findViewById(R.id.PBar)).getProgress());

        // The asserts below fix what these do: 100 fills CurrentPer and 200 fills CurrentInt.
        dlg.DspHandler.obtainMessage(100, "40%").sendToTarget();
        dlg.DspHandler.obtainMessage(200, "4/10").sendToTarget();
        // The messages are only queued; idling the main looper runs them before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", ((TextView) dlg.findViewById(R.id.CurrentPer)).getText().toString());
        assertEquals("4/10", ((TextView) dlg.findViewById(R.id.CurrentInt)).getText().toString());

        dlg.onBackPressed();
        dlg.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dlg.isShowing());
    }
}
