/*
 * Shows one customer-service IM conversation as a plain list and lets the user send text into it.
 * onCreate reads the IM number, title and nick flag from the intent, looks up the conversation and
 * registers a message listener, which onDestroy removes. Listener callbacks (command messages
 * excepted), each resume and each send all call refresh. refresh copies the conversation's
 * messages into mMessages, the list MessageAdapter draws from. Refreshes from the listener are
 * dropped while the screen is paused and made up on the next onResume.
 */
package com.brasaro.yunhulu.cloudgourd.huanxin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaro.yunhulu.cloudgourd.R;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 客服聊天：the conversation with the service IM number given by IntentBuilder, its messages and an
 * input to send a text message. Opening the screen marks the conversation as read.
 */
public class ChatActivity extends AppCompatActivity {

    private TextView tvEmpty;
    private EditText etInput;
    private Conversation mConversation;
    private String mTitleName;
    private String mImNumber;
    /**
     * True only between onResume and onPause; it gates refreshes that come from the message
     * listener.
     */
    private boolean mResumed;
    /**
     * Read from EXTRA_SHOW_USER_NICK; when set, the user's own messages are labelled with the
     * current user name instead of 我.
     */
    private boolean mShowUserNick;
    /**
     * A snapshot of the conversation's messages, replaced whole on each refresh; the adapter reads
     * only this list.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private final ChatManager.MessageListener mMessageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            // New messages, status changes and sent messages all trigger a full reload; command
            // messages are ignored.
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessage(List<Message> messages) {
        }

        @Override
        public void onMessageStatusUpdate() {
            refreshOnUiThread();
        }

        @Override
        public void onMessageSent() {
            refreshOnUiThread();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imNumber = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        // Without an IM number there is no conversation to show, so the screen closes before the
        // layout is set. Nothing below runs, so the views and the adapter stay null.
        if (TextUtils.isEmpty(imNumber)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_chat);
        mTitleName = getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        if (TextUtils.isEmpty(mTitleName)) {
            // This default title is also the sender label for every message not sent by the
            // current user.
            mTitleName = "客服";
        }
        mShowUserNick = getIntent().getBooleanExtra(IntentBuilder.EXTRA_SHOW_USER_NICK, false);
        mImNumber = imNumber;
        // Can be null. onResume then skips refresh, and sendTextMessage looks the conversation up
        // again after the first send.
        mConversation = ChatClient.getInstance().chatManager().getConversation(imNumber);

        ((TextView) findViewById(R.id.chat_title)).setText(mTitleName);
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.chat_empty);
        etInput = (EditText) findViewById(R.id.chat_input);
        ListView lvMessages = (ListView) findViewById(R.id.chat_messages);
        mAdapter = new MessageAdapter();
        lvMessages.setAdapter(mAdapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        ChatClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (mConversation != null) {
            // Catches up on anything that arrived while paused, when listener refreshes were
            // skipped.
            refresh();
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ChatClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    private void sendTextMessage() {
        String content = etInput.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // Without a prior login the message is not sent and the typed text stays in the field.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            Toast.makeText(this, "客服未登录，消息无法发送", Toast.LENGTH_SHORT).show();
            return;
        }
        // Prefers the conversation's own id and falls back to the IM number from the intent when
        // no conversation was found.
        String to = mConversation != null ? mConversation.conversationId() : mImNumber;
        Message message = Message.createTxtSendMessage(content, to);
        ChatClient.getInstance().chatManager().sendMessage(message);
        etInput.setText("");
        // Looked up again after sending, so a conversation that was missing in onCreate is picked
        // up and later refreshes can run.
        if (mConversation == null) {
            mConversation = ChatClient.getInstance().chatManager().getConversation(mImNumber);
        }
        if (mConversation != null) {
            refresh();
        }
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread when the runnable runs, not when the callback fired, so
                // a pause or finish in between drops the refresh.
                if (!isFinishing() && mResumed && mConversation != null) {
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        mConversation.markAllMessagesAsRead();
        mMessages.clear();
        mMessages.addAll(mConversation.getAllMessages());
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A message counts as the user's own only when its sender equals the current user name; a null
     * sender is labelled as the other party.
     */
    private String senderName(Message message) {
        String me = ChatClient.getInstance().currentUserName();
        if (message.getFrom() != null && message.getFrom().equals(me)) {
            return mShowUserNick ? me : "我";
        }
        return mTitleName;
    }

    private String messageText(Message message) {
        if (message.getType() == Message.Type.TXT) {
            return ((EMTextMessageBody) message.body()).getMessage();
        }
        // Non-text messages are shown only by their type name in brackets; their bodies are not
        // read.
        return "[" + message.getType().name() + "]";
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView; both text views are rewritten every time, so
            // no stale text survives reuse.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            Message message = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(
                    senderName(message) + "  " + mTimeFormat.format(new Date(message.getMsgTime())));
            ((TextView) view.findViewById(android.R.id.text2)).setText(messageText(message));
            return view;
        }
    }
}
