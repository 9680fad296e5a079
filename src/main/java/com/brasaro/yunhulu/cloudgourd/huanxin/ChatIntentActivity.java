/*
 * Works as a pass-through screen. On creation it builds an intent for the helpdesk ChatActivity
 * with a fixed service number, title and nickname display, starts it and closes itself.
 */
package com.brasaro.yunhulu.cloudgourd.huanxin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;

/**
 * 技术支持
 *
 */
public class ChatIntentActivity extends GourdBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initChat();
    }

    public void initChat() {
        // onCreate already runs on the main thread, so runOnUiThread executes this runnable at
        // once instead of queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new IntentBuilder(ChatIntentActivity.this.getApplication())
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setTitleName("客服")
                        .setShowUserNick(true)
                        .build();
                startActivity(intent);
                // Finishing right after the launch keeps this empty screen off the back stack, so
                // Back from the chat does not return here.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
