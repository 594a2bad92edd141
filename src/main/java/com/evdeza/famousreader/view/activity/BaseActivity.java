package com.evdeza.famousreader.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's tab host; it adds no behaviour of its own.
 */
public class BaseActivity extends AppCompatActivity {
}
