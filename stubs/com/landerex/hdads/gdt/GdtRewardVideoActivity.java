// Stand-in for the GDT ad SDK's reward video screen (an ad service, not rebuilt here). It plays no
// video: it shows a plain placeholder with a close button, and closing it returns RESULT_OK to the
// caller, as the SDK screen does once its video is closed.
package com.landerex.hdads.gdt;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GdtRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        TextView text = new TextView(this);
        text.setText("激励视频广告（占位）");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
