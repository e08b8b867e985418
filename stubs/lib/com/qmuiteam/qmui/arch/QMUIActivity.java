/*
 * Stand-in for QMUIActivity of QMUI's arch module, which no registry here serves: a plain
 * AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Unlike QMUI's QMUIActivity, this adds nothing to AppCompatActivity, so no swipe-back handling
 * runs.
 */
public class QMUIActivity extends AppCompatActivity {
}
