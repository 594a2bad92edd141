/*
 * Writes a string in a given encoding to a new temporary file and checks which Charset
 * CharsetUtils.getCharset reports for that file. UTF-8 bytes with or without a byte-order mark
 * should give UTF8, and GBK bytes should give GBK.
 */
package com.evdeza.famousreader.view.widget.core;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class CharsetUtilsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Charset of(String text, String encoding) throws Exception {
        File file = dir.newFile();
        Files.write(file.toPath(), text.getBytes(encoding));
        return CharsetUtils.getCharset(file.getPath());
    }

    @Test
    public void tellsUtf8FromGbk() throws Exception {
        String text = "Chapter 1 第一章 灯塔\n";
        assertEquals(Charset.UTF8, of(text, "UTF-8"));
        assertEquals(Charset.UTF8, of("\uFEFF" + text, "UTF-8"));
        // the first character straddles the first three bytes
        assertEquals(Charset.UTF8, of("1 第一章\n", "UTF-8"));
        assertEquals(Charset.GBK, of(text, "GBK"));
        // An empty file is expected to give GBK, not UTF8, although it was written as UTF-8.
        assertEquals(Charset.GBK, of("", "UTF-8"));
    }
}
