/*
 * Chat screen that appends message bubbles to a RecyclerView whose adapter shares the activity's
 * list. The send button adds the typed text as an outgoing item (type 0) and then a fixed incoming
 * reply (type 1) with an avatar. A process-wide flag in AnimationUtil makes the welcome greeting
 * appear only on the first opening in each process. No ad placement is configured here.
 */
package com.almelio.jkaojinl.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.jkaojinl.adapter.ChatAdapter;
import com.almelio.jkaojinl.model.AiChatModel;
import com.almelio.jkaojinl.myinterface.util.AnimationUtil;
import com.exambiblemtui.maitui.R;
import com.calbevik.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AiConversationActivity extends BaseActivity {
    ImageView ai_back,juBao;
    Button aiMsgSend;
    EditText aiEdittext;
    String sendMsg, receiveMsg;
    static final String firstWelcome="嘿！初次见面!快试试我的本领,有啥问题尽管开口!";
    //创建list对象存放数据
    List<AiChatModel> chatModelList = new ArrayList<>();
    ChatAdapter chatAdapter; //adapter
    RecyclerView recyclerView;

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_conversation;
    }

    @Override
    protected void setView() {
        aiEdittext= fvbi(R.id.ai_edittext);
        aiMsgSend= fvbi(R.id.btn_ai_send_message);
        juBao= fvbi(R.id.yijian_jubao);
        ai_back = fvbi(R.id.ai_conversation_back);
        initRecycler();
        // isFirst is static and is set to false right after, so reopening this screen in the same
        // process starts with no greeting.
        if (AnimationUtil.isFirst){
            receiveMessage(firstWelcome);
            receiveMsg=firstWelcome;
            AnimationUtil.isFirst=false;
        }
    }



    @Override
    protected void setClick() {
        ai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs on both gaining and losing focus, and each time empties the field and resets its
        // text colour to black.
        aiEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                aiEdittext.setText("");
                aiEdittext.setTextColor(Color.parseColor("#000000"));
            }
        });
        aiMsgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMsg = aiEdittext .getText().toString();
                // Only an exactly empty string is rejected; whitespace-only text is not trimmed
                // and is still sent.
                if (sendMsg.equals("")){
                    return;
                }
                sendMessage(sendMsg);
                aiEdittext.setText("");

                //暂时测试
                receiveMessage("回复测试");
            }
        });
    }

    private void initRecycler() {
        //把数据集合清空
        chatModelList.clear();
        recyclerView = findViewById(R.id.my_recyclerView);
        //指定布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //传入数据和适配器
        chatAdapter = new ChatAdapter(chatModelList);
        recyclerView.setAdapter(chatAdapter);
    }

    //该方法作用是接受消息,并更新UI
    void receiveMessage(String receiveMsg) {
        //创建接受聊天框消息数据对象
        AiChatModel receivemessage = new AiChatModel(R.mipmap.ai_girl_icon, receiveMsg, 1);
        // Notifying only the new last index (e.g. 3 after the fourth add) and scrolling there
        // keeps the newest bubble in view without rebinding earlier rows.
        chatModelList.add(receivemessage);
        //更新UI
        chatAdapter.notifyItemInserted(chatModelList.size() - 1);
        recyclerView.scrollToPosition(chatModelList.size() -1);
    }
    //此方法作用是发送消息,并更新UI
    void sendMessage(String sendMsg) {
        // Outgoing items are built without an avatar resource, only the text and type 0, unlike
        // incoming ones.
        AiChatModel sendmessage = new AiChatModel(sendMsg, 0);
        chatModelList.add(sendmessage);
        chatAdapter.notifyItemInserted(chatModelList.size() - 1);
        recyclerView.scrollToPosition(chatModelList.size() - 1);
    }
    @Override
    protected void setData() {

    }

    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        // No placement or scenario ids are supplied and ads are switched off for this screen.
        return false;
    }
}
