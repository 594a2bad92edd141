/*
 * Guesses whether a text file is UTF-8 or GBK and falls back to GBK. It first checks the leading
 * bytes for the UTF-8 byte-order mark. Otherwise it rewinds and scans the bytes against UTF-8 lead
 * and continuation byte ranges until a pattern settles the answer.
 */
package com.evdeza.famousreader.view.widget.core;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

public class CharsetUtils {
    /**
     * 判断文件的编码格式
     */
    public static Charset getCharset(String filePath) {
        // GBK is the fallback for an empty file, an all-ASCII file, any byte pattern that is not
        // UTF-8, and any exception during reading.
        Charset charset = Charset.GBK;
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bis = null;
        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(filePath));
            bis.mark(0);
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) {
                return charset;
            } else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB && first3Bytes[2] == (byte) 0xBF) {
                charset = Charset.UTF8;
                checked = true;
            }
            // The scan below starts again at the first byte.
            bis.reset();
            bis.mark(0);
            // Only a complete three-byte sequence sets UTF8. For example, E4 B8 AD gives UTF8, but
            // D6 D0 stops at D0 and stays GBK. Valid two-byte pairs only continue the scan.
            if (!checked) {
                while ((read = bis.read()) != -1) {
                    if (read >= 0xF0) {
                        break;
                    }
                    if (0x80 <= read && read <= 0xBF) {
                        break;
                    }
                    if (0xC0 <= read && read <= 0xDF) {
                        // At end of file read() returns -1, which is outside 0x80..0xBF, so a
                        // truncated sequence ends the scan.
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            continue;
                        } else {
                            break;
                        }
                    } else if (0xE0 <= read && read <= 0xEF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                charset = Charset.UTF8;
                                break;
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The charset found so far is still returned after the stack trace is printed.
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(bis);
        }
        return charset;
    }

}
