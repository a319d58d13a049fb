/*
 * Sets the title from the "name" extra. Each Send tap adds the trimmed input to the message list
 * as a new TextView and clears the box.
 */
package com.fenlania.fenlania.messagechat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlania.fenlania.R;

/**
 * The fake chat with the person named by the extra "name": Send adds the typed message.
 */
public class ChatScreenActivity extends AppCompatActivity {
    public LinearLayout messagesLayout;
    public EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.chatTitle)).setText(getIntent().getStringExtra("name"));
        messagesLayout = findViewById(R.id.chatMessages);
        messageInput = findViewById(R.id.chatInput);
        findViewById(R.id.chatSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() drops leading and trailing spaces, so "  hi " is shown as "hi".
                String message = messageInput.getText().toString().trim();
                // Input that is blank or only whitespace adds nothing, and the box keeps what was
                // typed.
                if (!message.isEmpty()) {
                    TextView messageView = new TextView(ChatScreenActivity.this);
                    messageView.setText(message);
                    messagesLayout.addView(messageView);
                    messageInput.setText("");
                }
            }
        });
    }
}
