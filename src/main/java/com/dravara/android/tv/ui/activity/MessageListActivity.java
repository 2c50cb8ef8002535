/*
 * Lists the user's messages in a vertical TV list and shows the title and description of whichever
 * entry has focus. onCreate attaches observers, builds the adapter, shows loading and requests the
 * list. msgResult hides loading and refills the shared list. Focusing an unread entry asks the
 * view model to mark it read. Cancelling the loading finishes the screen.
 */
package com.dravara.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.MessageListAdapter;
import com.dravara.android.tv.entity.xml.MessageListBean;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.TvRecyclerView;
import com.dravara.android.tv.ui.viewmodel.MsgViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class MessageListActivity extends BaseLoadingActivity implements MessageListAdapter.PositionFocusListener {
    @BindView(R.id.tv_top)
    TextView tvTopTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_message)
    TvRecyclerView rvMessage;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private final String TAG = MessageListActivity.class.getCanonicalName();

    private MessageListAdapter messageListAdapter;
    /**
     * The adapter holds this same list, so msgResult changes it in place rather than assigning a
     * new one.
     */
    private List<MessageListBean.Messages> listData = new ArrayList<>();

    private MsgViewModel msgViewModel;

    @Override
    public void onLoadingCancel() {
        finish();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgViewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        msgViewModel.getMMsgList().observe(this, msg->msgResult(msg));
        // The read result is observed, but nothing is done with it.
        msgViewModel.getMReadMsg().observe(this, (bean)->{});

        // init must run before the request so messageListAdapter exists when msgResult runs.
        init();
        showLoading();
        msgViewModel.getMessageList();
    }


    /**
     * Loading is hidden before the null checks, so it is dismissed even when the body or its list
     * is null. In that case the previous entries stay.
     */
    private void msgResult(MessageListBean body) {
        try {
            hideLoading();
            if (body == null) return;
            if (body.getMessageList() == null) {
                return;
            }
            listData.clear();
            listData.addAll(body.getMessageList());
            messageListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        tvTopTitle.setText(R.string.message);

        tvTitle.setVisibility(View.VISIBLE);

        // Replaced before the adapter is created, so the adapter and this field share one list.
        listData = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(listData);
        messageListAdapter.setPositionFocusListener(this);

        rvMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMessage.setFocusOutAble(false);
        rvMessage.isListMode(true);
        rvMessage.setAdapter(messageListAdapter);
    }

    /**
     * position indexes listData. An unread entry triggers readMessage with its id each time it
     * gains focus while getRead stays false.
     */
    @Override
    public void onFocus(int position) {
        tvTitle.setText(listData.get(position).getTitle());
        tvDescription.setText(listData.get(position).getDescription());
        if (!listData.get(position).getRead()) {
            String id = listData.get(position).getMessageID();
            msgViewModel.readMessage(id);
        }
    }
}
