/*
 * Modal, untitled progress dialog on a transparent window that shows a fixed message in a bundled
 * font above a progress bar and two text views. Callers drive the bar through setMax and
 * setProgress, while workers post Messages to DspHandler to set the CurrentPer text (what 100) or
 * the CurrentInt text (what 200). The Handler binds to the Looper of the thread that built the
 * dialog, so those texts change on that thread.
 */
package com.dratafen.Capitalist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DlgProgress extends Dialog implements View.OnClickListener{

    ProgressBar mPBar;
    TextView mCurrentPer, mCurrentInt;

    public DlgProgress(Context context, String strText) {
        super(context);

        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_progress_new);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Neither the back key nor an outside touch closes it, so the owner has to call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView DlgMsg = findViewById(R.id.DlgMsg);
        DlgMsg.setText(strText);

        // The font file must exist under assets, or loading it fails.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "YoonGothic330.TTF");
        DlgMsg.setTypeface(typeface);

        mPBar = findViewById(R.id.PBar);
        mCurrentPer = findViewById(R.id.CurrentPer);
        mCurrentInt = findViewById(R.id.CurrentInt);

    }

    Handler DspHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj must hold a String here, or the cast throws.
            if(msg.what == 100) {
                mCurrentPer.setText((String)msg.obj);
            }
            else if(msg.what == 200) {
                mCurrentInt.setText((String)msg.obj);
            }
        }
    };

    public void setMax(int intMax) {
        mPBar.setMax(intMax);
    }

    public void setProgress(int intProgress) {
        mPBar.setProgress(intProgress);
    }

    @Override
    public void onClick(View v) {
    }
}
