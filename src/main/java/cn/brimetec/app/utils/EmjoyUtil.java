/*
 * Passes text through Base64 so characters such as emoji travel as plain ASCII, and scans strings
 * char by char with isEmojiCharacter to detect characters it flags.
 */
package cn.brimetec.app.utils;

import android.util.Base64;

public class EmjoyUtil {
    /**
     * 转码
     * @param content
     * @return
     */
    public static String sendEmjoyText(String content) {
        // 特殊符号用BASE64主键默认进行加密；
        String emjoy = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        return emjoy;
    }
    /**
     * 解码
     * @param content
     * @return
     */
    public static String getEmjoyText(String content) {
        // 对特殊符号进行解码；
        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        String emjoy = new String(bytes);
        return emjoy;
    }
    /**
     * 检测是否有emojiCharacter
     *
     * @param source
     * @return
     */
    public static boolean noContainsEmoji(String source) {
        int len = source.length();
        // Returns true at the first flagged char; an empty string, or one with no flagged char,
        // yields false.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                // 判断到了这里表明，确认有表情字符
                return true;    //表情
            }
        }
        return false;   //不是表情

    }
    public static boolean isEmojiCharacter(char codePoint) {
        // Flags control chars below 0x20 other than 0, tab, LF and CR, plus 0xD800–0xDFFF and
        // 0xFFFE–0xFFFF; every char passes the last clause, and emoji beyond U+FFFF hit the
        // surrogate range.
        return (codePoint != 0x0) &&
                (codePoint != 0x9) &&
                (codePoint != 0xA) &&
                (codePoint != 0xD) &&
                ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&
                ((codePoint < 0xE000) || (codePoint > 0xFFFD)) &&
                ((codePoint < 0x10000) || (codePoint > 0x10FFFF));
    }
}
