/*
 * Shows the consultation-assistant home screen with three entries: customer-service chat, system
 * messages and order progress. Each time the view is created, views are bound and three network
 * requests start: the system-message count, the latest system-message title and the latest order
 * status. Their callbacks write into the bound TextViews. While the fragment is resumed, a
 * chat-SDK message listener refreshes the unread badge of one conversation, and a static list of
 * official-account conversations supplies the preview of the latest message. Clicks open the chat,
 * logging in first when needed, or the system-message and order-progress activities.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderScheduleBean;
import com.brasaro.yunhulu.cloudgourd.bean.SystemMessageBean;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.MessageNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderScheduleActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemMessageActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * 咨询助理首页
 */
public class InfoFragment extends GourdBaseFragment {
    /**
     * Reassigned by every getInstant() call and every view creation, and cleared when that
     * instance is destroyed.
     * getTextMessageTitle and loadConversationList take their context and strings from it.
     */
    public static InfoFragment fragment;
    /**
     * These two views are found in initView, not bound by ButterKnife, so unbind() leaves them
     * set. Being static, they hold the views of the last inflated layout until its onDestroyView.
     */
    public static TextView tvMessage;
    public static TextView tvMessageCount;
    /**
     * Set by getMessageCount to the unread count of the customer-service conversation.
     */
    private int mCount;
    /**
     * Non-null only between onResume and onPause; onPause uses the null check to decide whether
     * there is a listener to remove.
     */
    private ChatManager.MessageListener messageListener;
    @BindView(R.id.tv_system_message_content)
    TextView tvSystemMessage;
    /**
     * Latest texts from the order and system-message requests; both start empty until a response
     * with at least one row arrives.
     */
    private String mOrderSchedule = "";
    private String mSystemMessage = "";
    /**
     * Static and shared by every instance; getMessageCount posts its delayed badge update through
     * it.
     */
    public static Handler mHandler = new Handler();
    @BindView(R.id.tv_order_schedule)
    TextView tvOrderSchedule;
    @BindView(R.id.tv_system_message_count)
    TextView tvSystemMessageCount;
    @BindView(R.id.tv_to_chat)
    TextView tvToChat;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    @BindView(R.id.rl_customer_service_message)
    RelativeLayout rlCustomerServiceMessage;
    @BindView(R.id.rl_order_schedule)
    RelativeLayout rlOrderSchedule;

    /**
     * Also stores the new instance in the static field, so that field points at the newest
     * instance even before its view exists.
     */
    public static InfoFragment getInstant() {
        fragment = new InfoFragment();
        return fragment;
    }
    /**
     * Returns 0 because this class inflates its layout itself in onCreateView.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_service, container, false);
        // Set again here so that an instance the system recreates without getInstant still becomes
        // the static reference.
        fragment = this;
        // Must run before initView, which sets listeners on the ButterKnife-bound fields and would
        // fail on nulls otherwise.
        ButterKnife.bind(this, view);
        initView(view);
        //消息数量接口调用
        systemMessageCount();
        //系统消息标题接口调用
        systemMessage();
        //订单进度接口调用
        orderSchedule();
        return view;
    }

    private void initView(View view) {
        tvToChat.setOnClickListener(this);
        rlSystemMessage.setOnClickListener(this);
        rlCustomerServiceMessage.setOnClickListener(this);
        rlOrderSchedule.setOnClickListener(this);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessageCount = (TextView) view.findViewById(R.id.tv_message_count);
    }

    @Override
    public void onClick(View v) {
        // Tapping the customer-service row hides its unread badge at once, even though the chat
        // opens only after a possibly asynchronous login.
        switch (v.getId()) {
            //客服消息
            case R.id.rl_customer_service_message:
                chat();
                tvMessageCount.setVisibility(View.GONE);
                break;
            //系统消息
            case R.id.rl_system_message:
                Intent i = new Intent();
                i.setClass(getActivity(), SystemMessageActivity.class);
                startActivity(i);
                break;
            //订单进度
            case R.id.rl_order_schedule:
                Intent i1 = new Intent();
                i1.setClass(getActivity(), OrderScheduleActivity.class);
                startActivity(i1);
                break;
        }
    }

    //系统消息数量
    public void systemMessageCount() {
        // Sends the stored token, or "" when none is saved, with "0" as the second argument.
        MessageNetWork.<BaseRequestBean>SystemMessageCount(StringUtils.toString(PreferencesUtils.get("token", "")), "0", new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Only the exact string "0.0" hides the badge. Any other value is parsed as a
                // number, such as "3" or "3.0", and shown as an integer.
                if (!StringUtils.toString(response.getData()).equals("0.0")) {
                    tvSystemMessageCount.setVisibility(View.VISIBLE);
                    // Worked example: "3.0" becomes 3 and "2.9" becomes 2, because the cast
                    // truncates.
                    int count = (int) Double.parseDouble(StringUtils.toString(response.getData()));
                    tvSystemMessageCount.setText(count + "");
                } else {
                    tvSystemMessageCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    //系统消息标题
    private void systemMessage() {
        // Asks for page "1" with "10" rows and uses only the first row's title; a null or empty
        // row list leaves the previous text in place.
        MessageNetWork.<SystemMessageBean>GetSystemMessage(StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", new SuccessCallBack<SystemMessageBean>() {
            @Override
            public void onSuccess(SystemMessageBean response) {
                if (response.getData().getRows() == null || response.getData().getRows().size() == 0) {
                } else {
                    mSystemMessage = response.getData().getRows().get(0).getMsgTitle();
                    tvSystemMessage.setText(mSystemMessage);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    //订单进度
    private void orderSchedule() {
        // Same paging as systemMessage; only the status name of the first row is shown.
        MessageNetWork.<OrderScheduleBean>OrderSchedule(StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", new SuccessCallBack<OrderScheduleBean>() {
            @Override
            public void onSuccess(OrderScheduleBean response) {
                if (response.getData().getRows() == null || response.getData().getRows().size() == 0) {
                } else {
                    mOrderSchedule = response.getData().getRows().get(0).getStatusName();
                    tvOrderSchedule.setText(mOrderSchedule);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    //私信
    private void chat() {
        // After an earlier login the chat opens directly. Otherwise it logs in with the phone and
        // chat password stored in preferences and opens the chat only on success. Errors are only
        // logged, so a failed login shows the user nothing.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            initChat();
        } else {
            ChatClient.getInstance().login(StringUtils.toString(PreferencesUtils.get("user_phone", "")),
                    StringUtils.toString(PreferencesUtils.get("chat_password", "")), new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("HuanXinLoginSuccess", "Success");
                            initChat();
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.e("HuanXinLoginError", error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            Log.e("HuanXinLoginProgress", status);
                        }

                    });
        }
    }

    private void initChat() {
        Intent i = new Intent();
        i.setClass(getActivity(), ChatIntentActivity.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the listener added here is removed again in onPause.
        initListener();
        loadConversationList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener and clearing the reference lets the next onResume register exactly
        // one new listener.
        if (messageListener != null) {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static views only while they still belong to this view, so views inflated
        // later by another instance are left alone.
        if (tvMessage == getView().findViewById(R.id.tv_message)) {
            tvMessage = null;
            tvMessageCount = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same identity check for the static instance reference.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * Static and shared by all instances; it is rebuilt under a lock on itself in
     * loadConversationList.
     */
    private static final List<Conversation> conversationList = new ArrayList<Conversation>();

