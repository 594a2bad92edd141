/*
 * Encodings for reading plain text files.
 */
package com.evdeza.famousreader.view.widget.core;

/**
 * 文本文件编码
 */
public enum Charset {
    GBK,
    UTF8
}
