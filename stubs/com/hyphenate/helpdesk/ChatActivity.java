// Stand-in for the IM customer-service kit (not served here): its chat screen, built in code.
package com.hyphenate.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat with a customer-service account: whom the user chats with, the product card when one is given, and
 * what the user sends. No agent is reached here, so no answer comes, and the screen says so.
 */
public class ChatActivity extends Activity {

    private static final String TO = "to";
    private static final String CARD = "card";

    /** The intent that opens the chat with the service account; card (title, name, price, ...) may be null. */
    public static Intent intent(Context context, String to, Map<String, String> card) {
        Intent intent = new Intent(context, ChatActivity.class).putExtra(TO, to);
        if (card != null) intent.putExtra(CARD, new HashMap<>(card));
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad * 3, pad, pad);
        page.addView(text("在线客服：" + getIntent().getStringExtra(TO), 18));
        Map<String, String> card = (Map<String, String>) getIntent().getSerializableExtra(CARD);
        if (card != null) {
            StringBuilder shown = new StringBuilder();
            for (String key : new String[]{"title", "name", "price"}) {
                if (card.get(key) != null) shown.append(shown.length() > 0 ? "\n" : "").append(card.get(key));
            }
            TextView cardView = text(shown, 15);
            cardView.setBackgroundColor(0xfff2f2f2);
            cardView.setPadding(pad, pad, pad, pad);
            page.addView(cardView);
        }
        page.addView(text("暂无客服在线，消息不会有人回复", 13));
        final LinearLayout messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (input.length() == 0) return;
            messages.addView(text("我：" + input.getText(), 15));
            input.setText("");
        });
        bar.addView(send);
        page.addView(bar);
        setContentView(page);
    }

    private TextView text(CharSequence s, int sp) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setTextSize(sp);
        view.setPadding(0, 8, 0, 8);
        return view;
    }
}
