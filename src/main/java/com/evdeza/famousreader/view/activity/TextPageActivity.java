package com.evdeza.famousreader.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evdeza.famousreader.R;

/**
 * A title and a text from string resources; the privacy, about and help pages only name theirs.
 */
public abstract class TextPageActivity extends AppCompatActivity {
    private final int titleRes;
    private final int textRes;

    /**
     * Subclasses pass their resource ids from a public no-argument constructor, because the system
     * creates activities only through one.
     */
    protected TextPageActivity(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids must exist in activity_text_page.
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.text_page_title)).setText(titleRes);
        ((TextView) findViewById(R.id.text_page_content)).setText(textRes);
    }
}