    /**
     * Each call creates and registers a new listener; the onResume/onPause pairing keeps only one
     * registered at a time.
     */
    private void initListener() {
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
                getMessageCount();
            }

            @Override
            public void onCmdMessage(List<Message> list) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {
            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void getMessageCount() {
        // Always reads the unread count of this one fixed conversation, whatever messages arrived.
        final Conversation conversation = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_082246");
        mCount = conversation.unreadMessagesCount();
        if (conversation.unreadMessagesCount() > 0) {
            // The runnable reads the count again when it runs 100 ms later, so it shows the value
            // at that moment. The null check skips the update if the view was destroyed in
            // between.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMessageCount == null) {
                        return;
                    }
                    tvMessageCount.setVisibility(View.VISIBLE);
                    tvMessageCount.setText(conversation.unreadMessagesCount() + "");
                }
            }, 100);
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    private void loadConversationList() {
        // Hashtable key order is not defined, so the "first" conversation below is whichever
        // matching conversation the enumeration yields first.
        Hashtable<String, Conversation> allConversations = ChatClient.getInstance().chatManager().getAllConversations();
        synchronized (conversationList) {
            conversationList.clear();
            Set<String> keys = allConversations.keySet();
            for (String key : keys) {
                Conversation conversation = allConversations.get(key);
                // Only conversations that have an official account are kept for the preview.
                if (conversation.officialAccount() != null) {
                    conversationList.add(conversation);
                }
            }
        }
        // With at least one match, its last message becomes the preview; with none, the unread
        // badge is hidden.
        if (conversationList != null && conversationList.size() != 0) {
            //得到对象的最新的消息记录
            Conversation conversation = conversationList.get(0);
            Message lastMessage = conversation.getLastMessage();
            Log.e("Message", String.valueOf(lastMessage));
            if (lastMessage != null) {
                // Text messages go through getTextMessageTitle and SmileUtils so emoji codes
                // render. Five media types show a fixed string, and any other type leaves the
                // previous preview text.
                if (lastMessage.getType() == Message.Type.TXT) {
                    tvMessage.setText(SmileUtils.getSmiledText(fragment.getContext(), getTextMessageTitle(lastMessage)));
                } else if (lastMessage.getType() == Message.Type.VOICE) {
                    tvMessage.setText(R.string.message_type_voice);
                } else if (lastMessage.getType() == Message.Type.VIDEO) {
                    tvMessage.setText(R.string.message_type_video);
                } else if (lastMessage.getType() == Message.Type.LOCATION) {
                    tvMessage.setText(R.string.message_type_location);
                } else if (lastMessage.getType() == Message.Type.FILE) {
                    tvMessage.setText(R.string.message_type_file);
                } else if (lastMessage.getType() == Message.Type.IMAGE) {
                    tvMessage.setText(R.string.message_type_image);
                }
            } else {
                tvMessage.setText("");
            }
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Static, and depends on the static fragment for getString. The helper's extension type
     * selects a fixed label; plain text falls to the default branch, which casts the body to a
     * text body and returns its raw message.
     */
    public static String getTextMessageTitle(Message msg) {
        switch (MessageHelper.getMessageExtType(msg)) {
            case EvaluationMsg:
                return fragment.getString(R.string.message_type_eval_request);
            case OrderMsg:
                return fragment.getString(R.string.message_type_order_info);
            case TrackMsg:
                return fragment.getString(R.string.message_type_visitor_track);
            case FormMsg:
                return fragment.getString(R.string.message_type_form);
            case ArticlesMsg:
                return fragment.getString(R.string.message_type_articles);
            case RobotMenuMsg:
                return fragment.getString(R.string.message_type_robot);
            case ToCustomServiceMsg:
                return fragment.getString(R.string.message_type_tocs);
            case CustomEmojiMsg:
                return fragment.getString(R.string.message_type_custom_emoji);
            default://普通文本消息
                EMTextMessageBody textBody = (EMTextMessageBody) msg.body();
                return textBody.getMessage();
        }
    }
}
